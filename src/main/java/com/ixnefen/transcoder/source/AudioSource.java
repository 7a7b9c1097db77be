/*
 * Exposes a microphone AudioRecordCapture as a BaseAudioSource. It builds the capture from the
 * source format's sample rate, channel count and amplitude flag, and passes itself as the sink
 * that receives each captured chunk. Each control call is forwarded one to one: paused maps to
 * mute, effects map to AEC, and destroy performs the same stop as stop.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.utils.ClockSource;

public class AudioSource extends BaseAudioSource {
  private final AudioCapture audioCapture;

  public AudioSource(int mode,
                     int id,
                     int trackId,
                     boolean enableAec,
                     TranscoderConfigV2.SourceFormat sourceFormat,
                     float gain_db,
                     ClockSource clock
  ) {
    super(mode, id, trackId, sourceFormat);

    // gain_db is passed unchanged as the capture gain, so 0 creates no gain controller.
    this.audioCapture = new AudioRecordCapture(
        sourceFormat.audioSampleRate(),
        sourceFormat.audioChannelNum(),
        enableAec,
        sourceFormat.enableAudioAmplitude(),
        gain_db,
        clock,
        this);
  }

  @Override
  public int start() {
    return this.audioCapture.start();
  }

  @Override
  public void stop() {
    this.audioCapture.stop();
  }

  @Override
  public void destroy() {
    this.audioCapture.stop();
  }

  @Override
  public void setEffectsEnabled(boolean enabled) {
    this.audioCapture.setAec(enabled);
  }

  @Override
  public void setMonitoring(boolean monitoring) {
    this.audioCapture.setCaptureMode(monitoring);
  }

  @Override
  public void setPaused(boolean paused) {
    this.audioCapture.setMute(paused);
  }

  @Override
  public void setGain(float gain) {
    this.audioCapture.setGain(gain);
  }

  @Override
  public int getAmplitude() {
    return this.audioCapture.getAmplitude();
  }
}
