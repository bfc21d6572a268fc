/*
 * Stand-in for the identity-management integration API's handler (the sign-on system can't be had
 * here): creates the integration class that a custom handler names.
 */
package com.hp.hpa.platform.security.integration.handler;

import com.hp.astsecurity.idmenablmentfw.lwsso._2.HandlerType;
import com.hp.astsecurity.idmenablmentfw.lwsso._2.InCustom;
import com.hp.hpa.platform.security.integration.api.IdentityManagementIntegration;

public class IdmIntegrationCustomHandler {

    public static IdentityManagementIntegration createIntegrationInstance(HandlerType handler) throws Exception {
        return (IdentityManagementIntegration) Class.forName(((InCustom) handler).getClassName()).newInstance();
    }
}
