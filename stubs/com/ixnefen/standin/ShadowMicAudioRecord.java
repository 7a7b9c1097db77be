/*
 * Stand-in for the microphone (a device, read through android.media.AudioRecord): it records
 * silence, in real time, so a read of N samples returns after the N samples' time has passed since
 * recording started. A test may make it hear a steady sound instead (setLevel), as a player
 * talking into it would.
 */
package com.ixnefen.standin;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.nio.ByteBuffer;
import java.util.Arrays;

@Implements(AudioRecord.class)
public class ShadowMicAudioRecord {
    @RealObject
    private AudioRecord audioRecord;

    /** The 16-bit sample value every recorded sample has; 0 is silence. */
    private static volatile short level;

    private long startNanos;
    private long deliveredFrames;

    /** What the microphone hears from now on: every sample at this value (0: silence). */
    public static void setLevel(short sample) {
        level = sample;
    }

    @Resetter
    public static void reset() {
        level = 0;
    }

    /**
     * A quarter second of audio, as the smallest buffer.
     */
    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        int bytesPerSample;
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_16BIT:
                bytesPerSample = 2;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                bytesPerSample = 4;
                break;
            case AudioFormat.ENCODING_PCM_8BIT:
                bytesPerSample = 1;
                break;
            default:
                return AudioRecord.ERROR_BAD_VALUE;
        }
        return bytesPerSample * channelCount * (sampleRate / 4);
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        synchronized (this) {
            startNanos = System.nanoTime();
            deliveredFrames = 0;
        }
        return AudioRecord.SUCCESS;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        int bytesPerFrame = audioRecord.getChannelCount() * bytesPerSample();
        pace(sizeInBytes / bytesPerFrame, isBlocking);
        for (int i = 0; i < sizeInBytes; i++) {
            audioData[offsetInBytes + i] = sampleByte(i);
        }
        return sizeInBytes;
    }

    @Implementation
    protected int native_read_in_short_array(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        pace(sizeInShorts / audioRecord.getChannelCount(), isBlocking);
        Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, level);
        return sizeInShorts;
    }

    @Implementation
    protected int native_read_in_float_array(float[] audioData, int offsetInFloats, int sizeInFloats, boolean isBlocking) {
        pace(sizeInFloats / audioRecord.getChannelCount(), isBlocking);
        Arrays.fill(audioData, offsetInFloats, offsetInFloats + sizeInFloats, level / 32768f);
        return sizeInFloats;
    }

    @Implementation
    protected int native_read_in_direct_buffer(Object jBuffer, int sizeInBytes, boolean isBlocking) {
        int bytesPerFrame = audioRecord.getChannelCount() * bytesPerSample();
        pace(sizeInBytes / bytesPerFrame, isBlocking);
        ByteBuffer buffer = (ByteBuffer) jBuffer;
        for (int i = 0; i < sizeInBytes && i < buffer.capacity(); i++) {
            buffer.put(i, sampleByte(i));
        }
        return sizeInBytes;
    }

    /** Byte i of 16-bit little-endian samples at the level (other formats read as bytes: silence). */
    private byte sampleByte(int i) {
        if (bytesPerSample() != 2) {
            return 0;
        }
        return (byte) (i % 2 == 0 ? level : level >> 8);
    }

    private int bytesPerSample() {
        switch (audioRecord.getAudioFormat()) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return 1;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return 4;
            default:
                return 2;
        }
    }

    /**
     * Waits until frames more samples have been recorded since the start.
     */
    private void pace(int frames, boolean blocking) {
        long due;
        synchronized (this) {
            deliveredFrames += frames;
            due = startNanos + deliveredFrames * 1000000000L / Math.max(1, audioRecord.getSampleRate());
        }
        long wait = due - System.nanoTime();
        if (blocking && wait > 0) {
            try {
                Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
