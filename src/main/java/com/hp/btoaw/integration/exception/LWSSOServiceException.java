/*
 * Checked exception of the LWSSOService calls, built from either a message or an underlying cause.
 */
package com.hp.btoaw.integration.exception;

public class LWSSOServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public LWSSOServiceException(String message) {
        super(message);
    }

    public LWSSOServiceException(Throwable cause) {
        super(cause);
    }
}
