/*
 * Stand-in for EGL (a device: the GPU's rendering contexts, through WebRTC's EglBase), which
 * cannot be used here. create gives a base that keeps the surface it is given and its size, and
 * counts the frames swapped; nothing is drawn.
 */
package com.ixnefen.third_party;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface EglBase {
    Object lock = new Object();

    int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3040, 4, 0x3038};
    int[] CONFIG_RECORDABLE = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3040, 4, 0x3142, 1, 0x3038};

    interface Context {
        long getNativeEglContext();
    }

    static EglBase create() {
        return new StandInEglBase(null);
    }

    static EglBase create(Context sharedContext) {
        return new StandInEglBase(sharedContext);
    }

    Context getEglBaseContext();

    boolean hasSurface();

    int surfaceWidth();

    int surfaceHeight();

    void createSurface(Surface surface);

    void createSurface(SurfaceTexture surfaceTexture);

    void createDummyPbufferSurface();

    void createPbufferSurface(int width, int height);

    void releaseSurface();

    void release();

    void makeCurrent();

    void detachCurrent();

    void swapBuffers();

    void swapBuffers(long presentationTimestampNs);

    final class StandInEglBase implements EglBase {
        private static long nextContext = 1;

        private final Context context;
        private Object surface;
        private int width;
        private int height;
        private boolean released;
        private long swappedFrames;

        StandInEglBase(Context sharedContext) {
            long handle;
            synchronized (StandInEglBase.class) {
                handle = nextContext++;
            }
            // The handle is a counter from 1, not an EGL context, and sharedContext is ignored;
            // WebRTC's EglBase creates a real context that shares with it.
            context = () -> handle;
        }

        @Override
        public Context getEglBaseContext() {
            return context;
        }

        @Override
        public synchronized boolean hasSurface() {
            return surface != null;
        }

        @Override
        public synchronized int surfaceWidth() {
            return width;
        }

        @Override
        public synchronized int surfaceHeight() {
            return height;
        }

        @Override
        public synchronized void createSurface(Surface surface) {
            checkAlive();
            // Replaces any earlier surface, whereas WebRTC's EglBase throws if it already has one.
            this.surface = surface;
        }

        @Override
        public synchronized void createSurface(SurfaceTexture surfaceTexture) {
            checkAlive();
            this.surface = surfaceTexture;
        }

        @Override
        public void createDummyPbufferSurface() {
            createPbufferSurface(1, 1);
        }

        @Override
        public synchronized void createPbufferSurface(int width, int height) {
            checkAlive();
            this.surface = new int[]{width, height};
            this.width = width;
            this.height = height;
        }

        @Override
        public synchronized void releaseSurface() {
            surface = null;
            width = 0;
            height = 0;
        }

        @Override
        public synchronized void release() {
            releaseSurface();
            released = true;
        }

        @Override
        public void makeCurrent() {
            // WebRTC's EglBase also throws here when there is no surface.
            checkAlive();
        }

        @Override
        public void detachCurrent() {
        }

        @Override
        public void swapBuffers() {
            swapBuffers(0);
        }

        @Override
        public synchronized void swapBuffers(long presentationTimestampNs) {
            if (surface != null) {
                swappedFrames++;
            }
        }

        private void checkAlive() {
            if (released) {
                throw new IllegalStateException("EglBase released");
            }
        }
    }
}
