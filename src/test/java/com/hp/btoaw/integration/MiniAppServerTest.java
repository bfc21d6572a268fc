/*
 * Checks the answer of each MiniAppServer call once for the service id sample and once for
 * unknown. This pins whether a missing service yields a VO with a null list or null itself. One
 * context serves all the tests.
 */
package com.hp.btoaw.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.btoaw.integration.service.rest.MiniAppServer;
import com.hp.btoaw.integration.vo.BTOContextVO;
import com.hp.btoaw.integration.vo.BTOContextsVO;
import com.hp.btoaw.integration.vo.DataSourceProviderVO;
import com.hp.btoaw.integration.vo.EntryPointDefinitionVO;
import com.hp.btoaw.integration.vo.EntryPointDefinitionsParamsVO;
import com.hp.btoaw.integration.vo.EntryPointDefinitionsVO;
import com.hp.btoaw.integration.vo.UserProfileVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The /miniAppRest calls through the context's miniAppServer bean, answered by the sample
 * business-logic service.
 */
public class MiniAppServerTest {
    private static ClassPathXmlApplicationContext context;
    private static MiniAppServer server;

    @BeforeClass
    public static void open() throws Exception {
        context = TestContext.open();
        server = context.getBean("miniAppServer", MiniAppServer.class);
    }

    @AfterClass
    public static void close() {
        context.close();
    }

    @Test
    public void isActive() {
        assertTrue(server.isActive());
    }

    @Test
    public void relatedUsersCountRepeatedContextsOnce() {
        // INC-1 appears twice, yet three users are expected back, in this order.
        BTOContextsVO contexts = contexts("INC-1", "INC-2", "INC-1");
        List<String> users = new ArrayList<String>();
        for (UserProfileVO user : server.getRelatedUsersByContext("sample", contexts).getUserProfilesVO()) {
            users.add(user.getUserName());
        }
        assertEquals(Arrays.asList("alice", "bob", "carol"), users);
        // Null contexts and an unknown service both give a VO whose list is null rather than
        // empty.
        assertNull(server.getRelatedUsersByContext("sample", null).getUserProfilesVO());
        assertNull(server.getRelatedUsersByContext("unknown", contexts).getUserProfilesVO());
    }

    @Test
    public void dataSourceProvider() {
        DataSourceProviderVO provider = server.getDataSourceProvider("sample");
        assertEquals("crm", provider.getDataSourceName());
        // Properties are checked by position, so the sample's order matters; index 2 has an empty
        // value but two allowed values.
        assertEquals("8443", provider.getConfigProperties().get(1).getValue());
        assertEquals("", provider.getConfigProperties().get(2).getValue());
        assertEquals(Arrays.asList("read", "write"), provider.getConfigProperties().get(2).getPropValues());
        assertEquals("timeout", provider.getTestProperties().get(0).getName());
        // Unlike the list calls, an unknown service gives null instead of a VO.
        assertNull(server.getDataSourceProvider("unknown"));
    }

    @Test
    public void entryPointsByContextLessTheOpenedOnes() {
        EntryPointDefinitionVO opened = new EntryPointDefinitionVO();
        opened.setId("incidentHistory");
        EntryPointDefinitionsVO openedVO = new EntryPointDefinitionsVO();
        openedVO.setEntryPointDefinitionVOs(Arrays.asList(opened));
        EntryPointDefinitionsParamsVO params = new EntryPointDefinitionsParamsVO();
        params.setBtoContextsVO(contexts("INC-1"));
        params.setEntryPointDefinitionsVO(openedVO);
        // incidentHistory is passed as already opened, so only incidentDetails is expected back.
        assertEquals(Arrays.asList("incidentDetails"), ids(server.getEntryPointDefinitionsByContext("sample", params)));
        assertNull(server.getEntryPointDefinitionsByContext("unknown", params).getEntryPointDefinitionVOs());
    }

    @Test
    public void entryPointsWithNoContext() {
        assertEquals(Arrays.asList("myIncidents", "newIncident"),
                ids(server.getSupportedEntryPointDefinitionsNoContext("sample")));
        assertNull(server.getSupportedEntryPointDefinitionsNoContext("unknown").getEntryPointDefinitionVOs());
    }

    @Test
    public void clientResourceBundle() {
        // Locale.GERMAN selects the German strings of the sample bundle.
        assertEquals("Auf Wiedersehen",
                server.getClientResourceBundle("sample", Locale.GERMAN).getResources().get("farewell"));
        // Like getDataSourceProvider, the bundle call gives null for an unknown service.
        assertNull(server.getClientResourceBundle("unknown", Locale.GERMAN));
    }

    @Test
    public void oneString() {
        assertEquals("Hallo", server.getString("sample", Locale.GERMAN, "SampleClient", "greeting"));
        // An unknown service gives null rather than an exception.
        assertNull(server.getString("unknown", Locale.GERMAN, "SampleClient", "greeting"));
    }

    /**
     * Builds contexts of type incident with the given ids in order, repeats kept, so the server
     * does see duplicates.
     */
    private static BTOContextsVO contexts(String... incidentIds) {
        BTOContextsVO contexts = new BTOContextsVO();
        contexts.setBtoContextsVO(new ArrayList<BTOContextVO>());
        for (String id : incidentIds) {
            BTOContextVO context = new BTOContextVO();
            context.setType("incident");
            context.setId(id);
            contexts.getBtoContextsVO().add(context);
        }
        return contexts;
    }

    /**
     * Collects the ids in order; it is used only where the list is expected to be non-null, since
     * a null list would throw here.
     */
    private static List<String> ids(EntryPointDefinitionsVO entryPoints) {
        List<String> ids = new ArrayList<String>();
        for (EntryPointDefinitionVO entryPoint : entryPoints.getEntryPointDefinitionVOs()) {
            ids.add(entryPoint.getId());
        }
        return ids;
    }
}
