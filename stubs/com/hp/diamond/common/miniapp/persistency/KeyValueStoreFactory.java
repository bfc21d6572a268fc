/*
 * Stand-in for the platform library's key-value store factory (the platform can't be had here):
 * hands out one shared service.
 */
package com.hp.diamond.common.miniapp.persistency;

public class KeyValueStoreFactory {
    private static final KeyValueStoreService SERVICE = new KeyValueStoreService() {
    };

    public static KeyValueStoreService getKeyValueStoreService() {
        return SERVICE;
    }
}
