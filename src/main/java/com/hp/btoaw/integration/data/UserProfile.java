/*
 * A user known only by name, as UserProfilesVO copies it.
 */
package com.hp.btoaw.integration.data;

public interface UserProfile {
    String getUserName();
}
