/*
 * Gives a read-through view of a DSConfigurationVO: each getter asks the wrapped VO at call time,
 * so later changes to the VO show through. No equals is defined, so two adapters are equal only
 * when they are the same object.
 */
package com.hp.btoaw.integration.service.adapter;

import com.hp.btoaw.integration.data.DSConfiguration;
import com.hp.btoaw.integration.vo.DSConfigurationVO;

import java.util.Map;

/**
 * A DSConfiguration over the VO read from the platform.
 */
public class DSConfigurationAdapter implements DSConfiguration {
    private final DSConfigurationVO dsConfigurationVO;

    public DSConfigurationAdapter(DSConfigurationVO dsConfigurationVO) {
        this.dsConfigurationVO = dsConfigurationVO;
    }

    public String getIntegrationName() {
        return dsConfigurationVO.getIntegrationName();
    }

    /**
     * Returns the VO's own map rather than a copy, so writes to it reach the VO.
     */
    public Map<String, String> getProperties() {
        return dsConfigurationVO.getProperties();
    }
}
