/*
 * Reads and writes user settings: a single value for a setting, or the list of values of a
 * multi-enum setting for a given user id.
 */
package com.hp.btoaw.integration.service.settings;

import com.hp.btoaw.integration.service.exception.InvalidSettingTypeException;
import com.hp.btoaw.integration.service.exception.InvalidValueException;
import com.hp.btoaw.integration.service.exception.MissingSettingException;

import java.util.List;

/**
 * The settings of the signed-in user.
 */
public interface UserSettingsService {
    String getUserSetting(String categoryID, String contextID, String settingID)
            throws MissingSettingException, InvalidSettingTypeException;

    /**
     * Unlike getUserSetting, names the user explicitly through userID.
     */
    List<String> getMultiEnumUserSetting(String userID, String categoryID, String contextID, String settingID)
            throws MissingSettingException, InvalidSettingTypeException;

    /**
     * Can also throw InvalidValueException, which neither read declares.
     */
    void updateMultiEnumUserSetting(String userID, String categoryID, String contextID, String settingID,
            List<String> values) throws MissingSettingException, InvalidSettingTypeException, InvalidValueException;
}
