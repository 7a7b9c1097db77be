/*
 * Stand-in for the native audio capture (libpsjni's ALSA/OpenSL capture behind RecEncCapture):
 * there is no native audio device here, so a native capture cannot be created and the Java
 * capture (AudioRecord) is the one that runs.
 */
package com.ixnefen.standin;

import com.ixnefen.transcoder.source.RecEncCapture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RecEncCapture.class)
public class ShadowRecEncCapture {

    @Implementation
    protected static boolean supportAlsa() {
        return false;
    }

    @Implementation
    protected static long nativeCreate(int mode, int sampleRate, int channelCount, int clockType,
                                       boolean enableAmplitude, boolean enableAec, boolean enableNoiseSuppression) {
        return 0;
    }

    @Implementation
    protected static void nativeDestroy(long nativeHandle) {
    }

    @Implementation
    protected static int nativeStartCapture(long nativeHandle) {
        return -1;
    }

    @Implementation
    protected static int nativeStopCapture(long nativeHandle) {
        return -1;
    }

    @Implementation
    protected static int nativeCreateEncoder(long nativeHandle, int encoderId, int format, int bitrate,
                                             int samplerate, int channel, int elementsize) {
        return -1;
    }

    @Implementation
    protected static void nativeDestroyEncoder(long nativeHandle, int encoderId) {
    }

    @Implementation
    protected static void nativeAddSinkToEncoder(long nativeHandle, int encoderId, int trackId) {
    }

    @Implementation
    protected static void nativeRemoveSinkFromEncoder(long nativeHandle, int encoderId, int trackId) {
    }

    @Implementation
    protected static void nativeToggleMute(long nativeHandle, boolean muted) {
    }

    @Implementation
    protected static void nativeToggleAec(long nativeHandle, boolean enable) {
    }

    @Implementation
    protected static void nativeChangeCaptureMode(long nativeHandle, boolean monitoring) {
    }

    @Implementation
    protected static int nativeGetAmplitude(long nativeHandle) {
        return -1;
    }
}
