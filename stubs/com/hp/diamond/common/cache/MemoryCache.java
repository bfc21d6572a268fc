/*
 * Stand-in for the platform library's cache (the platform can't be had here): in memory, and every
 * cache of one name shares one store, as the platform's named caches do. The flags are not used.
 */
package com.hp.diamond.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryCache implements Cache {
    private static final Map<String, Map<Object, Object>> STORES = new ConcurrentHashMap<String, Map<Object, Object>>();

    private final Map<Object, Object> store;

    public MemoryCache(String name, Boolean eternal, Boolean overflowToDisk, Boolean replicated) {
        store = STORES.computeIfAbsent(name, n -> new ConcurrentHashMap<Object, Object>());
    }

    public Object get(Object key) {
        return store.get(key);
    }

    public void put(Object key, Object value) {
        store.put(key, value);
    }
}
