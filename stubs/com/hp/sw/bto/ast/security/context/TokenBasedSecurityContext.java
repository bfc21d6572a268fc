/*
 * Stand-in for the sign-on library's token-based security context (the sign-on system can't be
 * had here).
 */
package com.hp.sw.bto.ast.security.context;

public interface TokenBasedSecurityContext extends SecurityContext {
    String getTokenName();

    String getToken();
}
