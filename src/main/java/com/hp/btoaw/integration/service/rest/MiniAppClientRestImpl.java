/*
 * Fetches data source configurations, user and admin settings, the user locale and key-value store
 * entries from a REST API rooted at the system base URL. The settings, locale and data source
 * reads look in the TenantCachingService singleton first, go remote only on a miss, and store the
 * answer back in the cache. Before RestTemplate sends a request, SecurityService adds to its URL,
 * tenant id first and then the Lwsso token. Failure handling differs by method: some methods log
 * and return null, some map HTTP errors to checked exceptions, and the key-value methods wrap
 * errors in RuntimeException.
 */
package com.hp.btoaw.integration.service.rest;

import com.hp.btoaw.integration.service.exception.InvalidSettingTypeException;
import com.hp.btoaw.integration.service.exception.MissingSettingException;
import com.hp.btoaw.integration.vo.DSConfigurationVO;
import com.hp.btoaw.integration.vo.DSConfigurationsVO;
import com.hp.diamond.common.setting.CommonSystemProperties;
import com.hp.diamond.server.security.SecurityService;
import com.hp.diamond.tenant.TenantCachingService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@Component("miniAppClient")
public class MiniAppClientRestImpl implements MiniAppClient {
    private static Logger logger = Logger.getLogger(MiniAppClientRestImpl.class);

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private SecurityService securityService;

    /**
     * Read once per instance. Every endpoint URL appends a path to it. keyValueStoreURL depends on
     * this value being set first, which holds because field initializers run in textual order.
     */
    private final String BASE_URL = CommonSystemProperties.getInstance().getBaseUrl();

    /**
     * On a cache hit the cached bundle is returned at once. On a miss the REST result is cached
     * whatever it is, null included. A RestClientException is only logged, so null comes back and
     * the caller cannot tell failure from absence.
     */
    public DSConfigurationsVO getDataSourceConfiguration(String dataSourceName) {
        DSConfigurationsVO dsConfigurationsVO = (DSConfigurationsVO) getTenantCachingService().getDataSourceConfiguration(dataSourceName);
        if (dsConfigurationsVO == null) {
            String requestUrl = BASE_URL + "/diamond/rest/api/V2/miniApps/getDataSourceConfiguration/{dataSourceName}";
            try {
                // RestTemplate expands {dataSourceName} from the trailing argument after the
                // tenant id and token have been appended.
                requestUrl = securityService.appendTenantIdToUrl(requestUrl);
                requestUrl = securityService.appendLwssoTokenToUrl(requestUrl);
                dsConfigurationsVO = restTemplate.getForObject(requestUrl, DSConfigurationsVO.class, dataSourceName);
                getTenantCachingService().putDataSourceConfiguration(dataSourceName, dsConfigurationsVO);
            }
            catch (RestClientException e) {
                logger.warn("getDataSourceConfiguration failed with RestClientException", e);
            }
        }
        return dsConfigurationsVO;
    }

	/**
	 * Cached per user name plus the three ids. Remote 400 becomes InvalidSettingTypeException and
	 * 404 becomes MissingSettingException; any other REST failure is rethrown.
	 */
	public String getUserSetting(String categoryID, String contextID, String settingID)
			throws MissingSettingException, InvalidSettingTypeException {
		// The user name is part of the cache key, so two users reading the same
		// category/context/setting ids get separately cached values.
		String currentUserName = securityService.getUserName();
		// PTNL_NOTE: Get the value from cache. If missing, do following
		String userSetting = (String) getTenantCachingService().getUserSettings(currentUserName, categoryID, contextID,
				settingID);

		if (userSetting == null) {
			String requestUrl = BASE_URL + "/diamond/rest/api/V2/miniApps/getUserSetting/{categoryID}/{contextID}/{settingID}";

			Map<String, String> map = new HashMap<String, String>();
			map.put("categoryID", categoryID);
			map.put("contextID", contextID);
			map.put("settingID", settingID);
			try {
				requestUrl = securityService.appendTenantIdToUrl(requestUrl);
				requestUrl = securityService.appendLwssoTokenToUrl(requestUrl);
				userSetting = restTemplate.getForObject(requestUrl, String.class, map);
				// PTNL-NOTE: Store the value in cache
				getTenantCachingService().putUserSettings(currentUserName, categoryID, contextID, settingID,
						userSetting);
			} catch (RestClientException e) {
				logger.warn("getUserSetting for " + categoryID + "/" + contextID + "/" + settingID
						+ " failed with RestClientException", e);
				// The status is taken from the start of the exception message, not from a status
				// field. A message that starts with neither prefix is rethrown as the original
				// RestClientException.
				if (e.getMessage().startsWith("400")) {
					throw new InvalidSettingTypeException(
							"Setting " + categoryID + "/" + contextID + "/" + settingID + " is multi-value setting");
				} else if (e.getMessage().startsWith("404")) {
					throw new MissingSettingException("Setting is not found", categoryID + "/" + contextID + "/"
							+ settingID);
				} else {
					throw e;
				}
			}
		}
		// A value equal to this sentinel is returned as null. The cache keeps the sentinel rather
		// than null, so a setting whose value is null is still a cache hit on the next call.
		if (userSetting.equals("hpa_null_string_value")) {
			userSetting = null;
		}
		return userSetting;
	}

    /**
     * Passes a null instance name, which selects the first instance of the cached bundle when one
     * exists.
     */
    public DSConfigurationVO getDataSourceConfig(String dataSourceName) {
        return getDataSourceConfig(dataSourceName, null);
    }
    
    /**
     * Admin settings are cached per context and setting id only, so the value is shared by all
     * users. The same sentinel-to-null mapping applies on return.
     */
    public String getAdminSetting(String contextID, String settingID) throws MissingSettingException {
        String adminSetting = (String) getTenantCachingService().getAdminSettings(contextID, settingID);
        if (adminSetting == null) {
            String requestUrl = BASE_URL + "/diamond/rest/api/V2/miniApps/getAdminSetting/{contextID}/{settingID}";
            Map<String, String> map = new HashMap<String, String>();
            map.put("contextID", contextID);
            map.put("settingID", settingID);
            try {
                requestUrl = securityService.appendTenantIdToUrl(requestUrl);
                requestUrl = securityService.appendLwssoTokenToUrl(requestUrl);
                adminSetting = restTemplate.getForObject(requestUrl, String.class, map);
                getTenantCachingService().putAdminSettings(contextID, settingID, adminSetting);
            }
            catch (RestClientException e) {
                logger.warn("getAdminSetting failed for "+contextID+"/"+settingID+" with RestClientException", e);
                // Any REST failure, whatever its status, is reported as a missing setting.
                throw new MissingSettingException("Setting not found", contextID+"/"+settingID);
            }
        }
        if (adminSetting.equals("hpa_null_string_value")) {
            adminSetting = null;
        }
        return adminSetting;
    }

    @Override
    public String getLocale() {
        String currentUserName = securityService.getUserName();
        String currentUserLocale = (String) getTenantCachingService().getLocale(currentUserName);
        // An empty cached locale counts as a miss, just like null.
        if (currentUserLocale == null || currentUserLocale.isEmpty()) {
            String requestUrl = BASE_URL + "/diamond/rest/api/V2/miniApps/getLocale";
            Map<String, String> map = new HashMap<String, String>();
            // The JVM default language is set before the call, so a failed request still returns a
            // usable value. That fallback is never cached, so the next call tries the server
            // again.
            currentUserLocale = Locale.getDefault().getLanguage();
            try {
                requestUrl = securityService.appendTenantIdToUrl(requestUrl);
                requestUrl = securityService.appendLwssoTokenToUrl(requestUrl);
                // The map is empty because the locale URL has no placeholders.
                currentUserLocale = restTemplate.getForObject(requestUrl, String.class, map);
                getTenantCachingService().putLocale(currentUserName, currentUserLocale);
            }
            catch (RestClientException e) {
                logger.warn("getUserSetting failed with RestClientException", e);
            }
        }
        return currentUserLocale;
    }
    
    /**
     * Looks for one instance inside the cached bundle, by integration name when instanceName is
     * given and otherwise the first entry. On a miss it fetches only that instance, appends it to
     * the cached list or to a new bundle, and re-caches the bundle so later lookups for the same
     * name are hits.
     */
    public DSConfigurationVO getDataSourceConfig(String dataSourceName, String instanceName) {
        DSConfigurationVO dsInstance = null;
        DSConfigurationsVO dsConfigurationsVO =
                (DSConfigurationsVO) getTenantCachingService().getDataSourceConfiguration(dataSourceName);
        // The size check keeps iterator().next() below from throwing NoSuchElementException on an
        // empty list.
        if ((dsConfigurationsVO != null) && (dsConfigurationsVO.getDsConfigurations().size() > 0)) {
            if (instanceName != null) {
	            for (DSConfigurationVO dsConfigurationVO: dsConfigurationsVO.getDsConfigurations()) {
	                if (instanceName.equals(dsConfigurationVO.getIntegrationName())) {
	                    dsInstance = dsConfigurationVO;
	                    break;
	                }
	            }
            }
            else {
            	// Takes the first element in iteration order, so a cached list [a, b] yields a.
            	dsInstance = dsConfigurationsVO.getDsConfigurations().iterator().next();
            }
        }
        if (dsInstance == null) {
            String requestUrl = BASE_URL + "/diamond/rest/api/V2/miniApps/getDataSourceConfig/{dataSourceName}/{instanceName}";
            Map<String, String> map = new HashMap<String, String>();
            map.put("dataSourceName", dataSourceName);
            map.put("instanceName", instanceName);
            try {
                requestUrl = securityService.appendTenantIdToUrl(requestUrl);
                requestUrl = securityService.appendLwssoTokenToUrl(requestUrl);
                dsInstance = restTemplate.getForObject(requestUrl, DSConfigurationVO.class, map);
                if (dsInstance != null) {
                    // The cached entries are copied into a new ArrayList before the append, so the
                    // old collection object is left as it was. The bundle itself gets the new list
                    // through setDsConfigurations.
                    Collection<DSConfigurationVO> instances = new ArrayList<DSConfigurationVO>();
                    if (dsConfigurationsVO != null) {
                        instances.addAll(dsConfigurationsVO.getDsConfigurations());
                    }
                    else {
                        // With no cached bundle, a new one is made, so after the first fetch the
                        // cache holds a one-element bundle such as [fetched].
                        dsConfigurationsVO = new DSConfigurationsVO();
                    }
                    instances.add(dsInstance);
                    dsConfigurationsVO.setDsConfigurations(instances);
                    getTenantCachingService().putDataSourceConfiguration(dataSourceName, dsConfigurationsVO);
                }
            }
            catch (RestClientException e) {
                // A failed fetch is only logged. Nothing is cached, and null is returned.
                logger.warn("getDataSourceConfiguration failed with RestClientException", e);
            }
        }
        return dsInstance;
    }
    
    /**
     * Fetched from the singleton on every use instead of being held in a field.
     */
    private TenantCachingService getTenantCachingService() {
        return TenantCachingService.getInstance();
    }
    

    /**
     * One template serves get, put and remove. Each of them fills {category} and {key} from the
     * map it builds.
     */
    String keyValueStoreURL = BASE_URL + "/diamond/rest/api/V2/keyvaluestore/{category}/{key}";

    @Override
    public String get(String category, String key) {
        if (logger.isDebugEnabled()) {
            logger.debug("calling get with category/key: " + category + "/" + key);
        }
        String result;
        String url = keyValueStoreURL;
        Map<String, String> map = new HashMap<String, String>();
        map.put("category", category);
        map.put("key", key);
        try {
            url = securityService.appendTenantIdToUrl(url);
            url = securityService.appendLwssoTokenToUrl(url);
            result = restTemplate.getForObject(url, String.class, map);
        } catch (RestClientException e) {
            // Only a 404 client error counts as an absent key and yields null. Any other REST
            // failure, including other 4xx codes, is logged and rethrown wrapped in an unchecked
            // RuntimeException.
            if (e instanceof HttpClientErrorException) {
                HttpClientErrorException hce = (HttpClientErrorException) e;
                if (hce.getStatusCode().equals(HttpStatus.NOT_FOUND)) {
                    return null;
                }
            }
            logger.error("key value store get() encountered error", e);
            throw new RuntimeException(e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("returnning " + result);
        }
        return result;
    }

    @Override
    public void put(String category, String key, String value, Integer ttl) {
        if (logger.isDebugEnabled()) {
            logger.debug("calling put with category/key: " + category + "/" + key + " ,value: " + value + " ,ttl:" + ttl);
        }

        String url = keyValueStoreURL;
        Map<String, String> map = new HashMap<String, String>();
        map.put("category", category);
        map.put("key", key);
        try {
            url = securityService.appendTenantIdToUrl(url);
            url = securityService.appendLwssoTokenToUrl(url);
            // The body is a KeyValueStoreVal holding value and ttl, sent with the shared headers.
            // The null response type means only the status of the returned entity is inspected.
            @SuppressWarnings("rawtypes")
            ResponseEntity re = restTemplate.exchange(url, HttpMethod.PUT, new HttpEntity<KeyValueStoreVal>(new KeyValueStoreVal(
                    value, ttl), getHttpHeaders()), (Class<Object>) null, map);
            // A 404 or 500 status on the returned entity becomes a RuntimeException naming the
            // category and key. Every other status is accepted as success.
            if (re.getStatusCode().equals(HttpStatus.NOT_FOUND)) {
                throw new RuntimeException("System error: got 404 http status when calling put for : " + category + "/" + key);
            }
            else if (re.getStatusCode().equals(HttpStatus.INTERNAL_SERVER_ERROR)) {
                throw new RuntimeException("System error: got 500 http status when calling put for : " + category + "/" + key);
            }
        } catch (RestClientException e) {
            // A RestClientException from the exchange is logged and rethrown wrapped in
            // RuntimeException.
            logger.error("key value store get() encountered error", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Built fresh for each put and remove. It sets the X-CSRF-HPMEAP header and asks for a JSON
     * response.
     */
    private HttpHeaders getHttpHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-CSRF-HPMEAP", "xxx");
        headers.set("Accept", "application/json");
        return headers;
    }

    @Override
    public void remove(String category, String key) {
        if (logger.isDebugEnabled()) {
            logger.debug("calling remove with category/key: " + category + "/" + key);
        }

        String url = keyValueStoreURL;
        Map<String, String> map = new HashMap<String, String>();
        map.put("category", category);
        map.put("key", key);
        try {
            url = securityService.appendTenantIdToUrl(url);
            url = securityService.appendLwssoTokenToUrl(url);
            @SuppressWarnings("rawtypes")
            ResponseEntity re = restTemplate.exchange(url, HttpMethod.DELETE, new HttpEntity<Object>(getHttpHeaders()), (Class<Object>) null, map);
            // Only a 500 status is turned into an exception here. A 404 on remove passes this
            // check without error.
            if (re.getStatusCode().equals(HttpStatus.INTERNAL_SERVER_ERROR)) {
                throw new RuntimeException("System error: got 500 http status when calling put for : " + category + "/" + key);
            }
        } catch (RestClientException e) {
            // As in put, a RestClientException is logged and wrapped in RuntimeException.
            logger.error("key value store get() encountered error", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Request body for put, exposing the ttl and value properties through bean getters and
     * setters. As a non-static inner class, each instance also holds a reference to the enclosing
     * client.
     */
    private class KeyValueStoreVal {
        private Integer ttl;
        private String value;

        public KeyValueStoreVal() {
        }

        public KeyValueStoreVal(String value, Integer ttl) {
            this.value = value;
            this.ttl = ttl;
        }

        public Integer getTtl() {
            return ttl;
        }

        public void setTtl(Integer ttl) {
            this.ttl = ttl;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
