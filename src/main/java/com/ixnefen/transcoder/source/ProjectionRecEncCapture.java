/*
 * A RecEncCapture that passes 4 as its first argument and forwards the rate, channels, flags and
 * clock unchanged.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.utils.ClockSource;

public class ProjectionRecEncCapture extends RecEncCapture {
    public ProjectionRecEncCapture(int sampleRate, int numChannels, boolean enableAec, boolean enableNoiseSuppression, boolean enableAmplitude, ClockSource clockSource) {
        super(4, sampleRate, numChannels, enableAec, enableNoiseSuppression, enableAmplitude, clockSource);
    }
}
