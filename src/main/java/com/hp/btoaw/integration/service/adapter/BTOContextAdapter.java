package com.hp.btoaw.integration.service.adapter;

import com.hp.btoaw.integration.data.BTOContext;
import com.hp.btoaw.integration.vo.BTOContextVO;

import java.util.Objects;

/**
 * A BTOContext over the VO received from the platform. Two adapters are equal when type and id
 * are, so that a set drops repeated contexts.
 */
public class BTOContextAdapter implements BTOContext {
    private final BTOContextVO btoContextVO;

    public BTOContextAdapter(BTOContextVO btoContextVO) {
        this.btoContextVO = btoContextVO;
    }

    public String getType() {
        return btoContextVO.getType();
    }

    public String getId() {
        return btoContextVO.getId();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BTOContextAdapter)) {
            return false;
        }
        BTOContextAdapter that = (BTOContextAdapter) other;
        return Objects.equals(getType(), that.getType()) && Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getType(), getId());
    }
}
