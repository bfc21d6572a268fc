/*
 * Wire form of one business-object context, type plus id; BTOContextAdapter wraps it and compares
 * two contexts by both fields.
 */
package com.hp.btoaw.integration.vo;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BTOContextVO {
    private String type;
    private String id;

    public BTOContextVO() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
