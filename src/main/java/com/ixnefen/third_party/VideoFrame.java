package com.ixnefen.third_party;

import android.graphics.Matrix;

/**
 * A video frame: its buffer, rotation in degrees, which camera took it and when. One object may be
 * filled again with reset to avoid an allocation per frame.
 */
public class VideoFrame {

    /**
     * Frame data with a reference count; release frees it when the count reaches zero.
     */
    public interface Buffer {
        int getWidth();

        int getHeight();

        void retain();

        void release();
    }

    /**
     * Frame data held in a GL texture.
     */
    public interface TextureBuffer extends Buffer {
        enum Type {
            OES,
            RGB
        }

        Type getType();

        int getTextureId();

        Matrix getTransformMatrix();
    }

    private Buffer buffer;
    private int rotation;
    private int cameraFace;
    private long timestampNs;

    public VideoFrame() {
    }

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        reset(buffer, rotation, 0, timestampNs);
    }

    /**
     * Fills this frame anew; rotation must be a multiple of 90.
     */
    public void reset(Buffer buffer, int rotation, int cameraFace, long timestampNs) {
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("rotation must be a multiple of 90");
        }
        this.buffer = buffer;
        this.rotation = rotation;
        this.cameraFace = cameraFace;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public int getCameraFace() {
        return cameraFace;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    public void retain() {
        if (buffer != null) {
            buffer.retain();
        }
    }

    public void release() {
        if (buffer != null) {
            buffer.release();
        }
    }
}
