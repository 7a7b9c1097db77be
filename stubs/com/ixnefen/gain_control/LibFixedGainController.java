/*
 * Stand-in for the native fixed gain controller (libgain_control), which cannot be loaded here:
 * the same work in Java, 16-bit samples scaled by the gain in dB and clipped.
 */
package com.ixnefen.gain_control;

public class LibFixedGainController {
    private final int sampleRate;
    private volatile float factor;
    private volatile boolean destroyed;

    public LibFixedGainController(int sampleRate, float gainDb) {
        this.sampleRate = sampleRate;
        setGain(gainDb);
    }

    public void setGain(float gainDb) {
        factor = (float) Math.pow(10, gainDb / 20.0);
    }

    /**
     * Applies the gain in place to size bytes of little-endian 16-bit PCM.
     */
    public void process(byte[] pcm, int sizeBytes, int channels, int frames) {
        if (destroyed) {
            return;
        }
        float f = factor;
        int end = Math.min(sizeBytes, pcm.length) & ~1;
        for (int i = 0; i < end; i += 2) {
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            int scaled = Math.round(sample * f);
            if (scaled > Short.MAX_VALUE) {
                scaled = Short.MAX_VALUE;
            } else if (scaled < Short.MIN_VALUE) {
                scaled = Short.MIN_VALUE;
            }
            pcm[i] = (byte) scaled;
            pcm[i + 1] = (byte) (scaled >> 8);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
