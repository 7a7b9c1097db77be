/*
 * Holds an audio encoder config and joins the MediaEncoder and audio-sink lifecycle without doing
 * any work: start, stop, incoming audio and bitrate changes are all ignored, and callers read the
 * config back through getAeConfig.
 */
package com.ixnefen.transcoder.encoder;

import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.source.MediaSource;

public class PassthroughAudioEncoder extends MediaEncoder implements MediaSource.AudioDataSink {
  private final PslStreamingCallback.Cmd.AEConfig aeConfig;

  public PassthroughAudioEncoder(int startType, int channelId, PslStreamingCallback.Cmd.AEConfig aeConfig) {
    super(startType, 2, channelId, aeConfig.getEid());
    this.aeConfig = aeConfig;
  }

  public PslStreamingCallback.Cmd.AEConfig getAeConfig() {
    return aeConfig;
  }

  @Override
  public void stop2() {
  }

  @Override
  public void start2(boolean useOpenSLES) {
  }

  @Override
  public void onAudioData(byte[] data, int len, long ts, long nowMs, boolean sourceReset) {
  }

  @Override
  public void setBitrate(int bps) {
  }
}
