/*
 * Runs audio capture and encoding in native code, keeping only a handle in Java. start() creates
 * the native object from the stored settings and starts capture. Every later call forwards to it
 * while the handle is nonzero, and stop() stops and destroys it, then resets the handle to 0.
 * Encoders are created per id with createEncoder, which also attaches the given sink track ids,
 * and are removed with removeSinkFromEncoder and destroyEncoder. All handle-using methods are
 * synchronized, so none runs while stop() is destroying the handle.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.utils.ClockSource;

import java.util.List;

/**
 * 音频采集与编码均由 native 层完成，Java 层只持有 native 句柄。
 */
public class RecEncCapture implements AudioCapture {

  private static final String TAG = "RecEncCapture";

  private int mode;
  private int sampleRate;
  private int channelCount;
  private boolean enableAec;
  private boolean enableNoiseSuppression;
  private ClockSource clock;

  /**
   * 0 means no native object: before start, after stop, or after a failed create. Every method
   * checks it first.
   */
  private long nativeHandle;

  private boolean enableAmplitude;

  /**
   * Returns whether ALSA capture is supported.
   */
  public static native boolean supportAlsa();

  /**
   * Stores settings only; nothing native exists until start().
   */
  public RecEncCapture(int mode,
                       int sampleRate,
                       int channelCount,
                       boolean enableAmplitude,
                       boolean enableAec,
                       boolean enableNoiseSuppression,
                       ClockSource clock) {
    this.mode = mode;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.enableAec = enableAec;
    this.enableNoiseSuppression = enableNoiseSuppression;
    this.clock = clock;
    this.enableAmplitude = enableAmplitude;
  }

  @Override
  public synchronized int start() {
    // Each call creates a new native object from the stored settings and the clock's type.
    nativeHandle = nativeCreate(
        mode,
        sampleRate,
        channelCount,
        clock.getClockType(),
        enableAmplitude,
        enableAec,
        enableNoiseSuppression);
    // A 0 handle means the create failed; otherwise the return code of the native capture start is
    // passed through.
    if (nativeHandle == 0) {
      return -1;
    }
    return nativeStartCapture(nativeHandle);
  }

  @Override
  public synchronized void setMute(boolean muted) {
    if (nativeHandle == 0) return;
    PSLog.s(TAG, "toggleMute " + muted);
    nativeToggleMute(nativeHandle, muted);
  }

  /**
   * Gain cannot be adjusted here; calls are ignored.
   */
  @Override
  public void setGain(float gain) {
  }

  @Override
  public synchronized void setAec(boolean enable) {
    if (nativeHandle == 0) return;
    nativeToggleAec(nativeHandle, enable);
  }

  @Override
  public synchronized void setCaptureMode(boolean monitoring) {
    if (nativeHandle == 0) return;
    nativeChangeCaptureMode(nativeHandle, monitoring);
  }

  /**
   * -1 stands for no native object.
   */
  @Override
  public synchronized int getAmplitude() {
    if (nativeHandle == 0) return -1;
    return nativeGetAmplitude(nativeHandle);
  }

  /**
   * Stop comes before destroy, and zeroing the handle turns later calls into no-ops, including a
   * second stop.
   */
  @Override
  public synchronized void stop() {
    if (nativeHandle != 0) {
      nativeStopCapture(nativeHandle);
      nativeDestroy(nativeHandle);
      nativeHandle = 0;
    }
  }

  /**
   * Does nothing without a native object. A nonzero create result reports error 1005 and attaches
   * no sinks; otherwise each sink id is attached to the new encoder under the config's encoder id.
   */
  public synchronized void createEncoder(PslStreamingCallback.Cmd.AEConfig aeConfig,
                                         List<Integer> sinkIds) {
    if (nativeHandle == 0) return;
    int ret = nativeCreateEncoder(nativeHandle,
        aeConfig.getEid(),
        aeConfig.getFormat(),
        aeConfig.getBitrate(),
        aeConfig.getSamplerate(),
        aeConfig.getChannel(),
        aeConfig.getElementsize());
    if (ret != 0) {
      Transcoder.onError(new RuntimeException("createEncoder fail: " + ret),
          1005);
      return;
    }
    for (int info : sinkIds) {
      // addSinkToEncoder
      nativeAddSinkToEncoder(nativeHandle, aeConfig.getEid(), info);
    }
  }

  public synchronized void removeSinkFromEncoder(int encoderId, int trackId) {
    if (nativeHandle == 0) return;
    nativeRemoveSinkFromEncoder(nativeHandle, encoderId, trackId);
  }

  public synchronized void destroyEncoder(int encoderId) {
    if (nativeHandle == 0) return;
    nativeDestroyEncoder(nativeHandle, encoderId);
  }

  /**
   * start() treats a returned 0 as failure.
   */
  private static native long nativeCreate(int mode,
                                          int sampleRate,
                                          int channelCount,
                                          int clockType,
                                          boolean enableAmplitude,
                                          boolean enableAec,
                                          boolean enableNoiseSuppression);

  private static native void nativeDestroy(long nativeHandle);

  private static native int nativeStartCapture(long nativeHandle);

  private static native int nativeStopCapture(long nativeHandle);

  private static native int nativeCreateEncoder(long nativeHandle,
                                                int encoderId,
                                                int format,
                                                int bitrate,
                                                int samplerate,
                                                int channel,
                                                int elementsize);

  private static native void nativeDestroyEncoder(long nativeHandle, int encoderId);

  private static native void nativeAddSinkToEncoder(long nativeHandle,
                                                    int encoderId,
                                                    int trackId);

  private static native void nativeRemoveSinkFromEncoder(long nativeHandle,
                                                         int encoderId,
                                                         int trackId);

  private static native void nativeToggleMute(long nativeHandle, boolean muted);

  private static native void nativeToggleAec(long nativeHandle, boolean enable);

  private static native void nativeChangeCaptureMode(long nativeHandle, boolean monitoring);

  private static native int nativeGetAmplitude(long nativeHandle);
}
