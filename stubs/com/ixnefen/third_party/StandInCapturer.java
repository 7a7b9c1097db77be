/*
 * Stand-in for a capture device (camera or screen): once started it delivers black NV21 frames of
 * the requested size at the requested rate on the SurfaceTextureHelper's thread.
 */
package com.ixnefen.third_party;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

abstract class StandInCapturer implements VideoCapturer {
    private SurfaceTextureHelper helper;
    private CapturerObserver observer;
    private volatile boolean capturing;
    private int width;
    private int height;
    private int framerate;
    private byte[] frame;

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver observer) {
        this.helper = surfaceTextureHelper;
        this.observer = observer;
    }

    /**
     * Whether the device can be opened; false makes startCapture report a failed start.
     */
    protected abstract boolean open();

    protected abstract void close();

    protected int rotation() {
        return 0;
    }

    @Override
    public void startCapture(int width, int height, int framerate, Runnable onStarted) {
        Handler handler = helper.getHandler();
        handler.post(() -> {
            boolean ok = open();
            if (ok) {
                this.width = width;
                this.height = height;
                this.framerate = Math.max(1, framerate);
                frame = new byte[width * height * 3 / 2];
                java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
                capturing = true;
            }
            observer.onCapturerStarted(ok, width, height, rotation());
            if (onStarted != null) {
                onStarted.run();
            }
            if (ok) {
                deliver();
            }
        });
    }

    private void deliver() {
        if (!capturing) {
            return;
        }
        if (!helper.isPaused()) {
            observer.onByteBufferFrameCaptured(frame, frame.length, width, height, width,
                    SystemClock.elapsedRealtimeNanos());
        }
        // Frames are paced by a fixed delay of 1000 / framerate whole milliseconds (33 ms at 30
        // fps, so about 30.3 frames a second), not by the device's own timing as in a real camera
        // or screen capture.
        helper.getHandler().postDelayed(this::deliver, 1000 / framerate);
    }

    @Override
    public void stopCapture() throws InterruptedException {
        if (!capturing) {
            return;
        }
        capturing = false;
        helper.getHandler().post(() -> {
            close();
            observer.onCapturerStopped();
        });
    }

    @Override
    public void dispose() {
        capturing = false;
    }
}
