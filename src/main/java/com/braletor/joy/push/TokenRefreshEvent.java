/*
 * Carries a refreshed FCM token through EventBus; it is set once and read via getToken.
 */
package com.braletor.joy.push;

public class TokenRefreshEvent {
    public TokenRefreshEvent(String token) {
        this.token = token;
    }

    private String token;

    public String getToken() {
        return token;
    }
}
