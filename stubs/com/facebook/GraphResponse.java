/*
 * Stand-in for the Facebook SDK (com.facebook, facebook-core): the answer to a Graph request,
 * its raw JSON text or its error.
 */
package com.facebook;

public final class GraphResponse {

    private final String rawResponse;
    private final FacebookRequestError error;

    GraphResponse(String rawResponse, FacebookRequestError error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public FacebookRequestError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response: responseCode: " + (error == null ? 200 : error.getRequestStatusCode())
                + ", graphObject: " + rawResponse + ", error: " + error + "}";
    }
}
