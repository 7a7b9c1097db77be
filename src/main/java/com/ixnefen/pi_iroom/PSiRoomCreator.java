/*
 * Runs the host side of a multi-party room: configure builds the window layout, the audio routing
 * and a camera-to-stream transcoder, createiRoom derives the push, link and enc URLs, and
 * startPush begins streaming. Join requests go through acceptNewParticipant, which reserves one of
 * eight slots and creates a PeerPlayer. onParticipantConfirmResult then starts that player and
 * broadcasts the join through the callback. participantSessions and peerInfos are shared across
 * threads and guarded by this object's monitor, and peerInfos also holds the creator. A one-second
 * timer task watches push health and participant timeouts, and teardown stops everything and
 * announces that the room is destroyed.
 */
package com.ixnefen.pi_iroom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Looper;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfig;
import com.ixnefen.transcoder.consumer.MediaCodecConsumerFactory;
import com.ixnefen.transcoder.consumer.PreviewConsumerFactory;
import com.ixnefen.transcoder.consumer.PrimaryConsumerFactory;
import com.ixnefen.transcoder.functions.Action0;
import com.ixnefen.transcoder.producer.CameraProducerFactory;
import com.ixnefen.transcoder.utils.CheckUtil;
import com.ixnefen.transcoder.utils.ThreadedCallbacks;
import com.ixnefen.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.powerinfo.videoview.PIVideoView;

/**
 * Receives clicks on user windows, implements the player callback, and passes itself to each
 * PeerPlayer it creates.
 */
public class PSiRoomCreator
        implements
        View.OnClickListener,
        PSiRoomBasePlayer.PlayerCallback {
    private static final String LOG_TAG = "PSiRoomCreator";
    /**
     * No-op action handed to transcoder.destroy in teardown, where no completion work is needed.
     */
    public static final Action0 DEFUSED = () -> {
    };
    /**
     * A true entry marks a slot that acquireSlot may hand out. Index 0 starts false and
     * releaseSlot only restores indexes 1 to 8, so peers get slots 1 to 8 and at most eight can
     * hold a slot at once.
     */
    private final boolean[] slotOccupied = new boolean[]{false, true, true, true, true, true, true, true, true};

    private final String creatorId;
    private final PSiRoom.CreatorCallback callback;
    private final CreatorStateMachine stateMachine;
    /**
     * Remote participants only, keyed by peer id; guarded by this object's monitor.
     */
    private final Map<String, PeerPlayer> participantSessions = new HashMap<>();
    /**
     * Every peer's info, including the creator's entry added by createiRoom. notifyPeersUpdate
     * relies on that entry, and the map's size chooses between the single and multi push delay.
     */
    private final Map<String, PeerInfo> peerInfos = new HashMap<>();
    /**
     * Drives the one-second state check; teardown cancels it for good, and after that it can't
     * schedule again.
     */
    private final Timer timer = new Timer();
    private final Gson gson = new Gson();
    private TranscoderConfig transcoderConfig;
    private PSiRoom.Config config;
    private Activity activity;
    private Transcoder transcoder;
    private boolean destroyed;
    private com.ixnefen.pi_iroom.window.WindowDragLayout windowContainer;
    private com.ixnefen.pi_iroom.window.LayoutWindowManager windowManager;
    private com.ixnefen.pi_iroom.api.PlayerWindowController roomApi;
    /**
     * Last route reported by the audio listener. It is volatile because the listener writes it
     * while updateAudioRoute may read it on another thread. It stays SPEAKER_PHONE when no route
     * manager is started, which keeps AEC on once participants exist.
     */
    private volatile com.ixnefen.pi_iroom.audio.AudioDeviceManager2.Device audioDevice = com.ixnefen.pi_iroom.audio.AudioDeviceManager2.Device.SPEAKER_PHONE;
    private TimerTask stateCheckTask;
    private String pushUrl;
    /**
     * Consecutive one-second ticks with a bad push status while in state 12; reaching
     * PSiRoom.pushWarningTimeout moves the machine to state 14.
     */
    private int badNetCount = 0;
    /**
     * Consecutive bad ticks while in state 14; exceeding PSiRoom.pushFailTimeout resets the state
     * machine.
     */
    private int timeoutCount = 0;
    private long roomId = 0;
    private com.ixnefen.pi_iroom.audio.AudioDeviceManager2 audioRouteManager;
    private String focusedPeerId;
    /**
     * Wall-clock time of the last onPause in milliseconds; 0 means no pause has happened yet, and
     * onResume then skips its timeout check.
     */
    private long pauseTimeMillis = 0;

    @UiThread
    public PSiRoomCreator(String creatorId, @NonNull PSiRoom.CreatorCallback callback) {
        this.creatorId = creatorId;
        this.focusedPeerId = creatorId;
        this.callback = ThreadedCallbacks.create(PSiRoom.CreatorCallback.class, callback);
        this.stateMachine = new CreatorStateMachine(this);
    }

    @UiThread
    public void configure(PSiRoom.Config config, TranscoderConfig transcoderConfig, PSiRoom.LayoutConfig layoutConfig, TranscoderCallbacks.PreviewCallback previewCallback) {
        // Uses a preview built on the layout's activity as the primary consumer.
        configure(config, transcoderConfig, layoutConfig, new PreviewConsumerFactory(layoutConfig.activity()), previewCallback);
    }

    @UiThread
    public void configure(PSiRoom.Config config,
                          TranscoderConfig transcoderConfig,
                          PSiRoom.LayoutConfig layoutConfig,
                          PrimaryConsumerFactory primaryConsumerFactory,
                          TranscoderCallbacks.PreviewCallback previewCallback) {

        PSLog.s(LOG_TAG, "configure:\n" + config + ",\n" + transcoderConfig + ",\n" + layoutConfig);
        boolean supportAudioPushStream = Utils.supportAudioPushStream(layoutConfig.activity());
        boolean supportPushStream = Utils.supportPushStream(layoutConfig.activity());
        // Video mode needs push-stream support and audio-only mode needs audio push support.
        // Otherwise configuration stops here with IllegalStateException before any field is set.
        if (!(config.pushVideo() && supportPushStream || !config.pushVideo() && supportAudioPushStream)) {
            PSLog.e(LOG_TAG, "Device not support as creator: " + DeviceUtil.getDeviceId());
            throw new IllegalStateException("device not supported");
        }
        // config and activity must be assigned before setupAudioManager, which reads both.
        this.config = config;
        PSiRoom.applyConfig(this.config);
        this.activity = layoutConfig.activity();
        this.audioRouteManager = com.ixnefen.pi_iroom.audio.AudioDeviceManager2.create(this.activity);
        setupAudioManager();
        roomApi = new NullRoomListener();

        // The window manager and the drag layout reference each other: the container is built with
        // the manager, then handed back through setDragLayout before the initial windows are
        // applied.
        windowManager = new com.ixnefen.pi_iroom.window.LayoutWindowManager(AndroidPSLogger.getInstance(), layoutConfig.userWindowUpdateListener(), roomApi, null);
        windowContainer = new com.ixnefen.pi_iroom.window.WindowDragLayout(this.activity, windowManager, 15, ViewConfiguration.getLongPressTimeout(), false);
        windowManager.setDragLayout(windowContainer);
        windowManager.setWindows(layoutConfig.initWindows());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        windowContainer.setLayoutParams(lp);
        // Inserting at index 0 places the container beneath the root layout's existing children,
        // which are drawn after it.
        layoutConfig.rootLayout().addView(windowContainer, 0);

        int dr = this.activity.getWindowManager().getDefaultDisplay().getRotation();

        this.transcoderConfig = transcoderConfig;

        transcoder = Transcoder.getTranscoder(dr, windowContainer, this.transcoderConfig.toV2(),
                new CameraProducerFactory(),
                primaryConsumerFactory,
                new MediaCodecConsumerFactory(activity));

        // Allocates the creator's own window and stores it as the tag of the view container, the
        // same tag form that onClick reads to report a window's uid.
        transcoder.getViewContainer().setTag(windowManager.allocWindow("", creatorId, null, false));
        transcoder.addPreviewCallback(previewCallback);
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a UserWindow are reported; other clicks are ignored.
        if (v.getTag() instanceof com.ixnefen.pi_iroom.window.UserWindow) {
            com.ixnefen.pi_iroom.window.UserWindow userWindow = (com.ixnefen.pi_iroom.window.UserWindow) v.getTag();
            callback.onUserWindowClicked(v, userWindow.getUid());
        }
    }

    @SuppressLint("DefaultLocale")
    @AnyThread
    public long createiRoom(long roomId) {
        this.roomId = roomId;
        PSLog.s(LOG_TAG, "createiRoom " + this.roomId);
        pushUrl = String.format(Locale.ENGLISH, "%s/mlinkm/%s?%s",
                config.pushBaseUrl(), String.valueOf(this.roomId), config.pushMainUrlParam());
        String link = String.format(Locale.ENGLISH, "%s/mlinkm/%s?%s",
                config.linkBaseUrl(), String.valueOf(this.roomId), config.linkMainUrlParam());
        String enc = String.format(Locale.ENGLISH, "%s/mlinkm/%s?%s",
                config.encBaseUrl(), String.valueOf(this.roomId), config.encMainUrlParam());

        peerInfos.put(creatorId, new PeerInfo(creatorId, 0, pushUrl, link, enc));
        return this.roomId;
    }

    @AnyThread
    public void startPush() {
        PSLog.s(LOG_TAG, "startPush");
        switchState(11, 12);
        if (transcoder != null) {
            transcoder.startStreaming(pushUrl);
            notifyPeersUpdate();
        } else {
            PSLog.e(LOG_TAG, "startPush transcoder null");
        }
    }

    /**
     * Starts the same stream to pushUrl as startPush but leaves the state machine and the peers
     * untouched.
     */
    public void recordLocally() {
        PSLog.s(LOG_TAG, "recordLocally");
        if (transcoder != null) {
            transcoder.startStreaming(pushUrl);
        } else {
            PSLog.e(LOG_TAG, "recordLocally transcoder null");
        }
    }

    /**
     * Stops streaming synchronously; pushUrl is kept, so recordLocally can start again.
     */
    public void stopRecordingLocally() {
        PSLog.s(LOG_TAG, "stopRecordingLocally");
        if (transcoder != null) {
            transcoder.stopStreamingSync(1);
        } else {
            PSLog.e(LOG_TAG, "stopRecordingLocally transcoder null");
        }
    }

    @UiThread
    public void onMessageInput(String message) {
        PSLog.s(LOG_TAG, "onMessageInput state = " + stateMachine.getState() + ", msg = " + message);
        if (checkGroupChatSupport("onMessageInput")) return;
        PSiRoomMessage msg = gson.fromJson(message, PSiRoomMessage.class);
        if (msg == null) {
            PSLog.e(LOG_TAG, "checkMessageValidity Message is empty!");
            callback.onError(2007, "");
            return;
        }
        int code = msg.isValid(roomId);
        if (code != 0) {
            PSLog.e(LOG_TAG, "checkMessageValidity Message error! code:" + code);
            callback.onError(code, "");
            return;
        }
        int type = msg.getType();
        if (msg.getRoomId() != this.roomId) {
            return;
        }
        if (type == 55 || type == 58) {
            this.kickoutParticipant(msg.getPeerInfo().getUid());
        }
    }

    @UiThread
    public String acceptNewParticipant(String peerId) {
        PSLog.s(LOG_TAG, "acceptNewParticipant " + peerId);
        if (checkGroupChatSupport("acceptNewParticipant")) return "";
        boolean shouldStartPlay = false;
        PSiRoomMessage PSiRoomMessage = null;
        // The check, the slot reservation and both map insertions happen under one lock, so two
        // concurrent calls for the same peer can't both create sessions.
        synchronized (this) {
            shouldStartPlay = !participantSessions.containsKey(peerId);
            if (shouldStartPlay) {
                int slot = acquireSlot();
                // acquireSlot gives -1 when all eight slots are taken, and it never hands out 0.
                if (slot <= 0) {
                    callback.onError(2001, peerId);
                    return "";
                } else {
                    PSiRoomMessage = PSiRoomMessage.acceptJoinRequest(roomId, peerId, slot, config, peerInfos.values());
                    PeerPlayer session =
                            new PeerPlayer(this.creatorId, PSiRoomMessage.getPeerInfo(), true, activity, windowContainer, this, windowManager);
                    participantSessions.put(peerId, session);
                    peerInfos.put(peerId, PSiRoomMessage.getPeerInfo());
                }
            }
        }
        if (shouldStartPlay) {
            return gson.toJson(PSiRoomMessage);
        } else {
            callback.onError(2002, peerId);
            return "";
        }
    }

    @UiThread
    public void onParticipantConfirmResult(String peerId, boolean success) {
        PSLog.s(LOG_TAG, "onParticipantConfirmResult " + peerId + ", " + success);
        if (checkGroupChatSupport("onParticipantConfirmResult")) return;
        PeerPlayer session;
        synchronized (this) {
            session = participantSessions.get(peerId);
        }
        if (session != null) {
            if (success) {
                if (!session.doStartPlay()) return;
                String msg = gson.toJson(PSiRoomMessage.onPeerJoined(roomId, session.peerInfo));
                PSLog.s(LOG_TAG, "onMessageOutput: all, msg = " + msg);
                callback.onMessageOutput("", msg);
                notifyPeersUpdate();

            } else {
                removeParticipant(peerId);
            }
        } else {
            PSLog.e(LOG_TAG, "Peer " + peerId + " not exist");
        }
    }

    @UiThread
    public void onResume() {
        PSLog.s(LOG_TAG, "onResume");
        switchState(stateMachine.getState(), 12);
        // 如果onPause了太长时间，就需要调用reset函数
        long pauseTime = (System.currentTimeMillis() - pauseTimeMillis)/1000;
        if (pauseTimeMillis != 0 && pauseTime >= config.pushWarningTimeout() + config.pushFailTimeout()) {
            stateMachine.reset(false);
            PSLog.s(LOG_TAG, "onPause timeout " + pauseTime + " s");
        }
    }

    @UiThread
    public void onPause() {
        PSLog.s(
                LOG_TAG,
                "onPause : stopPlayOnPause " + config.stopPlayOnPause()
        );
        switchState(stateMachine.getState(), 13);
        pauseTimeMillis = System.currentTimeMillis();
    }

    @AnyThread
    public int destroyiRoom(long roomId) {
        PSLog.s(LOG_TAG, "destroyiRoom " + roomId);
        stateMachine.reset(true);
        return -1;
    }

    @AnyThread
    public Transcoder getTranscoder() {
        return transcoder;
    }

    @AnyThread
    public void setAecMode(int mode) {
        if (mode == 1) {
            applyAec(false);
        } else if (mode == 2) {
            applyAec(true);
        }
    }

    /**
     * False when no transcoder exists.
     */
    public boolean getToggleAecStatus() {
        return transcoder != null && transcoder.getToggleAecStatus();
    }

    public void onAudioCaptureStarted(AudioRecord audioRecord) {
        if (CheckUtil.requireNonNull(transcoder)) {
            transcoder.onAudioCaptureStarted(audioRecord);
        }
    }

    public void encodeAudioData(byte[] data, int byteBufferId, long ts) {
        if (transcoder != null) {
            transcoder.encodeAudioFrame(data, byteBufferId, ts);
        }
    }

    /**
     * Returns the peer player's extra timestamp, or -1 when the peer has no session.
     */
    public long getExtraTs(String peerId) {
        synchronized (this) {
            PSiRoomBasePlayer player = participantSessions.get(peerId);
            if (player != null) {
                return player.getExtraTimestamp();
            } else {
                return -1;
            }
        }
    }

    private void updateAudioRoute() {
        // With no remote participants, AEC is turned off whatever the audio route is.
        if (participantSessions.isEmpty()) {
            applyAec(false);
        } else {
            // headsets need no echo cancellation, the loudspeaker does
            switch (audioDevice) {
                case WIRED_HEADSET:
                case BLUETOOTH:
                    applyAec(false);
                    break;
                default:
                    applyAec(true);
            }
        }
    }

    /**
     * Does nothing and fires no callback once the transcoder is gone.
     */
    private void applyAec(boolean toggle) {
        if (transcoder != null) {
            transcoder.toggleAec(toggle);
            callback.onAecStatusChanged(toggle);
        }
    }

    @AnyThread
    public void registerPlayerListener(String peerId, PIVideoView.PIVideoViewListener listener) {
        PSiRoomBasePlayer player;
        synchronized (this) {
            player = participantSessions.get(peerId);
        }
        if (player != null) {
            player.addVideoViewListener(listener);
        } else {
            PSLog.e(LOG_TAG, "registerPlayerListener when PSiRoomBasePlayer is null");
        }
    }

    /**
     * Null when the peer has no session or its player has no view.
     */
    public PIVideoView getPlayer(String peerId) {
        PSiRoomBasePlayer player;
        synchronized (this) {
            player = participantSessions.get(peerId);
        }
        return player != null ? player.getVideoView() : null;
    }

    @UiThread
    public void kickoutParticipant(String peerId) {
        PSLog.s(LOG_TAG, "kickoutParticipant " + peerId);
        if (removeParticipant(peerId)) {
            String msg = gson.toJson(PSiRoomMessage.onPeerLeft(roomId, peerId));
            PSLog.s(LOG_TAG, "onMessageOutput: all, msg = " + msg);
            callback.onMessageOutput("", msg);
            callback.onPeerLeft(peerId);
            notifyPeersUpdate();
        }
    }

    @UiThread
    public List<com.ixnefen.pi_iroom.window.UserWindow> getUsedUserWindows() {
        return windowManager.getPresentWindows();
    }

    @UiThread
    public void resetUserWindows(List<com.ixnefen.pi_iroom.window.UserWindow> userWindows, String currentFocusPeer) {
        windowManager.setWindows(userWindows);
        this.focusedPeerId = currentFocusPeer;
    }

    @UiThread
    public void toggleFullscreen(String peerId) {
        PSLog.s(LOG_TAG, "toggleFullscreen " + peerId);
        if (transcoder != null && transcoder.getViewContainer() != null) {
            if (TextUtils.equals(focusedPeerId, peerId)) {
                return;
            }
            synchronized (this) {
                if (com.ixnefen.pi_iroom.window.FullscreenHelper.switchFullscreen(roomApi, windowManager, windowContainer, creatorId, null, transcoder, peerId, null)) {
                    this.focusedPeerId = peerId;
                }
            }
        }
    }

    @UiThread
    public void switchCamera(int cameraIndex) {
        if (transcoder != null) {
            transcoder.switchCamera(cameraIndex);
        }
    }

    @AnyThread
    public void toggleMute(boolean mute) {
        PSLog.s(LOG_TAG, "toggleMute " + mute);
        if (transcoder != null) {
            transcoder.toggleMute(mute);
        } else {
            PSLog.e(LOG_TAG, "toggleMute when mTranscoder is null");
        }
    }

    @UiThread
    public Bitmap screenshot(String peerId) {
        PSLog.s(LOG_TAG, "screenshot " + peerId);
        if (TextUtils.equals(creatorId, peerId)) {
            return transcoder != null ? transcoder.saveFrame() : null;
        }
        PeerPlayer p;
        synchronized (this) {
            p = participantSessions.get(peerId);
        }
        if (p != null && p.getVideoView() != null) {
            return p.getVideoView().getScreenShot();
        } else {
            return null;
        }
    }

    @Override
    public void onReceiveSuccess(PeerInfo peerInfo) {
        PSLog.s(LOG_TAG, "onReceiveSuccess " + peerInfo);
        callback.onReceivePeerSuccess(peerInfo.getUid());
    }

    /**
     * Clears both bad-network counters so ticks from before the pause don't count toward a state
     * change, then restarts capture and the state check. Finished sessions are restarted; the
     * others get their background cleared and playback resumed.
     */
    void resume() {
        badNetCount = 0;
        timeoutCount = 0;
        if (transcoder != null) {
            transcoder.start();
        }
        startStateCheckTask();
        synchronized (this) {
            for (PeerPlayer session : participantSessions.values()) {
                if (session.isCompleted()) {
                    session.restart();
                } else {
                    PIVideoView pv = session.getVideoView();
                    if (pv != null) {
                        pv.setBackground(0);
                        pv.start();
                    }
                }
            }
        }
    }

    /**
     * The state check stops before the transcoder, so checkState doesn't sample a stopped stream.
     * Remote playback pauses only when config.stopPlayOnPause is set.
     */
    void pause() {
        stopStateCheckTask();
        if (transcoder != null) {
            transcoder.stop(0);
        }
        synchronized (this) {
            if (config.stopPlayOnPause()) {
                for (PeerPlayer session : participantSessions.values()) {
                    PIVideoView pv = session.getVideoView();
                    if (pv != null) {
                        pv.setBackground(1);
                        pv.pause();
                    }
                }
            }
        }
    }

    /**
     * Marks the creator destroyed first, so startStateCheckTask can't schedule on the timer that
     * is cancelled below. AEC is switched off while the transcoder still exists, because the
     * UI-thread step sets it to null. Stopping the transcoder, stopping every session and
     * announcing the destroyed room all run on the UI thread. After that, the host learns whether
     * deletion was requested.
     */
    synchronized void teardown(final boolean shouldDelete) {
        destroyed = true;
        stopStateCheckTask();
        applyAec(false);
        releaseAudioManager();
        timer.cancel();
        timeoutCount = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (transcoder != null) {
                    transcoder.stop(1);
                    transcoder.destroy(DEFUSED);
                    transcoder = null;
                }
                synchronized (PSiRoomCreator.this) {
                    for (PeerPlayer st : participantSessions.values()) {
                        st.doStopPlay();
                    }
                    participantSessions.clear();
                }
                String msg = gson.toJson(PSiRoomMessage.onRoomDestroyed(roomId));
                PSLog.s(LOG_TAG, "onMessageOutput: all, msg = " + msg);
                callback.onMessageOutput("", msg);
                callback.oniRoomDestroyed(shouldDelete);
            }
        });
    }

    /**
     * The first tick comes after one second, then one every second. A new task is built after each
     * stopStateCheckTask, because java.util.Timer refuses a cancelled or already scheduled task,
     * so calls must alternate with stopStateCheckTask.
     */
    private synchronized void startStateCheckTask() {
        Log.d(LOG_TAG, "startStateCheckTask");
        if (destroyed) return;
        if (stateCheckTask == null) {
            stateCheckTask = new TimerTask() {
                @Override
                public void run() {
                    checkState();
                }
            };
        }
        timer.schedule(stateCheckTask, 1000, 1000);
    }

    private synchronized void stopStateCheckTask() {
        Log.d(LOG_TAG, "stopStateCheckTask");
        if (stateCheckTask != null) {
            stateCheckTask.cancel();
            stateCheckTask = null;
        }
    }

    /**
     * Runs on the timer thread once a second. Participants whose checkWarningTime fails are
     * collected first and kicked out after the loop, because kicking out removes them from the map
     * being iterated. Push health counts only while streaming: a tick is good when the delay is
     * under PSiRoom.pushDelayThreshold and the bitrate is positive.
     */
    private void checkState() {
        int state = stateMachine.getState();
        PSLog.d(LOG_TAG, "stateCheck " + CreatorStateMachine.stateName(state));
        // check participants timeout
        synchronized (this) {
            List<String> removePeers = new ArrayList<>();
            for (String peerId : participantSessions.keySet()) {
                PeerPlayer player = participantSessions.get(peerId);
                if (!player.checkWarningTime()) {
                    removePeers.add(peerId);
                }
            }
            for (String peer : removePeers) {
                kickoutParticipant(peer);
            }
        }
        if (transcoder != null && transcoder.streaming()) {
            // With pushWarningTimeout 3 and pushFailTimeout 5, three bad ticks in a row move the
            // state from 12 to 14. In state 14 a single good tick returns to 12 and clears both
            // counters, while six more bad ticks raise timeoutCount to 6 and reset the state
            // machine.
            switch (state) {
                case 12:
                    Transcoder.Status status = transcoder.getStatus();
                    if (status.delayMs < PSiRoom.pushDelayThreshold && status.netBr > 0) {
                        badNetCount = 0;
                    } else {
                        badNetCount++;
                    }
                    if (badNetCount >= PSiRoom.pushWarningTimeout) {
                        switchState(12, 14);
                    }
                    break;
                case 14:
                    Transcoder.Status s = transcoder.getStatus();
                    if (s.delayMs < PSiRoom.pushDelayThreshold && s.netBr > 0) {
                        switchState(14, 12);
                        badNetCount = 0;
                        timeoutCount = 0;
                    } else {
                        timeoutCount++;
                    }
                    if (timeoutCount > PSiRoom.pushFailTimeout) {
                        PSLog.s(LOG_TAG, "push timeout, shutdown :(");
                        stateMachine.reset(false);
                        badNetCount = 0;
                        timeoutCount = 0;
                    }
                    break;
            }
        }
    }

    /**
     * Returns false for an empty id or for a peer with no session. The slot recorded in the
     * removed PeerInfo is freed before playback stops. If the removed peer was in focus,
     * fullscreen goes back to the creator on the UI thread.
     */
    private boolean removeParticipant(String peerId) {
        if (TextUtils.isEmpty(peerId)) return false;
        PeerPlayer p;
        PeerInfo peerInfo;
        synchronized (this) {
            p = participantSessions.remove(peerId);
            peerInfo = peerInfos.remove(peerId);
        }
        if (p == null) {
            return false;
        }
        releaseSlot(peerInfo);
        p.doStopPlay();
        if (!TextUtils.equals(focusedPeerId, peerId)) return true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.ixnefen.pi_iroom.window.FullscreenHelper.switchFullscreen(roomApi, windowManager, windowContainer, creatorId, null, transcoder, creatorId, null);
                focusedPeerId = creatorId;
            }
        });
        return true;
    }

    /**
     * Copies peerInfos under the lock and works on the copy, so the callbacks run without holding
     * it. A map holding only the creator selects singlePushDelay, and anything more selects
     * multiPushDelay. The host receives the creator's link and enc URLs, the creator's info as
     * JSON and the other peers as a JSON array, but only when none of these strings is empty.
     * Before createiRoom there is no creator entry, so nothing is sent.
     */
    private void notifyPeersUpdate() {
        boolean singlePeer;
        Map<String, PeerInfo> peers;
        synchronized (this) {
            singlePeer = peerInfos.size() == 1;
            peers = new HashMap<>(peerInfos);
        }
        updateAudioRoute();
        if (transcoder != null) {
            transcoder.setTargetDelay(singlePeer ? config.singlePushDelay() : config.multiPushDelay());
        }
        PeerInfo creatorInfo = peers.get(creatorId);
        if (creatorInfo == null) {
            PSLog.e(LOG_TAG, "notifyPeersUpdate null creator, " + peers);
            return;
        }
        List<PeerInfo> remotePeers = new ArrayList<>(peers.values());
        remotePeers.remove(creatorInfo);
        String creatorLinkUrl = creatorInfo.getLinkUrl();
        String creatorEncUrl = creatorInfo.getEncUrl();
        String creatorSelf = gson.toJson(creatorInfo);
        String remotePeersJson = gson.toJson(remotePeers);
        if (!Utils.isAnyEmpty(creatorLinkUrl, creatorEncUrl, creatorSelf, remotePeersJson)) {
            callback.onPeersUpdate(creatorLinkUrl, creatorEncUrl, creatorSelf, remotePeersJson);
        } else {
            PSLog.e(LOG_TAG, "notifyPeersUpdate empty str found, "
                    + creatorLinkUrl + ", "
                    + creatorEncUrl + ", "
                    + creatorSelf + ", "
                    + remotePeersJson);
        }
    }

    /**
     * Skipped entirely when config disables audio management. Where the device allows changing
     * audio settings, route changes update audioDevice and recompute AEC; elsewhere the
     * speakerphone is forced on once.
     */
    private void setupAudioManager() {
        if (!config.disableAudioManager()) {
            if (DeviceUtil.supportModifyAudioSetting(activity)) {
                audioRouteManager.start(new com.ixnefen.pi_iroom.audio.AudioDeviceManager2.AudioDeviceListener() {
                    @Override
                    public void onRouteChanged(com.ixnefen.pi_iroom.audio.AudioDeviceManager2.Device x, Set<com.ixnefen.pi_iroom.audio.AudioDeviceManager2.Device> availableDevices) {
                        PSLog.s(LOG_TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", selected: " + x);
                        audioDevice = x;
                        updateAudioRoute();
                    }
                });
            } else {
                AudioManager audioManager =
                        (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.setSpeakerphoneOn(true);
            }
        }
    }

    /**
     * Checks the same conditions as setupAudioManager, so only a route manager that was started
     * gets stopped. The stop runs on the main thread, posted through the window container when
     * called from another thread.
     */
    private void releaseAudioManager() {
        if (!config.disableAudioManager()) {
            if (DeviceUtil.supportModifyAudioSetting(activity)) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    audioRouteManager.stop();
                } else {
                    windowContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            audioRouteManager.stop();
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns true when the caller must stop, and reports error 1001 in that case. That happens in
     * video mode without group chat support, or in audio-only mode without audio group chat
     * support.
     */
    private boolean checkGroupChatSupport(String msg) {
        boolean supportAudioGroupChat = Utils.supportAudioGroupChat(activity);
        boolean supportGroupChat = Utils.supportGroupChat(activity);
        if (!(config.pushVideo() && supportGroupChat
                || !config.pushVideo() && supportAudioGroupChat)) {
            PSLog.s(LOG_TAG, msg + ": device not supportGroupChat " + DeviceUtil.getDeviceId() + ", early return");
            callback.onError(1001, "");
            return true;
        }
        return false;
    }

    /**
     * A refused transition is only logged; callers carry on either way.
     */
    private synchronized void switchState(int from, int to) {
        if (stateMachine.switchState(from, to)) {
            PSLog.s(LOG_TAG, "switchTo success from " + CreatorStateMachine.stateName(from) + " to " + CreatorStateMachine.stateName(to));
        } else {
            PSLog.s(LOG_TAG, "switchTo fail mState " + stateMachine.getStateName() + " from " + CreatorStateMachine.stateName(from) + " to " + CreatorStateMachine.stateName(to));
        }
    }

    /**
     * Ignores null info, a null slot, and slots outside 1 to 8, so only real peer slots are marked
     * free again.
     */
    private synchronized void releaseSlot(PeerInfo peerInfo) {
        if (peerInfo != null && peerInfo.getSlot() != null
                && peerInfo.getSlot() >= 1
                && peerInfo.getSlot() < slotOccupied.length) {
            slotOccupied[peerInfo.getSlot()] = true;
        }
    }

    /**
     * Takes the lowest free index, or returns -1 when none remain.
     */
    private synchronized int acquireSlot() {
        for (int i = 0; i < slotOccupied.length; i++) {
            if (slotOccupied[i]) {
                slotOccupied[i] = false;
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the live map rather than a copy, so callers see the internal state and can change
     * it.
     */
    @VisibleForTesting
    Map<String, PeerInfo> getPeerInfos() {
        return peerInfos;
    }

    @VisibleForTesting
    Map<String, PeerPlayer> getParticipantSessions() {
        return participantSessions;
    }
}
