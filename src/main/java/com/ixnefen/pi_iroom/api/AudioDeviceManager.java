package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Manages current audio device
 */
public interface AudioDeviceManager {
  /**
   * AecManager starts from NONE and treats WIRED_HEADSET and BLUETOOTH as devices where speaker
   * output and AEC are turned off.
   */
  @ObjectiveCName("PIAudioDevice")
  enum AudioDevice {
    SPEAKER_PHONE,
    WIRED_HEADSET,
    EARPIECE,
    BLUETOOTH,
    NONE,
  }

  @ObjectiveCName("PIAudioDeviceManagerCallback")
  interface Callback {
    /**
     * @param device audio device
     */
    @ObjectiveCName("onAudioDeviceChanged:")
    void onAudioDeviceChanged(AudioDevice device);
  }

  /**
   * Starts listening for audio device changed events
   *
   * @param bluetoothAllowed whether bluetooth audio devices are to be considered
   * @param cb           callback interface to notify clients
   */
  @ObjectiveCName("start:callback:")
  void start(boolean bluetoothAllowed, AudioDeviceManager.Callback cb);

  /**
   * Release resources
   */
  void stop();

  /**
   * AecManager always calls this with the same flag it passes to AecControl.toggleAec, so AEC on
   * also means speaker route on.
   */
  @ObjectiveCName("changeAudioRoute:")
  void changeAudioRoute(boolean useSpeaker);

  String getVolumeInfo();

  @ObjectiveCName("updatePushPlayStatusHasPush:hasPlay:")
  void updatePushPlayStatus(boolean hasPush, boolean hasPlay);

  void setSpeakerphoneOn();

}
