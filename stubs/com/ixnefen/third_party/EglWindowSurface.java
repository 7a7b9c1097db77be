/*
 * Stand-in for EGL (a device: a window surface such as an encoder's input, rendered by the GPU),
 * which cannot be used here. It keeps the surface and counts the frames swapped into it.
 */
package com.ixnefen.third_party;

import android.view.Surface;

public class EglWindowSurface {

    /**
     * The context a window surface renders in, shared with sharedContext.
     */
    public static class EglContext {
        private final android.opengl.EGLContext sharedContext;

        public EglContext(android.opengl.EGLContext sharedContext) {
            this.sharedContext = sharedContext;
        }

        public android.opengl.EGLContext getSharedContext() {
            return sharedContext;
        }
    }

    public static class EglSharedContext extends EglSupport.EglSharedContext {
        public EglSharedContext(android.opengl.EGLContext context) {
            super(context);
        }
    }

    private final EglContext context;
    private final int[] config;
    private Surface surface;
    private long lastPresentationNs;
    private long swappedFrames;
    private boolean released;

    public EglWindowSurface(EglContext context, int[] config) {
        this.context = context;
        this.config = config;
    }

    public synchronized void createSurface(Surface surface) {
        if (released) {
            throw new IllegalStateException("EglWindowSurface released");
        }
        this.surface = surface;
    }

    public synchronized void makeCurrent() {
        if (surface == null) {
            throw new IllegalStateException("no surface");
        }
    }

    public synchronized void swapBuffers(long presentationTimeNs) {
        if (surface != null) {
            lastPresentationNs = presentationTimeNs;
            swappedFrames++;
        }
    }

    public synchronized void release() {
        surface = null;
        released = true;
    }
}
