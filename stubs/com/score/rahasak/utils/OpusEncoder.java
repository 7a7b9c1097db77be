/*
 * Stand-in for the opus encoder binding (com.score.rahasak.utils): the native libopus binding is
 * not available here, so this hands the work to Concentus, a Java port of libopus. Input is 16-bit
 * little-endian PCM; application is an OPUS_APPLICATION_* value (2048 voip, 2049 audio, 2051
 * restricted low delay).
 */
package com.score.rahasak.utils;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusException;

public class OpusEncoder {

    private io.github.jaredmdobson.concentus.OpusEncoder encoder;

    public void init(int sampleRate, int channels, int application) throws OpusError {
        OpusApplication mode;
        switch (application) {
            case 2048:
                mode = OpusApplication.OPUS_APPLICATION_VOIP;
                break;
            case 2049:
                mode = OpusApplication.OPUS_APPLICATION_AUDIO;
                break;
            case 2051:
                mode = OpusApplication.OPUS_APPLICATION_RESTRICTED_LOWDELAY;
                break;
            default:
                throw new OpusError("bad application " + application, null);
        }
        try {
            encoder = new io.github.jaredmdobson.concentus.OpusEncoder(sampleRate, channels, mode);
        } catch (OpusException e) {
            throw new OpusError(e.getMessage(), e);
        }
    }

    public void setBitrate(int bitrate) {
        encoder.setBitrate(bitrate);
    }

    public void setComplexity(int complexity) {
        encoder.setComplexity(complexity);
    }

    /** Encodes frameSize samples per channel from pcm; returns the packet's length in out. */
    public int encode(byte[] pcm, int frameSize, byte[] out) throws OpusError {
        if (encoder == null) {
            throw new OpusError("encoder not initialised", null);
        }
        try {
            return encoder.encode(pcm, 0, frameSize, out, 0, out.length);
        } catch (OpusException | RuntimeException e) {
            throw new OpusError(e.getMessage(), e);
        }
    }

    public void close() {
        encoder = null;
    }
}
