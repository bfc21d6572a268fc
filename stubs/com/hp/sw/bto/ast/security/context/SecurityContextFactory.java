/*
 * Stand-in for the sign-on library's security context factory (the sign-on system can't be had
 * here): an LWSSO context for the given user.
 */
package com.hp.sw.bto.ast.security.context;

import java.util.Collections;

public class SecurityContextFactory {

    public SecurityContext createSecurityContext(String userName) {
        return new LWSSOSecurityContext(
                new SecurityContextData(userName, Collections.<String, String>emptyMap()), null);
    }
}
