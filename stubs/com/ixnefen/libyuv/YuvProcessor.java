/*
 * Stand-in for the native YUV converter (libyuv), which cannot be loaded here: the same work in
 * Java with nearest-neighbour sampling. A camera frame in YV12 (21) or NV21 (22) is rotated,
 * mirrored and scaled into the encoder's layout: planar I420 (19) or semi-planar NV12 (21).
 */
package com.ixnefen.libyuv;

public final class YuvProcessor {
    private static final int IN_YV12 = 21;
    private static final int IN_NV21 = 22;
    private static final int OUT_I420 = 19;
    private static final int OUT_NV12 = 21;

    private YuvProcessor() {
    }

    /**
     * Writes the converted frame to out and returns its size (outWidth * outHeight * 3 / 2), or -1
     * when a buffer is too small or a format unknown.
     */
    public static int process(byte[] in, int width, int height, int inFormat, int rotation, boolean mirror,
                              int outFormat, byte[] out, int outWidth, int outHeight, byte[] processBuffer,
                              byte[] scratchBuffer) {
        int inSize = width * height * 3 / 2;
        int outSize = outWidth * outHeight * 3 / 2;
        if (in == null || out == null || in.length < inSize || out.length < outSize
                || (inFormat != IN_YV12 && inFormat != IN_NV21) || (outFormat != OUT_I420 && outFormat != OUT_NV12)) {
            return -1;
        }
        boolean swap = rotation == 90 || rotation == 270;
        int srcW = swap ? height : width;
        int srcH = swap ? width : height;
        int ySize = width * height;
        int cw = width / 2;
        int ch = height / 2;
        int outYSize = outWidth * outHeight;
        int outCw = outWidth / 2;
        int outCh = outHeight / 2;
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                int[] p = source(x * srcW / outWidth, y * srcH / outHeight, width, height, rotation, mirror);
                out[y * outWidth + x] = in[p[1] * width + p[0]];
            }
        }
        for (int y = 0; y < outCh; y++) {
            for (int x = 0; x < outCw; x++) {
                int[] p = source(x * 2 * srcW / outWidth, y * 2 * srcH / outHeight, width, height, rotation, mirror);
                int sx = Math.min(p[0] / 2, cw - 1);
                int sy = Math.min(p[1] / 2, ch - 1);
                byte u;
                byte v;
                if (inFormat == IN_NV21) {
                    int i = ySize + sy * width + sx * 2;
                    v = in[i];
                    u = in[i + 1];
                } else {
                    v = in[ySize + sy * cw + sx];
                    u = in[ySize + cw * ch + sy * cw + sx];
                }
                if (outFormat == OUT_I420) {
                    out[outYSize + y * outCw + x] = u;
                    out[outYSize + outCw * outCh + y * outCw + x] = v;
                } else {
                    int o = outYSize + y * outWidth + x * 2;
                    out[o] = u;
                    out[o + 1] = v;
                }
            }
        }
        return outSize;
    }

    /**
     * The input pixel shown at (x, y) of the rotated and mirrored picture.
     */
    private static int[] source(int x, int y, int width, int height, int rotation, boolean mirror) {
        int rw = (rotation == 90 || rotation == 270) ? height : width;
        if (mirror) {
            x = rw - 1 - x;
        }
        int sx;
        int sy;
        switch (rotation) {
            case 90:
                sx = y;
                sy = height - 1 - x;
                break;
            case 180:
                sx = width - 1 - x;
                sy = height - 1 - y;
                break;
            case 270:
                sx = width - 1 - y;
                sy = x;
                break;
            default:
                sx = x;
                sy = y;
                break;
        }
        return new int[]{Math.max(0, Math.min(width - 1, sx)), Math.max(0, Math.min(height - 1, sy))};
    }
}
