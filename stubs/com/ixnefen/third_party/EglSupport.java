/*
 * Stand-in for EGL (a device: the GPU's rendering contexts): a context shared with the encoders.
 */
package com.ixnefen.third_party;

import android.opengl.EGLContext;

public final class EglSupport {
    private EglSupport() {
    }

    /**
     * An EGL context other contexts share textures with.
     */
    public static class EglSharedContext extends EglWindowSurface.EglContext implements EglBase.Context {
        public EglSharedContext(EGLContext context) {
            super(context);
        }

        public EGLContext getContext() {
            return getSharedContext();
        }

        @Override
        public long getNativeEglContext() {
            return getSharedContext() == null ? 0 : getSharedContext().getNativeHandle();
        }
    }
}
