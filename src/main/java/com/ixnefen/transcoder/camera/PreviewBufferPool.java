/*
 * Keeps a fixed number of byte arrays sized for one 12-bit-per-pixel YUV frame and queues all of
 * them on a Camera before preview starts. The arrays are reused across calls and are replaced only
 * when the frame byte count changes. BufferSize carries the width and height and derives that byte
 * count.
 */
package com.ixnefen.transcoder.camera;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class PreviewBufferPool {

    private final int bufferCount;
    private final List<byte[]> buffers;
    /**
     * Starts at 0x0, so the first addBuffers call with a nonzero size always allocates.
     */
    private final BufferSize lastSize = new BufferSize();

    public PreviewBufferPool(int bufferCount) {
        this.bufferCount = bufferCount;
        this.buffers = new ArrayList<>();
    }

    public void addBuffers(Camera camera, PreviewBufferPool.BufferSize bufferSize) {
        // if size of bufferSize has changed, clear buffers and allocate new buffers
        if (bufferSize.getYuvSize() != lastSize.getYuvSize()) {
            lastSize.copyFrom(bufferSize);
            buffers.clear();
            for (int i = 0; i < bufferCount; i++) {
                buffers.add(new byte[bufferSize.getYuvSize()]);
            }
        }
        for (byte[] buffer : buffers) {
            camera.addCallbackBuffer(buffer);
        }
    }

    public void clear() {
        buffers.clear();
    }

    public static class BufferSize {

        public int width, height;

        public BufferSize() {}

        public BufferSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void set(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void copyFrom(BufferSize bufferSize) {
            this.width = bufferSize.width;
            this.height = bufferSize.height;
        }

        /**
         * One full-size luma plane plus two quarter-size chroma planes: 1280x720 gives
         * 1280*720*3/2 = 1382400 bytes.
         */
        public int getYuvSize() {
            return width * height * 3 / 2;
        }

        public int getArea() {
            return width * height;
        }

        @Override
        public String toString() {
            return "(" + width + "," + height + ")";
        }
    }
}
