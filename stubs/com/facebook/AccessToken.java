/*
 * Stand-in for the Facebook SDK (com.facebook, facebook-core; its sign-in service, facebook.com,
 * can't be reached here): the access token of the Facebook account signed in on the stand-in
 * sign-in screen (FacebookActivity). The token names that account: it is the account's id, which
 * the game server's stand-in takes as the Facebook id and its Graph route as "me".
 */
package com.facebook;

import java.util.Date;

public final class AccessToken {

    /** How long a token lasts, as Facebook's long-lived user tokens (60 days). */
    static final long LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
