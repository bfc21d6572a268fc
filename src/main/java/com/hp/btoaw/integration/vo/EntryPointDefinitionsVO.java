/*
 * Wire list of entry points, built either empty for JAXB to fill or from EntryPointDefinition
 * objects on the way out.
 */
package com.hp.btoaw.integration.vo;

import com.hp.btoaw.integration.data.miniapp.EntryPointDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EntryPointDefinitionsVO {
    private List<EntryPointDefinitionVO> entryPointDefinitionVOs;

    /**
     * Leaves the list null, which is what MiniAppServerTest sees for an unknown service.
     */
    public EntryPointDefinitionsVO() {
    }

    /**
     * Copies the id of each entry point, in iteration order.
     */
    public EntryPointDefinitionsVO(Collection<EntryPointDefinition> entryPointDefinitions) {
        // A new list for each call: an empty input gives an empty list, and a null input throws in
        // the loop.
        entryPointDefinitionVOs = new ArrayList<EntryPointDefinitionVO>();
        for (EntryPointDefinition entryPointDefinition : entryPointDefinitions) {
            EntryPointDefinitionVO entryPointDefinitionVO = new EntryPointDefinitionVO();
            // Only the id crosses over; whatever else an implementation holds is dropped.
            entryPointDefinitionVO.setId(entryPointDefinition.getId());
            entryPointDefinitionVOs.add(entryPointDefinitionVO);
        }
    }

    public List<EntryPointDefinitionVO> getEntryPointDefinitionVOs() {
        return entryPointDefinitionVOs;
    }

    public void setEntryPointDefinitionVOs(List<EntryPointDefinitionVO> entryPointDefinitionVOs) {
        this.entryPointDefinitionVOs = entryPointDefinitionVOs;
    }
}
