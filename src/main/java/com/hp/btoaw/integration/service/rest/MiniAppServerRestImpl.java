/*
 * Exposes a JAX-RS resource that passes each request to an AbstractBTOService chosen by the
 * serviceId path segment. At startup, init gathers every Spring bean of that type into
 * btoServiceMap, keyed by its getID. Each endpoint looks the id up in that map. An unknown id is
 * logged as a warning and answered with an empty value object or null, depending on the endpoint.
 * Incoming context and entry point VOs are wrapped in adapters before the service sees them, and
 * service results are wrapped back into VOs. isActive answers true without consulting any service.
 */
package com.hp.btoaw.integration.service.rest;

import com.hp.btoaw.integration.data.BTOContext;
import com.hp.btoaw.integration.data.ResourceBundleVO;
import com.hp.btoaw.integration.data.UserProfile;
import com.hp.btoaw.integration.data.miniapp.EntryPointDefinition;
import com.hp.btoaw.integration.service.adapter.BTOContextAdapter;
import com.hp.btoaw.integration.service.adapter.EntryPointDefinitionAdapter;
import com.hp.btoaw.integration.service.bl.AbstractBTOService;
import com.hp.btoaw.integration.service.exception.CustomException;
import com.hp.btoaw.integration.service.provider.DataSourceProvider;
import com.hp.btoaw.integration.vo.BTOContextVO;
import com.hp.btoaw.integration.vo.BTOContextsVO;
import com.hp.btoaw.integration.vo.DataSourceProviderVO;
import com.hp.btoaw.integration.vo.EntryPointDefinitionVO;
import com.hp.btoaw.integration.vo.EntryPointDefinitionsParamsVO;
import com.hp.btoaw.integration.vo.EntryPointDefinitionsVO;
import com.hp.btoaw.integration.vo.UserProfilesVO;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.annotation.PostConstruct;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.cxf.jaxrs.model.wadl.ElementClass;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component("miniAppServer")
@Path("/miniAppRest")
public class MiniAppServerRestImpl implements MiniAppServer {

    private static Logger logger = Logger.getLogger(MiniAppServerRestImpl.class);

	@Autowired
	private ApplicationContext applicationContext;
	
	@Autowired 
	private VOConverter voConverter;
	
	/**
	 * Registry of services by id. It is written only in init and afterwards only read by the
	 * endpoints. If two beans report the same id, the one visited later in the loop replaces the
	 * earlier one.
	 */
	private Map<String , AbstractBTOService> btoServiceMap = new HashMap<String , AbstractBTOService>();
	
	/**
	 * Runs once after injection, so applicationContext is already set when the map is filled.
	 * Every endpoint depends on this having run.
	 */
	@PostConstruct
	public void init(){
		// getBeansOfType returns beans of AbstractBTOService and of any subclass, keyed by bean
		// name. Only the values are used, since the map is re-keyed by service id.
		Map<String, AbstractBTOService> springBeanMap = applicationContext.getBeansOfType(AbstractBTOService.class);
		for(AbstractBTOService btoService: springBeanMap.values()){
			btoServiceMap.put(btoService.getID(), btoService);
		}
	}
		
    /**
     * Get related users for the contexts
     * 
     * @param serviceId service id
     * @param btoContextsVO contexts
     * @return UserProfilesVO
     *     */
	@POST
    @Path("/{serviceId}/relatedUsersByContext")
    @ElementClass(response = UserProfilesVO.class)
	@Override
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public UserProfilesVO getRelatedUsersByContext(@PathParam("serviceId") String serviceId,
			BTOContextsVO btoContextsVO) {
		
     	// Default answer, kept when the id is unknown, the body is null or the service call fails.
     	UserProfilesVO suggestedUsers = new UserProfilesVO();
     	
    	if (btoServiceMap.containsKey(serviceId)){
    		AbstractBTOService btoService = btoServiceMap.get(serviceId);
    		try {
				// A missing request body skips the service call, so the caller receives an empty
				// UserProfilesVO rather than an error.
				if (btoContextsVO != null){
					// LinkedHashSet keeps the request order and drops contexts that
					// BTOContextAdapter's equals and hashCode treat as duplicates.
					Collection<BTOContext> btoContexts = new LinkedHashSet<BTOContext>();
					for (BTOContextVO btoContextVO: btoContextsVO.getBtoContextsVO()){
						btoContexts.add(new BTOContextAdapter(btoContextVO));
					}
					Collection<UserProfile> userProfile = btoService.getRelatedUsers(btoContexts);
					suggestedUsers = new UserProfilesVO(userProfile);

				}
			} catch (Throwable e) {
				// Any Throwable from the adapters or the service is caught here, so the caller
				// still gets the empty UserProfilesVO built above.
				logger.warn("Failed to get RelatedUsers from BTOService, with service Id: " + serviceId);
			} 
    	} else {
    		logger.warn("No BTOService found for service id:  "+ serviceId );
    	}
    	    	
    	return suggestedUsers;
	}
	
    /**
     * check if this mini app is active 
     *     */
	@GET
    @Path("/isActive")
    @ElementClass(response = Boolean.class)
	@Override
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public Boolean isActive() {
		// Always true; reaching this method at all is the signal that the app responds.
		return true;
	}

	
	
    /**
     * getDataSourceProvider
     * @param serviceId serviceId
     * @return DataSourceProviderVO 
     *     */
	@GET
    @Path("{serviceId}/getDataSourceProvider")
    @ElementClass(response = DataSourceProviderVO.class)
	@Override
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public DataSourceProviderVO getDataSourceProvider(
			@PathParam("serviceId") String serviceId) {
		
		// Stays null for an unknown id, so the response carries no provider.
		DataSourceProviderVO dataSourceProviderVO = null;
		if (btoServiceMap.containsKey(serviceId)){
			AbstractBTOService btoService = btoServiceMap.get(serviceId);
			DataSourceProvider dataSourceProvider  = btoService.getDataSourceProvider();
			// VOConverter copies the provider's name plus its configuration and test parameter
			// lists into plain VOs.
			dataSourceProviderVO = voConverter.convert(dataSourceProvider);
		}else {
    		logger.warn("No BTOService found for service id:  "+ serviceId );
		}
		return dataSourceProviderVO;
	}

	/**
     * Gets EntryPointDefinitions by context
     * @param serviceId serviceId
     * @param entryPointDefinitionsParamsVO entryPointDefinitions params 
     * @return list of entry point definitions
     *     */
	@POST
    @Path("{serviceId}/getEntryPointDefinitionsByContext")
    @ElementClass(response = EntryPointDefinitionsVO.class)
	@Override
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public EntryPointDefinitionsVO getEntryPointDefinitionsByContext(
							@PathParam("serviceId") String serviceId,
							EntryPointDefinitionsParamsVO entryPointDefinitionsParamsVO) {
		Collection<EntryPointDefinition> entryPointDefinitions = null;
		EntryPointDefinitionsVO entryPointDefinitionsVO = new EntryPointDefinitionsVO();
		
		if (btoServiceMap.containsKey(serviceId)){
			AbstractBTOService btoService = btoServiceMap.get(serviceId);
			// Only CustomException is caught here. Other exceptions, such as one from a null
			// request body or a null nested VO read below, leave the method.
			try {

				// Contexts are wrapped the same way as in getRelatedUsersByContext. The set keeps
				// their order and removes duplicates.
				Collection<BTOContext> btoContexts = new LinkedHashSet<BTOContext>();
				
				for (BTOContextVO btoContextVO: entryPointDefinitionsParamsVO.getBtoContextsVO().getBtoContextsVO()){
					btoContexts.add(new BTOContextAdapter(btoContextVO));
				}
				
				// Definitions the client already has open are wrapped in adapters and passed to
				// the service together with the contexts.
				Collection<EntryPointDefinition> openedEntryPointDefinitions = new LinkedHashSet<EntryPointDefinition>();
				
				for (EntryPointDefinitionVO entryPointDefinitionVO: entryPointDefinitionsParamsVO.getEntryPointDefinitionsVO().getEntryPointDefinitionVOs()){
					EntryPointDefinitionAdapter entryPointDefinitionAdapter = new EntryPointDefinitionAdapter(entryPointDefinitionVO);
					openedEntryPointDefinitions.add(entryPointDefinitionAdapter);
				}	
				
				entryPointDefinitions = btoService.getEntryPointDefinitionsByContext(btoContexts , openedEntryPointDefinitions);
				// A null result from the service keeps the empty VO, so callers never receive null
				// from this endpoint.
				if (entryPointDefinitions != null){
					entryPointDefinitionsVO = new EntryPointDefinitionsVO(entryPointDefinitions);
				}
			} catch (CustomException e) {
				logger.warn("Failed to get EntryPointDefinitions no context from BTOService, with service Id: " + serviceId);
			}
		} else {
    		logger.warn("No BTOService found for service id:  "+ serviceId );
		}
		return entryPointDefinitionsVO;
	}

	
	/**
     * Get supported EntryPointDefinitions
     * @param serviceId serviceId
     * @return list of entry point definitions
     *     */
	@POST
    @Path("{serviceId}/getSupportedEntryPointDefinitionsNoContext")
    @ElementClass(response = EntryPointDefinitionsVO.class)
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	@Override
	public EntryPointDefinitionsVO getSupportedEntryPointDefinitionsNoContext(
			@PathParam("serviceId") String serviceId) {
		
		// Empty default, returned for an unknown id, a CustomException or a null service result.
		EntryPointDefinitionsVO entryPointDefinitionsVO = new EntryPointDefinitionsVO();
		if (btoServiceMap.containsKey(serviceId)){
			AbstractBTOService btoService = btoServiceMap.get(serviceId);
			Collection<EntryPointDefinition> entryPointDefinitions = null;
			try {
				entryPointDefinitions = btoService.getSupportedEntryPointDefinitionsNoContext();
				if (entryPointDefinitions != null){
					entryPointDefinitionsVO = new EntryPointDefinitionsVO(entryPointDefinitions);
				}
			} catch (CustomException e) {
				logger.warn("Failed to get EntryPointDefinitions no context from BTOService, with service Id: " + serviceId);
			}
		} else {
    		logger.warn("No BTOService found for service id:  "+ serviceId );
		}
		return entryPointDefinitionsVO;
	}

    /**
     * getClientResourceBundle
     * @param serviceId serviceId
     * @param locale locale
     * @return ResourceBundleVO 
     *     */
	@GET
    @Path("{serviceId}/getClientResourceBundle/{locale}")
    @ElementClass(response = ResourceBundle.class)
	@Override
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public ResourceBundleVO getClientResourceBundle(
					@PathParam("serviceId") String serviceId,
					@PathParam("locale") Locale locale) {
		
		 // Unlike the endpoints above, this one reads the map directly and treats a null entry as
		 // an unknown id.
		 AbstractBTOService btoService = btoServiceMap.get(serviceId);	 
		 if (btoService == null) {
			 logger.warn("No BTOService found for service id:  "+ serviceId );
			 return null;
		 }
	     // The service's bundle object is turned into its transferable VO form before it is
	     // returned.
	     return btoService.getClientResourceBundle(locale).getResourceBundleVO();
	}

	/**
     * getString from resource bundle
     * @param serviceId serviceId
     * @param locale locale
     * @param resourceName resourceName
     * @param keyName keyName
     * @return String from resource bundle
     */
	@GET
    @Path("{serviceId}/getString/{locale}/{resourceName}/{keyName}")
    @ElementClass(response = String.class)
	@Override
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public String getString(
					@PathParam("serviceId") String serviceId,
					@PathParam("locale") Locale  locale, 
					@PathParam("resourceName") String resourceName, 
					@PathParam("keyName") String keyName) {
		  // An unknown id yields null. Otherwise the locale, resource name and key are passed
		  // through unchanged to the service.
		  AbstractBTOService btoService = btoServiceMap.get(serviceId);  
		  if (btoService == null) {
			  logger.warn("No BTOService found for service id:  "+ serviceId );
			  return null;
		  }
		  return btoService.getString(locale, resourceName, keyName);
	}

	

}
