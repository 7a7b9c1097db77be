/*
 * Feeds raw byte-array frames into a HwVideoEncoderV16 and runs the encoder's control work on its
 * own high-priority HandlerThread. Frames are enqueued on the caller's thread, then a drain
 * message is posted; key-frame requests, bitrate changes and end-of-input are likewise posted as
 * messages that EncoderHandler dispatches to the matching handle method. The volatile ready flag
 * gates every entry point: only a successful handleStart sets it, and signalEndOfStream or
 * stopEncoding clear it before synchronously destroying the encoder. start must therefore complete
 * before any frame or control call has an effect.
 */
package com.ixnefen.transcoder.encoder;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.utils.ClockSource;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.transcoder.utils.ThrottleLogger;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Use MediaCodec for secondary stream
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MediaCodecConsumerV16 extends SecondaryFrameConsumer {
  private static final String TAG = "MediaCodecConsumerV16";
  private static final int MSG_ENCODE = 1;
  private static final int MSG_REQUEST_KEY_FRAME = 3;
  private static final int MSG_CHANGE_BITRATE = 4;
  private static final int MSG_SIGNAL_EOS = 5;

  private final ClockSource clock;

  private final int bitRate;
  private final int gopSize;
  private final boolean portrait;

  private final HandlerThread encoderThread;
  private final EncoderHandler handler;
  private HwVideoEncoderV16 encoder;
  private volatile boolean ready;

  /**
   * Throttles the per-frame statistics log; the three counters below accumulate between its log
   * lines and are zeroed each time it fires.
   */
  private final ThrottleLogger drawLogger = new ThrottleLogger(125);
  /**
   * Written on the caller's thread just before enqueueing and read on the encoder thread in
   * handleDrain, so it is volatile; totalConsumeMs therefore spans enqueue plus drain.
   */
  private volatile long drawStartMs;
  private long drawCount;
  private long inputYuvTimeMs;
  private long totalConsumeMs;

  /**
   * Holds the consumer only weakly, so queued messages do not keep it reachable; once it has been
   * collected, each message is logged and dropped.
   */
  private static class EncoderHandler extends Handler {
    private WeakReference<MediaCodecConsumerV16> encoderRef;

    EncoderHandler(MediaCodecConsumerV16 encoder, Looper looper) {
      super(looper);
      encoderRef = new WeakReference<>(encoder);
    }

    @Override
    public void handleMessage(Message msg) {
      int what = msg.what;
      Object obj = msg.obj;

      MediaCodecConsumerV16 encoder = encoderRef.get();
      if (encoder == null) {
        PSLog.s(TAG, "EncoderHandler.handleMessage: encoder is null");
        return;
      }

      switch (what) {
        case MSG_ENCODE:
          encoder.handleDrain();
          break;
        case MSG_REQUEST_KEY_FRAME:
          encoder.handleRequestKeyFrame();
          break;
        case MSG_CHANGE_BITRATE:
          encoder.handleChangeBitRate((Integer) obj);
          break;
        case MSG_SIGNAL_EOS:
          encoder.handleSignalEos();
          break;
        default:
          PSLog.e(TAG, "Unhandled msg what=" + what);
          break;
      }
    }
  }

  public MediaCodecConsumerV16(ClockSource clock, FrameConsumerConfig config, int bitRate, int gopSize,
      AbstractVideoEncoder.EncoderConfig encoderConfig) {
    super(config, encoderConfig);
    this.clock = clock;
    // True for rotations that are multiples of 180, such as 0 or 180, and false for 90 or 270; it
    // is handed to the encoder at start.
    portrait = config.getRotation() % 180 == 0;
    this.bitRate = bitRate;
    this.gopSize = gopSize;

    // The thread is started in the constructor so the handler can be built on its looper; only
    // stopEncoding quits it.
    encoderThread = new HandlerThread(TAG);
    encoderThread.setPriority(Thread.MAX_PRIORITY);
    encoderThread.start();
    handler = new EncoderHandler(this, encoderThread.getLooper());
  }

  @Override
  public void start(boolean needAudioPad) {
    PSLog.s(TAG, hashCode() + " start, " + outputWidth + "x" + outputHeight);
    // One-element array so the lambda running on the encoder thread can report back; if it is
    // still false when the blocking call returns, error 1005 is raised.
    boolean[] success = new boolean[1];
    ThreadUtils.invokeAtFrontUninterruptibly(TAG + " start", handler, 8000, () -> startEncoder(success));
    if (!success[0]) {
      Transcoder.onError(new RuntimeException(""), 1005);
    }
  }

  private void startEncoder(boolean[] success) {
    handleStart();
    success[0] = true;
  }

  private void handleStart() {
    PSLog.s(TAG, this.hashCode() + " handleStart");
    // Both limiters are reset so frame pacing and drop logging start fresh on each start.
    frameTimer.reset();
    logThrottler.reset();
    // Unlike the other consumers, this rounds the key interval up, so 0.0015 s becomes 2 ms.
    HwVideoEncoderV16 encoder =
        HwVideoEncoderV16.create(listener, outputWidth, outputHeight, config.getFps(), config.getMinBitrate(),
            config.getMaxBitrate(), (int) Math.ceil(config.getKeyIntervalSec() * 1000), gopSize, portrait, bitRate);
    // On failure ready stays false, which turns every later frame and control call into a no-op.
    if (encoder == null) {
      return;
    }
    this.encoder = encoder;
    ready = true;
    PSLog.s(TAG, this.hashCode() + " handleStart success");
  }

  public void encodeFrame(byte[] data, int width, int height, int rotation, int format, long timestamp) {
    if (!ready) {
      return;
    }
    // Frames rejected by the rate limiter are dropped before any timestamp or encoder work and are
    // only counted in the throttled log.
    if (!frameTimer.tryAcquire(System.currentTimeMillis())) {
      if (logThrottler.log()) {
        PSLog.s(TAG, hashCode() + " VideoEncoder drop " + logThrottler.occurs() + " frames(fps limit)");
      }
      return;
    }
    try {
      // The clock value is scaled by 1000, so a reading of 1500 yields 1500000.
      long ts = clock.currentTime() * 1000L;

      if (drawLogger.log()) {
        if (drawLogger.occurs() == 1) {
          PSLog.s(TAG, hashCode() + " encoder draw 1 frames, " + width + "x" + height + "@" + rotation + " => "
              + outputWidth + "x" + outputHeight + ", ts " + ts);
        } else {
          // Averages cover the frames drained since the previous log line; -1 marks an interval in
          // which no drain finished.
          float averageInputYuvTime = -1;
          float averageDrawCostTime = -1;
          if (drawCount > 0) {
            averageInputYuvTime = (float) inputYuvTimeMs / drawCount;
            averageDrawCostTime = (float) totalConsumeMs / drawCount;
          }
          PSLog.s(TAG, hashCode() + " encoder draw " + drawLogger.occurs() + " frames, " + width + "x" + height + "@"
              + rotation + " => " + outputWidth + "x" + outputHeight + ", input yuv time "
              + LogUtil.string(averageInputYuvTime, 2) + ", total consume time "
              + LogUtil.string(averageDrawCostTime, 2) + ", fps " + drawLogger.averageInterval() + ", ts " + ts);
        }
        inputYuvTimeMs = 0;
        totalConsumeMs = 0;
        drawCount = 0;
      }

      drawStartMs = System.currentTimeMillis();
      // ready is checked again under the lock because signalEndOfStream clears it before
      // handleStop, which holds the same lock, destroys the encoder; so the enqueue either runs
      // before destruction or sees ready false and skips.
      synchronized (this) {
        if (!ready) {
          return;
        }
        encoder.enqueueFrame(data, width, height, rotation, format, ts);
      }
      long now = System.currentTimeMillis();
      inputYuvTimeMs += now - drawStartMs;

      // Encoder output is pulled on the encoder thread, not here; this only posts the drain
      // message.
      drainEncoder();
    } catch (Exception e) {
      Transcoder.onError(e, 1005);
    }
  }

  /**
   * VideoFrame input is ignored; only the byte-array overload feeds the encoder.
   */
  @Override
  public void encodeFrame(VideoFrame vf) {}

  @Override
  public void drainEncoder() {
    if (!ready) {
      return;
    }

    try {
      // A failure to post is logged and not passed on to the caller.
      handler.sendMessage(handler.obtainMessage(MSG_ENCODE));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " drainEncoder sendMessage fail: " + e.getMessage());
    }
  }

  private void handleDrain() {
    if (!ready) {
      return;
    }
    try {
      encoder.drain();
      // Timed from the drawStartMs of the most recent enqueue, so with several frames queued a
      // drain is measured against the latest one.
      long now = System.currentTimeMillis();
      totalConsumeMs += (now - drawStartMs);
      ++drawCount;
    } catch (Exception e) {
      Transcoder.onError(e, 1005);
    }
  }

  /**
   * Queues end-of-input on the encoder thread; the encoder itself is destroyed only by
   * signalEndOfStream or stopEncoding.
   */
  @Override
  public void release() {
    if (!ready) {
      return;
    }

    try {
      handler.sendMessage(handler.obtainMessage(MSG_SIGNAL_EOS));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " signalEos sendMessage fail: " + e.getMessage());
    }
  }

  private void handleSignalEos() {
    if (!ready) {
      return;
    }
    PSLog.s(TAG, this.hashCode() + " handleSignalEos");
    // Output is drained once more only when the encoder accepted the end-of-input signal.
    if (encoder.signalEndOfInputStream()) {
      encoder.drain();
    }
  }

  /**
   * Pausing requests a key frame on the encoder thread rather than stopping input.
   */
  @Override
  public void pause() {
    if (!ready) {
      return;
    }

    try {
      handler.sendMessage(handler.obtainMessage(MSG_REQUEST_KEY_FRAME));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " requestKeyFrame sendMessage fail: " + e.getMessage());
    }
  }

  private void handleRequestKeyFrame() {
    if (!ready) {
      return;
    }
    if (Transcoder.shouldLogKeyFrame()) {
      PSLog.s(TAG, this.hashCode() + " handleRequestKeyFrame");
    }
    // The key-frame time is wall-clock milliseconds converted to microseconds, e.g. 1500 ms gives
    // 1500000.
    encoder.requestKeyFrame(true, TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()));
  }

  @Override
  public void setBitrate(int bps) {
    if (!ready) {
      return;
    }

    try {
      // The bitrate travels boxed in msg.obj and is unboxed by EncoderHandler.
      handler.sendMessage(handler.obtainMessage(MSG_CHANGE_BITRATE, bps));
    } catch (IllegalStateException e) {
      PSLog.e(TAG, hashCode() + " changeBitRate sendMessage fail: " + e.getMessage());
    }
  }

  private void handleChangeBitRate(int bps) {
    if (!ready) {
      return;
    }
    PSLog.s(TAG, this.hashCode() + " handleChangeBitRate " + bps);
    encoder.changeBitRate(bps);
  }

  /**
   * Unlike the other control calls, this updates the running encoder directly on the caller's
   * thread, truncating to whole milliseconds, so 1.9999 s becomes 1999 ms.
   */
  @Override
  public void setKeyIntervalSec(float second) {
    super.setKeyIntervalSec(second);
    AbstractVideoEncoder encoder = this.encoder;
    if (encoder != null) {
      encoder.setKeyIntervalMs((int) (second * 1000));
    }
  }

  @Override
  public void signalEndOfStream() {
    PSLog.s(TAG, hashCode() + " stop, ready=" + ready);
    if (!ready) {
      return;
    }
    // ready is cleared before the blocking stop so concurrent callers stop touching the encoder;
    // the stop runs at the front of the queue, ahead of pending drains, with a timeout argument of
    // 8000, and the thread stays alive.
    ready = false;
    ThreadUtils.invokeAtFrontUninterruptibly(TAG + " stop", handler, 8000, () -> handleStop());
  }

  /**
   * Synchronized with the enqueue in encodeFrame; a second call does nothing because the encoder
   * is nulled after destroy.
   */
  private synchronized void handleStop() {
    PSLog.s(TAG, hashCode() + " handleStop, encoder " + encoder);
    if (encoder != null) {
      encoder.destroy();
      encoder = null;
    }
    PSLog.s(TAG, hashCode() + " handleStop finish");
  }

  @Override
  public void stopEncoding(int reason) {
    PSLog.s(TAG, hashCode() + " release, ready=" + ready);
    // Clears ready unconditionally, unlike signalEndOfStream, then stops the encoder and quits the
    // thread, after which posted messages can no longer be handled.
    ready = false;

    ThreadUtils.invokeAtFrontUninterruptibly(TAG + " release", handler, 8000, () -> handleStop());
    encoderThread.quit();
  }

  @Override
  public Surface getEncoderSurface() {
    // No input surface: frames arrive as byte arrays through encodeFrame.
    return null;
  }
}
