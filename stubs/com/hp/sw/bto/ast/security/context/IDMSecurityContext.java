/*
 * Stand-in for the sign-on library's identity-management security context (the sign-on system
 * can't be had here): a token of the identity-management system, under its own name.
 */
package com.hp.sw.bto.ast.security.context;

public class IDMSecurityContext extends BaseSecurityContext {

    public IDMSecurityContext(SecurityContextData securityContextData, String tokenName, String token) {
        super(securityContextData, tokenName, token, null);
    }
}
