/*
 * Builds the KitKat hardware encoder for ThreadedMediaCodecConsumer from the consumer and encoder
 * configs, hands out that encoder's input surface, and reports that it needs draining, unlike the
 * Lollipop variant.
 */
package com.ixnefen.transcoder.encoder;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Surface;

import com.ixnefen.third_party.EglSupport;
import com.ixnefen.transcoder.utils.ClockSource;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class EncoderConsumerV19 extends ThreadedMediaCodecConsumer {

  public EncoderConsumerV19(ClockSource clock, SecondaryFrameConsumer.FrameConsumerConfig config,
      EglSupport.EglSharedContext eglContext, AbstractVideoEncoder.EncoderConfig encoderConfig, boolean needAudioPad,
      boolean stretchVideoIfSizeChanged) {
    super(clock, config, eglContext, encoderConfig, needAudioPad, stretchVideoIfSizeChanged);
  }

  @Override
  protected AbstractVideoEncoder createEncoder(AbstractVideoEncoder.EncoderConfig encoderConfig,
      SecondaryFrameConsumer.FrameConsumerConfig config) {
    // The key interval is converted from seconds to milliseconds and truncated, so 2.5 s becomes
    // 2500 ms and 0.0009 s becomes 0.
    return HwVideoEncoderV19.create(encoderConfig, outputWidth, outputHeight, config.getFps(),
        config.getMinBitrate(), config.getMaxBitrate(), (int) (config.getKeyIntervalSec() * 1000));
  }

  @Override
  public Surface getEncoderSurface() {
    // Reading the field once into a local keeps the null check and the cast on the same object
    // even if the field changes concurrently.
    AbstractVideoEncoder encoder = this.encoder;
    return encoder == null ? null : ((HwVideoEncoderV19) encoder).getInputSurface();
  }

  @Override
  protected boolean needsDrain() {
    return true;
  }
}
