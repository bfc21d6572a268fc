/*
 * Produces security cookies and token data for calls to other systems, based on the Spring
 * Security authentication of the current request. getSecurityCookie reuses the caller's LWSSO
 * token, or the IDM context held in it, when the user names match, and otherwise builds a token
 * for a configured integration user from settings. getSecurityToken loads an identity-management
 * integration on first use from the LWSSO validation handlers. It then takes the user path when an
 * authentication exists, or the service path, which turns a long-term token from an in-memory
 * cache into an outgoing token. URL appending is passed to the injected security service.
 */
package com.hp.btoaw.integration.service.security;

import com.hp.astsecurity.idmenablmentfw.lwsso._2.HandlerType;
import com.hp.astsecurity.idmenablmentfw.lwsso._2.InCustom;
import com.hp.btoaw.integration.exception.LWSSOServiceException;
import com.hp.diamond.common.cache.Cache;
import com.hp.diamond.common.cache.MemoryCache;
import com.hp.diamond.common.setting.Settings;
import com.hp.diamond.common.setting.SettingsImpl;
import com.hp.diamond.server.security.SecurityService;
import com.hp.hpa.platform.security.integration.api.IdentityManagementIntegration;
import com.hp.hpa.platform.security.integration.dto.RequestSecurityTokenConfiguration;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenExpirationException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenGeneralException;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenValidationException;
import com.hp.hpa.platform.security.integration.handler.IdmIntegrationCustomHandler;
import com.hp.sw.bto.ast.security.context.BaseSecurityContext;
import com.hp.sw.bto.ast.security.context.IDMSecurityContext;
import com.hp.sw.bto.ast.security.context.LWSSOSecurityContext;
import com.hp.sw.bto.ast.security.context.SecurityContext;
import com.hp.sw.bto.ast.security.context.SecurityContextFactory;
import com.hp.sw.bto.ast.security.context.SecurityContextFactoryUtils;
import com.hp.sw.bto.ast.security.context.TokenBasedSecurityContext;
import com.hp.sw.bto.ast.security.lwsso.LWSSOUtils;
import com.hp.sw.bto.ast.security.lwsso.conf.Constants;
import com.hp.sw.bto.ast.security.lwsso.conf.LWSSOConfigurationException;
import com.hp.sw.bto.ast.security.lwsso.conf.LWSSOConfigurationImpl;
import com.hp.sw.bto.ast.security.lwsso.conf.LWSSOConfigurationManager;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ws.rs.core.Cookie;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * A service to manage incoming and outgoing LWSSO token requests.
 */
@Component
public class LWSSOServiceImpl implements LWSSOService
{

    private static final Log logger = LogFactory.getLog(LWSSOServiceImpl.class);

    /**
     * Name given to the in-memory cache of long-term tokens created in init.
     */
    private static final String CACHE_NAME = "LT_TOKEN";

    @Autowired
    SecurityService securityService;

    /**
     * Singleton settings store, read by getIntUserToken for the integration user's name and
     * password on every call.
     */
    Settings settings = SettingsImpl.getInstance();

    /**
     * Maps lower-cased user names to long-term token strings; read and, after a refresh, rewritten
     * only by handleServiceRequest.
     */
    private Cache cacheManager;

    /**
     * Stays null until getSecurityToken first runs; if createAuthPointIntegrationImpl returns
     * null, it stays null and loading is tried again on the next call.
     */
    private IdentityManagementIntegration integrationInstance = null;


    /**
     * Runs after injection, so the cache exists before any public method can reach
     * handleServiceRequest.
     */
    @PostConstruct
    private void init()
    {
        cacheManager = new MemoryCache(CACHE_NAME, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE);
    }


    /**
     * Called in order to get the cookie name and value from the security context.
     *
     * @param userName Request user.
     * @return Cookie with the token name and value.
     */
    @Override
    public Cookie getLWSSOCookie(String userName) throws LWSSOServiceException
    {
        // Casts the authentication details straight to LWSSOSecurityContext, so a missing
        // authentication or a different details type ends in a runtime exception rather than a
        // fallback.
        String tokenName = ((LWSSOSecurityContext) (SecurityContextHolder.getContext().getAuthentication()
                .getDetails())).getTokenName();
        String token = ((LWSSOSecurityContext) (SecurityContextHolder.getContext().getAuthentication()
                .getDetails())).getToken();

        return new Cookie(tokenName, token);
    }


    @Override
    public Cookie getSecurityCookie(String userName) throws LWSSOServiceException
    {
        // Three outcomes: a token for the caller when the context user matches userName, a token
        // built for a user when the cast fails, or a token for the configured integration user
        // otherwise.
        SecurityContext securityContext = null;
        try
        {
            // A missing authentication raises a NullPointerException here and a non-LWSSO details
            // object raises a ClassCastException; the catch handles both by issuing a token for
            // the passed userName.
            securityContext =
                    (LWSSOSecurityContext) (SecurityContextHolder.getContext().getAuthentication().getDetails());
        }
        catch (Exception ex)
        {
            //if wrong cast we will consider as there is no security context
            //we will create a int token
            return new Cookie("LWSSO_COOKIE_KEY", getIntUserToken(userName));
        }

        // Null details mean there is no caller context, so the token is built for the configured
        // integration user.
        if (securityContext == null)
        {
            return new Cookie("LWSSO_COOKIE_KEY", getIntUserToken(null));
        }
        else if (userName != null && securityContext.getSecurityContextData().getUserName().equals(userName))
        {
            // Name and value of the caller's own LWSSO token, used only if no IDM context is found
            // below.
            String tokenName = ((LWSSOSecurityContext) (SecurityContextHolder.getContext().getAuthentication()
                    .getDetails())).getTokenName();
            String token = ((LWSSOSecurityContext) (SecurityContextHolder.getContext().getAuthentication()
                    .getDetails())).getToken();
            // An IDM context supplies its own token name and value; otherwise the code looks for
            // an IDM context nested in the base context.
            if (securityContext instanceof IDMSecurityContext)
            {
                return createCookie(securityContext);
            }
            else
            {
                // This cast assumes every non-IDM context here extends BaseSecurityContext.
                SecurityContext secContext =
                        (SecurityContext) ((BaseSecurityContext) securityContext).getIdmSecurityContext();
                if (secContext instanceof IDMSecurityContext)
                {
                    return createCookie(secContext);
                }
            }
            // No IDM context at either level, so the LWSSO token read above is returned.
            return new Cookie(tokenName, token);
        }
        else
        {
            // Reached when userName is null or differs from the context user; the comparison above
            // is case-sensitive, so "Admin" and "admin" end up here.
            return new Cookie("LWSSO_COOKIE_KEY", getIntUserToken(null));
        }

    }

    /**
     * Builds a security context for user, or for the configured integration user when user is
     * null; the credentials passed to LWSSOUtils are always the integration user's.
     */
    private String getIntUserToken(String user)
    {
        String userName = settings.getSettingValue("diamond", "saas.integration.user.name");
        String password =
                settings.getPassword("diamond", "saas.integration.user.password");
        SecurityContextFactory factory = SecurityContextFactoryUtils.getSecurityContextFactory();
        SecurityContext lwSecurityContext = null;
        if (user != null)
        {
            lwSecurityContext = factory.createSecurityContext(user);
        }
        else
        {
            lwSecurityContext = factory.createSecurityContext(userName);
        }
        String securityTokenString =
                LWSSOUtils.getSecurityToken4URL(lwSecurityContext, Constants.SecurityContextType.LWSSO.toString(),
                        null, userName, password);

        // The token may come back in name=value form, for example "LWSSO_COOKIE_KEY=abc"; only the
        // part after the first '=' is kept, giving "abc".
        if (securityTokenString.contains("="))
        {
            securityTokenString = securityTokenString.split("=")[1];
        }

        return securityTokenString;
    }


    @Override
    public RequestSecurityTokenData getSecurityToken(String userName, String dataSourceUrl) throws
            LWSSOServiceException, SecurityTokenGeneralException, SecurityTokenValidationException,
            SecurityTokenExpirationException
    {
        // The integration is created on first use rather than in init.
        if (integrationInstance == null)
        {
            integrationInstance = createAuthPointIntegrationImpl();
        }

        String outgoingToken;
        // No authentication means a service call, served from a cached long-term token; otherwise
        // the caller's LWSSO context supplies the token.
        if (SecurityContextHolder.getContext().getAuthentication() == null)
        {
            outgoingToken = handleServiceRequest(userName, dataSourceUrl);
        }
        else
        {
            outgoingToken = handleUserRequest(userName, dataSourceUrl);
        }

        //failed to create a token, throw exception
        if (outgoingToken == null || outgoingToken.isEmpty())
        {
            // Both paths can return null or empty, and neither is sent on.
            String errorString = "Failed to create outgoing token.";
            logger.error(errorString + " User: " + userName + ", target system: " + dataSourceUrl);
            throw new LWSSOServiceException(errorString);
        }
        else if (logger.isDebugEnabled())
        {
            logger.debug("Outgoing token created for user: " + userName + ", target system: " + dataSourceUrl);
        }

        RequestSecurityTokenConfiguration securityTokenConfiguration;
        // A loaded integration must give a non-empty name and a type; otherwise the call fails
        // instead of sending a token with no usable name.
        if (integrationInstance != null)
        {
            // Get security token configuration from loaded module
            securityTokenConfiguration = integrationInstance.getRequestSecurityTokenConfiguration();
            if (securityTokenConfiguration == null || securityTokenConfiguration.getName() == null ||
                    securityTokenConfiguration.getName().isEmpty() || securityTokenConfiguration.getType() == null)
            {
                String errorString = "Failed to retrieve request security token configuration.";
                logger.error(errorString + " User: " + userName + ", target system: " + dataSourceUrl);
                throw new LWSSOServiceException(errorString);
            }
        }
        else // Default security token configuration defined for the integration.
        {
            // Without an integration the token goes out as a cookie named LWSSO_COOKIE_KEY, the
            // same name getSecurityCookie uses for its fallback tokens.
            securityTokenConfiguration = new RequestSecurityTokenConfiguration();
            securityTokenConfiguration.setType(RequestSecurityTokenConfiguration.Type.COOKIE);
            securityTokenConfiguration.setName("LWSSO_COOKIE_KEY");
        }


        // The result joins the configuration's transport type and name with the token value made
        // above.
        RequestSecurityTokenData securityTokenData = new RequestSecurityTokenData();
        securityTokenData.setType(securityTokenConfiguration.getType());
        securityTokenData.setName(securityTokenConfiguration.getName());
        securityTokenData.setValue(outgoingToken);

        if (logger.isDebugEnabled())
        {
            logger.debug("Security token data: " + securityTokenData.toString());
        }

        return securityTokenData;
    }


    /**
     * Called in order to handle user request.
     *
     * @param userName       The logged-in user.
     * @param dataSourceUrl  The target system.
     * @return Outgoing token.
     */
    private String handleUserRequest(String userName, String dataSourceUrl) throws LWSSOServiceException,
            SecurityTokenGeneralException, SecurityTokenValidationException, SecurityTokenExpirationException
    {
        // Only reached with a non-null authentication, but the details must still be an
        // LWSSOSecurityContext or this cast throws.
        LWSSOSecurityContext securityContext =
                (LWSSOSecurityContext) (SecurityContextHolder.getContext().getAuthentication().getDetails());

        // Check that the username in the LWSSO token is identical to the user in the request.
        String lwssoUser = securityContext.getSecurityContextData().getUserName();
        // Case-insensitive, unlike getSecurityCookie: request user "Admin" passes against token
        // user "admin".
        if (!lwssoUser.equalsIgnoreCase(userName))
        {
            String errorString = "User is different than the user in the LWSSO token.";
            logger.error(errorString + " Received user: " + userName + ", LWSSO user: " + lwssoUser);
            throw new LWSSOServiceException(errorString);
        }

        // Retrieve the custom defined incoming token, stored as attribute "sdt" in the LWSSO security context
        String incomingToken = securityContext.getSecurityContextData().getAttribute("sdt");

        // If no incoming token exists, then we will handle the request as LWSSO
        if (incomingToken == null)
        {
            // The token from the LWSSO security context can be used directly.
            return securityContext.getToken();
        }
        else
        {
            // Create outgoing token based on the incoming token
            return integrationInstance.createOutgoingTokenFromIncomingToken(incomingToken, dataSourceUrl);
        }

    }


    /**
     * Called in order to handle service request (Service User in Diamond).
     *
     * @param userName       The logged-in user.
     * @param dataSourceUrl  The target system.
     * @return Outgoing token.
     */
    private String handleServiceRequest(String userName, String dataSourceUrl) throws LWSSOServiceException,
            SecurityTokenGeneralException, SecurityTokenValidationException, SecurityTokenExpirationException
    {
        // Retrieve long term token from cache
        String key = userName.toLowerCase();
        // Keys are lower-cased, so "Admin" and "admin" share one cache entry.
        String ltToken = (String) cacheManager.get(key);
        // Without a long-term token there is nothing to build an outgoing token from, so the call
        // fails here.
        if (ltToken == null || ltToken.isEmpty())
        {
            String errorString = "Long term token does not exist in cache.";
            logger.error(errorString + " User: " + userName);
            throw new LWSSOServiceException(errorString);
        }

        // Get outgoing token from long term token
        String outgoingToken;
        try
        {
            // First attempt with the cached token; only expiry is caught below, so other errors go
            // straight to the caller.
            outgoingToken = integrationInstance.createOutgoingTokenFromLongTermToken(ltToken, dataSourceUrl);
        }
        catch (SecurityTokenExpirationException e)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(
                        "Long term token for user: " + userName + " from cache is expired. Trying to refresh token.",
                        e);
            }

            // Refresh long term token
            ltToken = integrationInstance.refreshLongTermToken(ltToken);
            // The refreshed token is stored before the retry, so later calls start from it even if
            // the retry fails.
            cacheManager.put(key, ltToken);

            if (logger.isDebugEnabled())
            {
                logger.debug("Long term token is refreshed. Trying to create the outgoing token again.");
            }

            // Retry create outgoing token with refreshed long term token
            try
            {
                // Only one retry is made; a second expiry or a validation error is logged and
                // rethrown unchanged.
                outgoingToken =
                        integrationInstance.createOutgoingTokenFromLongTermToken(ltToken, dataSourceUrl);
            }
            catch (SecurityTokenExpirationException e1)
            {
                logger.error("Refreshed long term token was created with an expired date data.");
                throw e1;
            }
            catch (SecurityTokenValidationException e1)
            {
                logger.error("Refreshed long term token was created with an invalid data.");
                throw e1;
            }
        }

        return outgoingToken;
    }


    /**
     * Creates new instance of authentication point integration implementation.
     *
     * @return New instance.
     */
    private IdentityManagementIntegration createAuthPointIntegrationImpl() throws
            LWSSOConfigurationException, LWSSOServiceException
    {
        // Retrieve the LWSSO configuration to read the custom handler and load the integration class
        LWSSOConfigurationImpl configuration = LWSSOConfigurationManager.getInstance().getConfiguration();
        // The integration class is named by a custom handler in the web UI validation section of
        // the LWSSO configuration.
        List<HandlerType> handlers = configuration.getWebuiConfig().getValidation().getHandler();
        if (handlers == null || handlers.size() == 0)
        {
            String errorString = "List of validation handlers can not be empty.";
            logger.error(errorString);
            throw new LWSSOConfigurationException(errorString);
        }

        IdentityManagementIntegration instance = null;
        // The first InCustom handler found is used and the loop stops; later custom handlers are
        // ignored.
        for (HandlerType handler : handlers)
        {
            if (handler instanceof InCustom)
            {
                try
                {
                    instance = IdmIntegrationCustomHandler.createIntegrationInstance(handler);
                }
                catch (Exception e)
                {
                    logger.error("Failed to create IDM integration class.", e);
                    throw new LWSSOServiceException(e);
                }
                break;
            }
        }

        // No custom handler is not an error here; getSecurityToken then falls back to the default
        // cookie configuration.
        if (instance == null)
        {
            String message = "No IDM integration configuration was found.";
            logger.info(message);
        }

        return instance;
    }

    /**
     * The caller must pass a TokenBasedSecurityContext, or the cast throws.
     */
    private Cookie createCookie(SecurityContext securityContext)
    {
        String cookieName = ((TokenBasedSecurityContext) securityContext).getTokenName();
        String cookieValue = ((TokenBasedSecurityContext) securityContext).getToken();
        return new Cookie(cookieName, cookieValue);
    }


    /**
     * Both URL methods pass the URL to the security service and return its result unchanged.
     */
    @Override
    public String appendLwssoTokenToUrl(String requestUrl)
    {
        return securityService.appendLwssoTokenToUrl(requestUrl);
    }

    @Override
    public String appendTenantIdToUrl(String requestUrl)
    {
        return securityService.appendTenantIdToUrl(requestUrl);
    }


}
