/*
 * Stand-in for the GL preview view (a device: frames drawn with the GPU into a TextureView), which
 * cannot draw here. It is a plain TextureView that keeps the frames' size, scale type and
 * orientation and counts the frames it was given.
 */
package com.ixnefen.transcoder.view;

import android.content.Context;
import android.view.TextureView;

import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.VideoFrame;

public class TextureViewRenderer extends TextureView {
    private final int rotation;
    private final boolean mirror;
    private volatile int orientation;
    private volatile int scaleType;
    private volatile int frameWidth;
    private volatile int frameHeight;
    private volatile long renderedFrames;
    private volatile boolean initialized;

    public TextureViewRenderer(Context context, SurfaceTextureListener listener, int rotation, boolean mirror) {
        super(context);
        this.rotation = rotation;
        this.mirror = mirror;
        this.orientation = rotation;
        setSurfaceTextureListener(listener);
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes) {
        initialized = true;
    }

    public void onFrame(VideoFrame frame) {
        if (!initialized || frame == null || frame.getBuffer() == null) {
            return;
        }
        frameWidth = frame.getRotatedWidth();
        frameHeight = frame.getRotatedHeight();
        renderedFrames++;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void updateOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void release() {
        initialized = false;
    }
}
