/*
 * Stand-in for the identity-management integration API (the sign-on system can't be had here):
 * what an integration module does for the sign-on service.
 */
package com.hp.hpa.platform.security.integration.api;

import com.hp.hpa.platform.security.integration.dto.RequestSecurityTokenConfiguration;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenExpirationException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenGeneralException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenValidationException;

public interface IdentityManagementIntegration {
    RequestSecurityTokenConfiguration getRequestSecurityTokenConfiguration();

    String createOutgoingTokenFromIncomingToken(String incomingToken, String target)
            throws SecurityTokenExpirationException, SecurityTokenGeneralException, SecurityTokenValidationException;

    String createOutgoingTokenFromLongTermToken(String longTermToken, String target)
            throws SecurityTokenExpirationException, SecurityTokenGeneralException, SecurityTokenValidationException;

    String refreshLongTermToken(String longTermToken)
            throws SecurityTokenExpirationException, SecurityTokenGeneralException, SecurityTokenValidationException;
}
