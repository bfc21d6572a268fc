/*
 * Stand-in for the platform library's settings (the platform can't be had here): reads them from
 * the seed stubs/resources/diamond.json, "settings" by context, then name.
 */
package com.hp.diamond.common.setting;

import com.fasterxml.jackson.databind.JsonNode;

public class SettingsImpl implements Settings {
    private static final SettingsImpl INSTANCE = new SettingsImpl();

    public static SettingsImpl getInstance() {
        return INSTANCE;
    }

    public String getSettingValue(String context, String name) {
        JsonNode value = Seed.get().path("settings").path(context).get(name);
        return value == null ? null : value.asText();
    }

    public String getPassword(String context, String name) {
        return getSettingValue(context, name);
    }
}
