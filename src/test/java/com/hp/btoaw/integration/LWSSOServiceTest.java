/*
 * Tests each LWSSOService method with a user signed in through TestContext, with no one signed in,
 * and with a system property that switches the service to LongTermTokenIntegration. Expected
 * values come from the sign-in's own token, from SecurityContextFactoryUtils for other users, and
 * from a local integration for outgoing tokens.
 */
package com.hp.btoaw.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.hp.btoaw.integration.exception.LWSSOServiceException;
import com.hp.btoaw.integration.service.security.LWSSOService;
import com.hp.btoaw.integration.service.security.RequestSecurityTokenData;
import com.hp.diamond.common.cache.MemoryCache;
import com.hp.hpa.platform.security.integration.exception.SecurityTokenValidationException;
import com.hp.hpa.platform.security.integration.standin.LongTermTokenIntegration;
import com.hp.sw.bto.ast.security.context.IDMSecurityContext;
import com.hp.sw.bto.ast.security.context.SecurityContextFactoryUtils;
import com.hp.sw.bto.ast.security.context.TokenBasedSecurityContext;

import java.util.Collections;

import javax.ws.rs.core.Cookie;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.security.context.SecurityContextHolder;

/**
 * Sign-on cookies and tokens through the context's LWSSOService, signed in as the platform does it
 * or not signed in. A new context each test, since the service keeps the integration it loaded.
 */
public class LWSSOServiceTest {
    /**
     * Setting this to LongTermTokenIntegration makes getSecurityToken answer with IDM_TOKEN
     * tokens.
     */
    private static final String INTEGRATION = "lwsso.idm.integration.class";

    private ClassPathXmlApplicationContext context;
    private LWSSOService service;
    /**
     * Long-term tokens by user name; the tests put tokens here for the service to find or replace.
     */
    private final MemoryCache longTermTokens = new MemoryCache("LT_TOKEN", true, false, false);
    /**
     * Used only to compute the outgoing tokens the service is expected to return.
     */
    private final LongTermTokenIntegration integration = new LongTermTokenIntegration();

    @Before
    public void open() throws Exception {
        context = TestContext.open();
        service = context.getBean(LWSSOService.class);
    }

    @After
    public void close() {
        // Clearing the sign-in and the property keeps them from reaching the next test.
        context.close();
        SecurityContextHolder.clearContext();
        System.clearProperty(INTEGRATION);
    }

    @Test
    public void lwssoCookieOfTheSignedInUser() throws Exception {
        String token = TestContext.signIn("alice", Collections.<String, String>emptyMap(), null).getToken();
        assertCookie("LWSSO_COOKIE_KEY", token, service.getLWSSOCookie("alice"));
    }

    @Test
    public void securityCookie() throws Exception {
        String token = TestContext.signIn("alice", Collections.<String, String>emptyMap(), null).getToken();
        assertCookie("LWSSO_COOKIE_KEY", token, service.getSecurityCookie("alice"));
        // A user other than the signed-in one gets a token made for the user integration.
        assertCookie("LWSSO_COOKIE_KEY", tokenOf("integration"), service.getSecurityCookie("bob"));
        // An IDM context on the sign-in switches the cookie to that context's name and value.
        TestContext.signIn("alice", Collections.<String, String>emptyMap(),
                new IDMSecurityContext(null, "IDM_SESSION", "idm-token"));
        assertCookie("IDM_SESSION", "idm-token", service.getSecurityCookie("alice"));
        SecurityContextHolder.clearContext();
        // With no one signed in, the cookie carries a token made for the requested user.
        assertCookie("LWSSO_COOKIE_KEY", tokenOf("bob"), service.getSecurityCookie("bob"));
    }

    @Test
    public void securityTokenOfTheSignedInUser() throws Exception {
        String token = TestContext.signIn("alice", Collections.<String, String>emptyMap(), null).getToken();
        // The name differs from the signed-in one only in case, yet the signed-in token is
        // expected.
        assertToken("LWSSO_COOKIE_KEY", token, service.getSecurityToken("Alice", "crm"));
        try {
            // Without the integration, only the signed-in user gets a token.
            service.getSecurityToken("bob", "crm");
            fail();
        } catch (LWSSOServiceException expected) {
        }
        System.setProperty(INTEGRATION, LongTermTokenIntegration.class.getName());
        // The outgoing token is made from the sign-in's sdt attribute for the target crm.
        TestContext.signIn("alice", Collections.singletonMap("sdt", "incoming"), null);
        assertToken("IDM_TOKEN", integration.createOutgoingTokenFromIncomingToken("incoming", "crm"),
                service.getSecurityToken("alice", "crm"));
    }

    @Test
    public void securityTokenFromTheLongTermToken() throws Exception {
        System.setProperty(INTEGRATION, LongTermTokenIntegration.class.getName());
        // Ends one minute ahead of now, so the cached token is used as it stands.
        String valid = "dave:" + (System.currentTimeMillis() + 60000);
        longTermTokens.put("dave", valid);
        assertToken("IDM_TOKEN", integration.createOutgoingTokenFromLongTermToken(valid, "crm"),
                service.getSecurityToken("Dave", "crm"));

        // A token ending in 1000 instead must be replaced in the cache, and the outgoing token is
        // made from the replacement.
        longTermTokens.put("erin", "erin:1000");
        RequestSecurityTokenData data = service.getSecurityToken("erin", "crm");
        String refreshed = (String) longTermTokens.get("erin");
        assertNotEquals("erin:1000", refreshed);
        assertEquals(integration.createOutgoingTokenFromLongTermToken(refreshed, "crm"), data.getValue());
    }

    @Test
    public void missingOrMalformedLongTermToken() throws Exception {
        System.setProperty(INTEGRATION, LongTermTokenIntegration.class.getName());
        try {
            // No cached token for the user fails with LWSSOServiceException.
            service.getSecurityToken("nobody", "crm");
            fail();
        } catch (LWSSOServiceException expected) {
        }
        // A value unlike the user-colon-time tokens above fails validation instead.
        longTermTokens.put("frank", "not-a-token");
        try {
            service.getSecurityToken("frank", "crm");
            fail();
        } catch (SecurityTokenValidationException expected) {
        }
    }

    @Test
    public void appendsTokenAndTenantToUrls() {
        String token = TestContext.signIn("alice", Collections.<String, String>emptyMap(), null).getToken();
        assertEquals("http://crm/api?LWSSO_COOKIE_KEY=" + token, service.appendLwssoTokenToUrl("http://crm/api"));
        assertEquals("http://crm/api?a=1&TENANTID=tenant-1", service.appendTenantIdToUrl("http://crm/api?a=1"));
    }

    private static String tokenOf(String user) {
        // The comparisons rely on the factory giving equal tokens for the same user.
        return ((TokenBasedSecurityContext) SecurityContextFactoryUtils.getSecurityContextFactory()
                .createSecurityContext(user)).getToken();
    }

    private static void assertCookie(String name, String value, Cookie cookie) {
        assertEquals(name, cookie.getName());
        assertEquals(value, cookie.getValue());
    }

    private static void assertToken(String name, String value, RequestSecurityTokenData data) {
        assertEquals(name, data.getName());
        assertEquals(value, data.getValue());
    }
}
