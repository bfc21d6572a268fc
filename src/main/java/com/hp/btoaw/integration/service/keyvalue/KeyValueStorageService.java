package com.hp.btoaw.integration.service.keyvalue;

/**
 * The platform's key-value store, by category and key; a ttl is in seconds.
 */
public interface KeyValueStorageService {
    String get(String category, String key);

    void put(String category, String key, String value, Integer ttl);

    void remove(String category, String key);
}
