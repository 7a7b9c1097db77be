/*
 * Forwards each preview size change, with width and height unchanged, to every callback in the
 * inherited callbacks list in list order.
 */
package com.ixnefen.transcoder.utils;

import com.ixnefen.transcoder.TranscoderCallbacks;

public class PreviewCallbackDispatcher extends CallbackList<TranscoderCallbacks.PreviewCallback> implements TranscoderCallbacks.PreviewCallback {

    @Override
    public void onPreviewSizeChanged(int width, int height) {
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onPreviewSizeChanged(width, height);
        }
    }
}
