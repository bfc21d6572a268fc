/*
 * Stand-in for an identity-management integration module (the sign-on system can't be had here),
 * chosen by the system property lwsso.idm.integration.class. A long-term token is
 * "user:expiry", the expiry in milliseconds since the epoch; an outgoing token is a digest of the
 * token it is made from and the target, sent as the cookie IDM_TOKEN.
 */
package com.hp.hpa.platform.security.integration.standin;

import com.hp.hpa.platform.security.integration.api.IdentityManagementIntegration;
import com.hp.hpa.platform.security.integration.dto.RequestSecurityTokenConfiguration;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenExpirationException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenValidationException;
import com.hp.sw.bto.ast.security.context.LWSSOSecurityContext;

public class LongTermTokenIntegration implements IdentityManagementIntegration {
    /** How long a refreshed long-term token lives. */
    static final long LIFETIME_MILLIS = 3600 * 1000L;

    public RequestSecurityTokenConfiguration getRequestSecurityTokenConfiguration() {
        RequestSecurityTokenConfiguration configuration = new RequestSecurityTokenConfiguration();
        configuration.setName("IDM_TOKEN");
        configuration.setType(RequestSecurityTokenConfiguration.Type.COOKIE);
        return configuration;
    }

    public String createOutgoingTokenFromIncomingToken(String incomingToken, String target) {
        return LWSSOSecurityContext.digest(incomingToken + "@" + target);
    }

    public String createOutgoingTokenFromLongTermToken(String longTermToken, String target)
            throws SecurityTokenExpirationException, SecurityTokenValidationException {
        if (expiry(longTermToken) < System.currentTimeMillis()) {
            throw new SecurityTokenExpirationException("Long term token expired");
        }
        return LWSSOSecurityContext.digest(longTermToken + "@" + target);
    }

    public String refreshLongTermToken(String longTermToken) throws SecurityTokenValidationException {
        expiry(longTermToken);
        String user = longTermToken.substring(0, longTermToken.lastIndexOf(':'));
        return user + ":" + (System.currentTimeMillis() + LIFETIME_MILLIS);
    }

    private static long expiry(String longTermToken) throws SecurityTokenValidationException {
        int colon = longTermToken.lastIndexOf(':');
        try {
            if (colon < 1) {
                throw new NumberFormatException();
            }
            return Long.parseLong(longTermToken.substring(colon + 1));
        } catch (NumberFormatException e) {
            throw new SecurityTokenValidationException("Malformed long term token");
        }
    }
}
