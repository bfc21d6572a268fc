/*
 * Stand-in for the sign-on library's custom validation handler (the sign-on system can't be had
 * here): names the identity-management integration class.
 */
package com.hp.astsecurity.idmenablmentfw.lwsso._2;

public class InCustom extends HandlerType {
    private final String className;

    public InCustom(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
