/*
 * Stand-in for the GL render state (a device: the GPU programs and buffers used to draw frames):
 * it keeps the transformation frames are drawn with.
 */
package com.ixnefen.third_party;

import com.ixnefen.transcoder.layout.Transformation;

public class RenderStateHolder {
    private Transformation transformation;
    private boolean released;

    public synchronized void setTransformation(Transformation transformation) {
        this.transformation = transformation;
    }

    public synchronized void release() {
        released = true;
        transformation = null;
    }
}
