/*
 * Wire form of one data-source instance, its integration name plus a string-to-string property
 * map, which DSConfigurationAdapter reads directly.
 */
package com.hp.btoaw.integration.vo;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DSConfigurationVO {
    private String integrationName;
    private Map<String, String> properties;

    public DSConfigurationVO() {
    }

    public String getIntegrationName() {
        return integrationName;
    }

    public void setIntegrationName(String integrationName) {
        this.integrationName = integrationName;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Stores the caller's map itself, not a copy.
     */
    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
