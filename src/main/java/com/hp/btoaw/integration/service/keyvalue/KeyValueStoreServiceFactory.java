/*
 * Returns the key-value store service from the static KeyValueStoreFactory on every getService
 * call.
 */
package com.hp.btoaw.integration.service.keyvalue;

import com.hp.diamond.common.miniapp.persistency.KeyValueStoreFactory;
import com.hp.diamond.common.miniapp.persistency.KeyValueStoreService;

public class KeyValueStoreServiceFactory {
    public KeyValueStoreService getService() {
        return KeyValueStoreFactory.getKeyValueStoreService();
    }
}
