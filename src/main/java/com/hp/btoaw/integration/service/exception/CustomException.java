/*
 * Base checked exception of the business-logic services; the setting and value exceptions extend
 * it.
 */
package com.hp.btoaw.integration.service.exception;

public class CustomException extends Exception {
    private static final long serialVersionUID = 1L;

    public CustomException(String message) {
        super(message);
    }
}
