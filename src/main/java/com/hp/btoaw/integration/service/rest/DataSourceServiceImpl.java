/*
 * Builds DSConfiguration objects from data source settings that the mini-app client returns,
 * wrapping each value object in a DSConfigurationAdapter. Both public lookups treat a null answer
 * from the client as missing configuration and throw InvalidConfigurationException, so callers
 * never get null back.
 */
package com.hp.btoaw.integration.service.rest;

import com.hp.btoaw.integration.data.DSConfiguration;
import com.hp.btoaw.integration.exception.InvalidConfigurationException;
import com.hp.btoaw.integration.service.DataSourceService;
import com.hp.btoaw.integration.service.adapter.DSConfigurationAdapter;
import com.hp.btoaw.integration.vo.DSConfigurationVO;
import com.hp.btoaw.integration.vo.DSConfigurationsVO;

import java.util.Collection;
import java.util.LinkedList;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("dataSourceService")
public class DataSourceServiceImpl implements DataSourceService {

    private static Logger logger = Logger.getLogger(DataSourceServiceImpl.class);
    
    @Autowired
    private MiniAppClient miniAppClient;

    /**
     * A null bundle becomes an exception that names the data source. A bundle that holds no
     * entries still succeeds and yields an empty collection.
     */
    public Collection<DSConfiguration> getConnectionInfo(String dataSourceName) throws InvalidConfigurationException {
        final DSConfigurationsVO dsConfigurationsVO =
                miniAppClient.getDataSourceConfiguration(dataSourceName);
        
        if (dsConfigurationsVO != null) {
            return convert(dsConfigurationsVO);
        }
        else {
            throw new InvalidConfigurationException("Data Source configuration for " + 
                                      dataSourceName + " is empty");
        }
    }
    
    @Override
    public DSConfiguration getDataSourceConfig(String dataSourceName, String instanceName)
            throws InvalidConfigurationException {
        DSConfiguration dsConfiguration = null; 
        // instanceName is passed through unchanged, and the client decides which instance a null
        // name selects.
        DSConfigurationVO dsConfigurationVO = miniAppClient.getDataSourceConfig(dataSourceName, instanceName);
        if (dsConfigurationVO != null) {
            dsConfiguration = new DSConfigurationAdapter(dsConfigurationVO);
        } else {
            throw new InvalidConfigurationException("The dsConfigurationVO is empty");
        }
        return dsConfiguration;
    }
    
    /**
     * Returns a new LinkedList in the bundle's iteration order. For example, entries [a, b] become
     * [adapter(a), adapter(b)]. A null or empty inner list gives an empty collection instead of an
     * error.
     */
    private Collection<DSConfiguration> convert(DSConfigurationsVO dsConfigurationsVO) {
        Collection<DSConfiguration> dsConfigurations = new LinkedList<DSConfiguration>();
        if (dsConfigurationsVO.getDsConfigurations() != null && 
            !dsConfigurationsVO.getDsConfigurations().isEmpty()) {
            for (DSConfigurationVO dsConfigurationVO : dsConfigurationsVO.getDsConfigurations()) {
            	dsConfigurations.add(new DSConfigurationAdapter(dsConfigurationVO));
            }
        }
        return dsConfigurations;
    }
}
