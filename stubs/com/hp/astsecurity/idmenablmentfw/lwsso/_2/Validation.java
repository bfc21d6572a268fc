/*
 * Stand-in for the sign-on library's validation configuration (the sign-on system can't be had
 * here).
 */
package com.hp.astsecurity.idmenablmentfw.lwsso._2;

import java.util.List;

public class Validation {
    private final List<HandlerType> handler;

    public Validation(List<HandlerType> handler) {
        this.handler = handler;
    }

    public List<HandlerType> getHandler() {
        return handler;
    }
}
