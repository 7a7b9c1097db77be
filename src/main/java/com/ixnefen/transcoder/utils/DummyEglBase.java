/*
 * Implements EglBase with no behaviour: it reports no surface, a zero width and height and a
 * native context handle of 0, and every surface, current-context and swap method returns without
 * doing anything, so code that expects an EglBase can run without creating EGL state.
 */
package com.ixnefen.transcoder.utils;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.ixnefen.third_party.EglBase;

public class DummyEglBase implements EglBase {

    /**
     * Context whose getNativeEglContext always returns 0.
     */
    static class DummyEglContext implements Context {

        @Override
        public long getNativeEglContext() {
            return 0;
        }
    }

    /**
     * Created once per instance, so getEglBaseContext returns the same object on every call.
     */
    private final Context eglBaseContext;

    public DummyEglBase() {
        eglBaseContext = new DummyEglContext();
    }

    @Override
    public Context getEglBaseContext() {
        return eglBaseContext;
    }

    @Override
    public boolean hasSurface() {
        return false;
    }

    @Override
    public int surfaceWidth() {
        return 0;
    }

    @Override
    public int surfaceHeight() {
        return 0;
    }

    @Override
    public void createSurface(Surface surface) {

    }

    @Override
    public void createSurface(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void createDummyPbufferSurface() {

    }

    @Override
    public void createPbufferSurface(int width, int height) {

    }

    @Override
    public void releaseSurface() {

    }

    @Override
    public void release() {

    }

    @Override
    public void makeCurrent() {

    }

    @Override
    public void detachCurrent() {

    }

    @Override
    public void swapBuffers() {

    }

    @Override
    public void swapBuffers(long presentationTimestampNs) {

    }
}
