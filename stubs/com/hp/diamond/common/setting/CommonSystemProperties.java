/*
 * Stand-in for the platform library's system properties (the platform can't be had here): the
 * platform's base URL is the system property diamond.base.url.
 */
package com.hp.diamond.common.setting;

public class CommonSystemProperties {
    private static final CommonSystemProperties INSTANCE = new CommonSystemProperties();

    public static CommonSystemProperties getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return System.getProperty("diamond.base.url", "http://localhost:8090");
    }
}
