/*
 * Shows frames in a TextureView added to a container supplied by the caller, drawing with a shared
 * EGL context. createRenderer must run on the UI thread before any frame arrives, since onFrame
 * passes frames straight to the renderer. clearSinks later releases the renderer and removes its
 * view. Only the first frame's size is reported to the preview callback.
 */
package com.ixnefen.transcoder.encoder;

import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.view.TextureViewRenderer;

public class VideoPreviewEncoder extends SizeAwareEncoder {

  private static final String TAG = "VideoPreview";
  private final ViewGroup container;
  private final EglBase.Context eglContext;
  private final TextureView.SurfaceTextureListener surfaceListener;
  private final TranscoderCallbacks.PreviewCallback previewCallback;
  private final boolean mirror;
  private TextureViewRenderer renderer;
  private int scaleType = 1002;
  private boolean sizeReported;
  public VideoPreviewEncoder(
      int encoderType,
      int id,
      int pushUrlIndex,
      ViewGroup container,
      EglBase.Context eglContext,
      TextureView.SurfaceTextureListener surfaceListener,
      TranscoderCallbacks.PreviewCallback previewCallback,
      boolean mirror) {
    super(encoderType, 1, id, pushUrlIndex);
    this.container = container;
    this.eglContext = eglContext;
    this.surfaceListener = surfaceListener;
    this.previewCallback = previewCallback;
    this.mirror = mirror;
  }

  @Override
  public void onFrame(VideoFrame frame) {
    // Reported once per encoder; later size changes are not reported.
    if (!sizeReported) {
      sizeReported = true;
      if (previewCallback != null) {
        previewCallback.onPreviewSizeChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
      }
    }
    renderer.onFrame(frame);
  }

  @UiThread
  public void createRenderer(int rotation) {
    renderer =
        new TextureViewRenderer(
            container.getContext(), surfaceListener, rotation, mirror);
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    // The renderer fills the whole container.
    container.addView(renderer, layoutParams);
    // If init fails, the view stays in the container and the scale type is not applied.
    try {
      renderer.init(eglContext, null);
    } catch (Exception e) {
      Transcoder.onError(e, 1008);
      return;
    }
    // Applies a scale type set through setSize before the renderer existed.
    renderer.setScaleType(scaleType);
  }

  @UiThread
  @Override
  public void clearSinks() {
    PSLog.s(TAG, "destroy");
    super.clearSinks();
    try {
      // If release fails, the view is left in the container.
      renderer.release();
    } catch (Exception e) {
      Transcoder.onError(e, 1008);
      return;
    }
    container.removeView(renderer);
  }

  @Override
  public void setSize(int w, int h) {
    // Only w is used, as the renderer scale type; it is stored so a renderer created later by
    // createRenderer also gets it.
    scaleType = w;
    if (renderer != null) {
      renderer.setScaleType(scaleType);
    }
  }

  public void updateOrientation(int orientation) {
    if (renderer != null) {
      renderer.updateOrientation(orientation);
    }
  }

  /**
   * The preview needs no start or stop work; frames are shown as they arrive through onFrame.
   */
  @Override
  public void start2(boolean bitrateChanged) {

  }

  @Override
  public void stop2() {

  }

  public TextureView getView() {
    return renderer;
  }
}
