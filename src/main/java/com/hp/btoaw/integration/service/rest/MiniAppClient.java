/*
 * Makes the outgoing REST calls from a mini app to the platform: data-source configurations, user
 * and admin settings, the user's locale, and the key-value store.
 */
package com.hp.btoaw.integration.service.rest;

import com.hp.btoaw.integration.service.exception.InvalidSettingTypeException;
import com.hp.btoaw.integration.service.exception.MissingSettingException;
import com.hp.btoaw.integration.vo.DSConfigurationVO;
import com.hp.btoaw.integration.vo.DSConfigurationsVO;

/**
 * The calls a mini app makes to the platform's REST API.
 */
public interface MiniAppClient {
    DSConfigurationsVO getDataSourceConfiguration(String dataSourceName);

    /**
     * On a MissingSettingException the message ends with the setting's name.
     */
    String getUserSetting(String categoryID, String contextID, String settingID)
            throws MissingSettingException, InvalidSettingTypeException;

    /**
     * Takes no instance name; the overload below adds one, to pick among the instances.
     */
    DSConfigurationVO getDataSourceConfig(String dataSourceName);

    String getAdminSetting(String contextID, String settingID) throws MissingSettingException;

    String getLocale();

    DSConfigurationVO getDataSourceConfig(String dataSourceName, String instanceName);

    /**
     * Same category and key contract as KeyValueStorageService, with ttl in seconds.
     */
    String get(String category, String key);

    void put(String category, String key, String value, Integer ttl);

    void remove(String category, String key);
}
