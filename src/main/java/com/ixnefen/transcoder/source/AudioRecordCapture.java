/*
 * Captures microphone PCM through AudioRecord on a high-priority worker thread and hands each 10
 * ms chunk, with a timestamp, to a MediaSource.AudioDataSink. start() opens the recorder and then
 * launches the worker and a guard thread. stop() clears the shared capturing flag, joins both
 * threads, and releases the recorder on a separate closer thread. For each read, the worker
 * applies mute, amplitude, optional fixed gain and native echo processing on one reused buffer.
 * The guard watches the last-read time under timeLock and feeds silent chunks while reads stall,
 * until the worker's next successful read clears feedingMute.
 */
package com.ixnefen.transcoder.source;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Process;

import com.ixnefen.gain_control.LibFixedGainController;
import com.ixnefen.libaec.LibAecNative;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.transcoder.BuildConfig;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.utils.CheckUtil;
import com.ixnefen.transcoder.utils.ClockSource;
import com.ixnefen.transcoder.utils.ExceptionUtils;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.transcoder.utils.ThrottleLogger;
import com.ixnefen.utils.DeviceUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 声音采集类，通过 AudioRecord 采集，可选 AEC 与固定增益处理；
 * 读取卡住时由守护线程补送静音数据。
 */
public class AudioRecordCapture implements AudioCapture {
  private final static String TAG = "AudioRecordCapture";

  private final static int MONO_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;

  /**
   * 距上次读取超过该时长（单位 100 ns）后开始补送静音包
   */
  private final static long MUTE_FEED_THRESHOLD = 8000000L;

  /**
   * 每批补送的静音帧数
   */
  private final static long MUTE_FEED_BATCH = 5;

  /**
   * A single read that takes at least this many milliseconds is only logged as stuck; it does not
   * start mute feeding.
   */
  private static final long READ_STUCK_MS = 100;

  /**
   * 日志节流间隔
   */
  public static final int LOG_THROTTLE_INTERVAL =
          BuildConfig.TEST_AUDIO_CAP_STUCK ? 2 : 5 * 100;

  private final int sampleRate;
  private final int channelCount;
  /**
   * Two bytes per 16-bit sample times the channel count, e.g. 4 for stereo.
   */
  private final int bytesPerFrame;
  /**
   * Frames in one 10 ms read, set in initCapture; passed to gain and APM processing as the chunk
   * length.
   */
  private int framesPerChunk;
  private final ClockSource clock;
  private final MediaSource.AudioDataSink sink;
  private AudioRecord audioRecord;
  /**
   * Length of one read in ms; it also scales the guard's sleep and the logged amount of fed
   * silence.
   */
  private int bufferMs;
  private boolean enableAmplitude;
  /**
   * Loop condition for both threads; volatile so that the clear in stop() is seen without a lock.
   */
  private volatile boolean capturing;
  private Thread workerThread;
  private Thread guardThread;
  /**
   * Reused for every read, so the sink receives the same array on every chunk.
   */
  private byte[] readBuffer;
  // shared by muting and muteGuard feed
  private byte[] muteBuffer;
  /**
   * Written by setMute from any thread and checked once per chunk by the worker.
   */
  private volatile boolean muted;
  /**
   * Held around each read and around stopping and releasing the recorder, so those never overlap.
   */
  private final Object readLock = new Object();
  /**
   * Guards lastReadStamp and feedingMute, which the worker and the guard both read and write.
   */
  private final Object timeLock = new Object();
  private final ThrottleLogger readLogger = new ThrottleLogger(LOG_THROTTLE_INTERVAL);
  private final ThrottleLogger apmLogger = new ThrottleLogger(LOG_THROTTLE_INTERVAL);
  private int recBufSize;
  /**
   * -1 until the worker stores a value; 0 while muted.
   */
  private volatile int amplitude = -1;
  /**
   * Set by the guard when reads stall and cleared by the worker after each read; the guard
   * rechecks it before every silent chunk.
   */
  private boolean feedingMute = false;
  /**
   * Wall-clock ms times 10000, i.e. 100 ns units, the unit of MUTE_FEED_THRESHOLD.
   */
  private long lastReadStamp = 0;
  private FileOutputStream orgDumpStream;
  private FileOutputStream aecDumpStream;
  private AcousticEchoCanceler echoCanceler;
  private NoiseSuppressor noiseSuppressor;
  /**
   * Exists only between a start() with a nonzero gain and the next stop().
   */
  private LibFixedGainController gainController;

  private float gain;
  private int audioSource;
  /**
   * Volatile because the worker reads it on every chunk while setAec may change it.
   */
  private volatile boolean enableAec;

  /**
   * Only stores settings; no recorder or threads exist until start(). MIC is chosen only when AEC
   * is off and the device supports restarting capture on an AEC toggle; otherwise
   * VOICE_COMMUNICATION.
   */
  public AudioRecordCapture(int sampleRate,
                            int channelCount,
                            boolean enableAec,
                            boolean enableAmplitude,
                            float gain,
                            ClockSource clock,
                            MediaSource.AudioDataSink audioDataSink) {
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.bytesPerFrame = this.channelCount * 2;
    this.enableAmplitude = enableAmplitude;
    this.gain = gain;
    this.clock = clock;
    this.sink = audioDataSink;
    this.enableAec = enableAec;
    if (!enableAec && DeviceUtil.supportAecSwitchRestartAudioCapture()) {
      this.audioSource = MediaRecorder.AudioSource.MIC;
    } else {
      this.audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    }
  }

  /**
   * Mean absolute value of little-endian 16-bit samples across all channels, divided by 100, so
   * the result lies in 0..327. Example: samples 1000 and -3000 give a sum of 4000; 4 bytes hold 2
   * samples, 4000 / 2 = 2000, and 2000 / 100 = 20.
   */
  public static int computeAmplitude(byte[] buffer, int readSizeInBytes) {
    int sum = 0;
    int i = 0;
    while (i + 1 < readSizeInBytes) {
      // Low byte first; the short cast restores the sign before abs.
      sum += Math.abs((short) (((buffer[i + 1] & 0xFF) << 8) + (buffer[i] & 0xFF)));
      i += 2;
    }
    // audio: [-32768, 32767]
    return sum / (readSizeInBytes / 2) / 100;
  }

  /**
   * Synchronized with stop and setAec. Returns -1 and reports error 1002 when the recorder cannot
   * be opened, otherwise 0.
   */
  public synchronized int start() {
    PSLog.s(TAG, hashCode() + " startAudioCapture begin");

    // A gain of exactly 0 creates no controller, so setGain stays a no-op until a start with a
    // nonzero gain.
    if (this.gain != 0) {
      this.gainController = new LibFixedGainController(this.sampleRate, this.gain);
    }

    if (initCapture() < 0) {
      Transcoder.onError(new RuntimeException("initCapture fail"),
          1002);
      return -1;
    }

    if (BuildConfig.TEST_DUMP_PCM) {
      try {
        long time = System.currentTimeMillis();
        PSLog.s(TAG, "dump capture at " + time);
        this.orgDumpStream = new FileOutputStream("/sdcard/powerinfo/cap_org_" + time + ".pcm");
        this.aecDumpStream = new FileOutputStream("/sdcard/powerinfo/cap_aec_" + time + ".pcm");
      } catch (FileNotFoundException e) {
        PSLog.e(TAG, "create dump error: " + ExceptionUtils.getStackTrace(e));
      }
    }

    capturing = true;
    // Seeds the last-read time so the guard does not measure a stale gap and feed silence before
    // the first read.
    lastReadStamp = System.currentTimeMillis() * 10000;
    // Threads are created only when none exist; stop() nulls them, so a restart gets a fresh pair.
    if (workerThread == null) {
      workerThread = new Thread(this::runCaptureWorker, "AudioCaptureWorker");
      workerThread.setPriority(Thread.MAX_PRIORITY);
      workerThread.start();

      guardThread = new Thread(this::runGuarder, "AudioCaptureGuarder");
      guardThread.start();
    }
    PSLog.s(TAG, hashCode() + " startAudioCapture end");
    return 0;
  }

  /**
   * Any exception that escapes the loop is logged and ends the worker.
   */
  private void runCaptureWorker() {
    try {
      captureLoop();
    } catch (Exception e) {
      PSLog.e(TAG, "AudioCaptureWorker interrupted " + ExceptionUtils.getStackTrace(e));
    }
  }

  /**
   * Takes effect on the worker's next chunk, which then sends the silent buffer instead of
   * captured data.
   */
  public void setMute(boolean mute) {
    PSLog.s(TAG, "toggleMute " + mute);
    this.muted = mute;
  }

  @Override
  public void setGain(float gain) {
    // Read once into a local so that the null check and the call use the same reference even if
    // stop() clears the field meanwhile.
    LibFixedGainController controller = this.gainController;
    if (controller != null) {
      controller.setGain(gain);
    }
  }

  /**
   * Ignored when the value is unchanged or no recorder is open. The flag is updated first, so the
   * worker's in-loop APM processing follows it even when the recorder is not restarted.
   */
  public synchronized void setAec(boolean aec) {
    if (aec == this.enableAec || this.audioRecord == null) return;

    this.enableAec = aec;

    if (!DeviceUtil.supportAecSwitchRestartAudioCapture()) {
      PSLog.s(TAG, "toggleAec not restart audio capture");
      return;
    }

    // Effects on the current session are released before stopping; when enabling, initCapture
    // attaches them during the restart.
    if (!this.enableAec) {
      setAudioEffects(audioRecord.getAudioSessionId(), false);
    }

    // restart
    stop();
    // The source switches between stop and start so the new recorder opens with it; start() and
    // stop() re-enter this method's monitor.
    if (this.enableAec) {
      this.audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    } else {
      this.audioSource = MediaRecorder.AudioSource.MIC;
    }
    start();
  }

  @Override
  public synchronized void setCaptureMode(boolean monitoring) {
    // do nothing
  }

  /**
   * Returns what the worker last stored: -1 before any value, 0 while muted, and never updated
   * from audio when amplitude tracking is off.
   */
  public int getAmplitude() {
    return this.amplitude;
  }

  /**
   * Stops audio capturing and releases the recorder.
   */
  public synchronized void stop() {
    PSLog.s(TAG, hashCode() + " stopAudioCapture begin");
    // Cleared first so both loops exit at their next check; the interrupt ends any sleep pending
    // in the worker.
    capturing = false;
    if (workerThread != null) {
      workerThread.interrupt();
      if (!ThreadUtils.joinUninterruptibly(workerThread, 8000)) {
        PSLog.e(TAG, hashCode() + " Join of AudioCaptureWorker Thread timed out");
      }
      workerThread = null;
    }

    // The guard is not interrupted; it exits after its 100 ms sleep or within the current feed
    // batch.
    if (guardThread != null) {
      if (!ThreadUtils.joinUninterruptibly(guardThread, 8000)) {
        PSLog.e(TAG, hashCode() + " Join of AudioCaptureGuarder Thread timed out");
      }
      guardThread = null;
    }

    // Destroyed only after the worker join, because the worker calls process() on it.
    if (this.gainController != null) {
      this.gainController.destroy();
      this.gainController = null;
    }

    // Releases effects and recorder on a helper thread, so a hanging release holds up stop() for
    // at most 8 s.
    closeInBackground();

    if (orgDumpStream != null) {
      try {
        orgDumpStream.close();
      } catch (IOException e) {
        PSLog.e(TAG, "close org dump error: " + ExceptionUtils.getStackTrace(e));
      }
    }

    if (aecDumpStream != null) {
      try {
        aecDumpStream.close();
      } catch (IOException e) {
        PSLog.e(TAG, "close aec dump error: " + ExceptionUtils.getStackTrace(e));
      }
    }
    PSLog.s(TAG, hashCode() + " stopAudioCapture end");
  }

  // ----------------- helper methods -------------------//

  private int initCapture() {
    // One channel selects mono; any other count selects stereo.
    final int channelConfig = channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    int minRecBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);

    this.bufferMs = 10;
    // Reads are 10 ms long: 48000 Hz gives 48000 / 100 = 480 frames, and stereo makes that 480 × 4
    // = 1920 bytes.
    int framesPerRead = sampleRate / (1000 / this.bufferMs);
    PSLog.s(TAG, "framesPerBuffer " + framesPerRead);
    this.framesPerChunk = sampleRate / (1000 / this.bufferMs);
    recBufSize = bytesPerFrame * framesPerRead;

    // system buffer holds at least two reads
    int systemBufferSizeInByte = Math.max(minRecBufferSize, recBufSize * 2);

    // Both buffers are one read long; muteBuffer is never written, so it stays zeros and serves as
    // silence.
    readBuffer = new byte[recBufSize];
    muteBuffer = new byte[recBufSize];

    PSLog.s(TAG, hashCode() + " " + LogUtil.audioSource(this.audioSource) +
        " mRecBufSize: " + recBufSize +
        ", mSystemBufferSizeInByte: " + systemBufferSizeInByte);
    // getMinBufferSize reports errors as nonpositive values; in that case no recorder is opened.
    if (minRecBufferSize > 0) {
      AudioRecord audioRecord;
      audioRecord = new AudioRecord(this.audioSource,
          sampleRate,
          channelConfig,
          AudioFormat.ENCODING_PCM_16BIT,
          systemBufferSizeInByte);
      // A recorder that failed to initialize is released here and never stored in the field.
      if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
        PSLog.e(TAG, hashCode()
            + " initCapture failed: wrong state after new " +
            audioRecord.getState() + " != " +
            AudioRecord.STATE_INITIALIZED);
        audioRecord.release();
        return -1;
      }

      // Stored before starting, so a later stop() releases it even when the start checks below
      // fail.
      this.audioRecord = audioRecord;

      try {
        audioRecord.startRecording();

        // Polls up to 10 times at 200 ms, about 2 s, for the recording state.
        for (int i = 0; audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING && i < 10; ++i) {
          sleepMs(200);
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
          PSLog.e(TAG, hashCode()
              + " initCapture failed: wrong state after start " +
              audioRecord.getState() + " != " +
              AudioRecord.RECORDSTATE_RECORDING);
          return -1;
        }
      } catch (Exception e) {
        PSLog.e(TAG, hashCode() + " initCapture failed: " + e.getMessage());
        return -1;
      }

      // The sink gets the session id before any effects are attached to it.
      this.sink.onAudioSessionId(this.audioRecord.getAudioSessionId());

      // Effects attach here only when AEC is on when the recorder opens; setAec handles later
      // toggles.
      if (enableAec) {
        setAudioEffects(audioRecord.getAudioSessionId(), true);
      }

      PSLog.s(TAG, hashCode() + " initCapture success");
    }
    return 0;
  }

  /**
   * Enabling attaches and enables noise suppression and echo cancelling where the platform offers
   * them. Disabling turns both off, releases them and clears the fields, so a later enable creates
   * new ones.
   */
  private void setAudioEffects(int audioSession, boolean enable) {
    if (enable) {
      PSLog.s(TAG, hashCode() + " NoiseSuppressor: " + NoiseSuppressor.isAvailable());
      if (NoiseSuppressor.isAvailable()) {
        noiseSuppressor = NoiseSuppressor.create(audioSession);
        PSLog.s(TAG, hashCode() + " noiseSuppressor: " + noiseSuppressor);
      }

      if (noiseSuppressor != null) {
        noiseSuppressor.setEnabled(true);
      }

      PSLog.s(TAG, hashCode() + " AcousticEchoCanceler: " + AcousticEchoCanceler.isAvailable());
      // The echo canceler is created only if none exists yet.
      if (echoCanceler == null && AcousticEchoCanceler.isAvailable()) {
        echoCanceler = AcousticEchoCanceler.create(audioSession);
        PSLog.s(TAG, hashCode() + " acousticEchoCanceler: " + echoCanceler);
      }
      if (echoCanceler != null) {
        echoCanceler.setEnabled(true);
      }
    } else {
      if (noiseSuppressor != null) {
        noiseSuppressor.setEnabled(false);
        noiseSuppressor.release();
      }
      if (echoCanceler != null) {
        echoCanceler.setEnabled(false);
        echoCanceler.release();
      }
      this.noiseSuppressor = null;
      this.echoCanceler = null;
    }
  }

  /**
   * Runs on the worker thread until capturing is cleared, the recorder is gone or a read fails.
   */
  private void captureLoop() {
    PSLog.s(TAG, hashCode() + " AudioCaptureWorker thread started");
    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

    if (!CheckUtil.requireNonNull(audioRecord, this.readBuffer)) {
      PSLog.e(TAG, hashCode() + " Audio Capture is not well prepared, return.");
      return;
    }

    readLogger.reset();
    apmLogger.reset();

    while (capturing) {
      long readStartMs = System.currentTimeMillis();
      int readSizeInBytes;
      // Holding readLock keeps releaseResources from stopping or releasing the recorder during a
      // read; the null check covers a release that finished first.
      synchronized (this.readLock) {
        if (audioRecord == null) {
          return;
        }
        readSizeInBytes = audioRecord.read(this.readBuffer, 0, recBufSize);
      }

      // This check only logs; stalls are handled by the guard thread.
      long readCostMs = System.currentTimeMillis() - readStartMs;
      if (readCostMs >= READ_STUCK_MS) {
        PSLog.s(TAG, hashCode() + " AudioRecord read stuck " + readCostMs + " ms");
      }

      // A negative result after stop() has begun is expected and only logged; otherwise it is
      // reported as error 1002. Either way the worker exits.
      if (readSizeInBytes < 0) {
        if (capturing) {
          Transcoder.onError(new RuntimeException("read audio data fail " + readSizeInBytes), 1002);
        } else {
          PSLog.e(TAG, "read audio data fail " + readSizeInBytes + ", but already stopped, ignore");
        }
        return;
      }
      // Stamped after the read returns and scaled by 10000, the same factor the guard uses for its
      // stamps.
      long captureStamp = clock.currentTime() * 10000L;

      if (readLogger.log()) {
        PSLog.s(TAG, hashCode() + " AudioRecord read " + readLogger.occurs() + " frames" +
            ", amp " + computeAmplitude(readBuffer, readSizeInBytes) +
            ", stamp " + captureStamp);
      }

      // Recording the read time and clearing feedingMute together stops the guard from feeding
      // silence, even partway through a batch.
      synchronized (timeLock) {
        this.lastReadStamp = System.currentTimeMillis() * 10000;
        this.feedingMute = false;
      }

      // Muted chunks skip amplitude, dumps, gain and APM; the sink gets silence of the full read
      // size, flagged as mute.
      if (this.muted) {
        this.amplitude = 0;
        this.sink.onAudioData(muteBuffer, recBufSize, captureStamp, -1, true);
        continue;
      }

      if (this.enableAmplitude) {
        amplitude = computeAmplitude(readBuffer, readSizeInBytes);
      }

      if (orgDumpStream != null) {
        try {
          orgDumpStream.write(readBuffer, 0, readSizeInBytes);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      // Gain is applied only on this path, before echo processing; with AEC off, the samples reach
      // the sink without gain.
      if (enableAec) {
        if (this.gainController != null) {
          this.gainController.process(readBuffer, readSizeInBytes, channelCount, framesPerChunk);
        }

        // Queried on every chunk, so the delay follows the current player delay.
        int streamDelay = LibAecNative.GetPlayerDelay() + 10;
        LibAecNative.APMProcessStream(sampleRate,
                framesPerChunk,
                channelCount,
                readBuffer,
                readSizeInBytes,
                streamDelay);

        if (aecDumpStream != null) {
          try {
            aecDumpStream.write(readBuffer, 0, readSizeInBytes);
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        if (apmLogger.log()) {
          PSLog.s(TAG, hashCode() + " APM process " + apmLogger.occurs() + " frames" +
                  ", " + sampleRate +
                  " " + framesPerChunk +
                  " " + channelCount +
                  " " + readSizeInBytes +
                  " " + streamDelay);
        }
      }

      // extraStamp is always -1 from this class.
      this.sink.onAudioData(this.readBuffer,
              readSizeInBytes,
              captureStamp,
              -1,
              false);
    }

    PSLog.s(TAG, hashCode() + " AudioCaptureWorker thread exit");
  }

  /**
   * Every 100 ms, checks whether the last read is older than MUTE_FEED_THRESHOLD: 8,000,000 × 100
   * ns = 800 ms. If so, it sends silent chunks in batches of five until a read succeeds or capture
   * stops.
   */
  private void runGuarder() {
    PSLog.s(TAG, hashCode() + " AudioCaptureGuarder thread started");

    if (!CheckUtil.requireNonNull(audioRecord, readBuffer)) {
      PSLog.e(TAG, hashCode() + " Audio Capture is not well prepared, return.");
      return;
    }

    while (capturing) {
      sleepMs(100);

      int eachTimeFeed = 0;
      boolean feed;
      synchronized (timeLock) {
        // no read for too long: start feeding mute data
        feed = System.currentTimeMillis() * 10000 - lastReadStamp > MUTE_FEED_THRESHOLD;
        this.feedingMute = feed;
      }

      // Before every chunk the batch re-reads feedingMute, so a successful read ends feeding at
      // once.
      while (capturing && feed) {
        int actualFramesWritten = 0;
        for (int i = 0; i < MUTE_FEED_BATCH; ++i) {
          // the worker clears feedingMute once a read succeeds
          synchronized (timeLock) {
            feed = this.feedingMute;
          }
          if (!capturing || !feed) break;
          this.sink.onAudioData(muteBuffer, recBufSize, clock.currentTime() * 10000L, -1, true);
          ++actualFramesWritten;
        }
        eachTimeFeed += actualFramesWritten;
        // After a full batch it sleeps 5 × 10 = 50 ms, which keeps the silence near real-time
        // pace; a batch cut short by a read skips the sleep.
        if (feed) {
          sleepMs(actualFramesWritten * bufferMs);
        }
      }

      // Logs the total silence fed per stall; for example, 12 chunks are logged as 120 ms.
      if (eachTimeFeed != 0) {
        PSLog.s(TAG, hashCode() + " AudioCaptureGuarder feed " + eachTimeFeed * bufferMs + " ms of mute data");
      }
    }

    PSLog.s(TAG, hashCode() + " AudioCaptureGuarder thread exit");
  }

  /**
   * Waits at most 8 s; on timeout stop() continues while the closer thread keeps running.
   */
  private void closeInBackground() {
    PSLog.s(TAG, "close");
    Thread closer = new Thread(this::releaseResources, "AudioCaptureCloser");
    closer.start();
    if (!ThreadUtils.joinUninterruptibly(closer, 8000)) {
      PSLog.e(TAG, "close timeout");
    }
  }

  /**
   * Effects are released before the recorder whose session they are attached to.
   */
  private void releaseResources() {
    if (echoCanceler != null) {
      echoCanceler.setEnabled(false);
      echoCanceler.release();
      echoCanceler = null;
    }
    if (noiseSuppressor != null) {
      noiseSuppressor.setEnabled(false);
      noiseSuppressor.release();
      noiseSuppressor = null;
    }

    if (audioRecord != null) {
      try {
        // Stop failures are only printed, so the release below still happens.
        synchronized (this.readLock) {
          audioRecord.stop();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      synchronized (this.readLock) {
        audioRecord.release();
      }
      audioRecord = null;
    }
  }

  /**
   * An interrupt only cuts the sleep short and is logged; the callers' loops decide when to exit
   * through capturing.
   */
  private void sleepMs(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      PSLog.e(TAG, hashCode() + " Thread.sleep failed: " + e.getMessage());
    }
  }
}
