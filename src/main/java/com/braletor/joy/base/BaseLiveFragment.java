/*
 * Base fragment for a live audio room, built on the PIiRoom and transcoder libraries. joinRoom
 * creates and configures a single peer: an audio-only push, ten initial user windows, and audio
 * capture and encoding settings taken from the LiveConfig. The fragment registers itself as the
 * receiver of every peer, layout, window, push and transcoder callback. Fragment pause and resume
 * are forwarded to the peer once it exists. The primary callbacks only log and are @CallSuper, so
 * subclasses that override them keep the log line. The remaining callbacks are empty no-ops.
 * startRoomWidget depends on the peer and should follow joinRoom.
 */
package com.braletor.joy.base;

import android.databinding.ViewDataBinding;
import android.support.annotation.CallSuper;
import android.view.View;

import com.evlaza.common.base.BaseViewModel;
import com.evlaza.model.common.types.LiveConfig;
import com.braletor.joy.widget.live.RoomWidgetController;
import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.utils.LayoutController;
import com.ixnefen.pi_iroom.utils.PushStatusChangeCallback;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public abstract class BaseLiveFragment<V extends BaseViewModel, D extends ViewDataBinding> extends BaseAppFragment<V, D>
        implements PIiRoomShared.PeerCallback, LayoutController,
        PushStatusChangeCallback, UserWindowUpdateListener,
        TranscoderCallbacks.ErrorCallback, TranscoderCallbacks.MscStatusCallback,
        TranscoderCallbacks.PreviewCallback, TranscoderCallbacks.StatusCallback {

    /**
     * Null until joinRoom runs, which is why the lifecycle methods check it before forwarding.
     */
    protected PIiRoomPeer peer;
    /**
     * Created by startRoomWidget around the current peer and room id.
     */
    protected RoomWidgetController roomWidget;

    @Override
    public void onPause() {
        super.onPause();
        // Before joinRoom there is no peer, so pausing the fragment does nothing to the room.
        if (peer != null) {
            peer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (peer != null) {
            peer.onResume();
        }
    }

    protected void joinRoom(String roomId, LiveConfig liveConfig) {
        // A peer already exists, so later calls are ignored, even with a different roomId or
        // config; only one room is joined per fragment instance.
        if (peer != null) {
            return;
        }
        // The application context keeps the peer from holding the activity, and this fragment is
        // passed in to receive the peer callbacks.
        peer = new PIiRoomPeer(activity.getApplicationContext(), roomId, null, true, this);
        // Video push is off, so the room carries audio only, and playback stops while the peer is
        // paused.
        PIiRoomShared.Config config = PIiRoomShared.Config.builder()
                .sigMode(0)
                .pushVideo(false)
                .stopPlayOnPause(true)
                .aecMode(4)
                .reportWarning(true)
                .pushFailTimeout(30)
                .build();

        // Window updates and layout decisions are routed back to this fragment, starting from the
        // windows built by createUserWindows.
        PIiRoom.LayoutConfig layout = PIiRoom.LayoutConfig.builder()
                .userWindowUpdateListener(this)
                .layoutController(this)
                .initWindows(createUserWindows())
                .build();

        // source format
        TranscoderConfigV2.SourceFormat sourceFormat = TranscoderConfigV2.SourceFormat.builder()
                .activityRotation(activity.getWindowManager().getDefaultDisplay().getRotation())
                .enableAudioAmplitude(true)
                .audioSampleRate(liveConfig.push().audioSampleRate())
                .build();

        // sink format
        TranscoderConfigV2.AudioEncParam audioEncParam = TranscoderConfigV2.AudioEncParam.builder()
                .useJavaAudioEncoder(true)
                .bitrate(liveConfig.push().audioEncodeBitRate())
                .build();
        // The sink has exactly one audio encoder setting, the Java encoder at the bitrate from
        // liveConfig.push().
        TranscoderConfigV2.SinkFormat sinkFormat = TranscoderConfigV2.SinkFormat.builder()
                .type(0)
                .audio_param(Collections.singletonList(audioEncParam))
                .build();

        peer.configure(config, layout, 8, sourceFormat, sinkFormat, null);
        // The fragment's own onResume has usually run already and found no peer, so the new peer
        // is resumed here directly instead of waiting for the next resume.
        peer.onResume();
    }

    /**
     * Call after joinRoom; if peer is still null, the controller is constructed with a null peer.
     */
    protected void startRoomWidget(String roomId) {
        roomWidget = new RoomWidgetController(peer, roomId);
        // Passes the room id on to the controller, which may change behavior right away if it is
        // ready.
        roomWidget.changeBehaviorIfReady();
    }

    /**
     * Returns a new list on each call. Because the list starts empty, the loop runs from 0 to 9
     * and yields ten windows. They share the same first four arguments and differ only in the
     * index i.
     */
    public static List<UserWindow> createUserWindows() {
        List<UserWindow> windows = new ArrayList<>();
        for (int i = windows.size(); i < 10; i++) {
            windows.add(new UserWindow(0, 0, 1, 1, i));
        }
        return windows;
    }

    /**
     * Each callback in this group only logs its arguments; overriders must call super to keep that
     * trace.
     */
    @CallSuper
    @Override
    public void onReceivePeerVideoSuccess(long uid, String peerId) {
        Timber.d("onReceivePeerVideoSuccess(%d, %s)", uid, peerId);
    }

    @CallSuper
    @Override
    public void onReceivePeerAudioSuccess(long uid, String peerId) {
        Timber.d("onReceivePeerAudioSuccess(%d, %s)", uid, peerId);
    }

    @CallSuper
    @Override
    public void onIAEvent(long uid, String peerId, String message) {
        Timber.d("onIAEvent(%d, %s, %s)", uid, peerId, message);
    }

    @CallSuper
    @Override
    public void onPeerLeft(long uid, String peerId) {
        Timber.d("onPeerLeft(%d, %s)", uid, peerId);
    }

    @CallSuper
    @Override
    public void onLeftiRoom(long channelId) {
        Timber.d("onLeftiRoom(%d)", channelId);
    }

    @CallSuper
    @Override
    public void onJoinediRoom(long channelId) {
        Timber.d("onJoinediRoom(%d)", channelId);
    }

    @CallSuper
    @Override
    public void onSigConnectSuccess() {
        Timber.d("onSigConnectSuccess()");
    }

    @CallSuper
    @Override
    public void onError(int errno, String s) {
        Timber.d("onError(%d, %s)", errno, s);
    }

    @CallSuper
    @Override
    public void onAecStatusChanged(boolean enabled) {
        Timber.d("onAecStatusChanged(%s)", enabled);
    }

    @CallSuper
    @Override
    public void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice) {
        // Calls name() on the device argument, so a null device would throw here.
        Timber.d("onAudioDeviceChanged(%s)", audioDevice.name());
    }

    @CallSuper
    @Override
    public void oniRoomDestroyed(long channelId) {
        Timber.d("oniRoomDestroyed(%d)", channelId);
    }

    @CallSuper
    @Override
    public void onTranscoderCreated() {
        Timber.d("onTranscoderCreated()");
    }

    @CallSuper
    @Override
    public void onReceiveAppPrivateData(String data) {
        Timber.d("onReceiveAppPrivateData(%s)", data);
    }

    @CallSuper
    @Override
    public void onPsTimerFired(String id) {
        Timber.d("onPsTimerFired(%s)", id);
    }

    @CallSuper
    @Override
    public void onWindowLongPress(View view, String peerId) {
        Timber.d("onWindowLongPress(%s)", peerId);
    }

    @CallSuper
    @Override
    public void onWindowClick(View view, String peerId) {
        Timber.d("onWindowClick(%s)", peerId);
    }

    @CallSuper
    @Override
    public void onWindowAdded(UserWindow userWindow) {
        Timber.d("onWindowAdded(%s)", userWindow.toString());
    }

    @CallSuper
    @Override
    public void onWindowRemoved(UserWindow userWindow) {
        Timber.d("onWindowRemoved(%s)", userWindow.toString());
    }

    @CallSuper
    @Override
    public void onWindowMoved(UserWindow userWindow, UserWindow userWindow1) {
        Timber.d("onWindowMoved()");
    }

    @CallSuper
    @Override
    public void onFatalError2(int errno) {
        Timber.d("onFatalError2(%d)", errno);
    }

    @CallSuper
    @Override
    public void onMscStatus(int status) {
        Timber.d("onMscStatus(%d)", status);
    }

    @CallSuper
    @Override
    public void onPreviewSizeChanged(int width, int height) {
        Timber.d("onPreviewSizeChanged(%d, %d)", width, height);
    }

    @CallSuper
    @Override
    public void onPushStatusChange(int status) {
        Timber.d("onPushStatusChange(%d)", status);
    }

    @CallSuper
    @Override
    public void onMessageOutput(long destUser, String channelName, String message) {
        Timber.d("onMessageOutput(%d, %s, %s)", destUser, channelName, message);
    }

    @CallSuper
    @Override
    public void onLeftAlliRoom() {
        Timber.d("onLeftAlliRoom()");
    }

    @Override
    public void onStreamingEvent(int rid, int eventCode) {
    }

    @Override
    public void onStreamingEvent(int eventCode) {
    }

    @Override
    public void onCaptureStatusChanged(int id, int status) {
    }

    @Override
    public void onCaptureStatusChanged(int captureStatus) {
    }

    @Override
    public void onNetworkStatusChanged(int rid, int status) {
    }

    @Override
    public void onNetworkStatusChanged(int recordStatus) {
    }

    @Override
    public void onDelayTooLarge(int code, int msg) {
    }

    @Override
    public void onFatalError(int id) {
    }

    @Override
    public void onLeftiRoom2(String s) {
    }

    @Override
    public void onJoinediRoom2(String s) {
    }

    @Override
    public void onSigRegisterSuccess(String... strings) {
    }

    @Override
    public void onReceivePeerVideoSuccess2(String s, String s1) {
    }

    @Override
    public void onReceivePeerAudioSuccess2(String s, String s1) {
    }

    @Override
    public void onIAEvent2(String s, String s1, String s2) {
    }

    @Override
    public void onPeerLeft2(String s, String s1) {
    }

    @Override
    public void oniRoomDestroyed2(String s) {
    }

    @Override
    public void onPeerVeJoined(String s, String s1, String s2) {
    }

    @Override
    public void onPeerVeLeft(String s, String s1, String s2) {
    }
}
