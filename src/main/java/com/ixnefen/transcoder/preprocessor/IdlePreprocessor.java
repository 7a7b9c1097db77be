/*
 * A FramePreprocessor that changes nothing. preprocess returns -2, keeping the input texture. The
 * target type is external OES and the display is never rotated. Byte frames and surface events are
 * ignored.
 */
package com.ixnefen.transcoder.preprocessor;

import android.opengl.GLES11Ext;

/**
 * Leaves every frame as it is.
 */
public class IdlePreprocessor implements FramePreprocessor {
    @Override
    public int preprocess(int texture, int width, int height, long timestampNs) {
        return -2;
    }

    @Override
    public void onPreviewFrame(byte[] data) {
    }

    @Override
    public int getTargetType() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    public boolean needRotateDisplay() {
        return false;
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed() {
    }
}
