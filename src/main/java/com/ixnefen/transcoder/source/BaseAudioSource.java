/*
 * Fans captured audio out to the registered encoders, with hooks for a capture callback and one
 * outside sink. Only encoders that implement AudioDataSink are accepted. Each data block goes
 * first to the capture callback (when notify is set), then to the outside sink, then to every
 * encoder while the mEncoders lock is held. A new session id first signals the callback that
 * capture started and is then passed to each encoder. The lifecycle and control methods do nothing
 * here, so subclasses override the ones they support.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.MediaEncoder;

public abstract class BaseAudioSource extends MediaSource implements MediaSource.AudioDataSink {
    /**
     * Volatile because setters and the audio thread may run on different threads; readers copy it
     * into a local before the null check.
     */
    private volatile TranscoderCallbacks.AudioCaptureCallback captureCallback;
    private volatile AudioDataSink audioDataSink;

    public BaseAudioSource(int sourceFormat, int id, int groupId, TranscoderConfigV2.SourceFormat format) {
        super(sourceFormat, 2, id, groupId, format);
    }

    @Override
    public int start() {
        return 0;
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void addEncoder(MediaEncoder encoder) {
        // Other encoders are dropped here, which is what makes the AudioDataSink casts in
        // onAudioSessionId and dispatchAudio hold.
        if (encoder instanceof AudioDataSink) {
            super.addEncoder(encoder);
        }
    }

    @Override
    public boolean removeEncoder(MediaEncoder encoder) {
        super.removeEncoder(encoder);
        // Returns true once no encoders remain, whether or not this encoder was registered.
        return mEncoders.isEmpty();
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        TranscoderCallbacks.AudioCaptureCallback callback = captureCallback;
        if (callback != null) {
            callback.onAudioCaptureStarted();
        }
        // Holding the lock keeps addEncoder and removeEncoder from changing the list while the
        // cached size is used.
        synchronized (mEncoders) {
            for (int i = 0, mEncodersSize = mEncoders.size(); i < mEncodersSize; i++) {
                final MediaEncoder mediaEncoder = mEncoders.get(i);
                ((AudioDataSink) mediaEncoder).onAudioSessionId(audioSessionId);
            }
        }
    }

    @Override
    public void onAudioData(byte[] data, int size, long serialNum, long timestamp, boolean isMuted) {
        // Passes notify as true so the capture callback gets the raw data. Subclasses can call
        // dispatchAudio with false to skip it.
        dispatchAudio(data, size, serialNum, timestamp, isMuted, true);
    }

    /**
     * @param notify whether the capture callback also receives the data
     */
    protected void dispatchAudio(byte[] data, int size, long serialNum, long timestamp, boolean isMuted, boolean notify) {
        TranscoderCallbacks.AudioCaptureCallback callback = captureCallback;
        if (callback != null && notify) {
            callback.onAudioCaptured(data, size, serialNum, timestamp, isMuted);
        }
        // All three receivers get the same array and size, in this order: callback, outside sink,
        // encoders.
        AudioDataSink sink = audioDataSink;
        if (sink != null) {
            sink.onAudioData(data, size, serialNum, timestamp, isMuted);
        }

        synchronized (mEncoders) {
            for (int i = 0, mEncodersSize = mEncoders.size(); i < mEncodersSize; i++) {
                final AudioDataSink mediaEncoder = (AudioDataSink) mEncoders.get(i);
                mediaEncoder.onAudioData(data, size, serialNum, timestamp, isMuted);
            }
        }
    }

    public void setCaptureCallback(TranscoderCallbacks.AudioCaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }

    /**
     * An outside sink that gets the captured audio as the encoders do.
     */
    public void setAudioDataSink(AudioDataSink audioDataSink) {
        this.audioDataSink = audioDataSink;
    }

    public int getAmplitude() {
        // -1 means this source reports no amplitude. Subclasses may override it.
        return -1;
    }

    public void setEffectsEnabled(boolean enabled) {

    }

    public void setMonitoring(boolean monitoring) {

    }

    public void setPaused(boolean paused) {

    }

    public void setGain(float gain) {

    }
}
