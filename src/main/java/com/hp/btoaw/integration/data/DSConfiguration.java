package com.hp.btoaw.integration.data;

import java.util.Map;

/**
 * One configured instance of a data source: its integration name and its connection properties.
 */
public interface DSConfiguration {
    String getIntegrationName();

    Map<String, String> getProperties();
}
