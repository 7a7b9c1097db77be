/*
 * Stand-in for the native echo canceller (libaec, WebRTC's audio processing module), which cannot
 * be loaded here. Echo comes from what the device plays, and nothing is played out here: the far
 * end is empty, so the captured audio passes through unchanged, the playout delay is 0 and no
 * stand-alone player is opened.
 */
package com.ixnefen.libaec;

public final class LibAecNative {
    private static volatile long processedFrames;

    private LibAecNative() {
    }

    /**
     * Removes the echo of played audio from pcm in place.
     */
    public static void APMProcessStream(int sampleRate, int frames, int channels, byte[] pcm, int sizeBytes,
                                        int delayMs) {
        processedFrames += frames;
    }

    /**
     * Delay of the audio being played out, in milliseconds.
     */
    public static int GetPlayerDelay() {
        return 0;
    }

    /**
     * Opens a player that feeds the echo canceller from a separate output; 0 means none was opened.
     */
    public static long APMChangeStandalonePlayer(int aecMode, int sampleRate, int channels) {
        return 0;
    }

}
