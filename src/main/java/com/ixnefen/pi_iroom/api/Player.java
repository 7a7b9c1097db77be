package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.CleanupCallback;

/**
 * Player interface
 */
public interface Player {

  /**
   * Int flag values; ON_FLAG_PARAM is fixed key=value text with the flag set to 0.
   */
  int VALUE_OFF = 0;
  int VALUE_ON = 1;
  String ON_FLAG_PARAM = "on_flag=0";

  /**
   * Media callbacks carry the play target they concern, so a receiver can tell the source apart.
   */
  @ObjectiveCName("PIIjkPlayerCallback")
  public interface PlayerCallback {
    @ObjectiveCName("onReceiveAudioSuccess:")
    void onReceiveAudioSuccess(PlayTargetSpec playTarget);

    @ObjectiveCName("onReceiveVideoSuccess:")
    void onReceiveVideoSuccess(PlayTargetSpec playTarget);

    void onPlayerRestart();

    @ObjectiveCName("onViewChanged:AndVeName:")
    void onViewChanged(String uid, String veName);

    @ObjectiveCName("onIAEvent:content:")
    void onIAEvent(PlayTargetSpec playTarget, String iaInfo);

    @ObjectiveCName("onIJKNeedRetry:")
    void onIJKNeedRetry(int playMode);
  }

  /**
   * Update the play url.
   *
   * @param playTarget new play target spec
   */
  @ObjectiveCName("updatePlayTarget:isOneVeMode:pzbDataSource:")
  void updatePlayTarget(PlayTargetSpec playTarget, boolean isOneVeMode, int pzbDataSource);

  /**
   * start to play again after pause
   */
  void resume();

  void pause();

  void reset();

  /**
   * Stop the player.
   *
   * @param callback the callback is called when the player being stopped
   */
  @ObjectiveCName("stopPlay:")
  void stopPlay(CleanupCallback callback);

  /**
   * Release the player.
   */
  void release();

  void close();

  @ObjectiveCName("reconnect:")
  void reconnect(boolean resetToLatestUrl);

  UsCapSpec getCapSpec();

  /**
   * Same status hook as Pusher.updatePushPlayStatus and AudioDeviceManager.updatePushPlayStatus.
   */
  @ObjectiveCName("updatePushPlayStatus:")
  void updatePushPlayStatus(boolean streaming);

  @ObjectiveCName("takeUsAct:")
  void takeUsAct(UsAct usAct);

  /**
   * Mute all audio in the player.
   * @param toMute true to mute
   */
  @ObjectiveCName("toggleMute:")
  void toggleMute(boolean toMute);

  @ObjectiveCName("startRecord:")
  boolean startRecord(String savePath);

  /**
   * Takes the same save path as startRecord, plus a start time and a duration.
   */
  @ObjectiveCName("startTimedRecord:startTime:duration:")
  boolean startTimedRecord(String savePath, long startTime, int duration);

  /**
   * Returns an id; pass it to cancelScheduledScreenshot to drop the pending screenshot.
   */
  @ObjectiveCName("scheduleScreenshot:path:callback:")
  int scheduleScreenshot(long timestampMs, String filePath, ScheduledScreenshotCallback cb);

  @ObjectiveCName("cancelScheduledScreenshot:")
  void cancelScheduledScreenshot(int id);

  long getPosition();
}
