package com.evlaza.common.utils.rx;

import com.evlaza.common.utils.net.ApiError;
import com.evlaza.common.utils.net.ApiInitializer;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class RxUtils {

    /**
     * Sends ApiError instances to the API error handler and every other throwable to the general
     * error handler.
     */
    public static final Consumer<Throwable> errorConsumer = error -> {
        reportError(error);
    };

    /**
     * Only logs the error, for subscriptions whose failures should not reach the user.
     */
    public static final Consumer<Throwable> ignoreErrorConsumer = error -> {
        logIgnoredError(error);
    };

    /**
     * Consumer that discards every value, for subscribe calls that need a value callback.
     */
    public static <T> Consumer<T> ignoreValue() {
        return o -> {
            noOp(o);
        }; // Lambda becomes Consumer<T>.
    }

    private static void reportError(Throwable error) throws Exception {
        if (error instanceof ApiError) {
            ApiInitializer.handleApiError((ApiError) error);
        } else {
            ApiInitializer.handleError(error);
        }
    }

    private static void logIgnoredError(Throwable error) throws Exception {
        Timber.e(error, "RxUtils.IgnoreErrorProcessor");
    }

    private static void noOp(Object o) throws Exception {
        // No operation.
    }
}
