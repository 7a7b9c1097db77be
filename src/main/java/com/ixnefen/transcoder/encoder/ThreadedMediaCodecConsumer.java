/*
 * Feeds video frames to an encoder from one dedicated, highest-priority handler thread. Callers
 * hand frames to encodeFrame, which rate-limits them and parks the newest in a one-slot mailbox
 * before posting a message. The handler thread then draws that frame through GL into the encoder's
 * input surface, giving it a presentation time that does not go backwards. Start, stop and release
 * run synchronously on that thread. Bitrate, key-frame, drain and end-of-stream requests are
 * queued as messages and ignored once ready is false. Subclasses supply the encoder and decide
 * whether output is drained after each frame.
 */
package com.ixnefen.transcoder.encoder;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.EglWindowSurface;
import com.ixnefen.third_party.EglWindowSurface.EglContext;
import com.ixnefen.third_party.GlFrameDrawer;
import com.ixnefen.third_party.RenderStateHolder;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.BuildConfig;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.layout.Transformation;
import com.ixnefen.transcoder.layout.Transformation.Size2;
import com.ixnefen.transcoder.utils.ClockSource;
import com.ixnefen.transcoder.utils.ThrottleLogger;
import com.ixnefen.utils.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

@TargetApi(19)
public abstract class ThreadedMediaCodecConsumer extends SecondaryFrameConsumer {

  private static final String TAG = "ThreadedMediaCodecConsumer";
  /**
   * Message codes handled by EncoderHandler; each maps to one handleX method run on the encoder
   * thread.
   */
  private static final int MSG_FRAME = 1;
  private static final int MSG_DRAIN = 2;
  private static final int MSG_KEY_FRAME = 3;
  private static final int MSG_BIT_RATE = 4;
  private static final int MSG_EOS = 5;
  private static final int MSG_RESET_BASE = 6;

  private final ThrottleLogger drawLogger = new ThrottleLogger(125);
  private final RenderStateHolder mRenderState = new RenderStateHolder();
  private final GlFrameDrawer mGlDrawer = new GlFrameDrawer();
  protected AbstractVideoEncoder encoder;

  private EglWindowSurface eglSurface;
  private final EncoderHandler handler;
  private final HandlerThread thread;
  private final ClockSource clock;
  private final EglContext eglCtx;

  /**
   * Guards the one-frame mailbox. pendingFrame holds the newest frame not yet taken by the encoder
   * thread. hasPendingFrame stays true from hand-off until that frame is drawn or dropped.
   */
  private final Object pendingLock = new Object();
  private VideoFrame pendingFrame;
  private boolean hasPendingFrame;

  private final boolean rotateFrame;
  /**
   * When true, frames passed in are released here after they are drawn, dropped or replaced.
   */
  private final boolean releaseFrames;
  private Surface encoderSurface;
  /**
   * Set on the encoder thread once start succeeds and cleared by the stop paths; public entry
   * points read it to drop work early.
   */
  private volatile boolean ready;
  private volatile Transformation renderConfig = new Transformation();
  private int outputMode;
  private int scaleType = 1002;
  /**
   * Presentation time in nanoseconds given to the last drawn frame; handleFrame keeps it from
   * going backwards.
   */
  private volatile long frameTsBase;
  /**
   * Offset from frame timestamps to the clock in nanoseconds; -1 means not yet computed, so the
   * next frame with a nonzero timestamp sets it.
   */
  private long timestampOffset = -1;

  public ThreadedMediaCodecConsumer(
      ClockSource clock,
      FrameConsumerConfig config,
      EglContext eglCtx,
      AbstractVideoEncoder.EncoderConfig encoderConfig,
      boolean rotateFrame,
      boolean releaseFrames) {
    super(config, encoderConfig);
    this.clock = clock;
    this.rotateFrame = rotateFrame;
    this.releaseFrames = releaseFrames;
    this.thread = new HandlerThread(TAG);
    this.thread.setPriority(Thread.MAX_PRIORITY);
    this.thread.start();
    // The handler is bound to the new thread's looper, so every handleX method and posted task
    // runs on that thread, one at a time.
    this.handler = new EncoderHandler(this, thread.getLooper());
    this.eglCtx = eglCtx;
  }

  @Override
  public void resetFrameTimer() {
    super.resetFrameTimer();

    // Only the inherited frame timer is reset before start; after start the offset reset is queued
    // so timestampOffset is changed only on the encoder thread.
    if (!ready) {
      return;
    }

    try {
      handler.sendMessage(handler.obtainMessage(MSG_RESET_BASE));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " resetBaseTs sendMessage fail: " + e.getMessage());
    }
  }

  private void resetTimestampBase() {
    timestampOffset = -1;
  }

  @Override
  public void start(boolean outputOnly) {
    PSLog.s(TAG, hashCode() + " start");
    // A one-element array lets the lambda report back. It is set only after handleStart returns,
    // and if it is still false when the call returns, error 1005 is reported.
    boolean[] success = new boolean[] {false};
    ThreadUtils.invokeAtFrontUninterruptibly(
        "ThreadedMediaCodecConsumer start", handler, 8000, () -> startAndReport(outputOnly, success));
    if (!success[0]) {
      Transcoder.onError(new RuntimeException(""), 1005);
    }
  }

  private void startAndReport(boolean outputOnly, boolean[] success) {
    handleStart(eglCtx, outputOnly);
    success[0] = true;
  }

  @Override
  public void start(EGLContext sharedContext) {
    PSLog.s(TAG, hashCode() + " start " + sharedContext);
    boolean[] success = new boolean[] {false};
    // Wraps the caller's context in place of the one given to the constructor; this path always
    // builds a drawing surface.
    EglContext eglCtx = new EglContext(sharedContext);
    ThreadUtils.invokeAtFrontUninterruptibly(
        "ThreadedMediaCodecConsumer start", handler, 8000, () -> startWithContext(eglCtx, success));
    if (!success[0]) {
      Transcoder.onError(new RuntimeException(""), 1005);
    }
  }

  private void startWithContext(EglContext eglCtx, boolean[] success) {
    handleStart(eglCtx, false);
    success[0] = true;
  }

  private void handleStart(EglContext eglCtx, boolean outputOnly) {
    PSLog.s(
        TAG,
        hashCode()
            + " handleStart "
            + eglCtx
            + " "
            + config
            + " "
            + (outputOnly ? "output only" : "draw and output"));
    // Rate limiting and log throttles restart so a restarted consumer does not carry counts over
    // from an earlier session.
    frameTimer.reset();
    drawLogger.reset();
    logThrottler.reset();
    AbstractVideoEncoder encoder = createEncoder(listener, config);
    // A null encoder ends start here with ready still false, so every later call is ignored; the
    // caller still sees success because this returns normally.
    if (encoder == null) {
      return;
    }
    this.encoder = encoder;

    // Output-only mode creates no EGL surface. Otherwise the surface wraps the encoder's input
    // surface and is made current on this thread, which every later draw here relies on.
    if (!outputOnly) {
      eglSurface = new EglWindowSurface(eglCtx, EglBase.CONFIG_RECORDABLE);
      encoderSurface = getEncoderSurface();
      eglSurface.createSurface(encoderSurface);

      eglSurface.makeCurrent();
    }
    // Set last so callers only see true once the encoder and surface exist.
    ready = true;
    PSLog.s(TAG, hashCode() + " handleStart success");
  }

  @Override
  public void encodeFrame(VideoFrame frame) {
    // Not started or already stopping: the frame is released if owned, unless it is the one in the
    // mailbox.
    if (!ready) {
      releaseUnused(frame);
      return;
    }

    long ts = frame.getTimestampNs();
    // The timer is given milliseconds, so the nanosecond timestamp is divided by 1,000,000; e.g.
    // 33,366,000 ns becomes 33.
    if (!frameTimer.tryAcquire(ts / 1000000)) {
      if (logThrottler.log()) {
        PSLog.s(TAG, hashCode() + " VideoEncoder drop  " + logThrottler.occurs() + " frames(fps limit), ts " + ts);
      }
      releaseUnused(frame);
      return;
    }

    // The latest frame wins. An older frame still in the mailbox is released if owned and
    // replaced, so at most one frame waits however many MSG_FRAME messages are queued.
    synchronized (pendingLock) {
      if (releaseFrames && pendingFrame != null) {
        pendingFrame.release();
      }
      hasPendingFrame = true;
      pendingFrame = frame;
    }

    try {
      handler.sendMessage(handler.obtainMessage(MSG_FRAME));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " consumeFrame sendMessage fail: " + e.getMessage());
      // The message never reached the thread, so the mailbox is emptied and the frame is given
      // back here.
      synchronized (pendingLock) {
        hasPendingFrame = false;
        pendingFrame = null;
      }
      if (releaseFrames) {
        frame.release();
      }
    }
  }

  /**
   * Releases only when frames are owned here and the frame is not the one waiting in the mailbox.
   */
  private void releaseUnused(VideoFrame frame) {
    boolean waiting;
    synchronized (pendingLock) {
      // Checked under the lock so it cannot race with encodeFrame replacing the frame.
      waiting = hasPendingFrame && frame == pendingFrame;
    }
    if (releaseFrames && !waiting) {
      frame.release();
    }
  }

  private void handleFrame() {
    VideoFrame frame;
    synchronized (pendingLock) {
      // A frame already taken by an earlier MSG_FRAME leaves the slot null, so extra queued
      // messages end here.
      if (pendingFrame == null) {
        hasPendingFrame = false;
        return;
      }
      if (!ready) {
        // Cleared first so releaseUnused no longer sees the frame as waiting and releases it when
        // owned; the nested lock on pendingLock is reentrant.
        hasPendingFrame = false;
        releaseUnused(pendingFrame);
        pendingFrame = null;
        return;
      }
      // The frame is taken out under the lock, and drawing happens outside it so encodeFrame can
      // keep refilling the slot meanwhile.
      frame = pendingFrame;
      pendingFrame = null;
    }

    long ts = frame.getTimestampNs();
    long now = clock.currentTime();

    // The first frame with a nonzero timestamp fixes the offset that maps frame time onto the
    // clock. A clock of 1,000 scales to 1,000,000,000 ns, so a frame at 5,000,000,000 ns gives
    // offset -4,000,000,000 and anchor 1,000,000,000.
    if (timestampOffset == -1 && ts != 0) {
      timestampOffset = clock.currentTime() * 1000000 - ts;
    }

    // Frames without a timestamp are stamped with the current clock time instead.
    long anchor = ts == 0 ? now * 1000000 : ts + timestampOffset;

    long delta = anchor - now * 1000000;
    // A drift of more than 300,000,000 ns from the clock drops the offset, so the next frame
    // recomputes it. This frame is placed one frame interval after the last pts.
    if (Math.abs(delta) > 300000000) {
      PSLog.s(TAG, "reset mFrameTsBase, interval " + delta);
      timestampOffset = -1;
      anchor = frameTsBase + frameTimer.getIntervalMs() * 1000000L;
    }

    // pts must never go backwards: a frame behind the last pts gets the last pts plus one frame interval
    if (anchor < frameTsBase) {
      // e.g. a last pts of 1,033,000,000 ns and a 33 ms interval give 1,066,000,000 ns.
      ts = frameTsBase + frameTimer.getIntervalMs() * 1000000L;
    } else {
      ts = anchor;
    }

    // Recorded before drawing, so the next frame compares against this pts even if drawing fails.
    frameTsBase = ts;

    if (BuildConfig.TEST_ENCODE_DELAY) {
      PSLog.s(TAG, "EncodeDelayTest encoder input " + ts / 1000);
    }

    // The four cached hints hold the last frame's width, height, camera face and rotation; the
    // render transformation is rebuilt only when one of them changes.
    boolean sizeChanged =
        frame.getBuffer().getWidth() != mModeHint
            || frame.getBuffer().getHeight() != mFlagHint
            || mKeyIntervalHint != frame.getCameraFace()
            || mBitrateHint != frame.getRotation();
    if (sizeChanged) {
      mModeHint = frame.getBuffer().getWidth();
      mFlagHint = frame.getBuffer().getHeight();
      mKeyIntervalHint = frame.getCameraFace();
      mBitrateHint = frame.getRotation();
      updateRenderConfig();
    }

    boolean drawn = false;
    try {
      // The shared EglBase.lock serialises the draw and swap with other users of that lock.
      // swapBuffers hands the frame to the encoder surface with ts as its timestamp.
      synchronized (EglBase.lock) {
        // Draws into the full outputWidth by outputHeight viewport, using the transformation held
        // in mRenderState.
        mGlDrawer.drawFrame(frame, mRenderState, null, 0, 0, outputWidth, outputHeight);
        eglSurface.swapBuffers(ts);
      }

      // Cleared only after the draw: the mailbox counts as busy until the frame is drawn.
      synchronized (pendingLock) {
        hasPendingFrame = false;
      }
      drawn = true;

      if (releaseFrames) {
        frame.release();
      }

      // Subclasses that need it pull encoded output right after each frame instead of waiting for
      // a drain message.
      if (needsDrain()) {
        handleDrain();
      }

      if (drawLogger.log()) {
        if (drawLogger.occurs() == 1) {
          PSLog.s(TAG, hashCode() + " encoder draw 1 frames, ts " + ts);
        } else {
          PSLog.s(
              TAG,
              hashCode()
                  + " encoder draw "
                  + drawLogger.occurs()
                  + " frames, fps "
                  + drawLogger.averageInterval()
                  + ", ts "
                  + ts);
        }
      }
    } catch (Exception e) {
      // Only an undrawn frame still needs cleanup; a drawn one has already been released and must
      // not be released twice.
      if (!drawn) {
        synchronized (pendingLock) {
          hasPendingFrame = false;
        }
        if (releaseFrames) {
          frame.release();
        }
      }
      Transcoder.onError(e, 1008);
    }
  }

  @Override
  public void drainEncoder() {
    // needsDrain is checked on the calling thread, so no message is queued when the subclass does
    // not drain.
    if (!ready || !needsDrain()) {
      return;
    }
    try {
      handler.sendMessage(handler.obtainMessage(MSG_DRAIN));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " drainEncoder sendMessage fail: " + e.getMessage());
    }
  }

  protected abstract boolean needsDrain();

  private void handleDrain() {
    if (!ready) {
      return;
    }
    // Only CodecEncoderBase encoders are drained; others are left alone.
    if (encoder instanceof CodecEncoderBase) {
      CodecEncoderBase encoderWrapper = (CodecEncoderBase) encoder;
      encoderWrapper.drain();
    }
  }

  @Override
  public void release() {
    if (!ready) {
      return;
    }

    try {
      // Queued behind any frame messages already waiting, so those frames are handled before end
      // of stream.
      handler.sendMessage(handler.obtainMessage(MSG_EOS));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " signalEos sendMessage fail: " + e.getMessage());
    }
  }

  private void handleSignalEos() {
    if (!ready) {
      return;
    }
    PSLog.s(TAG, hashCode() + " handleSignalEos");
    // After end of stream is signalled, one drain pulls out what the encoder still holds, when the
    // subclass drains.
    encoder.signalEndOfStream();
    if (needsDrain()) {
      handleDrain();
    }
  }

  @Override
  public void pause() {
    if (!ready) {
      return;
    }
    try {
      handler.sendMessage(handler.obtainMessage(MSG_KEY_FRAME));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " requestKeyFrame sendMessage fail: " + e.getMessage());
    }
  }

  private void handleRequestKeyFrame() {
    if (!ready) {
      return;
    }
    if (Transcoder.shouldLogKeyFrame()) {
      PSLog.s(TAG, hashCode() + " handleRequestKeyFrame");
    }
    // The request carries the current wall-clock time in microseconds.
    encoder.requestKeyFrame(true, TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()));
  }

  @Override
  public void setBitrate(int bitrate) {
    if (!ready) {
      return;
    }
    try {
      // The bitrate rides in msg.obj as a boxed Integer, which handleMessage unboxes.
      handler.sendMessage(handler.obtainMessage(MSG_BIT_RATE, bitrate));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " changeBitRate sendMessage fail: " + e.getMessage());
    }
  }

  private void handleChangeBitRate(int bitrate) {
    if (!ready) {
      return;
    }
    PSLog.s(TAG, hashCode() + " handleChangeBitRate " + bitrate);
    encoder.setBitrate(bitrate);
  }

  @Override
  public void setKeyIntervalSec(float interval) {
    super.setKeyIntervalSec(interval);
    // Runs on the caller's thread, not through the handler. The field is read once into a local
    // because the encoder thread can null it during stop. 2.5 s becomes 2500 ms, and fractions of
    // a millisecond are cut off.
    AbstractVideoEncoder encoder = this.encoder;
    if (encoder != null) {
      encoder.setKeyIntervalMs((int) (interval * 1000));
    }
  }

  @Override
  public void onOutputSizeChanged(int scale, int mode) {
    super.onOutputSizeChanged(scale, mode);
    // Posted so scaleType, outputMode and the render state change only on the encoder thread, in
    // order with frame drawing. The transformation is rebuilt only once a frame has set the cached
    // width.
    handler.post(
        () -> {
          this.scaleType = scale;
          this.outputMode = mode;
          if (mModeHint != 0) {
            updateRenderConfig();
          }
        });
  }

  @Override
  public void setOutputSize(int w, int h) {
    super.setOutputSize(w, h);
    // Until a frame sets the cached width nothing is rebuilt here; the first frame's size change
    // rebuilds it with the new output size.
    handler.post(
        () -> {
          if (mModeHint != 0) {
            updateRenderConfig();
          }
        });
  }

  @Override
  public void setStreamId(int streamId) {
    super.setStreamId(streamId);
    // Rebuilt even before any frame, since streamId feeds the rotation and the width-height order.
    handler.post(this::updateRenderConfig);
  }

  @Override
  public void signalEndOfStream() {
    PSLog.s(TAG, hashCode() + " stop, ready=" + ready);
    // Cleared first so entry points stop queueing work. The stop itself jumps ahead of queued
    // messages, which then find ready false and return.
    ready = false;
    ThreadUtils.invokeAtFrontUninterruptibly(
        "ThreadedMediaCodecConsumer handleStop", handler, 8000, this::handleStop);
  }

  private void handleStop() {
    PSLog.s(
        TAG,
        hashCode()
            + " handleStop, encoder "
            + encoder
            + ", context "
            + EGL14.eglGetCurrentContext());
    // The encoder is stopped before the EGL surface and the encoder's input surface are released.
    // timestampOffset is cleared so a later start recomputes it.
    if (encoder != null) {
      encoder.stop();
      encoder = null;
    }
    if (eglSurface != null) {
      eglSurface.release();
      eglSurface = null;
    }
    if (encoderSurface != null) {
      encoderSurface.release();
      encoderSurface = null;
    }
    timestampOffset = -1;
    PSLog.s(TAG, hashCode() + " handleStop finish");
  }

  private void releaseGlAndStop() {
    // Drawer and render state are released on the encoder thread, the thread they were drawn on,
    // before the regular stop.
    mRenderState.release();
    mGlDrawer.release();
    handleStop();
  }

  @Override
  public void stopEncoding(int streamId) {
    PSLog.s(TAG, hashCode() + " release, ready=" + ready);
    ready = false;
    ThreadUtils.invokeAtFrontUninterruptibly(
        "ThreadedMediaCodecConsumer release", handler, 8000, this::releaseGlAndStop);
    // The thread is quit only after the blocking release has run, so no later message is handled;
    // a frame left in the mailbox is then released here.
    thread.quit();
    synchronized (pendingLock) {
      hasPendingFrame = false;
      if (pendingFrame != null) {
        pendingFrame.release();
        pendingFrame = null;
      }
    }
  }

  private void updateRenderConfig() {
    // Only adaptive configs get rotation and sizes here; otherwise setSizes is not called on this
    // path.
    if (config.isAdaptive()) {
      if (rotateFrame) {
        if (BuildConfig.TEST_HARDCODE_HAMPOO) {
          renderConfig.setRotation(180);
        } else {
          // e.g. a cached rotation of 90 with streamId 0 gives 270.
          renderConfig.setRotation(360 - mBitrateHint + streamId);
        }
        // e.g. camera face 0 with rotation 90 chooses 2003, while rotation 180 chooses 2001.
        if (mKeyIntervalHint == 0 && (mBitrateHint % 180 != 0)) {
          renderConfig.setFlip(2003);
        } else {
          renderConfig.setFlip(2001);
        }
      }
      // A streamId that is not a multiple of 180 keeps the frame's width-height order; otherwise
      // they are swapped. For example, a 1280x720 frame with streamId 0 is given as 720x1280.
      if ((streamId) % 180 != 0) {
        this.renderConfig.setSizes(
            new Size2(mModeHint, mFlagHint),
            new Size2(outputWidth, outputHeight),
            this.scaleType);
      } else {
        this.renderConfig.setSizes(
            new Size2(mFlagHint, mModeHint),
            new Size2(outputWidth, outputHeight),
            this.scaleType);
      }
    }
    // When frames are owned here, the screencast layout overrides the rotation, flip and sizes set
    // by the adaptive block.
    if (releaseFrames) {
      applyScreencastLayout();
    }
    // Applied last so the render state gets the complete transformation on every path.
    renderConfig.setPanOffset(outputMode);
    mRenderState.setTransformation(renderConfig);
  }

  private static class EncoderHandler extends Handler {
    /**
     * A weak reference lets the consumer be collected while messages are still queued; any message
     * arriving afterwards is logged and dropped.
     */
    private WeakReference<ThreadedMediaCodecConsumer> encoderRef;

    EncoderHandler(ThreadedMediaCodecConsumer encoder, Looper looper) {
      super(looper);
      encoderRef = new WeakReference<>(encoder);
    }

    @Override // runs on encoder thread
    public void handleMessage(Message msg) {
      int what = msg.what;
      Object obj = msg.obj;

      ThreadedMediaCodecConsumer encoder = encoderRef.get();
      if (encoder == null) {
        PSLog.s(TAG, "EncoderHandler.handleMessage: encoder is null");
        return;
      }

      switch (what) {
        case MSG_FRAME:
          encoder.handleFrame();
          break;
        case MSG_DRAIN:
          encoder.handleDrain();
          break;
        case MSG_KEY_FRAME:
          encoder.handleRequestKeyFrame();
          break;
        case MSG_BIT_RATE:
          encoder.handleChangeBitRate((Integer) obj);
          break;
        case MSG_EOS:
          encoder.handleSignalEos();
          break;
        case MSG_RESET_BASE:
          encoder.resetTimestampBase();
          break;
        default:
          PSLog.e(TAG, "Unhandled msg what=" + what);
      }
    }
  }

  /**
   * Lets other code read or seed the last presentation time; handleFrame uses it as the floor for
   * the next frame.
   */
  public long getFrameTsBase() {
    return frameTsBase;
  }

  public void setFrameTsBase(long frameTsBase) {
    this.frameTsBase = frameTsBase;
  }

  /**
   * Flip is always 2003 here. When streamId is a multiple of 180, the device's screencast rotation
   * decides both the rotation and whether width and height are swapped: 90 swaps them, 0 does not.
   */
  private void applyScreencastLayout() {
    if ((streamId) % 180 != 0) { // landscape
      renderConfig.setRotation(0);
      renderConfig.setFlip(2003);
      this.renderConfig.setSizes(
          new Size2(mModeHint, mFlagHint),
          new Size2(outputWidth, outputHeight),
          this.scaleType);
    } else {
      int rotation = DeviceUtil.screencastRotation();
      renderConfig.setRotation(rotation);
      renderConfig.setFlip(2003);
      if (rotation % 180 == 0) {
        this.renderConfig.setSizes(
            new Size2(mModeHint, mFlagHint),
            new Size2(outputWidth, outputHeight),
            this.scaleType);
      } else {
        this.renderConfig.setSizes(
            new Size2(mFlagHint, mModeHint),
            new Size2(outputWidth, outputHeight),
            this.scaleType);
      }
    }
  }

  /**
   * Called on the encoder thread during start with the inherited listener and config; returning
   * null leaves the consumer not ready.
   */
  protected abstract AbstractVideoEncoder createEncoder(
      AbstractVideoEncoder.EncoderConfig config, FrameConsumerConfig frameConfig);
}
