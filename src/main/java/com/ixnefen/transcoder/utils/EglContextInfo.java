/*
 * Immutable holder pairing an EGLContext with its client version and config id, all set once in
 * the constructor.
 */
package com.ixnefen.transcoder.utils;

import android.opengl.EGLContext;

public class EglContextInfo {
    public final int clientVersion;
    public final EGLContext eglContext;
    public final int configId;

    public EglContextInfo(EGLContext eglContext, int clientVersion, int configId) {
        this.eglContext = eglContext;
        this.clientVersion = clientVersion;
        this.configId = configId;
    }
}
