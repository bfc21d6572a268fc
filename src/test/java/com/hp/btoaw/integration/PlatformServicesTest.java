package com.hp.btoaw.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.hp.btoaw.integration.data.DSConfiguration;
import com.hp.btoaw.integration.exception.InvalidConfigurationException;
import com.hp.btoaw.integration.service.DataSourceService;
import com.hp.btoaw.integration.service.exception.InvalidSettingTypeException;
import com.hp.btoaw.integration.service.exception.MissingSettingException;
import com.hp.btoaw.integration.service.keyvalue.KeyValueStorageService;
import com.hp.btoaw.integration.service.keyvalue.KeyValueStoreServiceFactory;
import com.hp.btoaw.integration.service.rest.MiniAppClient;
import com.hp.btoaw.integration.service.security.UserInfoService;
import com.hp.btoaw.integration.service.settings.AdminSettingsService;
import com.hp.btoaw.integration.service.settings.UserSettingsService;
import com.hp.diamond.common.miniapp.persistency.KeyValueStoreFactory;
import com.hp.diamond.server.DiamondServerStandIn;
import com.hp.diamond.tenant.TenantCachingService;

import java.util.Collections;
import java.util.Iterator;
import java.util.UUID;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.web.client.ResourceAccessException;

/**
 * The platform calls of a mini app, through the beans of the real context, against the REST-API
 * stand-in and its seed.
 */
public class PlatformServicesTest {
    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void open() throws Exception {
        context = TestContext.open();
    }

    @AfterClass
    public static void close() {
        context.close();
    }

    @After
    public void signOut() {
        // Clearing after each test means a later test that does not sign in runs with no
        // authentication rather than with the previous test's user.
        SecurityContextHolder.clearContext();
    }

    @Test
    public void keyValueStorePutsGetsAndRemoves() {
        KeyValueStorageService store = context.getBean(KeyValueStorageService.class);
        // Both entries should be readable at once: one has no TTL and the other a 60-second TTL,
        // which does not run out during the test.
        store.put("notes", "a", "first", null);
        store.put("notes", "b", "second", 60);
        assertEquals("first", store.get("notes", "a"));
        assertEquals("second", store.get("notes", "b"));
        store.remove("notes", "a");
        assertNull(store.get("notes", "a"));
        assertNull(store.get("notes", "never-put"));
    }

    @Test
    public void keyValueStoreExpiresAndRefusesBadArguments() throws Exception {
        KeyValueStorageService store = context.getBean(KeyValueStorageService.class);
        store.put("notes", "short", "lived", 1);
        Thread.sleep(1100);
        assertNull(store.get("notes", "short"));
        // Each row is category, key and TTL: a negative TTL, a TTL of 630720001, a null category
        // and a null key, and every row must be refused before any HTTP call.
        for (Object[] bad : new Object[][] { { "notes", "k", -1 }, { "notes", "k", 630720001 }, { null, "k", 1 },
                { "notes", null, 1 } }) {
            try {
                store.put((String) bad[0], (String) bad[1], "v", (Integer) bad[2]);
                // fail throws AssertionError, which the IllegalArgumentException catch below does
                // not swallow, so an accepted row fails the test.
                fail("accepted " + java.util.Arrays.toString(bad));
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void dataSourceConfiguration() throws Exception {
        DataSourceService dataSources = context.getBean(DataSourceService.class);
        // The two next() calls expect at least two configurations, in the order the seed lists
        // them.
        Iterator<DSConfiguration> all = dataSources.getConnectionInfo("crm").iterator();
        assertEquals("crm-prod", all.next().getIntegrationName());
        assertEquals("tester", all.next().getProperties().get("user"));
        // After getConnectionInfo, the data source's configuration is expected to sit in the
        // tenant cache under its name.
        assertNotNull(TenantCachingService.getInstance().getDataSourceConfiguration("crm"));
        assertEquals("https://crm.internal/test",
                dataSources.getDataSourceConfig("crm", "crm-test").getProperties().get("url"));
        assertEquals("crm-prod", dataSources.getDataSourceConfig("crm", null).getIntegrationName());
    }

    @Test
    public void unknownDataSourceIsInvalidConfiguration() {
        DataSourceService dataSources = context.getBean(DataSourceService.class);
        try {
            dataSources.getConnectionInfo("unknown");
            fail();
        } catch (InvalidConfigurationException expected) {
        }
        try {
            dataSources.getDataSourceConfig("unknown", "any");
            fail();
        } catch (InvalidConfigurationException expected) {
        }
    }

    @Test
    public void userSettings() throws Exception {
        // User settings are read for the signed-in user, here with no attributes and no
        // identity-management context.
        TestContext.signIn("alice", Collections.<String, String>emptyMap(), null);
        UserSettingsService settings = context.getBean(UserSettingsService.class);
        assertEquals("25", settings.getUserSetting("preferences", "crm", "pageSize"));
        assertNull(settings.getUserSetting("preferences", "crm", "signature"));
        try {
            settings.getUserSetting("preferences", "crm", "missing");
            fail();
        } catch (MissingSettingException expected) {
        }
        try {
            settings.getUserSetting("preferences", "crm", "regions");
            fail();
        } catch (InvalidSettingTypeException expected) {
        }
        DiamondServerStandIn platform = context.getBean(DiamondServerStandIn.class);
        // With the server stopped, the HTTP call cannot connect, and the Spring RestTemplate error
        // is expected to reach the caller unwrapped.
        platform.stop();
        try {
            settings.getUserSetting("preferences", "crm", "theme");
            fail();
        } catch (ResourceAccessException expected) {
        } finally {
            platform.start();
        }
    }

    @Test
    public void adminSettings() throws Exception {
        AdminSettingsService settings = context.getBean(AdminSettingsService.class);
        assertEquals("https://crm.internal/api", settings.getAdminSetting("crm", "serverUrl"));
        try {
            settings.getAdminSetting("crm", "missing");
            fail();
        } catch (MissingSettingException expected) {
        }
    }

    @Test
    public void localeOfTheUser() {
        assertEquals("de", context.getBean(MiniAppClient.class).getLocale());
    }

    @Test
    public void userInfo() throws Exception {
        TestContext.signIn("bob", Collections.<String, String>emptyMap(), null);
        UserInfoService userInfo = context.getBean(UserInfoService.class);
        assertEquals("bob", userInfo.getUserName());
        // The expected id is the name-based UUID of the user name's UTF-8 bytes, so the same name
        // always gives the same id.
        assertEquals(UUID.nameUUIDFromBytes("bob".getBytes("UTF-8")).toString(), userInfo.getUserUniqueId());
        assertEquals("en", userInfo.getLocale());
        assertNull(userInfo.getTimeZone());
    }

    @Test
    public void keyValueStoreServiceFactoryGivesThePlatformService() {
        assertSame(KeyValueStoreFactory.getKeyValueStoreService(), new KeyValueStoreServiceFactory().getService());
    }
}
