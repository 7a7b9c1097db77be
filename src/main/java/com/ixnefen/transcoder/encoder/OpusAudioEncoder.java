/*
 * Encodes 16-bit PCM audio into Opus packets of 5 ms each and sends every packet to all registered
 * sinks. onAudioData buffers incoming bytes in pcmBuffer across calls and encodes whenever a full
 * frame is collected, carrying the remainder into the next call. start2 configures the encoder for
 * certain encoder types, and clearSinks closes it. Any OpusError nulls the encoder, after which
 * onAudioData returns at once.
 */
package com.ixnefen.transcoder.encoder;

import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.sink.MediaSink;
import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.source.AudioRecordCapture;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.utils.ExceptionUtils;
import com.ixnefen.transcoder.utils.ThrottleLogger;
import com.score.rahasak.utils.OpusEncoder;
import com.score.rahasak.utils.OpusError;

public class OpusAudioEncoder extends MediaEncoder implements MediaSource.AudioDataSink {
  private static final String TAG = "OpusEncoder";
  private final int trackId;
  private volatile OpusEncoder opusEncoder;

  private final PslStreamingCallback.Cmd.AEConfig aeConfig;

  private final byte[] encodedBuffer;
  private final byte[] pcmBuffer;
  private int pcmFilled;
  /**
   * Set on the first onAudioData call and never cleared, so the tracking event is recorded once
   * per instance.
   */
  private boolean encodedStarted;

  private final ThrottleLogger encodeLogger = new ThrottleLogger(AudioRecordCapture.LOG_THROTTLE_INTERVAL * 2);

  public OpusAudioEncoder(int encoderType, int channelId, PslStreamingCallback.Cmd.AEConfig aeConfig, int trackId) {
    super(encoderType, 2, channelId, aeConfig.getEid());
    this.trackId = trackId;
    this.aeConfig = aeConfig;
    opusEncoder = new OpusEncoder();
    encodedBuffer = new byte[4096];
    // 5 ms of 16-bit PCM
    pcmBuffer = new byte[aeConfig.getSamplerate() / 1000 * 5 * aeConfig.getChannel() * 2];
    pcmFilled = 0;
  }

  @Override
  public void start2(boolean useOpenSLES) {
    encodeLogger.reset();

    // only these encoder types initialize the Opus encoder
    switch (encoderType) {
      case 1:
      case 2:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 20:
      case 21: {
        try {
          opusEncoder.init(aeConfig.getSamplerate(), aeConfig.getChannel(), 2051);
          opusEncoder.setBitrate(aeConfig.getBitrate());
          opusEncoder.setComplexity(10);
          PSLog.s(TAG, "start success");
        } catch (OpusError e) {
          // A failed setup drops the encoder, so onAudioData ignores all later audio.
          opusEncoder = null;
          PSLog.s(TAG, "start fail: " + ExceptionUtils.getStackTrace(e));
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void stop2() {
  }

  @Override
  public void clearSinks() {
    super.clearSinks();
    OpusEncoder encoder = opusEncoder;
    if (encoder != null) {
      encoder.close();
    }
  }

  @Override
  public void onAudioData(byte[] data, int len, long ts, long nowToUtcMs, boolean sourceReset) {
    if (opusEncoder == null) {
      return;
    }
    if (!encodedStarted) {
      encodedStarted = true;
      synchronized (sinks) {
        for (MediaSink sink : sinks) {
          PSJNILib.InsertEventTrackingData2(sink.getId(), 13, System.currentTimeMillis());
        }
      }
    }
    int offset = 0;
    try {
      // Loops while the carried bytes plus the unread input fill a frame: with a 960-byte frame,
      // 300 bytes carried and 2000 new, it encodes twice using 660 then 960 input bytes and
      // carries the last 380.
      while (len - offset + pcmFilled >= pcmBuffer.length) {
        System.arraycopy(data, offset, pcmBuffer, pcmFilled, pcmBuffer.length - pcmFilled);
        offset += pcmBuffer.length - pcmFilled;
        pcmFilled = 0;
        // samplerate/200 samples per channel matches the buffer size: at 48000 Hz stereo that is
        // 240 samples and 48*5*2*2 = 960 bytes; at 44100 Hz both use integer division, giving 220
        // samples and 880 bytes.
        int encodedSize = opusEncoder.encode(pcmBuffer, aeConfig.getSamplerate() / 200, encodedBuffer);
        if (encodeLogger.log()) {
          PSLog.s(TAG, hashCode() + " AudioEncoder encode " + encodeLogger.occurs() + " frames, trackId " + trackId
              + ", ts " + ts + ", current time " + System.currentTimeMillis());
        }
        synchronized (sinks) {
          int sinkCount = sinks.size();
          for (int i = 0; i < sinkCount; ++i) {
            MediaSink mediaSink = sinks.get(i);
            // Every packet produced from one call carries that call's ts and nowToUtcMs.
            mediaSink.sendAudioFrame(trackId, encodedBuffer, encodedSize, ts, PIiLiveBaseJNI.getPzvt(), nowToUtcMs);
          }
        }
      }
      if (offset < len) {
        System.arraycopy(data, offset, pcmBuffer, pcmFilled, len - offset);
        pcmFilled += len - offset;
      }
    } catch (OpusError e) {
      // An encode failure discards the encoder for good; bytes already buffered stay where they
      // are.
      opusEncoder = null;
      PSLog.s(TAG, "encode fail: " + ExceptionUtils.getStackTrace(e));
    }
  }

  @Override
  public void setBitrate(int bps) {
    //  just ignore
  }
}
