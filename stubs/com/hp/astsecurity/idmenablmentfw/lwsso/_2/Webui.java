/*
 * Stand-in for the sign-on library's web UI configuration (the sign-on system can't be had here).
 */
package com.hp.astsecurity.idmenablmentfw.lwsso._2;

public class Webui {
    private final Validation validation;

    public Webui(Validation validation) {
        this.validation = validation;
    }

    public Validation getValidation() {
        return validation;
    }
}
