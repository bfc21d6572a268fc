/*
 * Stand-in for the platform's per-tenant cache (the platform can't be had here): in memory.
 */
package com.hp.diamond.tenant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TenantCachingService {
    private static final TenantCachingService INSTANCE = new TenantCachingService();

    private final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());

    public static TenantCachingService getInstance() {
        return INSTANCE;
    }

    public Object getDataSourceConfiguration(String dataSourceName) {
        return cache.get("dataSource/" + dataSourceName);
    }

    public void putDataSourceConfiguration(String dataSourceName, Object value) {
        cache.put("dataSource/" + dataSourceName, value);
    }

    public Object getUserSettings(String user, String categoryID, String contextID, String settingID) {
        return cache.get("userSetting/" + user + "/" + categoryID + "/" + contextID + "/" + settingID);
    }

    public void putUserSettings(String user, String categoryID, String contextID, String settingID, Object value) {
        cache.put("userSetting/" + user + "/" + categoryID + "/" + contextID + "/" + settingID, value);
    }

    public Object getAdminSettings(String contextID, String settingID) {
        return cache.get("adminSetting/" + contextID + "/" + settingID);
    }

    public void putAdminSettings(String contextID, String settingID, Object value) {
        cache.put("adminSetting/" + contextID + "/" + settingID, value);
    }

    public Object getLocale(String user) {
        return cache.get("locale/" + user);
    }

    public void putLocale(String user, Object value) {
        cache.put("locale/" + user, value);
    }
}
