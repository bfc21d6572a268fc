/*
 * Stand-in for the sign-on library's constants (the sign-on system can't be had here).
 */
package com.hp.sw.bto.ast.security.lwsso.conf;

public class Constants {
    public enum SecurityContextType {
        LWSSO
    }
}
