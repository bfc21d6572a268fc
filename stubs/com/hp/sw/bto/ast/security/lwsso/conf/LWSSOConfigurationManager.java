/*
 * Stand-in for the sign-on library's configuration manager (the sign-on system can't be had
 * here): the validation handlers are a plain handler, plus a custom one naming the
 * identity-management integration class of the system property lwsso.idm.integration.class when
 * it is set.
 */
package com.hp.sw.bto.ast.security.lwsso.conf;

import com.hp.astsecurity.idmenablmentfw.lwsso._2.HandlerType;
import com.hp.astsecurity.idmenablmentfw.lwsso._2.InCustom;
import com.hp.astsecurity.idmenablmentfw.lwsso._2.Validation;
import com.hp.astsecurity.idmenablmentfw.lwsso._2.Webui;

import java.util.ArrayList;
import java.util.List;

public class LWSSOConfigurationManager {
    private static final LWSSOConfigurationManager INSTANCE = new LWSSOConfigurationManager();

    public static LWSSOConfigurationManager getInstance() {
        return INSTANCE;
    }

    public LWSSOConfigurationImpl getConfiguration() {
        List<HandlerType> handlers = new ArrayList<HandlerType>();
        handlers.add(new HandlerType());
        String integrationClass = System.getProperty("lwsso.idm.integration.class");
        if (integrationClass != null) {
            handlers.add(new InCustom(integrationClass));
        }
        return new LWSSOConfigurationImpl(new Webui(new Validation(handlers)));
    }
}
