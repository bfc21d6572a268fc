package com.hp.btoaw.integration.service.provider;

import com.hp.btoaw.integration.config.ConfigProperty;

import java.util.List;

/**
 * Describes the data source of a business-logic service: its name, the properties it is
 * configured with, and those used to test a connection.
 */
public interface DataSourceProvider {
    String getDataSourceName();

    List<ConfigProperty> getDataSourceConfiguration();

    List<ConfigProperty> getTestParameters();
}
