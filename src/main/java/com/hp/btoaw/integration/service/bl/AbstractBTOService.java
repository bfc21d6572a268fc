package com.hp.btoaw.integration.service.bl;

import com.hp.btoaw.integration.data.BTOContext;
import com.hp.btoaw.integration.data.ClientResourceBundle;
import com.hp.btoaw.integration.data.UserProfile;
import com.hp.btoaw.integration.data.miniapp.EntryPointDefinition;
import com.hp.btoaw.integration.service.exception.CustomException;
import com.hp.btoaw.integration.service.provider.DataSourceProvider;

import java.util.Collection;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The business logic of a mini app. Each subclass bean of the context is published by
 * MiniAppServerRestImpl under its getID().
 */
public abstract class AbstractBTOService {

    public abstract String getID();

    public abstract Collection<UserProfile> getRelatedUsers(Collection<BTOContext> btoContexts)
            throws CustomException;

    public abstract DataSourceProvider getDataSourceProvider();

    /**
     * The entry points for the contexts, less those already opened.
     */
    public abstract Collection<EntryPointDefinition> getEntryPointDefinitionsByContext(
            Collection<BTOContext> btoContexts, Collection<EntryPointDefinition> openedEntryPointDefinitions)
            throws CustomException;

    public abstract Collection<EntryPointDefinition> getSupportedEntryPointDefinitionsNoContext()
            throws CustomException;

    public abstract ClientResourceBundle getClientResourceBundle(Locale locale);

    /**
     * The string of the key in the named resource bundle, in the given language.
     */
    public String getString(Locale locale, String resourceName, String keyName) {
        return ResourceBundle.getBundle(resourceName, locale).getString(keyName);
    }
}
