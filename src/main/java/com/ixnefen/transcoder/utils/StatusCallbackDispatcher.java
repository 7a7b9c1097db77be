/*
 * Acts as a StatusCallback that forwards every status event, both the overloads tagged with an id
 * and the single-argument ones, to each callback in the inherited callbacks list, passing
 * arguments unchanged.
 */
package com.ixnefen.transcoder.utils;

import com.ixnefen.transcoder.TranscoderCallbacks;

public class StatusCallbackDispatcher extends CallbackList<TranscoderCallbacks.StatusCallback> implements TranscoderCallbacks.StatusCallback {

    @Override
    public void onStreamingEvent(int rid, int eventCode) {
        // The size is read once before the loop, so a callback added during dispatch is not called
        // for this event.
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onStreamingEvent(rid, eventCode);
        }
    }

    @Override
    public void onCaptureStatusChanged(int id, int status) {
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onCaptureStatusChanged(id, status);
        }
    }

    @Override
    public void onNetworkStatusChanged(int rid, int status) {
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onNetworkStatusChanged(rid, status);
        }
    }

    @Override
    public void onDelayTooLarge(int code, int msg) {
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onDelayTooLarge(code, msg);
        }
    }

    /**
     * The deprecated one-argument form is forwarded as is; it is not translated into the id-tagged
     * onStreamingEvent.
     */
    @Override
    @Deprecated
    public void onStreamingEvent(int eventCode) {
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onStreamingEvent(eventCode);
        }
    }

    @Override
    public void onFatalError(int id) {
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onFatalError(id);
        }
    }

    @Override
    public void onCaptureStatusChanged(int captureStatus) {
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onCaptureStatusChanged(captureStatus);
        }
    }

    @Override
    public void onNetworkStatusChanged(int recordStatus) {
        for (int i = 0, s = callbacks.size(); i < s; i++) {
            callbacks.get(i).onNetworkStatusChanged(recordStatus);
        }
    }
}
