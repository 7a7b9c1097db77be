/*
 * Relays every peer, room, signalling and device event to an app-supplied PeerCallback through a
 * UiThreadRunner, holding that callback only weakly. Each public override logs the event on the
 * calling thread; the deprecated video-success variant is the one exception and does not log. It
 * then posts a lambda or method reference that captures the arguments and calls the matching
 * private dispatch method. That dispatcher looks the callback up only when the posted task runs.
 * If the callback has been collected, the event is dropped and an error is logged.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.UiThreadRunner;

import java.lang.ref.WeakReference;

public class WeakUiPeerCallback implements PIiRoomShared.PeerCallback {
    private static final String TAG = "UiMemSafePeerCallback";

    /**
     * Only a weak reference is held, so this wrapper never keeps the app's callback alive. The
     * code that passes the callback in must keep a strong reference elsewhere; once the callback
     * is garbage-collected, every later event is dropped.
     */
    private final WeakReference<PIiRoomShared.PeerCallback> callbackRef;
    /**
     * Every incoming event is posted here instead of being delivered on the thread that raised it.
     */
    private final UiThreadRunner uiTaskRunner;
    /**
     * Used for the per-event trace before posting and for the error logged when a dispatch finds
     * the callback gone.
     */
    private final Logger logger;

    @ObjectiveCName("initWithUiTaskRunner:withCallback:withLogger:")
    public WeakUiPeerCallback(final UiThreadRunner uiTaskRunner, final PIiRoomShared.PeerCallback callback, Logger logger) {
        this.uiTaskRunner = uiTaskRunner;
        this.callbackRef = new WeakReference<>(callback);
        this.logger = logger;
    }

    @Deprecated
    @Override
    public void onReceivePeerVideoSuccess(long l, final String remoteId) {
        uiTaskRunner.post(() -> dispatchPeerVideoSuccess(l, remoteId));
    }

    @Override
    public void onReceivePeerVideoSuccess2(String callId, String remoteId) {
        // The call id and remote id are concatenated with no separator in this trace.
        logger.s(TAG, "onReceivePeerVideoSuccess2 " + callId + remoteId);
        uiTaskRunner.post(() -> dispatchPeerVideoSuccess2(callId, remoteId));
    }


    private void dispatchPeerVideoSuccess(long l, String remoteId) {
        // The reference is read when the task runs, not when it was posted, so a callback
        // collected in between loses this event. Holding the result in a local variable keeps the
        // callback reachable for the rest of this call.
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onReceivePeerVideoSuccess(l, remoteId);
        } else {
            logger.e(TAG, "onReceivePeerVideoSuccess null callback");
        }
    }

    private void dispatchPeerVideoSuccess2(String callId, String remoteId) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onReceivePeerVideoSuccess2(callId, remoteId);
        } else {
            logger.e(TAG, "onReceivePeerVideoSuccess2 null callback");
        }
    }

    @Deprecated
    @Override
    public void onReceivePeerAudioSuccess(long l, final String remoteId) {
        // The trace is written synchronously before posting, so it appears even if the posted task
        // later finds no callback.
        logger.s(TAG, "onReceivePeerAudioSuccess " + l + " " + remoteId);
        uiTaskRunner.post(() -> dispatchPeerAudioSuccess(l, remoteId));
    }

    @Override
    public void onReceivePeerAudioSuccess2(String callId, String remoteId) {
        logger.s(TAG, "onReceivePeerAudioSuccess2 " + callId + " " + remoteId);
        uiTaskRunner.post(() -> dispatchPeerAudioSuccess2(callId, remoteId));
    }


    private void dispatchPeerAudioSuccess(long l, String remoteId) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onReceivePeerAudioSuccess(l, remoteId);
        } else {
            logger.e(TAG, "onReceivePeerAudioSuccess null callback");
        }
    }

    private void dispatchPeerAudioSuccess2(String callId, String remoteId) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onReceivePeerAudioSuccess2(callId, remoteId);
        } else {
            logger.e(TAG, "onReceivePeerAudioSuccess2 null callback");
        }
    }

    @Deprecated
    @Override
    public void onIAEvent(long l, final String jsonString, final String ext) {
        logger.s(TAG, "onIAEvent " + l + " " + jsonString);
        // The deprecated form leaves ext out of the trace, while onIAEvent2 logs all three values.
        uiTaskRunner.post(() -> dispatchIAEvent(l, jsonString, ext));
    }

    @Override
    public void onIAEvent2(String callId, final String jsonString, final String ext) {
        logger.s(TAG, "onIAEvent2 " + callId + " " + jsonString + " " + ext);
        uiTaskRunner.post(() -> dispatchIAEvent2(callId, jsonString, ext));
    }


    private void dispatchIAEvent(long l, String jsonString, String ext) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onIAEvent(l, jsonString, ext);
        } else {
            logger.e(TAG, "onIAEvent null callback");
        }
    }

    /**
     * The lambda passes jsonString and ext into the parameters named channelId and message. They
     * therefore reach onIAEvent2 in the same positions they arrived in.
     */
    private void dispatchIAEvent2(String callId,String channelId, String message) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onIAEvent2(callId, channelId, message);
        } else {
            logger.e(TAG, "onIAEvent2 null callback");
        }
    }

    /**
     * Each override forwards only to its own counterpart. Nothing converts between the long-id
     * form and the String-id "2" form.
     */
    @Deprecated
    @Override
    public void onPeerLeft(long l, final String remoteId) {
        logger.s(TAG, "onPeerLeft " + l + " " + remoteId);
        uiTaskRunner.post(() -> dispatchPeerLeft(l, remoteId));
    }

    @Override
    public void onPeerLeft2(String callId, final String remoteId) {
        logger.s(TAG, "onPeerLeft2 " + callId + " " + remoteId);
        uiTaskRunner.post(() -> dispatchPeerLeft2(callId, remoteId));
    }


    private void dispatchPeerLeft(long l, String remoteId) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onPeerLeft(l, remoteId);
        } else {
            logger.e(TAG, "onPeerLeft null callback");
        }
    }

    private void dispatchPeerLeft2(String callId, String remoteId) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onPeerLeft2(callId, remoteId);
        } else {
            logger.e(TAG, "onPeerLeft2 null callback");
        }
    }

    /**
     * The Ve join and leave events have no long-id variant. Their three ids pass through in the
     * order received.
     */
    @Override
    public void onPeerVeJoined(String remoteId, String veId, String msid) {
        logger.s(TAG, "onPeerVeJoined " + remoteId +" " + veId + " " + msid);
        uiTaskRunner.post(() -> dispatchPeerVeJoined(remoteId, veId, msid));
    }


    private void dispatchPeerVeJoined(String remoteId, String veId, String msid) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onPeerVeJoined(remoteId, veId, msid);
        } else {
            logger.e(TAG, "onPeerVeJoined null callback");
        }
    }


    @Override
    public void onPeerVeLeft(String remoteId, String veId, String msid) {
        logger.s(TAG, "onPeerVeLeft " + remoteId +" "+ veId + " " + msid);
        uiTaskRunner.post(() -> dispatchPeerVeLeft(remoteId, veId, msid));
    }

    private void dispatchPeerVeLeft(String remoteId, String veId, String msid) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onPeerVeLeft(remoteId, veId, msid);
        } else {
            logger.e(TAG, "onPeerVeLeft null callback");
        }
    }

    @Deprecated
    @Override
    public void onLeftiRoom(long l) {
        logger.s(TAG, "onLeftiRoom " + l);
        uiTaskRunner.post(() -> dispatchiRoomLeft(l));
    }

    /**
     * Joining, leaving and destroying a room each come in a deprecated long form and a String
     * form. Each form has its own dispatcher and its own missing-callback message.
     */
    @Override
    public void onLeftiRoom2(final String iRoomId) {
        logger.s(TAG, "onLeftiRoom2 " + iRoomId);
        uiTaskRunner.post(() -> dispatchLeftiRoom2(iRoomId));
    }


    private void dispatchiRoomLeft(long l) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onLeftiRoom(l);
        } else {
            logger.e(TAG, "onLeftiRoom null callback");
        }
    }

    private void dispatchLeftiRoom2(String iRoomId) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onLeftiRoom2(iRoomId);
        } else {
            logger.e(TAG, "onLeftiRoom2 null callback");
        }
    }

    @Deprecated
    @Override
    public void onJoinediRoom(long l) {
        logger.s(TAG, "onJoinediRoom " + l);
        uiTaskRunner.post(() -> dispatchiRoomJoined(l));
    }

    @Override
    public void onJoinediRoom2(final String iRoomId) {
        logger.s(TAG, "onJoinediRoom2 " + iRoomId);
        uiTaskRunner.post(() -> dispatchJoinediRoom2(iRoomId));
    }


    private void dispatchiRoomJoined(long l) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onJoinediRoom(l);
        } else {
            logger.e(TAG, "onJoinediRoom null callback");
        }
    }

    private void dispatchJoinediRoom2(String iRoomId) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onJoinediRoom2(iRoomId);
        } else {
            logger.e(TAG, "onJoinediRoom2 null callback");
        }
    }

    /**
     * There are no arguments to capture, so a method reference to the dispatcher is posted.
     */
    @Override
    public void onLeftAlliRoom() {
            logger.s(TAG, "onLeftAlliRoom");
            uiTaskRunner.post(this::dispatchLeftAlliRoom);
    }

    private void dispatchLeftAlliRoom(){
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onLeftAlliRoom();
        } else {
            logger.e(TAG, "onLeftAlliRoom null callback");
        }
    }

    @Deprecated
    @Override
    public void onMessageOutput(long l, String roomId, String message) {
        // Message contents are never logged. The deprecated form logs only the long id, and
        // onMessageOutput2 logs only its name.
        logger.s(TAG, "onMessageOutput " + l);
        uiTaskRunner.post(() -> dispatchMessageOutput(l, roomId, message));
    }

    @Override
    public void onMessageOutput2(String callId, String roomId, String message) {
        logger.s(TAG, "onMessageOutput2");
        uiTaskRunner.post(() -> dispatchMessageOutput2(callId, roomId, message));
    }


    private void dispatchMessageOutput(long l, String roomId, String message) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onMessageOutput(l, roomId, message);
        } else {
            logger.e(TAG, "onMessageOutput null callback");
        }
    }

    private void dispatchMessageOutput2(String callId, String roomId, String message) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onMessageOutput2(callId, roomId, message);
        } else {
            logger.e(TAG, "onMessageOutput2 null callback");
        }
    }

    @Override
    public void onSigConnectSuccess() {
        logger.s(TAG, "onSigConnectSuccess");
        uiTaskRunner.post(this::dispatchSigConnectSuccess);
    }

    private void dispatchSigConnectSuccess() {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onSigConnectSuccess();
        } else {
            logger.e(TAG, "onSigConnectSuccess null callback");
        }
    }

    /**
     * The varargs array is captured by reference and handed to the callback as-is. Any change a
     * caller makes to it before the task runs is seen by the callback.
     */
    @Override
    public void onSigRegisterSuccess(String... s) {
        logger.s(TAG, "onSigRegisterSuccess " + s);
        uiTaskRunner.post(() -> dispatchSigRegisterSuccess(s));
    }

    private void dispatchSigRegisterSuccess(String[] s) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onSigRegisterSuccess(s);
        } else {
            logger.e(TAG, "onSigRegisterSuccess null callback");
        }
    }

    /**
     * The code and text reach onError only later, on the runner, never directly from this method.
     */
    @Override
    public void onError(int i, String s) {
        logger.e(TAG, "onError " + i + " " + s);
        uiTaskRunner.post(() -> dispatchError(i, s));
    }

    private void dispatchError(int i, String s) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onError(i, s);
        } else {
            logger.e(TAG, "onError null callback");
        }
    }

    /**
     * Like onError and onAudioDeviceChanged, this event is traced at the e level rather than s.
     */
    @Override
    public void onAecStatusChanged(boolean enabled) {
        logger.e(TAG, "onAecStatusChanged " + enabled);
        uiTaskRunner.post(() -> dispatchAecStatusChanged(enabled));
    }

    private void dispatchAecStatusChanged(boolean enabled) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onAecStatusChanged(enabled);
        } else {
            logger.e(TAG, "onAecStatusChanged null callback");
        }
    }

    /**
     * The device object is forwarded by reference; only its string form goes into the trace.
     */
    @Override
    public void onAudioDeviceChanged(AudioDeviceManager.AudioDevice device) {
        logger.e(TAG, "onAudioDeviceChanged " + device);
        uiTaskRunner.post(() -> dispatchAudioDeviceChanged(device));
    }

    private void dispatchAudioDeviceChanged(AudioDeviceManager.AudioDevice device) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onAudioDeviceChanged(device);
        } else {
            logger.e(TAG, "onAudioDeviceChanged null callback");
        }
    }

    @Deprecated
    @Override
    public void oniRoomDestroyed(long l) {
        logger.s(TAG, "oniRoomDestroyed " + l);
        uiTaskRunner.post(() -> dispatchiRoomDestroyed(l));
    }

    @Override
    public void oniRoomDestroyed2(String iRoomId) {
        logger.s(TAG, "oniRoomDestroyed2 " + iRoomId);
        uiTaskRunner.post(()-> dispatchiRoomDestroyed2(iRoomId));
    }


    private void dispatchiRoomDestroyed(long l) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.oniRoomDestroyed(l);
        } else {
            logger.e(TAG, "oniRoomDestroyed null callback");
        }
    }

    private void dispatchiRoomDestroyed2(String iRoomId) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.oniRoomDestroyed2(iRoomId);
        } else {
            logger.e(TAG, "oniRoomDestroyed2 null callback");
        }
    }

    /**
     * Like onSigConnectSuccess and onLeftAlliRoom, this event carries no data and posts a method
     * reference.
     */
    @Override
    public void onTranscoderCreated() {
        logger.s(TAG, "onTranscoderCreated");
        uiTaskRunner.post(this::dispatchTranscoderCreated);
    }

    private void dispatchTranscoderCreated() {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onTranscoderCreated();
        } else {
            logger.e(TAG, "onTranscoderCreated null callback");
        }
    }

    @Override
    public void onReceiveAppPrivateData(String s) {
        logger.s(TAG, "onReceiveAppPrivateData " + s);
        uiTaskRunner.post(() -> dispatchAppPrivateData(s));
    }

    private void dispatchAppPrivateData(String s) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onReceiveAppPrivateData(s);
        } else {
            // Dropped private-data events are logged under the text
            // onReceiveAppPrivateDataCreated, so search for that string when tracing them.
            logger.e(TAG, "onReceiveAppPrivateDataCreated null callback");
        }
    }

    @Override
    public void onPsTimerFired(String s) {
        // The payload is logged in full before posting and passed on unchanged.
        logger.s(TAG, "onPsTimerFired " + s);
        uiTaskRunner.post(() -> dispatchPsTimerFired(s));
    }

    private void dispatchPsTimerFired(String s) {
        final PIiRoomShared.PeerCallback peerCallback = this.callbackRef.get();
        if (peerCallback != null) {
            peerCallback.onPsTimerFired(s);
        } else {
            logger.e(TAG, "onPsTimerFired null callback");
        }
    }

}
