/*
 * Looks up data-source configuration, either every configured instance of a data source or one of
 * them by instance name.
 */
package com.hp.btoaw.integration.service;

import com.hp.btoaw.integration.data.DSConfiguration;
import com.hp.btoaw.integration.exception.InvalidConfigurationException;

import java.util.Collection;

/**
 * The configured instances of the platform's data sources.
 */
public interface DataSourceService {
    /**
     * All instances of the named data source.
     */
    Collection<DSConfiguration> getConnectionInfo(String dataSourceName) throws InvalidConfigurationException;

    /**
     * One instance, picked by its name.
     */
    DSConfiguration getDataSourceConfig(String dataSourceName, String instanceName)
            throws InvalidConfigurationException;
}
