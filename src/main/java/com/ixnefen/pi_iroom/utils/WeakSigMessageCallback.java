/*
 * Forwards signalling messages to a callback held only weakly, so this wrapper does not keep the
 * callback alive. Once the callback is collected, each message is logged and dropped.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.data.SigMessage;

import java.lang.ref.WeakReference;

public class WeakSigMessageCallback implements SigMessageCallback {
    private static final String TAG = "UiMemSafePeerCallback";
    private final Logger logger;
    private final WeakReference<SigMessageCallback> callback;

    @ObjectiveCName("initWithSigMessageCallback:withLogger:")
    public WeakSigMessageCallback(SigMessageCallback callback, Logger logger) {
        this.callback = new WeakReference<>(callback);
        this.logger = logger;
    }

    @Override
    public void onSigMessageInput(SigMessage sigMessage) {
        // Reading the reference once into a local keeps the callback from being cleared between
        // the null check and the call.
        SigMessageCallback strongRef = callback.get();
        if (strongRef != null) {
            strongRef.onSigMessageInput(sigMessage);
        } else {
            logger.e(TAG, "onSigMessageInput null callback");
        }
    }
}
