/*
 * Spring service bean that answers admin-setting lookups by passing the context and setting IDs
 * unchanged to the injected MiniAppClient and returning its value.
 */
package com.hp.btoaw.integration.service.settings;

import com.hp.btoaw.integration.service.exception.MissingSettingException;
import com.hp.btoaw.integration.service.rest.MiniAppClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adminSettingsService")
public class AdminSettingsServiceImpl implements AdminSettingsService {

	@Autowired
	private MiniAppClient miniAppClient;
	
	@Override
	public String getAdminSetting(String contextID, String settingID)
			throws MissingSettingException {
		
		// No caching or checks happen here, so any MissingSettingException comes from the client
		// call.
		return miniAppClient.getAdminSetting(contextID, settingID);
	}

}
