/*
 * Reads an administrator setting by context and setting id; may throw MissingSettingException.
 */
package com.hp.btoaw.integration.service.settings;

import com.hp.btoaw.integration.service.exception.MissingSettingException;

public interface AdminSettingsService {
    String getAdminSetting(String contextID, String settingID) throws MissingSettingException;
}
