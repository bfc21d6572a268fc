/*
 * Stand-in for the sign-on library's configured validation handler (the sign-on system can't be
 * had here).
 */
package com.hp.astsecurity.idmenablmentfw.lwsso._2;

public class HandlerType {
}
