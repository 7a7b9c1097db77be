/*
 * Audio source that hands all capture work to a RecEncCapture chosen by audio mode. Lifecycle
 * calls map onto the capture, as do effects (AEC), monitoring (capture mode) and pause (mute).
 * Removing an encoder or a sink also removes it from the capture's side before or after the base
 * bookkeeping. destroy only stops the capture.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.sink.MediaSink;
import com.ixnefen.transcoder.utils.ClockSource;

import java.util.List;

public class SwitchableAudioSource extends BaseAudioSource {

    private final RecEncCapture capture;


    public SwitchableAudioSource(int audioMode, int id, int groupId, int sourceFormat, boolean enableAec, TranscoderConfigV2.SourceFormat format, boolean directEncode, ClockSource clockSource) {
        super(id, groupId, sourceFormat, format);
        // Mode 3 selects FixedModeRecEncCapture, mode 4 selects ProjectionRecEncCapture, and any
        // other value selects MicRecEncCapture.
        switch (audioMode) {
            case 3:
                capture = new FixedModeRecEncCapture(format.audioSampleRate(), format.audioChannelNum(), directEncode, enableAec, format.enableAudioAmplitude(), clockSource);
                break;
            case 4:
                capture = new ProjectionRecEncCapture(format.audioSampleRate(), format.audioChannelNum(), directEncode, enableAec, format.enableAudioAmplitude(), clockSource);
                break;
            default:
                capture = new MicRecEncCapture(format.audioSampleRate(), format.audioChannelNum(), directEncode, enableAec, format.enableAudioAmplitude(), clockSource);
        }
    }

    @Override
    public int start() {
        // The base start is not called, so the capture's result is returned as is.
        return capture.start();
    }

    @Override
    public void stop() {
        capture.stop();
    }

    @Override
    public void destroy() {
        // destroy has the same effect as stop, and the capture object stays referenced.
        capture.stop();
    }

    @Override
    public boolean removeEncoder(MediaEncoder encoder) {
        // The capture's encoder, keyed by getId2, goes first. The base result is true when no
        // encoders remain.
        capture.destroyEncoder(encoder.getId2());
        return super.removeEncoder(encoder);
    }

    @Override
    public void setEffectsEnabled(boolean enabled) {
        capture.setAec(enabled);
    }

    @Override
    public void setMonitoring(boolean monitoring) {
        capture.setCaptureMode(monitoring);
    }

    @Override
    public void setPaused(boolean paused) {
        capture.setMute(paused);
    }

    @Override
    public int getAmplitude() {
        return capture.getAmplitude();
    }

    @Override
    public void removeSink(MediaSink sink) {
        super.removeSink(sink);
        // The sink is dropped from the capture's audio encoder identified by the sink's audio
        // encoder id.
        capture.removeSinkFromEncoder(sink.getAudioEncoderId(), sink.getId());
    }
    public void setAeConfig(PslStreamingCallback.Cmd.AEConfig aeConfig, List<Integer> audioEncoderIds){
        // Creates capture-side encoders from the config for the given encoder ids.
        capture.createEncoder(aeConfig, audioEncoderIds);
    }
}
