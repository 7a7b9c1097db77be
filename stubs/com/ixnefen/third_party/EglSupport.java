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
    public static class EglSharedContext implements EglBase.Context {
        private final EGLContext context;

        public EglSharedContext(EGLContext context) {
            this.context = context;
        }

        public EGLContext getContext() {
            return context;
        }

        @Override
        public long getNativeEglContext() {
            return context == null ? 0 : context.getNativeHandle();
        }
    }
}
