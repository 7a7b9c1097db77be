/*
 * Runs each 10 ms block of 48 kHz audio through the native APM processing and then dispatches it,
 * and manages the platform NoiseSuppressor and AcousticEchoCanceler on the capture session. A
 * session id arriving with AEC enabled creates the effects. setEffectsEnabled creates or releases
 * them on the last known session, and destroy releases them. Processed blocks are dispatched with
 * notify set to false, so the capture callback does not get them, while the outside sink and
 * encoders do.
 */
package com.ixnefen.transcoder.source;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

import com.ixnefen.libaec.LibAecNative;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.utils.ThrottleLogger;

public class EchoCancelAudioSource extends BaseAudioSource {
    private static final String TAG = "IdleAudioSource";
    private final ThrottleLogger playLogger = new ThrottleLogger(AudioRecordCapture.LOG_THROTTLE_INTERVAL);
    private final ThrottleLogger apmLogger = new ThrottleLogger(AudioRecordCapture.LOG_THROTTLE_INTERVAL);
    /**
     * Byte length of one 10 ms block, or -1 when the rate is not 48000 so that no data size
     * matches and native processing is skipped.
     */
    private final int frameBytes;
    /**
     * Last id from onAudioSessionId. It is 0 until one arrives, and setEffectsEnabled(true) uses
     * whatever value it holds.
     */
    private int audioSessionId;
    private boolean aecEnabled;
    private AcousticEchoCanceler echoCanceler;
    private NoiseSuppressor noiseSuppressor;

    public EchoCancelAudioSource(int id, int groupId, int sourceFormat, boolean enableAEC, TranscoderConfigV2.SourceFormat format) {
        super(id, groupId, sourceFormat, format);
        // the block size should be 10ms sample data
        frameBytes = format.audioSampleRate() == 48000 ? format.audioElementSize() * format.audioChannelNum() * format.audioSampleRate() / 100 : -1;
        aecEnabled = enableAEC;
    }

    @Override
    public int start() {
        // Resets the throttled counters so each start logs its frame counts from zero.
        playLogger.reset();
        apmLogger.reset();
        return super.start();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Effects are released after the base teardown, and only when they exist.
        releaseEffects();
    }

    @Override
    public void setEffectsEnabled(boolean enabled) {
        super.setEffectsEnabled(enabled);
        if (enabled) {
            createEffects(audioSessionId);
        } else {
            releaseEffects();
        }
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        super.onAudioSessionId(audioSessionId);
        // The id is stored after the base class has notified the callback and encoders.
        this.audioSessionId = audioSessionId;
        if (aecEnabled) {
            createEffects(this.audioSessionId);
        }
    }

    @Override
    public void onAudioData(byte[] data, int size, long serialNum, long timestamp, boolean isMuted) {
        if (playLogger.log()) {
            PSLog.s(TAG, hashCode() + " feed " + playLogger.occurs() + " frames, stamp " + timestamp);
        }

        // Only unmuted data with AEC on and exactly one 10 ms block is processed. Any other block
        // is dispatched unchanged.
        if (!isMuted && aecEnabled && size == frameBytes) {
            // Adds 10 to the delay that the native library reports for playback.
            int delay = LibAecNative.GetPlayerDelay() + 10;
            // 480 is the samples per channel in 10 ms at 48000 Hz (48000 / 100). The size check
            // above guarantees the rate is 48000.
            int frame_size = 480;
            LibAecNative.APMProcessStream(mSourceFormat.audioSampleRate(),
                    frame_size, mSourceFormat.audioChannelNum(),
                    data, size, delay);
            if (apmLogger.log()) {
                PSLog.s(TAG, hashCode() + " APM process " + apmLogger.occurs() + " frames, "
                        + mSourceFormat.audioSampleRate() + " "
                        + frame_size + " "
                        + mSourceFormat.audioChannelNum() + " "
                        + size + " "
                        + delay);
            }
        }
        // notify is false, so the capture callback skips these blocks, while the outside sink and
        // encoders receive the same array passed to APMProcessStream.
        super.dispatchAudio(data, size, serialNum, timestamp, isMuted, false);
    }

    /**
     * Disables then releases each effect that exists and clears both fields, so a second call
     * finds nothing to release.
     */
    private void releaseEffects() {
        if (noiseSuppressor != null) {
            noiseSuppressor.setEnabled(false);
            noiseSuppressor.release();
        }
        if (echoCanceler != null) {
            echoCanceler.setEnabled(false);
            echoCanceler.release();
        }
        noiseSuppressor = null;
        echoCanceler = null;
    }

    private void createEffects(int audioSessionId) {
        // Drops the effects of any earlier session before creating new ones for this id.
        releaseEffects();
        PSLog.s(TAG, hashCode() + " NoiseSuppressor: " + NoiseSuppressor.isAvailable());
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioSessionId);
            PSLog.s(TAG, hashCode() + " noiseSuppressor: " + noiseSuppressor);
        }

        // create can return null, so an effect is only enabled when one was actually created.
        if (noiseSuppressor != null) {
            noiseSuppressor.setEnabled(true);
        }

        PSLog.s(TAG, hashCode() + " AcousticEchoCanceler: " + AcousticEchoCanceler.isAvailable());
        // Effects from an earlier session were released above, so a new echo canceler is created.
        if (echoCanceler == null && AcousticEchoCanceler.isAvailable()) {
            echoCanceler = AcousticEchoCanceler.create(audioSessionId);
            PSLog.s(TAG, hashCode() + " acousticEchoCanceler: " + echoCanceler);
        }

        if (echoCanceler != null) {
            echoCanceler.setEnabled(true);
        }
    }

}
