/*
 * Stand-in for the sign-on library's base security context (the sign-on system can't be had
 * here): a token with its name, and the identity-management context it may hold.
 */
package com.hp.sw.bto.ast.security.context;

public abstract class BaseSecurityContext implements TokenBasedSecurityContext {
    private final SecurityContextData securityContextData;
    private final String tokenName;
    private final String token;
    private final Object idmSecurityContext;

    protected BaseSecurityContext(SecurityContextData securityContextData, String tokenName, String token,
            Object idmSecurityContext) {
        this.securityContextData = securityContextData;
        this.tokenName = tokenName;
        this.token = token;
        this.idmSecurityContext = idmSecurityContext;
    }

    public SecurityContextData getSecurityContextData() {
        return securityContextData;
    }

    public String getTokenName() {
        return tokenName;
    }

    public String getToken() {
        return token;
    }

    public Object getIdmSecurityContext() {
        return idmSecurityContext;
    }
}
