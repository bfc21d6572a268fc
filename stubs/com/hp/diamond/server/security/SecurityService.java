/*
 * Stand-in for the platform's security service (the platform can't be had here): the signed-in
 * user is the current Spring Security authentication, the tenant id comes from the seed
 * stubs/resources/diamond.json.
 */
package com.hp.diamond.server.security;

import com.hp.diamond.common.setting.Seed;
import com.hp.sw.bto.ast.security.context.LWSSOSecurityContext;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.security.Authentication;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

@Component
public class SecurityService {

    public String getUserName() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        return authentication == null ? null : authentication.getName();
    }

    public String getUserUniqueId() {
        String userName = getUserName();
        return userName == null ? null : UUID.nameUUIDFromBytes(userName.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String appendTenantIdToUrl(String url) {
        return append(url, "TENANTID", Seed.get().path("tenantId").asText());
    }

    public String appendLwssoTokenToUrl(String url) {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null || !(authentication.getDetails() instanceof LWSSOSecurityContext)) {
            return url;
        }
        LWSSOSecurityContext context = (LWSSOSecurityContext) authentication.getDetails();
        return append(url, context.getTokenName(), context.getToken());
    }

    private static String append(String url, String name, String value) {
        return url + (url.contains("?") ? "&" : "?") + name + "=" + value;
    }
}
