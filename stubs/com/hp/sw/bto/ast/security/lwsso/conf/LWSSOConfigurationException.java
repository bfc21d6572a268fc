/*
 * Stand-in for the sign-on library's configuration error (the sign-on system can't be had here).
 */
package com.hp.sw.bto.ast.security.lwsso.conf;

public class LWSSOConfigurationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public LWSSOConfigurationException(String message) {
        super(message);
    }
}
