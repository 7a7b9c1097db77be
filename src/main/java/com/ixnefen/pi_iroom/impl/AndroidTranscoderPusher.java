/*
 * Adapts a Transcoder to the Pusher interface. startTranscoder creates the transcoder from the
 * held TranscoderConfig2, tags its view container with the UserWindow, and registers this object
 * for preview and error callbacks. Each addStreaming stores the returned Future in futures under
 * the target's key, and later per-stream calls (remove, reconfigure, delay, events, status, Us
 * calls) look that handle up again. Stream source and sink formats are the config holder's
 * defaults, overlaid with any non-zero values from the target's push_config. Most methods are
 * synchronized and only log when the transcoder is null, so startTranscoder must run before start
 * or addStreaming, and destroy clears it again.
 */
package com.ixnefen.pi_iroom.impl;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.Pusher;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.TranscoderStatus;
import com.ixnefen.pi_iroom.data.PushTargetConfigSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.StreamEventSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.CleanupCallback;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.RoomUtils;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class AndroidTranscoderPusher implements Pusher, TranscoderCallbacks.ErrorCallback,
        TranscoderCallbacks.PreviewCallback {

  private static final String TAG = "AndroidTranscoder";
  /**
   * Maps a push target's getKeySafely() key to the Future returned by transcoder.addStreaming;
   * that Future is the handle given back to every per-stream transcoder call.
   */
  private final Map<String, Future<Integer>> futures = new HashMap<>();
  private final Logger logger;
  private final PIiRoomShared.Config config;
  /**
   * Null until startTranscoder and again after destroy; volatile so unsynchronized readers such as
   * onPreviewSizeChanged, setExternalPreview and reportJoinRoom see the latest assignment, which
   * they copy into a local before use.
   */
  private volatile Transcoder transcoder;
  /**
   * Replaced as a whole by updateSinkFormat; buildSourceFormat and buildSinkFormat read it on
   * every call, so a new default only reaches streams added or reconfigured afterwards.
   */
  private TranscoderConfig2 configHolder;
  private ErrorReporter reporter;
  /**
   * Last target passed to reconfigure, kept so updatePushPlayStatus can rebuild that stream's sink
   * format when the push-and-play flag flips.
   */
  private PushTargetSpec pushTarget;
  /**
   * Chooses the key-frame interval and bitrate mode in buildSinkFormat; false until
   * updatePushPlayStatus sets it.
   */
  private boolean pushAndPlay;

  public AndroidTranscoderPusher(Logger logger, PIiRoomShared.Config config,
      TranscoderConfig2 configHolder) {
    this.logger = logger;
    this.config = config;
    this.configHolder = configHolder;
  }

  public synchronized void startTranscoder(ViewGroup container, UserWindow window,
      ErrorReporter errorReporter) {
    // Stored first because onFatalError2 reports through it.
    this.reporter = errorReporter;
    // An external video source takes precedence; the frame preprocessor is passed only when no
    // external source is configured.
    if (configHolder.getExternalVideoSource() != null) {
      transcoder = Transcoder.getTranscoder(container,
          configHolder.getPreviewTcsMode(),
          configHolder.getPreviewSourceFormat(),
          configHolder.getExternalVideoSource());
    } else {
      transcoder = Transcoder.getTranscoder(container,
          configHolder.getPreviewTcsMode(),
          configHolder.getPreviewSourceFormat(),
          configHolder.getFramePreprocessor());
    }
    // noinspection ConstantConditions
    transcoder.getViewContainer().setTag(window);
    // This object is registered before the configured preview callback, so its size handling is
    // added first.
    transcoder.addPreviewCallback(this);
    transcoder.addPreviewCallback(configHolder.getPreviewCallback());
    transcoder.addErrorCallback(this);
  }

  @Override
  public synchronized void start() {
    if (transcoder != null) {
      transcoder.start();
    } else {
      logger.e(TAG, "start fail, null transcoder");
    }
  }

  @Override
  public synchronized void addStreaming(PushTargetSpec pushTarget) {
    if (transcoder == null) {
      logger.e(TAG, "addStreaming fail, null transcoder");
      return;
    }
    int defaultTcsMode = configHolder.getPreviewTcsMode();
    // A missing push_config or a tcs_mode of 0 falls back to the preview mode; for example
    // tcs_mode 3 is used as is, while 0 yields getPreviewTcsMode().
    int tcsMode = pushTarget.push_config() != null && pushTarget.push_config().tcs_mode() != 0 ?
        pushTarget.push_config().tcs_mode() : defaultTcsMode;
    Future<Integer> pusher = transcoder.addStreaming(tcsMode,
        buildSourceFormat(pushTarget),
        buildSinkFormat(pushTarget));
    // A second target with the same key replaces the earlier handle in the map.
    futures.put(pushTarget.getKeySafely(), pusher);
  }

  @Override
  public synchronized void removeStreaming(String streamId) {
    if (transcoder == null) {
      logger.e(TAG, "removeStreaming fail, null transcoder");
      return;
    }
    if (futures.containsKey(streamId)) {
      // remove both drops the handle from the map and passes it to the transcoder in one step.
      transcoder.removeStreaming(futures.remove(streamId), 1);
    } else {
      logger.e(TAG, "removeStreaming fail, no pusher");
    }
  }

  @Override
  public synchronized void reconfigure(PushTargetSpec pushTarget) {
    // Stored before the null checks, so a later updatePushPlayStatus still retries this target.
    this.pushTarget = pushTarget;
    Transcoder current = transcoder;
    Future<Integer> pusher = futures.get(pushTarget.getKeySafely());
    if (current == null || pusher == null) {
      logger.e(TAG, "reconfigure error");
      return;
    }
    PushTargetConfigSpec pushTargetConfigSpec = pushTarget.push_config();
    if (pushTargetConfigSpec == null) {
      current.reconfigure(pusher, configHolder.getPreviewTcsMode(),
          buildSourceFormat(pushTarget), buildSinkFormat(pushTarget));
    } else {
      current.reconfigure(pusher,
          orDefault(pushTargetConfigSpec.tcs_mode(), configHolder.getPreviewTcsMode()),
          buildSourceFormat(pushTarget),
          buildSinkFormat(pushTarget));
    }
  }

  @Override
  public synchronized void setTargetDelay(int targetDelay) {
    Transcoder current = transcoder;
    if (current != null) {
      // Applies the delay to every stream registered through addStreaming.
      for (Future<Integer> pusher : futures.values()) {
        current.setTargetDelay(pusher, targetDelay);
      }
    }
  }

  @Override
  public synchronized void stop(int mode, int stopReason) {
    if (transcoder != null) {
      transcoder.stop(mode, stopReason);
    } else {
      logger.e(TAG, "stop fail, null transcoder");
    }
  }

  @Override
  public synchronized void destroy(CleanupCallback callback) {
    if (transcoder != null) {
      // The caller's callback is handed to the transcoder's destroy, and the field is cleared
      // right after so later calls take their null-transcoder branches.
      transcoder.destroy(callback::call);
      transcoder = null;
    } else {
      // With no transcoder the callback runs directly, so the caller's cleanup step is not
      // skipped.
      callback.call();
    }
  }

  @Override
  public synchronized void updatePushPlayStatus(boolean pushAndPlay) {
    // Acts only on a real change; reconfigure then rebuilds the last target's sink with the new
    // key interval and bitrate mode. The lock is re-entered, which Java monitors allow.
    if (this.pushAndPlay != pushAndPlay) {
      this.pushAndPlay = pushAndPlay;
      if (pushTarget != null) {
        reconfigure(pushTarget);
      }
    }
  }

  @Override
  public synchronized void toggleTorch(boolean on) {
    if (transcoder != null) {
      transcoder.toggleTorch(on);
    } else {
      logger.e(TAG, "toggleTorch fail, null transcoder");
    }
  }

  @Override
  public synchronized void switchCamera(int facing) {
    if (transcoder != null) {
      transcoder.switchCamera(facing);
    } else {
      logger.e(TAG, "switchCamera fail, null transcoder");
    }
  }

  @Override
  public synchronized void toggleMute(boolean mute) {
    if (transcoder != null) {
      transcoder.toggleMute(mute);
    } else {
      logger.e(TAG, "toggleMute fail, null transcoder");
    }
  }

  @Override
  public synchronized boolean isAecEnabled() {
    return transcoder != null && transcoder.getToggleAecStatus();
  }

  @Override
  public synchronized boolean isPaused() {
    return transcoder != null;
  }

  @Override
  public synchronized List<TranscoderStatus> getTranscoderStatuses() {
    // Returns an empty list with no transcoder; streams whose getStatus is null are skipped, so
    // the list can be shorter than the number of streams.
    if (transcoder == null) {
      return Collections.emptyList();
    }
    List<TranscoderStatus> result = new ArrayList<>();
    for (Future<Integer> pusher : futures.values()) {
      Transcoder.Status status = transcoder.getStatus(pusher);
      if (status == null) {
        continue;
      }
      result.add(new TranscoderStatus(status.dataBr, status.netBr, status.delayMs,
          status.pushStatus, status.measuredFrameRate, status.expectBr, status.totalSendFrames,
          status.droppedFrames, status.totalSentBytes, status.plr));
    }
    return result;
  }

  @Override
  public void addPzbcInfo(String key, String value, int uid) {
    // The value is replaced by an empty string whenever checkPZBDataAvailability returns non-zero;
    // this method neither locks nor touches the transcoder field.
    PSJNILib.PZBCAddInfo(key, PIiLiveBaseJNI.checkPZBDataAvailability(value, uid) != 0 ? "" : value);
  }

  @Override
  public synchronized int scheduleScreenshot(long delayMs, String outputPath,
      ScheduledScreenshotCallback callback) {
    Transcoder current = transcoder;
    if (current == null) {
      // -1 tells the caller no screenshot was scheduled because there is no transcoder.
      return -1;
    }
    return current.scheduleScreenshot(delayMs, outputPath,
        new TranscoderCallbacks.ScheduledScreenshotCallback() {
      @Override
      public void onSuccess(int id, String filename) {
        callback.onSuccess(id, filename);
      }

      @Override
      public void onCancel(int id) {
        callback.onCancel(id);
      }

      @Override
      public void onFail(int id, Throwable throwable) {
        // The throwable is dropped because the outer callback's onFail takes only the id.
        callback.onFail(id);
      }
    });
  }

  @Override
  public synchronized void cancelScheduledScreenshot(int id) {
    Transcoder current = transcoder;
    if (current != null) {
      current.cancelScheduledScreenshot(id);
    }
  }

  @Override
  public synchronized boolean isRunning() {
    // True only while the transcoder counts at least one stream; getState below returns that same
    // count, or 0 with no transcoder.
    return transcoder != null && transcoder.streamingCount() > 0;
  }

  @Override
  public synchronized boolean isConnected() {
    Transcoder current = transcoder;
    return current != null && current.streaming();
  }

  @Override
  public synchronized int getState() {
    return transcoder != null ? transcoder.streamingCount() : 0;
  }

  @Override
  public void onPreviewSizeChanged(int width, int height) {
    Transcoder current = transcoder;
    if (current != null) {
      // The reported width and height are not used; the layout is taken from the UserWindow tag
      // instead.
      applyWindowSize(current);
    }
  }

  @Override
  public void onFatalError2(int i) {
    // The error number from the transcoder is ignored; every fatal error is reported with the same
    // fixed code.
    reporter.reportError(2023, "");
  }

  @Override
  public synchronized void sendStreamEvent(String streamId, List<StreamEventSpec> events) {
    Transcoder current = transcoder;
    if (current != null && futures.containsKey(streamId)) {
      Future<Integer> pusher = futures.get(streamId);
      // Events are posted in list order, each with the same handle.
      for (StreamEventSpec event : events) {
        logger.s(TAG, "postIAEvent@" + pusher + " " + event.content());
        current.postIAEvent(pusher, 0, event.content(), 0L);
      }
    } else {
      logger.e(TAG, "sendStreamEvent fail: transcoder null or no pusher");
    }
  }

  @Override
  public synchronized List<Integer> getStreamIds() {
    List<Integer> ids = new ArrayList<>();
    for (Future<Integer> future : futures.values()) {
      // Only completed futures are read, so get() never blocks here; failed futures and null ids
      // are skipped silently.
      if (!future.isDone()) {
        continue;
      }
      try {
        Integer id = future.get();
        if (id == null) {
          continue;
        }
        ids.add(id);
      } catch (Exception ignore) {
      }
    }
    return ids;
  }

  @Override
  public void takeUsAct(UsAct act) {
    if (transcoder == null) {
      logger.e(TAG, "takeUsAct fail: transcoder null");
      return;
    }
    // Streams match by base key, so every stream sharing a base key with act.key() gets the probe
    // rule and then the push state.
    String targetRoot = RoomUtils.getBaseKey(act.key());
    for (String streamName : futures.keySet()) {
      String name = RoomUtils.getBaseKey(streamName);
      if (!TextUtils.equals(targetRoot, name)) {
        continue;
      }
      Future<Integer> pusher = futures.get(streamName);
      logger.s(TAG, "takeUsAct " + pusher + " " + act);
      transcoder.nsTestRule(pusher, act.probe());
      transcoder.usEnablePush(pusher, act.state());
    }
  }

  @Override
  public UsCapSpec getUsCap(String streamName) {
    if (transcoder == null || !futures.containsKey(streamName)) {
      logger.e(TAG, "takeUsAct fail: transcoder null or no pusher");
      return null;
    }
    Future<Integer> pusher = futures.get(streamName);
    logger.s(TAG, "getUsCap " + streamName);
    String capInfo = transcoder.getCap(pusher);
    String actInfo = transcoder.reportUsPushState(pusher);
    // Null when the transcoder has no cap info; otherwise the cap and push-state strings are
    // combined under the stream name.
    return capInfo == null ? null : UsCapSpec.create(streamName, capInfo, actInfo);
  }

  @Override
  public void reportJoinRoom(long endTimestampMS) {
    Transcoder current = transcoder;
    if (current != null) {
      current.reportJoinRoom(endTimestampMS);
    } else {
      logger.e(TAG, "reportJoinRoom fail, null transcoder");
    }
  }

  public synchronized Transcoder getTranscoder() {
    return transcoder;
  }

  /**
   * Overrides preview width and height only where push_config gives non-zero values; for example
   * preview_width 0 and preview_height 720 keeps the default width and sets height 720.
   */
  private TranscoderConfigV2.SourceFormat buildSourceFormat(PushTargetSpec spec) {
    TranscoderConfigV2.SourceFormat sourceFormat = configHolder.getPreviewSourceFormat();
    PushTargetConfigSpec pushTargetConfigSpec = spec.push_config();
    if (pushTargetConfigSpec == null) {
      return sourceFormat;
    }
    return sourceFormat.toBuilder()
        .previewWidth(orDefault(pushTargetConfigSpec.preview_width(), sourceFormat.previewWidth()))
        .previewHeight(
            orDefault(pushTargetConfigSpec.preview_height(), sourceFormat.previewHeight())).build();
  }

  /**
   * Rewrites every default video param: key interval and bitrate mode 2 when pushAndPlay, else
   * mode 1 and the only-push interval; then non-zero push_config fields override, e.g. bitrate 0
   * keeps a default of 800 while 1200 replaces it. The url always comes from the target.
   */
  private TranscoderConfigV2.SinkFormat buildSinkFormat(PushTargetSpec spec) {
    TranscoderConfigV2.SinkFormat sinkFormat = configHolder.getDefaultSinkFormat();
    List<TranscoderConfigV2.VideoEncParam> params = sinkFormat.video_param();
    List<TranscoderConfigV2.VideoEncParam> finalParam = new ArrayList<>();
    PushTargetConfigSpec pushTargetConfigSpec = spec.push_config();
    for (TranscoderConfigV2.VideoEncParam param : params) {
      TranscoderConfigV2.VideoEncParam.Builder builder = param.toBuilder()
          .keyinterval_sec(pushAndPlay ?
              config.pushAndPlayIFrameInterval() : config.onlyPushIFrameInterval())
          .enc_bitrate_mode(pushAndPlay ? 2 : 1);
      if (pushTargetConfigSpec != null) {
        builder.fps(orDefault(pushTargetConfigSpec.fps(), param.fps()))
            .adjust_fps_min_ratio(
                orDefault(pushTargetConfigSpec.min_fps(), param.adjust_fps_min_ratio()))
            .width(orDefault(pushTargetConfigSpec.width(), param.width()))
            .height(orDefault(pushTargetConfigSpec.height(), param.height()))
            .bitrate(orDefault(pushTargetConfigSpec.bitrate(), param.bitrate()))
            .adjust_br_max_ratio(
                orDefault(pushTargetConfigSpec.max_br(), param.adjust_br_max_ratio()))
            .adjust_br_min_ratio(
                orDefault(pushTargetConfigSpec.min_br(), param.adjust_br_min_ratio()))
            .format(orDefault(pushTargetConfigSpec.video_codec(), param.format()));
      }
      finalParam.add(builder.build());
    }
    return sinkFormat.toBuilder().video_param(finalParam).url(spec.url()).build();
  }

  public void setExternalPreview(View preview, int width, int height) {
    Transcoder current = transcoder;
    if (current != null) {
      current.setExternalPreview(preview, width, height);
      // The container is laid out again after the external preview is attached.
      applyWindowSize(current);
    }
  }

  public TranscoderConfig2 getConfig() {
    return configHolder;
  }

  public synchronized void updateSinkFormat(TranscoderConfigV2.SinkFormat sinkFormat) {
    // The holder is immutable, so a modified copy is built; streams already running keep their old
    // sink format.
    configHolder = configHolder.toBuilder().setDefaultSinkFormat(sinkFormat).build();
  }

  private void applyWindowSize(Transcoder transcoder) {
    if (transcoder == null || transcoder.getViewContainer() == null) {
      return;
    }
    // Manually apply window layout
    //noinspection ConstantConditions
    if (!(transcoder.getViewContainer().getTag() instanceof UserWindow)) return;
    UserWindow window = (UserWindow) transcoder.getViewContainer().getTag();
    // The cast throws ClassCastException if the container's layout params are not
    // FrameLayout.LayoutParams.
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) transcoder.getViewContainer().getLayoutParams();
    // setMarginStart exists from API 17; older versions fall back to leftMargin.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      layoutParams.setMarginStart(window.getLeft());
    } else {
      layoutParams.leftMargin = window.getLeft();
    }
    layoutParams.topMargin = window.getTop();
    layoutParams.width = window.getWidth();
    layoutParams.height = window.getHeight();
    // Re-setting the params makes the view pick up the new margins and size.
    transcoder.getViewContainer().setLayoutParams(layoutParams);
    logger.s(TAG, "applyWindowSizeManually " + window.getWidth() + "x" + window.getHeight());
  }

  /**
   * Zero means unset, so a push_config can never request an explicit value of 0.
   */
  private int orDefault(int target, int def) {
    return target == 0 ? def : target;
  }
}
