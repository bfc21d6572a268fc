/*
 * Stand-in for the platform library's settings interface (the platform can't be had here).
 */
package com.hp.diamond.common.setting;

public interface Settings {
    String getSettingValue(String context, String name);

    String getPassword(String context, String name);
}
