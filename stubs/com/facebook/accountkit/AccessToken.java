/*
 * Stand-in for Facebook Account Kit (com.facebook.accountkit): the access token of the account
 * signed in on AccountKitActivity.
 */
package com.facebook.accountkit;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
