/*
 * Checks arguments and then passes key-value reads, writes and removals to the REST mini-app
 * client. Spring's Assert throws IllegalArgumentException on bad input, so a rejected call never
 * reaches the remote store.
 */
package com.hp.btoaw.integration.service.keyvalue;

import com.hp.btoaw.integration.service.rest.MiniAppClientRestImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component("keyValueStorageService")
public class KeyValueStorageServiceImpl implements KeyValueStorageService {
    @Autowired
    private MiniAppClientRestImpl miniAppClient;

    public String get(String category, String key) {
        Assert.notNull(category, "category must not be null");
        Assert.notNull(key, "key must not be null");

        return miniAppClient.get(category, key);
    }

    /**
     * A null ttl skips the range check and reaches the client unchanged. Both bounds are
     * inclusive, so 0 and 630720000 pass. Anything outside them, such as -1, fails here.
     */
    public void put(String category, String key, String value, Integer ttl) {
        Assert.notNull(category, "category must not be null");
        Assert.notNull(key, "key must not be null");
        if (ttl != null) {
            // upper bound is 20 years of 365 days, in seconds
            Assert.isTrue(
                    ttl >= 0 && ttl <= 630720000,
                    "TTL value must be between 0 and 630720000");
        }

        // The value is not checked and may be null. The client sends it together with ttl in the
        // PUT request body.
        miniAppClient.put(category, key, value, ttl);
    }

    public void remove(String category, String key) {
        Assert.notNull(category, "category must not be null");
        Assert.notNull(key, "key must not be null");

        miniAppClient.remove(category, key);
    }
}
