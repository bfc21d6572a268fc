/*
 * Stand-in for the sign-on library's configuration (the sign-on system can't be had here).
 */
package com.hp.sw.bto.ast.security.lwsso.conf;

import com.hp.astsecurity.idmenablmentfw.lwsso._2.Webui;

public class LWSSOConfigurationImpl {
    private final Webui webuiConfig;

    public LWSSOConfigurationImpl(Webui webuiConfig) {
        this.webuiConfig = webuiConfig;
    }

    public Webui getWebuiConfig() {
        return webuiConfig;
    }
}
