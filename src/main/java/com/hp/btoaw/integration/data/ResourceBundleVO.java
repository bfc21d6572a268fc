/*
 * Holds a resource bundle's strings by key for JAXB, which creates it through the public
 * no-argument constructor and then calls setResources.
 */
package com.hp.btoaw.integration.data;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ResourceBundleVO {
    private Map<String, String> resources;

    public ResourceBundleVO() {
    }

    public Map<String, String> getResources() {
        return resources;
    }

    public void setResources(Map<String, String> resources) {
        this.resources = resources;
    }
}
