/*
 * Acts as an ErrorCallback that passes each fatal error code on to every callback in the inherited
 * callbacks list, in list order.
 */
package com.ixnefen.transcoder.utils;

import com.ixnefen.transcoder.TranscoderCallbacks;

public class ErrorCallbackDispatcher extends CallbackList<TranscoderCallbacks.ErrorCallback> implements TranscoderCallbacks.ErrorCallback {

    @Override
    public void onFatalError2(int errno) {
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onFatalError2(errno);
        }
    }
}
