/*
 * CustomException declared only by updateMultiEnumUserSetting, when a list of values is written.
 */
package com.hp.btoaw.integration.service.exception;

public class InvalidValueException extends CustomException {
    private static final long serialVersionUID = 1L;

    public InvalidValueException(String message) {
        super(message);
    }
}
