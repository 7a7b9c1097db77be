/*
 * A video source whose frames are delivered from outside instead of captured here; it only records
 * the input size and an optional preview callback.
 */
package com.ixnefen.transcoder.source;

import android.view.Surface;
import android.widget.FrameLayout;

import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.encoder.VideoEncoder;

/**
 * 视频外部数据源，数据由外部送入，输入尺寸默认取自 {@link TranscoderConfigV2.SourceFormat} 的预览尺寸。
 */
public class ExternalVideoSource extends VideoSource {
  protected TranscoderCallbacks.PreviewCallback mPreviewCallback;

  public ExternalVideoSource(int mode,
      int id,
      TranscoderConfigV2.SourceFormat sourceFormat) {
    super(mode,
        1,
        id,
        sourceFormat);
    // The input size starts as the format's preview size until setInputVideoSize replaces it.
    mVideoInputWidth = sourceFormat.previewWidth();
    mVideoInputHeight = sourceFormat.previewHeight();
  }

  /**
   * Encoder restarts need no action, because this class holds no surface.
   */
  @Override
  public void onEncoderPreRestart(VideoEncoder encoder, Surface newSurface) {
    // do nothing
  }

  @Override
  public void onEncoderPostRestart(VideoEncoder encoder, Surface newSurface) {
    // do nothing
  }

  public void setPreviewCallback(TranscoderCallbacks.PreviewCallback previewCallback) {
    mPreviewCallback = previewCallback;
  }

  public void setInputVideoSize(int width, int height) {
    mVideoInputWidth = width;
    mVideoInputHeight = height;
  }

  /**
   * External input has no preview view, so callers get null.
   */
  @Override
  public FrameLayout getPreviewWrapper() {
    return null;
  }
}
