package com.evlaza.model.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A value with its loading state, as NetworkBoundResource hands it out: loading (with the last
 * cached data, if any), success, or error (with the cached data and the cause).
 */
public class Resource<T> {

    public enum Status {
        LOADING, SUCCESS, ERROR
    }

    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final Throwable error;

    private Resource(@NonNull Status status, @Nullable T data, @Nullable Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(Throwable error, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, error);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", data=" + data + ", error=" + error + "}";
    }
}
