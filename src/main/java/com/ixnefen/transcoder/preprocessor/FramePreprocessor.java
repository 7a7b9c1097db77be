package com.ixnefen.transcoder.preprocessor;

/**
 * Processes camera frames before they are encoded and shown, e.g. a beauty filter. It runs on the
 * GL thread of the camera's surface texture.
 */
public interface FramePreprocessor {
    /**
     * @return the texture to use instead, -1 to drop the frame, -2 to keep the input texture
     */
    int preprocess(int texture, int width, int height, long timestampNs);

    /**
     * Frames given as bytes (capture without GL).
     */
    void onPreviewFrame(byte[] data);

    /**
     * GLES20.GL_TEXTURE_2D or GLES11Ext.GL_TEXTURE_EXTERNAL_OES: the kind of texture preprocess
     * returns.
     */
    int getTargetType();

    /**
     * Whether the shown preview has to be rotated to match the processed frames.
     */
    boolean needRotateDisplay();

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();
}
