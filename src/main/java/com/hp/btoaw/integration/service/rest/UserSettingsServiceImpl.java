package com.hp.btoaw.integration.service.rest;

import com.hp.btoaw.integration.service.exception.InvalidSettingTypeException;
import com.hp.btoaw.integration.service.exception.InvalidValueException;
import com.hp.btoaw.integration.service.exception.MissingSettingException;
import com.hp.btoaw.integration.service.settings.UserSettingsService;

import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Reads single user settings through MiniAppClient. The multi-enumeration read and update are
 * stubs here.
 */
@Service("userSettingsService")
public class UserSettingsServiceImpl implements UserSettingsService {
	@Autowired
	private MiniAppClient miniAppClient;
	
	
	/**
	 *  retrieve user setting through the mini app client
	 * @see com.hp.btoaw.integration.service.settings.UserSettingsService#getUserSetting(java.lang.String, java.lang.String, java.lang.String)
	 * @param categoryID categoryID
	 * @param contextID contextID
	 * @param settingID settingID
	 */
	@Override
	public String getUserSetting(String categoryID, String contextID,
			String settingID) throws MissingSettingException, InvalidSettingTypeException {
    	   // Passes the arguments unchanged. Exceptions thrown by the client reach the caller.
    	   return miniAppClient.getUserSetting(categoryID, contextID, settingID);
	}


	/**
	 * Gets user setting of a multi-enumeration type; always returns an empty list
	 * 
	 * @return List of values of the setting 
	 * @param userID userID
	 * @param categoryID categoryID
	 * @param contextID contextID
	 * @param settingID settingID
	 */
	@Override	
	public List<String> getMultiEnumUserSetting(String userID,
			String categoryID, String contextID, String settingID)
			throws MissingSettingException, InvalidSettingTypeException {
		  // A new list on every call, so a caller that changes it affects no other caller.
		  return new LinkedList<String>();
	}


	/**
	 * Updates user setting of a multi-enumeration type; does nothing here
	 * 
	 * @param userID userID
	 * @param categoryID categoryID
	 * @param contextID contextID
	 * @param settingID settingID
	 * @param values List of all values of the setting
	 * @see com.hp.btoaw.integration.service.settings.UserSettingsService#updateMultiEnumUserSetting(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.List)
	 */
	@Override
	public void updateMultiEnumUserSetting(String userID, String categoryID,
			String contextID, String settingID, List<String> values)
			throws MissingSettingException, InvalidSettingTypeException,
			InvalidValueException {

	}

}
