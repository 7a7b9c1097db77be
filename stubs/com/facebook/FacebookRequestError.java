/*
 * Stand-in for the Facebook SDK (com.facebook, facebook-core): the error a Graph request came
 * back with (the "error" object of the answer, or the failure to reach the Graph API).
 */
package com.facebook;

public final class FacebookRequestError {

    private final int requestStatusCode;
    private final String errorMessage;

    FacebookRequestError(int requestStatusCode, String errorMessage) {
        this.requestStatusCode = requestStatusCode;
        this.errorMessage = errorMessage;
    }

    public int getRequestStatusCode() {
        return requestStatusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "{HttpStatus: " + requestStatusCode + ", errorMessage: " + errorMessage + "}";
    }
}
