package com.hp.btoaw.integration.config;

import java.util.List;

/**
 * One property that a data source asks for: its name, type, value, whether it is required, and
 * the values it may take.
 */
public class ConfigProperty {
    private final String name;
    private final String type;
    private final Object value;
    private final boolean required;
    private final List<String> propValues;

    public ConfigProperty(String name, String type, Object value, boolean required, List<String> propValues) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.required = required;
        this.propValues = propValues;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

    public List<String> getPropValues() {
        return propValues;
    }
}
