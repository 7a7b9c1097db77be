/*
 * A RecEncCapture that passes 2 as its first argument and forwards the rate, channels, flags and
 * clock unchanged.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.utils.ClockSource;

public class MicRecEncCapture extends RecEncCapture {
    public MicRecEncCapture(int sampleRate, int numChannels, boolean enableAec, boolean enableNoiseSuppression, boolean enableAmplitude, ClockSource clockSource) {
        super(2, sampleRate, numChannels, enableAec, enableNoiseSuppression, enableAmplitude, clockSource);
    }
}
