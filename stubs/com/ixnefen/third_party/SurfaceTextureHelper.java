/*
 * Stand-in for WebRTC's SurfaceTextureHelper (a device: a GL texture the camera or screen draws
 * into, with its own GL thread). It keeps the thread, on which capturers deliver their frames;
 * there is no texture.
 */
package com.ixnefen.third_party;

import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;
    private final EglBase.Context sharedContext;
    private volatile boolean pauseUpdating;
    private volatile boolean disposed;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.sharedContext = sharedContext;
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }

    public Handler getHandler() {
        return handler;
    }

    public void setPauseUpdating(boolean paused) {
        pauseUpdating = paused;
    }

    public boolean isPaused() {
        return pauseUpdating;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        if (!disposed) {
            disposed = true;
            thread.quitSafely();
        }
    }
}
