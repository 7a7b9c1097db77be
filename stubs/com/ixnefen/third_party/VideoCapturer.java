/*
 * Stand-in for WebRTC's VideoCapturer (a device: camera or screen capture): the capturer and the
 * observer its frames go to.
 */
package com.ixnefen.third_party;

import android.content.Context;

public interface VideoCapturer {
    interface CapturerObserver {
        void onCapturerStarted(boolean success, int width, int height, int rotation);

        void onCapturerStopped();

        void onByteBufferFrameCaptured(byte[] data, int length, int width, int height, int stride, long timestampNs);

        void onFrameCaptured(VideoFrame frame);
    }

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver observer);

    /**
     * Starts capturing; onStarted runs once the capturer has started or failed to.
     */
    void startCapture(int width, int height, int framerate, Runnable onStarted);

    void stopCapture() throws InterruptedException;

    void dispose();
}
