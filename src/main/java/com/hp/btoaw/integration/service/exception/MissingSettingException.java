package com.hp.btoaw.integration.service.exception;

/**
 * A setting that the platform does not hold; the message names the setting.
 */
public class MissingSettingException extends CustomException {
    private static final long serialVersionUID = 1L;

    public MissingSettingException(String message, String setting) {
        super(message + ": " + setting);
    }
}
