/*
 * Adapts an AudioDeviceManager2 router to the AudioDeviceManager interface. start keeps the
 * caller's callback and registers this object as the router's listener, so route changes come back
 * through onRouteChanged and are translated into AudioDevice values for that callback. stop clears
 * the callback before stopping the router. Speakerphone and volume queries go straight to the
 * system AudioManager.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;
import android.media.AudioManager;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.audio.AudioDeviceManager2;

import java.util.Locale;
import java.util.Set;

public class AndroidAudioDeviceManager implements AudioDeviceManager2.AudioDeviceListener, AudioDeviceManager {

    private final Context context;
    private final AudioDeviceManager2 audioRouter;
    /**
     * Set by start and cleared by stop; onRouteChanged drops events while it is null.
     */
    private Callback callback;

    public AndroidAudioDeviceManager(final Context context, UiThreadRunner uiThreadRunner,
            PIiRoomShared.Config config) {
        this.context = context;
        this.audioRouter = AudioDeviceManager2.create(this.context);
    }

    @Override
    public void setSpeakerphoneOn() {
        Context appContext = context.getApplicationContext();
        final AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // Speakerphone is forced on only when no wired headset is reported, so a plugged-in
        // headset keeps the audio.
        if (am != null && !am.isWiredHeadsetOn()) {
            am.setSpeakerphoneOn(true);
        }
    }

    @Override
    public void updatePushPlayStatus(boolean push, boolean play) {
    }

    @Override
    public void start(boolean speakerphone, final Callback callback) {
        // Stored before the router starts, so any route change the router reports from then on
        // finds a callback.
        this.callback = callback;
        audioRouter.start(this);
    }

    @Override
    public void changeAudioRoute(boolean speaker) {
        audioRouter.changeAudioRoute(speaker);
    }

    @Override
    public void stop() {
        // Cleared before the router stops, so route events that arrive after this call are ignored
        // rather than delivered.
        this.callback = null;
        audioRouter.stop();
    }

    @Override
    public String getVolumeInfo() {
        Context appContext = context.getApplicationContext();
        final AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale, giving e.g.
            // "musicVolume: 7, voiceCallVolume: 5, ringVolume: 3".
            return String.format(Locale.ENGLISH, "musicVolume: %d, voiceCallVolume: %d, ringVolume: %d",
                    am.getStreamVolume(AudioManager.STREAM_MUSIC),
                    am.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
                    am.getStreamVolume(AudioManager.STREAM_RING));
        }
        // An empty string means the audio service could not be obtained.
        return "";
    }

    @Override
    public void onRouteChanged(final AudioDeviceManager2.Device device,
            Set<AudioDeviceManager2.Device> availableDevices) {
        if (this.callback == null) {
            return;
        }
        switch (device) {
            case SPEAKER_PHONE:
                callback.onAudioDeviceChanged(AudioDevice.SPEAKER_PHONE);
                break;
            case WIRED_HEADSET:
                callback.onAudioDeviceChanged(AudioDevice.WIRED_HEADSET);
                break;
            case EARPIECE:
                callback.onAudioDeviceChanged(AudioDevice.EARPIECE);
                break;
            case BLUETOOTH:
                callback.onAudioDeviceChanged(AudioDevice.BLUETOOTH);
                break;
            // Any router device without a matching case is reported as NONE.
            default:
                callback.onAudioDeviceChanged(AudioDevice.NONE);
        }
    }
}
