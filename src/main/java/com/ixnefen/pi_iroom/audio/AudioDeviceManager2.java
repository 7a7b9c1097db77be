/*
 * Keeps one selected audio output while running. start saves the current mode and speakerphone
 * state, switches to communication mode and listens for headset plug broadcasts; each plug event
 * or changeAudioRoute call then reruns update, which picks a device and tells the listener only
 * when that device differs from the last one. stop unregisters the receiver and puts back the
 * saved mode and speakerphone state. start, stop, changeAudioRoute and update are synchronized on
 * the instance, so the state fields change under one lock.
 */
package com.ixnefen.pi_iroom.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Routes call audio while a room is on: a wired headset when one is plugged in, otherwise the
 * speaker or the earpiece as asked with changeAudioRoute. The listener hears the chosen device and
 * the devices available each time the route changes. stop puts the audio settings back.
 */
public class AudioDeviceManager2 {

    public enum Device {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        BLUETOOTH,
        NONE
    }

    public interface AudioDeviceListener {
        void onRouteChanged(Device selected, Set<Device> availableDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioDeviceListener listener;
    private boolean running;
    /**
     * Defaults to true, so until changeAudioRoute(false) is called, a device without a headset
     * plays through the speaker.
     */
    private boolean useSpeaker = true;
    private boolean wiredHeadset;
    /**
     * Holds the last device reported to the listener; it is NONE before start and after stop, so
     * each start reports once.
     */
    private Device selected = Device.NONE;
    /**
     * Filled in by start and written back by stop; nothing is saved when there is no AudioManager.
     */
    private int savedMode;
    private boolean savedSpeakerphone;

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state extra reads as 0, which counts as unplugged; the broadcast is
            // sticky, so registering it in start delivers the current state at once.
            wiredHeadset = intent.getIntExtra("state", 0) == 1;
            update();
        }
    };

    private AudioDeviceManager2(Context context) {
        // Uses the application context when there is one, so the registered receiver is not tied
        // to a shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioDeviceManager2 create(Context context) {
        return new AudioDeviceManager2(context);
    }

    public synchronized void start(AudioDeviceListener listener) {
        // A second start is ignored, and the listener passed to it is dropped while the first one
        // stays.
        if (running) {
            return;
        }
        running = true;
        this.listener = listener;
        if (audioManager != null) {
            // These are saved before the mode changes, so stop can restore what was there before
            // start.
            savedMode = audioManager.getMode();
            savedSpeakerphone = audioManager.isSpeakerphoneOn();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            wiredHeadset = audioManager.isWiredHeadsetOn();
        }
        // Registering runs update again through the sticky broadcast right after the update call
        // below.
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        update();
    }

    public synchronized void stop() {
        // Stopping without a start does nothing, which avoids unregistering a receiver that was
        // never registered; Android throws in that case.
        if (!running) {
            return;
        }
        running = false;
        // Clearing the listener first means no route change is reported after stop.
        listener = null;
        context.unregisterReceiver(headsetReceiver);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(savedSpeakerphone);
            audioManager.setMode(savedMode);
        }
        // Resetting to NONE makes the next start report its device even if that device is the same
        // one.
        selected = Device.NONE;
    }

    /**
     * Speaker when speaker is true, else the earpiece; a wired headset is used while plugged in.
     */
    public synchronized void changeAudioRoute(boolean speaker) {
        // The choice is stored even while stopped and applied at the next start, because update
        // returns early when not running.
        useSpeaker = speaker;
        update();
    }

    private synchronized void update() {
        if (!running) {
            return;
        }
        // The speaker is always available; a plugged headset takes the earpiece's place. For
        // example, with no headset on a telephony device and useSpeaker false, the set is
        // {SPEAKER_PHONE, EARPIECE} and EARPIECE is chosen.
        Set<Device> available = EnumSet.of(Device.SPEAKER_PHONE);
        if (wiredHeadset) {
            available.add(Device.WIRED_HEADSET);
        } else if (hasEarpiece()) {
            available.add(Device.EARPIECE);
        }
        Device device;
        if (wiredHeadset) {
            device = Device.WIRED_HEADSET;
        } else if (!useSpeaker && available.contains(Device.EARPIECE)) {
            device = Device.EARPIECE;
        } else {
            device = Device.SPEAKER_PHONE;
        }
        if (audioManager != null) {
            // Set on every update, even when the device is unchanged, so the speakerphone flag
            // always matches the chosen device.
            audioManager.setSpeakerphoneOn(device == Device.SPEAKER_PHONE);
        }
        // The listener hears only actual changes; replugging into the same state sends no
        // callback.
        if (device != selected) {
            selected = device;
            // Read into a local so the call uses the listener that was set when the change was
            // found.
            AudioDeviceListener l = listener;
            if (l != null) {
                // The unmodifiable view keeps the listener from altering the set that was built
                // here.
                l.onRouteChanged(device, Collections.unmodifiableSet(available));
            }
        }
    }

    private boolean hasEarpiece() {
        // Treats the telephony feature as a sign that an earpiece exists; devices without it are
        // offered only the speaker or a headset.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
