/*
 * Unchecked exception that carries the request, the numeric code and the message of a failed API
 * call; ApiErrorConverterFactory parses one from a response body and throws it when isApiError
 * holds, and ErrorUtils reads its code back.
 */
package com.evlaza.common.utils.net;

public class ApiError extends RuntimeException {

    private final String request;
    private final int errcode;
    private final String errmsg;

    public ApiError(String request, int code, String message) {
        super("api error, code: " + code + ", message: " + message);
        this.request = request;
        this.errcode = code;
        this.errmsg = message;
    }

    public String getRequest() {
        return request;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Only a positive code counts as an error, so a body that parses with code zero or below is
     * not treated as a failure.
     */
    public boolean isApiError() {
        return this.errcode > 0;
    }

    @Override
    public String toString() {
        return "request: " + request + ", code: " + errcode + ", message: " + errmsg;
    }
}
