/*
 * Request body for entry points by context: the contexts asked about, plus the entry points
 * already open, which the answer leaves out.
 */
package com.hp.btoaw.integration.vo;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EntryPointDefinitionsParamsVO {
    /**
     * Both fields stay null until set.
     */
    private BTOContextsVO btoContextsVO;
    private EntryPointDefinitionsVO entryPointDefinitionsVO;

    public EntryPointDefinitionsParamsVO() {
    }

    public BTOContextsVO getBtoContextsVO() {
        return btoContextsVO;
    }

    public void setBtoContextsVO(BTOContextsVO btoContextsVO) {
        this.btoContextsVO = btoContextsVO;
    }

    public EntryPointDefinitionsVO getEntryPointDefinitionsVO() {
        return entryPointDefinitionsVO;
    }

    public void setEntryPointDefinitionsVO(EntryPointDefinitionsVO entryPointDefinitionsVO) {
        this.entryPointDefinitionsVO = entryPointDefinitionsVO;
    }
}
