/*
 * Stand-in for a mini app's own business-logic service (real mini apps can't be had here):
 * service id "sample", answering from its seed stubs/resources/sample-bto.json and from its client
 * bundle SampleClient in stubs/resources.
 */
package com.hp.btoaw.sample;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hp.btoaw.integration.config.ConfigProperty;
import com.hp.btoaw.integration.data.BTOContext;
import com.hp.btoaw.integration.data.ClientResourceBundle;
import com.hp.btoaw.integration.data.UserProfile;
import com.hp.btoaw.integration.data.miniapp.EntryPointDefinition;
import com.hp.btoaw.integration.service.adapter.EntryPointDefinitionAdapter;
import com.hp.btoaw.integration.service.bl.AbstractBTOService;
import com.hp.btoaw.integration.service.provider.DataSourceProvider;
import com.hp.btoaw.integration.vo.EntryPointDefinitionVO;
import com.hp.diamond.common.setting.Seed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.springframework.stereotype.Component;

@Component
public class SampleBTOService extends AbstractBTOService {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final JsonNode seed = Seed.read("/sample-bto.json");

    @Override
    public String getID() {
        return "sample";
    }

    /** The users of each context ("type/id" in the seed), context after context. */
    @Override
    public Collection<UserProfile> getRelatedUsers(Collection<BTOContext> btoContexts) {
        Collection<UserProfile> users = new ArrayList<UserProfile>();
        for (BTOContext btoContext : btoContexts) {
            for (JsonNode user : seed.path("relatedUsers").path(btoContext.getType() + "/" + btoContext.getId())) {
                final String userName = user.asText();
                users.add(() -> userName);
            }
        }
        return users;
    }

    @Override
    public DataSourceProvider getDataSourceProvider() {
        final JsonNode dataSource = seed.path("dataSource");
        return new DataSourceProvider() {
            public String getDataSourceName() {
                return dataSource.path("name").asText();
            }

            public List<ConfigProperty> getDataSourceConfiguration() {
                return properties(dataSource.path("configuration"));
            }

            public List<ConfigProperty> getTestParameters() {
                return properties(dataSource.path("test"));
            }
        };
    }

    /** The entry points of each context's type, less those already opened. */
    @Override
    public Collection<EntryPointDefinition> getEntryPointDefinitionsByContext(Collection<BTOContext> btoContexts,
            Collection<EntryPointDefinition> openedEntryPointDefinitions) {
        Collection<EntryPointDefinition> entryPoints = new LinkedHashSet<EntryPointDefinition>();
        for (BTOContext btoContext : btoContexts) {
            entryPoints.addAll(entryPoints(seed.path("entryPoints").path(btoContext.getType())));
        }
        entryPoints.removeAll(openedEntryPointDefinitions);
        return entryPoints;
    }

    @Override
    public Collection<EntryPointDefinition> getSupportedEntryPointDefinitionsNoContext() {
        return entryPoints(seed.path("entryPointsNoContext"));
    }

    @Override
    public ClientResourceBundle getClientResourceBundle(Locale locale) {
        return new ClientResourceBundle(ResourceBundle.getBundle("SampleClient", locale));
    }

    private static Collection<EntryPointDefinition> entryPoints(JsonNode ids) {
        Collection<EntryPointDefinition> entryPoints = new ArrayList<EntryPointDefinition>();
        for (JsonNode id : ids) {
            EntryPointDefinitionVO entryPointDefinitionVO = new EntryPointDefinitionVO();
            entryPointDefinitionVO.setId(id.asText());
            entryPoints.add(new EntryPointDefinitionAdapter(entryPointDefinitionVO));
        }
        return entryPoints;
    }

    @SuppressWarnings("unchecked")
    private static List<ConfigProperty> properties(JsonNode seedProperties) {
        List<ConfigProperty> properties = new ArrayList<ConfigProperty>();
        for (JsonNode property : seedProperties) {
            properties.add(new ConfigProperty(property.path("name").asText(), property.path("type").asText(),
                    MAPPER.convertValue(property.get("value"), Object.class), property.path("required").asBoolean(),
                    MAPPER.convertValue(property.get("propValues"), List.class)));
        }
        return properties;
    }
}
