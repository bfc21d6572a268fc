/*
 * Stand-in for the identity-management integration API's exception (the sign-on system can't be
 * had here).
 */
package com.hp.hpa.platform.security.integration.exception;

public class SecurityTokenValidationException extends Exception {
    private static final long serialVersionUID = 1L;

    public SecurityTokenValidationException(String message) {
        super(message);
    }
}
