/*
 * Fixes the mode argument of RecEncCapture to 3 and forwards every other constructor argument in
 * order, so start() passes that mode to the native create call.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.utils.ClockSource;

/**
 * 以采集模式 3 创建的 {@link RecEncCapture}。
 */
public class FixedModeRecEncCapture extends RecEncCapture {
  public FixedModeRecEncCapture(int sampleRate,
                                int channelCount,
                                boolean enableAmplitude,
                                boolean enableAec,
                                boolean enableNoiseSuppression,
                                ClockSource clock) {
    super(3, sampleRate, channelCount, enableAmplitude, enableAec,
        enableNoiseSuppression, clock);
  }
}
