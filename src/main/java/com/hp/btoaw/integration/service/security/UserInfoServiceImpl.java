package com.hp.btoaw.integration.service.security;

import com.hp.diamond.server.security.SecurityService;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Determination of user info based on the Diamond security model
 */
@Component
public class UserInfoServiceImpl implements UserInfoService
{
	@Autowired
	private SecurityService securityService;

	@Override
	public String getUserUniqueId() throws Exception
	{
		return securityService.getUserUniqueId();
	}

	@Override
	public String getUserName() throws Exception
	{
		return securityService.getUserName();
	}
	
	@Override
	public String getLocale() throws Exception
	{
		// Returns the English locale as default
		return Locale.ENGLISH.toString();
	}

	@Override
	public String getTimeZone() throws Exception
	{
		// No time zone information is provided
		return null;
	}
	
}
