/*
 * Supplies single-sign-on credentials for outgoing calls: cookies, security tokens per target URL,
 * and URL query parameters that carry the token or the tenant id.
 */
package com.hp.btoaw.integration.service.security;

import com.hp.btoaw.integration.exception.LWSSOServiceException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenExpirationException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenGeneralException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenValidationException;

import javax.ws.rs.core.Cookie;

/**
 * The single-sign-on cookies and tokens with which a mini app calls other systems for a user.
 */
public interface LWSSOService {
    Cookie getLWSSOCookie(String userName) throws LWSSOServiceException;

    Cookie getSecurityCookie(String userName) throws LWSSOServiceException;

    /**
     * Besides LWSSOServiceException, this call can fail with the platform's general, validation or
     * expiration token exceptions.
     */
    RequestSecurityTokenData getSecurityToken(String userName, String dataSourceUrl) throws LWSSOServiceException,
            SecurityTokenGeneralException, SecurityTokenValidationException, SecurityTokenExpirationException;

    /**
     * LWSSOServiceTest expects '?' before the token on a URL with no query, and '&' before the
     * tenant id on a URL that already has one.
     */
    String appendLwssoTokenToUrl(String requestUrl);

    String appendTenantIdToUrl(String requestUrl);
}
