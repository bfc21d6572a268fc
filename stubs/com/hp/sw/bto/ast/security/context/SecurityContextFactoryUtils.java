/*
 * Stand-in for the sign-on library's factory lookup (the sign-on system can't be had here).
 */
package com.hp.sw.bto.ast.security.context;

public class SecurityContextFactoryUtils {
    private static final SecurityContextFactory FACTORY = new SecurityContextFactory();

    public static SecurityContextFactory getSecurityContextFactory() {
        return FACTORY;
    }
}
