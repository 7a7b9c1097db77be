/*
 * Stand-in for the GL frame drawer (a device: draws texture frames with the GPU), which cannot
 * draw here. It checks each frame and counts what it was asked to draw.
 */
package com.ixnefen.third_party;

import android.graphics.Matrix;

public class GlFrameDrawer {
    private long drawnFrames;
    private boolean released;

    public synchronized void drawFrame(VideoFrame frame, RenderStateHolder state, Matrix additionalMatrix,
                                       int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        if (released || frame == null || frame.getBuffer() == null || viewportWidth <= 0 || viewportHeight <= 0) {
            return;
        }
        drawnFrames++;
    }

    public synchronized void release() {
        released = true;
    }
}
