/*
 * Wire form of one entry point, known only by id, which EntryPointDefinitionAdapter compares by.
 */
package com.hp.btoaw.integration.vo;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EntryPointDefinitionVO {
    private String id;

    public EntryPointDefinitionVO() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
