/*
 * Implements VideoFrame.TextureBuffer with a reference count that starts at 1. retain adds one,
 * and release takes one and runs releaseCallback when the count reaches zero. Texture id, type,
 * size and matrix can be replaced through the setters; each setter changes its fields together
 * under the lock that the getters also take. Rotation is fixed at construction.
 */
package com.ixnefen.third_party;

import android.graphics.Matrix;
import android.os.Handler;

/**
 * A texture frame buffer whose texture and size may be changed, so one object can carry each new
 * frame. releaseCallback runs when the last reference is released.
 */
public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private int width;
    private int height;
    private Type type;
    private int id;
    private Matrix transformMatrix;
    private final Handler toI420Handler;
    private final int rotation;
    private final Runnable releaseCallback;
    private int refCount = 1;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix, Handler toI420Handler,
                             int rotation, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.toI420Handler = toI420Handler;
        this.rotation = rotation;
        this.releaseCallback = releaseCallback;
    }

    public synchronized void setTexture(int id, Type type) {
        this.id = id;
        this.type = type;
    }

    public synchronized void setSize(int width, int height, Matrix transformMatrix) {
        this.width = width;
        this.height = height;
        this.transformMatrix = transformMatrix;
    }

    @Override
    public synchronized Type getType() {
        return type;
    }

    @Override
    public synchronized int getTextureId() {
        return id;
    }

    @Override
    public synchronized Matrix getTransformMatrix() {
        return transformMatrix;
    }

    @Override
    public synchronized int getWidth() {
        return width;
    }

    @Override
    public synchronized int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    @Override
    public synchronized void retain() {
        ++refCount;
    }

    @Override
    public void release() {
        boolean last;
        synchronized (this) {
            // The count > 0 check stops extra releases from going below zero. Example: count 1,
            // release gives 0 and runs the callback; a second release does nothing.
            last = refCount > 0 && --refCount == 0;
        }
        // The callback runs outside the lock, so threads calling the getters are not held up while
        // it works.
        if (last && releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
