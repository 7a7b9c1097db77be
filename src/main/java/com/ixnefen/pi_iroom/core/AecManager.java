/*
 * Ties acoustic echo cancellation (AEC) to the current audio output device. The audio device
 * manager reports device changes here, and this class records the device. On the executor, it
 * forwards the device to the peer callback and, when auto-adjust is on, recomputes AEC: AEC is on
 * only in STATE_ACTIVE and not with a wired headset or Bluetooth. AEC is applied through an
 * AecControl given by setAecControl, so until one is set, only the flag and the peer callback
 * change. Each method that touches this state is synchronized on the instance.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.AecControl;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.GroupChatCapability;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.utils.EnumLabels;

import java.util.concurrent.Executor;

public class AecManager implements AudioDeviceManager.Callback {
  public static final int STATE_IDLE = 1;
  public static final int STATE_CONNECTING = 2;
  public static final int STATE_ACTIVE = 3;
  public static final int STATE_STOPPED = 4;

  private static final String TAG = "AecManager";

  private AudioDeviceManager.AudioDevice audioDevice = AudioDeviceManager.AudioDevice.NONE;
  private final AudioDeviceManager audioDeviceManager;
  private final PIiRoomShared.PeerCallback peerCallback;
  private final GroupChatCapability capability;
  private final Logger logger;
  private final UiThreadRunner uiRunner;
  private final Executor executor;
  /**
   * When this is true, start and stop return at once.
   */
  private final boolean disabled;
  private boolean autoAdjust;
  private boolean started;
  private AecControl aecControl;
  private boolean aecEnabled;
  private int status;

  AecManager(
      GroupChatCapability capability,
      AudioDeviceManager audioDeviceManager,
      Logger logger,
      UiThreadRunner uiRunner,
      Executor executor,
      boolean disabled,
      boolean autoAdjust,
      PIiRoomShared.PeerCallback peerCallback) {
    this.capability = capability;
    this.audioDeviceManager = audioDeviceManager;
    this.logger = logger;
    this.uiRunner = uiRunner;
    this.executor = executor;
    this.disabled = disabled;
    this.autoAdjust = autoAdjust;
    this.peerCallback = peerCallback;
  }

  /**
   * On a supported capability, this registers itself as the device callback and reapplies AEC if
   * AEC was already enabled and a control is set. Otherwise it only turns the speakerphone on.
   */
  synchronized void start(boolean bluetoothAllowed) {
    if (disabled) {
      return;
    }

    if (capability.isSupported()) {
      audioDeviceManager.start(bluetoothAllowed, this);
      started = true;
      if (aecEnabled && aecControl != null) {
        audioDeviceManager.changeAudioRoute(true);
        aecControl.toggleAec(true);
      }
    } else {
      audioDeviceManager.setSpeakerphoneOn();
    }
  }

  synchronized void stop() {
    if (disabled || !capability.isSupported() || !started) {
      return;
    }

    setAecEnabled(false);
    // The device manager's stop is posted to the UI thread and so may run after this method
    // returns. Dropping aecControl means a later start does not reapply AEC until setAecControl is
    // called again.
    uiRunner.post(audioDeviceManager::stop);
    started = false;
    aecControl = null;
  }

  synchronized void setAutoAdjust(boolean autoAdjust) {
    this.autoAdjust = autoAdjust;
  }

  synchronized void setAecEnabled(boolean enable) {
    // Calls with an unchanged value return here, so the audio route, the control and the peer
    // callback see only real changes.
    if (aecEnabled == enable) {
      return;
    }

    aecEnabled = enable;
    if (aecControl != null) {
      audioDeviceManager.changeAudioRoute(enable);
      aecControl.toggleAec(enable);
    }
    peerCallback.onAecStatusChanged(enable);
  }

  synchronized void setAecControl(AecControl aecControl) {
    this.aecControl = aecControl;
  }

  synchronized AudioDeviceManager.AudioDevice getAudioDevice() {
    return this.audioDevice;
  }

  synchronized boolean isSpeakerAllowed() {
    switch (audioDevice) {
      case WIRED_HEADSET:
      case BLUETOOTH:
        return false;
      default:
        return true;
    }
  }

  @Override
  public synchronized void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice) {
    logger.s(TAG, "onAudioDeviceChanged: " + audioDevice);
    this.audioDevice = audioDevice;
    // The peer callback and the AEC recompute run on the executor, outside this lock. The task
    // reads the field when it runs, so it may see a newer device than the one logged.
    executor.execute(new Runnable() {
      @Override
      public void run() {
        peerCallback.onAudioDeviceChanged(AecManager.this.audioDevice);
        updateAecStatus();
      }
    });
  }

  synchronized void setStatus(int status) {
    logger.s(TAG, "setStatus: " + EnumLabels.playModeName(status));
    this.status = status;
  }

  /**
   * With autoAdjust on: STATE_ACTIVE with EARPIECE enables AEC, STATE_ACTIVE with BLUETOOTH
   * disables it, and any other status disables it. With autoAdjust off, nothing changes.
   */
  private synchronized void updateAecStatus() {
    if (!autoAdjust) {
      return;
    }

    if (status != STATE_ACTIVE) {
      setAecEnabled(false);
      return;
    }

    switch (audioDevice) {
      case WIRED_HEADSET:
      case BLUETOOTH:
        setAecEnabled(false);
        break;
      default:
        setAecEnabled(true);
        break;
    }
  }
}
