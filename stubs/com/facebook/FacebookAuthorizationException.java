/*
 * Stand-in for the Facebook SDK (com.facebook, facebook-core): signing in was refused.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
