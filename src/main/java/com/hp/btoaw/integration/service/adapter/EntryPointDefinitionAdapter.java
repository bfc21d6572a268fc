/*
 * Wraps an EntryPointDefinitionVO and compares by id alone, so a HashSet or removeAll treats two
 * definitions with the same id as one.
 */
package com.hp.btoaw.integration.service.adapter;

import com.hp.btoaw.integration.data.miniapp.EntryPointDefinition;
import com.hp.btoaw.integration.vo.EntryPointDefinitionVO;

import java.util.Objects;

/**
 * An EntryPointDefinition over the VO received from the platform; equal by id.
 */
public class EntryPointDefinitionAdapter implements EntryPointDefinition {
    private final EntryPointDefinitionVO entryPointDefinitionVO;

    public EntryPointDefinitionAdapter(EntryPointDefinitionVO entryPointDefinitionVO) {
        this.entryPointDefinitionVO = entryPointDefinitionVO;
    }

    public String getId() {
        return entryPointDefinitionVO.getId();
    }

    /**
     * Two adapters whose ids are both null are equal, since Objects.equals treats null as equal to
     * null.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof EntryPointDefinitionAdapter
                && Objects.equals(getId(), ((EntryPointDefinitionAdapter) other).getId());
    }

    /**
     * Hashes the id alone, giving 0 for a null id, which keeps equal adapters in the same bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }
}
