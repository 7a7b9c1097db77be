/*
 * Builds the Lollipop hardware encoder for ThreadedMediaCodecConsumer, passing along the profile
 * from the consumer config and a color format fixed at construction, exposes that encoder's input
 * surface, and reports that no drain is needed.
 */
package com.ixnefen.transcoder.encoder;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Surface;

import com.ixnefen.third_party.EglSupport;
import com.ixnefen.transcoder.utils.ClockSource;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class EncoderConsumerV21 extends ThreadedMediaCodecConsumer {
  /**
   * Passed unchanged to HwVideoEncoderV21.create each time createEncoder runs.
   */
  private final int colorFormat;

  public EncoderConsumerV21(ClockSource clock, SecondaryFrameConsumer.FrameConsumerConfig config,
      EglSupport.EglSharedContext eglContext, AbstractVideoEncoder.EncoderConfig encoderConfig, boolean needAudioPad,
      boolean stretchVideoIfSizeChanged, int colorFormat) {
    super(clock, config, eglContext, encoderConfig, needAudioPad, stretchVideoIfSizeChanged);
    this.colorFormat = colorFormat;
  }

  @Override
  protected AbstractVideoEncoder createEncoder(AbstractVideoEncoder.EncoderConfig encoderConfig,
      SecondaryFrameConsumer.FrameConsumerConfig config) {
    return HwVideoEncoderV21.create(encoderConfig, outputWidth, outputHeight, config.getFps(),
        config.getMinBitrate(), config.getMaxBitrate(), (int) (config.getKeyIntervalSec() * 1000),
        config.getProfile(), colorFormat);
  }

  @Override
  public Surface getEncoderSurface() {
    // Local copy so the null check and the cast see the same encoder even if the field is replaced
    // meanwhile.
    AbstractVideoEncoder encoder = this.encoder;
    return encoder == null ? null : ((HwVideoEncoderV21) encoder).getInputSurface();
  }

  @Override
  protected boolean needsDrain() {
    return false;
  }
}
