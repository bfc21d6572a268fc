/*
 * Stand-in for the platform library's cache interface (the platform can't be had here).
 */
package com.hp.diamond.common.cache;

public interface Cache {
    Object get(Object key);

    void put(Object key, Object value);
}
