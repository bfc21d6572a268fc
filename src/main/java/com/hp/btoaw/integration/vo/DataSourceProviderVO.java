/*
 * Wire form describing a service's data source: its name, the properties used to configure it, and
 * the properties used to test a connection. Each list of ConfigPropertyVO stays null until set.
 */
package com.hp.btoaw.integration.vo;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DataSourceProviderVO {
    private String dataSourceName;
    private List<ConfigPropertyVO> configProperties;
    /**
     * Kept apart from configProperties; MiniAppServerTest reads a timeout property here.
     */
    private List<ConfigPropertyVO> testProperties;

    public DataSourceProviderVO() {
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public List<ConfigPropertyVO> getConfigProperties() {
        return configProperties;
    }

    public void setConfigProperties(List<ConfigPropertyVO> configProperties) {
        this.configProperties = configProperties;
    }

    public List<ConfigPropertyVO> getTestProperties() {
        return testProperties;
    }

    public void setTestProperties(List<ConfigPropertyVO> testProperties) {
        this.testProperties = testProperties;
    }
}
