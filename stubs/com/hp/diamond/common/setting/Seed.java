/*
 * Part of the platform stand-ins (the platform can't be had here): the seed
 * stubs/resources/diamond.json, read once from the class path.
 */
package com.hp.diamond.common.setting;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

public class Seed {
    private static JsonNode seed;

    public static synchronized JsonNode get() {
        if (seed == null) {
            seed = read("/diamond.json");
        }
        return seed;
    }

    public static JsonNode read(String resource) {
        try (InputStream in = Seed.class.getResourceAsStream(resource)) {
            return new ObjectMapper().readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed " + resource, e);
        }
    }
}
