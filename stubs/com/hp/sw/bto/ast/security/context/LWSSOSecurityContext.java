/*
 * Stand-in for the sign-on library's LWSSO security context (the sign-on system can't be had
 * here): its token, LWSSO_COOKIE_KEY, is a digest of the user name.
 */
package com.hp.sw.bto.ast.security.context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class LWSSOSecurityContext extends BaseSecurityContext {

    public LWSSOSecurityContext(SecurityContextData securityContextData, Object idmSecurityContext) {
        super(securityContextData, "LWSSO_COOKIE_KEY", digest("lwsso:" + securityContextData.getUserName()),
                idmSecurityContext);
    }

    /** The SHA-256 digest of the text, Base64 URL-safe without padding; tokens are made with it. */
    public static String digest(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
