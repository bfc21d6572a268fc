package com.hp.btoaw.integration.data;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The strings a mini app hands to its client, taken from one resource bundle.
 */
public class ClientResourceBundle {
    private final ResourceBundle resourceBundle;

    public ClientResourceBundle(ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    /**
     * Copies every key of the bundle, its parents' included, with its string.
     */
    public ResourceBundleVO getResourceBundleVO() {
        Map<String, String> resources = new HashMap<String, String>();
        for (String key : resourceBundle.keySet()) {
            resources.put(key, resourceBundle.getString(key));
        }
        ResourceBundleVO resourceBundleVO = new ResourceBundleVO();
        resourceBundleVO.setResources(resources);
        return resourceBundleVO;
    }
}
