/*
 * Starts the full application context for tests and signs a user in the way the platform would.
 * open() picks a free local port and sets it as diamond.base.url before loading
 * applicationContext.xml, so anything that reads that property while the context starts uses this
 * port. signIn() puts an authentication into Spring Security's holder, so later code on the same
 * thread runs as that user.
 */
package com.hp.btoaw.integration;

import com.hp.sw.bto.ast.security.context.LWSSOSecurityContext;
import com.hp.sw.bto.ast.security.context.SecurityContextData;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;

/**
 * Opens the real application context with the platform's REST-API stand-in on a free local port,
 * and signs a user in as the platform does.
 */
public class TestContext {

    public static ClassPathXmlApplicationContext open() throws IOException {
        // Port 0 asks the system for any free port. The socket is closed before the context
        // starts, so that port is free to be bound again.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("diamond.base.url", "http://localhost:" + socket.getLocalPort());
        }
        return new ClassPathXmlApplicationContext("applicationContext.xml");
    }

    public static LWSSOSecurityContext signIn(String user, Map<String, String> attributes, Object idmContext) {
        LWSSOSecurityContext securityContext =
                new LWSSOSecurityContext(new SecurityContextData(user, attributes), idmContext);
        UsernamePasswordAuthenticationToken authentication = new UsernamePasswordAuthenticationToken(user, null);
        // The sign-on context travels as the token's details, so code that reads the current
        // authentication can find it.
        authentication.setDetails(securityContext);
        SecurityContextHolder.getContext().setAuthentication(authentication);
        return securityContext;
    }
}
