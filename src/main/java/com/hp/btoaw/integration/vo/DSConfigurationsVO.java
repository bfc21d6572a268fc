/*
 * Wraps the instances of one data source that MiniAppClient.getDataSourceConfiguration returns;
 * the collection is null until set.
 */
package com.hp.btoaw.integration.vo;

import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DSConfigurationsVO {
    private Collection<DSConfigurationVO> dsConfigurations;

    public DSConfigurationsVO() {
    }

    public Collection<DSConfigurationVO> getDsConfigurations() {
        return dsConfigurations;
    }

    public void setDsConfigurations(Collection<DSConfigurationVO> dsConfigurations) {
        this.dsConfigurations = dsConfigurations;
    }
}
