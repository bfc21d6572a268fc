/*
 * Stand-in for the sign-on library's token helper (the sign-on system can't be had here): the
 * token of the given context, as a URL parameter.
 */
package com.hp.sw.bto.ast.security.lwsso;

import com.hp.sw.bto.ast.security.context.SecurityContext;
import com.hp.sw.bto.ast.security.context.TokenBasedSecurityContext;

public class LWSSOUtils {

    public static String getSecurityToken4URL(SecurityContext securityContext, String type, String domain,
            String userName, String password) {
        TokenBasedSecurityContext context = (TokenBasedSecurityContext) securityContext;
        return context.getTokenName() + "=" + context.getToken();
    }
}
