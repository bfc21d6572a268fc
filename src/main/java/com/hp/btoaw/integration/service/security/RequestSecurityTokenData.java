package com.hp.btoaw.integration.service.security;

import com.hp.hpa.platform.security.integration.dto.RequestSecurityTokenConfiguration;

/**
 * The outgoing security token for a target system: how it is sent (type), under which name, and
 * its value.
 */
public class RequestSecurityTokenData {
    private RequestSecurityTokenConfiguration.Type type;
    private String name;
    private String value;

    public RequestSecurityTokenConfiguration.Type getType() {
        return type;
    }

    public void setType(RequestSecurityTokenConfiguration.Type type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "RequestSecurityTokenData [type=" + type + ", name=" + name + "]";
    }
}
