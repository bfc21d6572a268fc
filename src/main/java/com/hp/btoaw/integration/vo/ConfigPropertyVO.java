/*
 * Wire form of one configuration property. Unlike ConfigProperty, whose value is any Object, the
 * value here is a String; required defaults to false and propValues stays null until set.
 */
package com.hp.btoaw.integration.vo;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ConfigPropertyVO {
    private String name;
    private String type;
    /**
     * Held as text; MiniAppServerTest expects a port as 8443 and an unset value as the empty
     * string.
     */
    private String value;
    private boolean required;
    private List<String> propValues;

    public ConfigPropertyVO() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public List<String> getPropValues() {
        return propValues;
    }

    public void setPropValues(List<String> propValues) {
        this.propValues = propValues;
    }
}
