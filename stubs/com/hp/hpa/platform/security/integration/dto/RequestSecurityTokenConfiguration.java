/*
 * Stand-in for the identity-management integration API's token configuration (the sign-on system
 * can't be had here): how an outgoing token is sent, and under which name.
 */
package com.hp.hpa.platform.security.integration.dto;

public class RequestSecurityTokenConfiguration {
    public enum Type {
        COOKIE
    }

    private String name;
    private Type type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
