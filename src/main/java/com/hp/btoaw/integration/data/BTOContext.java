package com.hp.btoaw.integration.data;

/**
 * A business object that a request is about, named by its type and its id.
 */
public interface BTOContext {
    String getType();

    String getId();
}
