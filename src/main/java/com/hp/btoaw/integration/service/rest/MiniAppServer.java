/*
 * Takes and returns the JAXB VOs of the vo package; isActive alone names no service.
 */
package com.hp.btoaw.integration.service.rest;

import com.hp.btoaw.integration.data.ResourceBundleVO;
import com.hp.btoaw.integration.vo.BTOContextsVO;
import com.hp.btoaw.integration.vo.DataSourceProviderVO;
import com.hp.btoaw.integration.vo.EntryPointDefinitionsParamsVO;
import com.hp.btoaw.integration.vo.EntryPointDefinitionsVO;
import com.hp.btoaw.integration.vo.UserProfilesVO;

import java.util.Locale;

/**
 * The calls the platform makes to a mini app, each to the business-logic service of serviceId.
 */
public interface MiniAppServer {
    /**
     * MiniAppServerTest expects repeated contexts to count once, and a VO with a null list when
     * serviceId is unknown or the contexts are null.
     */
    UserProfilesVO getRelatedUsersByContext(String serviceId, BTOContextsVO btoContextsVO);

    Boolean isActive();

    /**
     * MiniAppServerTest expects null rather than an empty VO for an unknown serviceId, as it does
     * for getClientResourceBundle and getString.
     */
    DataSourceProviderVO getDataSourceProvider(String serviceId);

    EntryPointDefinitionsVO getEntryPointDefinitionsByContext(String serviceId,
            EntryPointDefinitionsParamsVO entryPointDefinitionsParamsVO);

    EntryPointDefinitionsVO getSupportedEntryPointDefinitionsNoContext(String serviceId);

    ResourceBundleVO getClientResourceBundle(String serviceId, Locale locale);

    String getString(String serviceId, Locale locale, String resourceName, String keyName);
}
