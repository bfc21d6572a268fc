/*
 * CustomException that both settings interfaces and MiniAppClient.getUserSetting declare.
 */
package com.hp.btoaw.integration.service.exception;

public class InvalidSettingTypeException extends CustomException {
    private static final long serialVersionUID = 1L;

    public InvalidSettingTypeException(String message) {
        super(message);
    }
}
