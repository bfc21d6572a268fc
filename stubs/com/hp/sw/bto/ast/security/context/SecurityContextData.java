/*
 * Stand-in for the sign-on library's security context data (the sign-on system can't be had
 * here): the user and the attributes the sign-on token carries.
 */
package com.hp.sw.bto.ast.security.context;

import java.util.Map;

public class SecurityContextData {
    private final String userName;
    private final Map<String, String> attributes;

    public SecurityContextData(String userName, Map<String, String> attributes) {
        this.userName = userName;
        this.attributes = attributes;
    }

    public String getUserName() {
        return userName;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }
}
