/*
 * Stand-in for the Facebook SDK (com.facebook, facebook-core): an error of a Facebook operation.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
