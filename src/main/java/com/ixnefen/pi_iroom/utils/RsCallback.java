package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Result of a room server request: the parsed reply, or an error code when the request failed.
 */
public interface RsCallback<T> {
    @ObjectiveCName("onResponse:")
    void onResponse(T response);

    @ObjectiveCName("onFailure:")
    void onFailure(int code);
}
