package com.hp.btoaw.integration.service.security;

/**
 * What the platform tells of the signed-in user.
 */
public interface UserInfoService {
    String getUserUniqueId() throws Exception;

    String getUserName() throws Exception;

    String getLocale() throws Exception;

    String getTimeZone() throws Exception;
}
