/*
 * Reduces a failure to one integer: the API code for ApiError, the HTTP status for Retrofit's
 * HttpException, and -1 for anything else, including null.
 */
package com.evlaza.common.utils.net;

import retrofit2.HttpException;

public final class ErrorUtils {

    public static int getErrorCode(Throwable throwable) {
        if (throwable instanceof ApiError) {
            return ((ApiError) throwable).getErrcode();
        } else if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code();
        } else {
            return -1;
        }
    }
}
