/*
 * Stand-in for the platform library's key-value store service (the platform can't be had here);
 * a mini app reaches the store through the platform's REST API.
 */
package com.hp.diamond.common.miniapp.persistency;

public interface KeyValueStoreService {
}
