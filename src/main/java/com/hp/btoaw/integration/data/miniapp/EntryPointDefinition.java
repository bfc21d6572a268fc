/*
 * An entry point of a mini app, known only by id.
 */
package com.hp.btoaw.integration.data.miniapp;

public interface EntryPointDefinition {
    String getId();
}
