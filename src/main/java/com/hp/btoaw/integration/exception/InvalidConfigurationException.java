/*
 * Checked exception both DataSourceService lookups declare, carrying only a message.
 */
package com.hp.btoaw.integration.exception;

public class InvalidConfigurationException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidConfigurationException(String message) {
        super(message);
    }
}
