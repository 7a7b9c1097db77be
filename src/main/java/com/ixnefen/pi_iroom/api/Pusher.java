/*
 * Interface for a pusher that streams video and audio. It is started, and streams are added or
 * reconfigured by PushTargetSpec and removed by string id. Its state is read through boolean flags
 * and an int state. It is ended with stop and with destroy, whose CleanupCallback is called when
 * cleanup completes. Screenshots are scheduled by millisecond timestamp and return an int that
 * cancelScheduledScreenshot takes.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.StreamEventSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.CleanupCallback;

import java.util.List;

/**
 * Pusher to push video/audio streams
 */
public interface Pusher {
  /**
   * There are three distinct int states, and getState returns an int.
   */
  int STATE_IDLE = 0;
  int STATE_PUSHING = 1;
  int STATE_ERROR = 2;
  /**
   * These are the int forms of muting, while toggleMute itself takes a boolean.
   */
  int MUTE_OFF = 0;
  int MUTE_ON = 1;

  void start();

  /**
   * Adds a new streaming.
   *
   * @param pushTarget target push spec
   */
  @ObjectiveCName("addStreaming:")
  void addStreaming(PushTargetSpec pushTarget);

  /**
   * Streams are added by spec but removed by a string id, and getStreamIds reports Integer ids.
   */
  @ObjectiveCName("removeStreaming:")
  void removeStreaming(String streamId);

  @ObjectiveCName("reconfigure:")
  void reconfigure(PushTargetSpec pushTarget);

  @ObjectiveCName("addPzbcInfo:pzbData:pzbDataSource:")
  void addPzbcInfo(String streamId, String pzbData, int pzbDataSource);

  List<Integer> getStreamIds();

  @ObjectiveCName("stop:backgroundBehavior:")
  void stop(int mode, int backgroundBehavior);

  boolean isAecEnabled();

  boolean isRunning();

  boolean isConnected();

  boolean isPaused();

  int getState();

  @ObjectiveCName("toggleMute:")
  void toggleMute(boolean toMute);

  @ObjectiveCName("toggleTorch:")
  void toggleTorch(boolean toEnable);

  @ObjectiveCName("switchCamera:")
  void switchCamera(int newCameraId);

  @ObjectiveCName("setTargetDelay:")
  void setTargetDelay(int targetDelayMs);

  /**
   * Cleans up resources of the push stream.
   *
   * @param callback callback called when cleanup completes
   */
  @ObjectiveCName("destroy:")
  void destroy(CleanupCallback callback);

  @ObjectiveCName("reportJoinRoom:")
  void reportJoinRoom(long roomId);

  /**
   * The returned int is the value that cancelScheduledScreenshot takes.
   */
  @ObjectiveCName("scheduleScreenshot:path:callback:")
  int scheduleScreenshot(long timestampMs, String filePath, ScheduledScreenshotCallback cb);

  @ObjectiveCName("cancelScheduledScreenshot:")
  void cancelScheduledScreenshot(int id);

  @ObjectiveCName("takeUsAct:")
  void takeUsAct(UsAct action);

  @ObjectiveCName("getUsCap:")
  UsCapSpec getUsCap(String streamId);

  @ObjectiveCName("sendStreamEvent:events:")
  void sendStreamEvent(String streamId, List<StreamEventSpec> events);

  @ObjectiveCName("updatePushPlayStatus:")
  void updatePushPlayStatus(boolean isPlay);

  List<TranscoderStatus> getTranscoderStatuses();
}
