/*
 * Runs one non-creator member of a room, either as a participant (role 2) that pushes its own
 * camera and audio through a Transcoder, or as a viewer (role 3) that only plays streams. JSON
 * messages from the host app are parsed with Gson into PSiRoomMessage and drive a uid-keyed map of
 * players, which this class only touches while holding the instance lock. The host must call
 * configure before any join, because configure builds the drag layout and, for role 2, the
 * transcoder and audio routing. A timer task runs once a second and checks push health, moving the
 * state machine between in-room and push-warning and finally ending the room or dropping to
 * viewer. Viewer teardown goes through releaseRoom, which stops the timer and tears down the
 * transcoder and players on the UI thread.
 */
package com.ixnefen.pi_iroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.AnyThread;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnefen.pi_iroom.audio.AudioDeviceManager2;
import com.ixnefen.pi_iroom.api.PlayerWindowController;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.window.FullscreenHelper;
import com.ixnefen.pi_iroom.window.LayoutWindowManager;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.WindowDragLayout;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfig;
import com.ixnefen.transcoder.consumer.MediaCodecConsumerFactory;
import com.ixnefen.transcoder.consumer.PreviewConsumerFactory;
import com.ixnefen.transcoder.consumer.PrimaryConsumerFactory;
import com.ixnefen.transcoder.producer.CameraProducerFactory;
import com.ixnefen.transcoder.utils.CheckUtil;
import com.ixnefen.transcoder.utils.ThreadedCallbacks;
import com.ixnefen.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.powerinfo.videoview.PIVideoView;

public class PSiRoomParticipant implements View.OnClickListener, PSiRoomBasePlayer.PlayerCallback,
    TranscoderCallbacks.PreviewCallback {
  private static final String TAG = "PSiRoomParticipant";

  /**
   * Parsed from JSON in the constructor, which throws if the result is null, so it is non-null
   * after construction.
   */
  private final PeerInfo creatorInfo;
  private final String creatorUid;
  private final PSiRoom.ParticipantCallback participantCallback;

  private final String selfUid;
  /**
   * Set by releaseRoom; afterwards resumePlayers and startStateCheckTask return at once, so
   * nothing restarts on the cancelled timer.
   */
  private volatile boolean destroyed;
  private PSiRoom.Config config;
  /**
   * Demux id read from the creator player by the retry loops; each peer player is constructed with
   * this value once it is non-zero.
   */
  private volatile long creatorTs;

  private PlayerWindowController apiClient;
  private Transcoder transcoder;
  /**
   * Keyed by peer uid; code in this class reads and writes it only while holding the instance
   * lock, because the timer thread and UI posts share it.
   */
  private final Map<String, PSiRoomBasePlayer> players = new HashMap<>();
  private PeerInfo selfPeerInfo;
  private WindowDragLayout userWindowLayout;
  /**
   * Set by startPush and consumed by onPreviewSizeChanged, so streaming begins only after the
   * preview reports a size; cleared early if no transcoder exists.
   */
  private boolean pushPending;
  private LayoutWindowManager userWindowManager;
  /**
   * Starts as the creator uid; toggleFullscreen uses it to skip a switch to the window that is
   * already fullscreen.
   */
  private String fullscreenUid;

  /**
   * Stays 0 until the first participant pause, and onResume skips its timeout check while it is 0.
   */
  private long lastPauseTime;

  private Activity activity;

  /**
   * Its single background thread runs stateCheckTask; releaseRoom cancels it for good, and a
   * cancelled Timer rejects new schedules, which is why startStateCheckTask checks destroyed.
   */
  private final Timer timer = new Timer();
  private final Gson gson = new Gson();

  // ---------------- Audio Manager ------------------
  private AudioDeviceManager2 audioManager;
  /**
   * Last route reported by AudioDeviceManager2; applyAudioRouting reads it to choose whether AEC
   * is on.
   */
  private volatile AudioDeviceManager2.Device audioDevice =
      AudioDeviceManager2.Device.SPEAKER_PHONE;

  // ---------------- Timer Tasks ------------------
  private TimerTask stateCheckTask;
  /**
   * Counts bad seconds while in room; good seconds reset it. pushBadTicks counts bad seconds
   * during push warning.
   */
  private int streamingBadTicks = 0;
  private int pushBadTicks = 0;

  /**
   * Non-null only while role is 2; switching to viewer or a failed device check in configure sets
   * it to null.
   */
  private volatile ParticipantStateMachine roomState;
  /**
   * 0 means no room is bound yet; bindRoom sets it only once.
   */
  private long roomId = 0;
  /**
   * True when constructed as role 2 and set false when switching to viewer; on push failure it
   * chooses between ending the room and dropping to viewer.
   */
  private volatile boolean isCreatorRole;
  private PrimaryConsumerFactory primaryConsumerFactory;
  private TranscoderConfig transcoderConfig;
  private TranscoderCallbacks.PreviewCallback previewCallback;
  // 2: participant, 3: viewer
  private volatile int role;

  /**
   * Peers announced as joined before roomId was bound, keyed by the message's room id; joiniRoom
   * merges them into the join result and then clears the map.
   */
  private HashMap<Long, List<PeerInfo>> pendingPeersByRoom = new HashMap<>();

  /**
   * Throws IllegalArgumentException when creatorInfo parses to null or when role is neither 2 nor
   * 3; only role 2 gets a state machine here.
   */
  @UiThread
  public PSiRoomParticipant(
      String selfUid,
      String creatorUid,
      int role,
      String creatorInfo,
      PSiRoom.ParticipantCallback participantCallback,
      Context context) {
    this.selfUid = selfUid;
    this.creatorUid = creatorUid;
    this.creatorInfo = gson.fromJson(creatorInfo, PeerInfo.class);
    if (this.creatorInfo == null) {
      throw new IllegalArgumentException("invalid creator info: " + creatorInfo);
    }
    // Callbacks are wrapped through ThreadedCallbacks, and every later notification goes through
    // this wrapper.
    this.participantCallback = ThreadedCallbacks.create(PSiRoom.ParticipantCallback.class,
        participantCallback);
    fullscreenUid = creatorUid;
    if (role != 2 && role != 3) {
      throw new IllegalArgumentException("invalid role: " + role);
    }
    this.role = role;
    isCreatorRole = this.role == 2;
    if (this.role == 2) {
      roomState = new ParticipantStateMachine(this);
    }
  }

  /**
   * Convenience form that builds a PreviewConsumerFactory from the layout's activity.
   */
  @UiThread
  public void configure(PSiRoom.Config config, TranscoderConfig transcoderConfig,
      PSiRoom.LayoutConfig layoutConfig, TranscoderCallbacks.PreviewCallback previewCallback) {
    configure(config, transcoderConfig, layoutConfig,
        new PreviewConsumerFactory(layoutConfig.activity()), previewCallback);
  }

  @UiThread
  public void configure(
      PSiRoom.Config config,
      TranscoderConfig transcoderConfig,
      PSiRoom.LayoutConfig layoutConfig,
      PrimaryConsumerFactory primaryConsumerFactory,
      TranscoderCallbacks.PreviewCallback previewCallback) {
    // Order matters: activity and config are read by checkGroupChatSupport, and the layout,
    // transcoderConfig and consumer factory must be set before createTranscoder runs at the end.
    PSLog.s(TAG, "configure:\n" + config + ",\n" + transcoderConfig + ",\n" + layoutConfig);
    this.config = config;
    activity = layoutConfig.activity();

    if (role == 2) {
      // On an unsupported device a participant quietly becomes a viewer; checkGroupChatSupport has
      // already reported error 1001.
      if (!checkGroupChatSupport("configure")) {
        role = 3;
        roomState = null;
      }
    }

    PSiRoom.applyConfig(this.config);

    audioManager = AudioDeviceManager2.create(activity);

    apiClient = new NullRoomListener();
    userWindowManager = new LayoutWindowManager(AndroidPSLogger.getInstance(),
        layoutConfig.userWindowUpdateListener(), apiClient, null);
    userWindowLayout = new WindowDragLayout(activity, userWindowManager, 15,
        ViewConfiguration.getLongPressTimeout(), false);
    userWindowManager.setDragLayout(userWindowLayout);
    userWindowManager.setWindows(layoutConfig.initWindows());
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    userWindowLayout.setLayoutParams(layoutParams);
    // Inserting at index 0 places the window layout below the root layout's existing children.
    layoutConfig.rootLayout().addView(userWindowLayout, 0);
    this.transcoderConfig = transcoderConfig;
    this.primaryConsumerFactory = primaryConsumerFactory;
    this.previewCallback = previewCallback;
    if (role == 2) {
      createTranscoder();
      setupAudioManager();
    }
  }

  /**
   * Only views tagged with a UserWindow, such as the self preview container, report a click; other
   * views are ignored.
   */
  @Override
  public void onClick(View v) {
    if (v.getTag() instanceof UserWindow) {
      UserWindow userWindow = (UserWindow) v.getTag();
      participantCallback.onUserWindowClicked(v, userWindow.getUid());
    }
  }

  /**
   * Viewer join: returns -1 if a room is already bound, -2 if not a viewer, -3 if the creator
   * player cannot be obtained, otherwise 0 from bindRoom.
   */
  @UiThread
  public int joiniRoom(long roomId) {
    PSLog.s(TAG, "joiniRoom(viewer): " + this.roomId + ", " + roomId);
    if (this.roomId != 0) {
      return -1;
    }
    if (role != 3) {
      return -2;
    }
    int code = bindRoom(roomId);
    // The creator stream starts with timestamp 0 because it is the reference the other players
    // read their demux id from.
    if (getOrCreatePlayer(creatorInfo, 0) == null) {
      PSLog.e(TAG, "joiniRoom: play creator stream fail");
      return -3;
    }
    PSLog.e(TAG, "joiniRoom: creatorPlayer started");
    startStateCheckTask();
    return code;
  }

  /**
   * Participant join from a join-result message: 2007 for an empty message, 2006 for a wrong type,
   * uid or failed isValid, -4 if not role 2 or the device is unsupported, -5 if the state is not
   * 31, otherwise 0.
   */
  @UiThread
  public int joiniRoom(String peerMessage) {
    PSLog.s(TAG, "joiniRoom(participant): " + peerMessage);

    if (role != 2 || !checkGroupChatSupport("joiniRoom")) {
      return -4;
    }
    PSLog.s(TAG, "joiniRoom: " + peerMessage + " @ " + roomState.getStateName());
    PSiRoomMessage message = gson.fromJson(peerMessage, PSiRoomMessage.class);
    if (message == null) {
      PSLog.e(TAG, "checkMessageValidity Message is empty!");
      participantCallback.onError(2007, "");
      return 2007;
    }
    // 52: join request result
    if (message.getType() != 52) {
      PSLog.e(TAG, "joiniRoom(participant) message type error!");
      participantCallback.onError(2006, "");
      return 2006;
    }
    if (!TextUtils.equals(message.getPeerInfo().getUid(), selfUid)) {
      PSLog.e(TAG, "joiniRoom(participant) message uid error!");
      participantCallback.onError(2006, "");
      return 2006;
    }
    int joinResultCode = message.isValid(roomId);
    if (joinResultCode != 0) {
      PSLog.e(TAG, "joiniRoom(participant) message error! code:" + joinResultCode);
      participantCallback.onError(2006, "");
      return 2006;
    }
    // The join is accepted only from state 31, so a repeated join result fails here with -5 and is
    // not applied twice.
    if (!switchState(31, 33)) {
      return -5;
    }
    bindRoom(message.getRoomId());
    List<PeerInfo> peers = message.getPeers();

    // Adds peers cached by onMessageInput before the room was bound, skipping duplicates by
    // equals; for example, message peers [creator, A] plus pending [A, B] give [creator, A, B].
    if (pendingPeersByRoom.containsKey(message.getRoomId())) {
      List<PeerInfo> newPeers = pendingPeersByRoom.get(message.getRoomId());
      for (PeerInfo peerInfo : newPeers) {
        if (!peers.contains(peerInfo)) {
          peers.add(peerInfo);
        }
      }
    }
    onJoinResult(message.getPeerInfo(), peers);
    // Clears the cache for every room id, not only the joined one.
    pendingPeersByRoom.clear();
    // AEC is set after the join so that it matches the audio route already chosen.
    applyAudioRouting();
    return 0;
  }

  /**
   * Takes a JSON array of PeerInfo; a null or empty result is only logged.
   */
  @UiThread
  public void startPlayers(String peers) {
    PSLog.e(TAG, "startPlayers(str): " + peers);
    List<PeerInfo> peerInfoList = gson.fromJson(peers, new TypeToken<List<PeerInfo>>() {
    }.getType());
    if (peerInfoList == null || peerInfoList.isEmpty()) {
      PSLog.e(TAG, "startPlayers invalid input: " + peers);
    } else {
      startPeerPlayers(peerInfoList);
    }
  }

  /**
   * Public role change, which always notifies the creator when dropping to viewer.
   */
  @UiThread
  public void changeRole(int role, String joinMessage) {
    switchRole(role, joinMessage, true);
  }

  /**
   * To participant: new state machine, transcoder and audio, then a join with joinMessage and all
   * players in participant mode. To viewer: AEC off, audio released, optional notice to the
   * creator, then transcoder teardown, fullscreen moved off self and players in viewer mode.
   */
  @UiThread
  private void switchRole(int role, String joinMessage, boolean notifyPeer) {
    PSLog.s(TAG, "changeRole " + role);
    if (!checkGroupChatSupport("changeRole")) {
      return;
    }
    // Returns before validating role, so an invalid value equal to the current role does not
    // throw.
    if (role == this.role) {
      PSLog.s(TAG, "changeRole for the same role: " + role);
      return;
    }
    if (role != 2 && role != 3) {
      throw new IllegalArgumentException("invalid role: " + role);
    }
    this.role = role;
    if (this.role == 2) {
      roomState = new ParticipantStateMachine(this);
      createTranscoder();
      setupAudioManager();
      joiniRoom(joinMessage);
      synchronized (this) {
        for (PSiRoomBasePlayer player : players.values()) {
          player.changeRole(true);
        }
      }
    } else {
      // Must run before the transcoder is nulled below, since setAecEnabled does nothing once
      // transcoder is null.
      setAecEnabled(false);
      releaseAudioManager();
      isCreatorRole = false;
      if (notifyPeer) {
        String message = gson.toJson(
            PSiRoomMessage.newPeerBecomeViewer(roomId, selfUid));
        PSLog.s(TAG, "onMessageOutput: " + creatorUid + ", msg = " + message);
        participantCallback.onMessageOutput(creatorUid, message);
      }
      roomState = null;
      if (transcoder != null) {
        transcoder.stop(1);
        transcoder.destroy(PSiRoomCreator.DEFUSED);
        transcoder = null;
      }
      // The self preview disappears with the transcoder, so fullscreen goes back to the creator.
      if (TextUtils.equals(fullscreenUid, selfUid)) {
        toggleFullscreen(creatorUid);
      }
      setPlayersMode(false);
    }
  }

  /**
   * Parses and validates a message against roomId, reporting 2007 for empty input or the isValid
   * code, then handles peer joined, peer left and bye; other types are ignored.
   */
  @UiThread
  public void onMessageInput(String message) {
    if (roomState != null) {
      PSLog.s(TAG, "onMessageInput state = " + roomState.getState() + ", msg = " + message);
    } else {
      PSLog.s(TAG, "onMessageInput VIEWER, msg = " + message);
    }
    PSiRoomMessage msg = gson.fromJson(message, PSiRoomMessage.class);
    if (msg == null) {
      PSLog.e(TAG, "checkMessageValidity Message is empty!");
      participantCallback.onError(2007, "");
      return;
    }
    int code = msg.isValid(roomId);
    if (code != 0) {
      PSLog.e(TAG, "checkMessageValidity Message error! code:" + code);
      participantCallback.onError(code, "");
      return;
    }
    int messageType = msg.getType();
    // 57: bye
    if (messageType != 57 && !checkGroupChatSupport("onMessageInput")) {
      return;
    }
    switch (messageType) {
      // peer joined
      case 54: {

        // Before binding, joins are cached by room id; the join below still runs if the creator
        // player already exists.
        if (roomId == 0) {
          //  Use the pending list to cache the new coming peers
          long roomId = msg.getRoomId();
          if (!pendingPeersByRoom.containsKey(roomId)) {
            pendingPeersByRoom.put(roomId, new ArrayList<PeerInfo>());
          }
          List<PeerInfo> newComingPeers = pendingPeersByRoom.get(roomId);
          newComingPeers.add(msg.getPeerInfo());
        }

        // A join for self starts no player; a join for another peer needs the creator player
        // first.
        if (!TextUtils.equals(msg.getPeerInfo().getUid(), selfUid)) {
          final PSiRoomBasePlayer[] creatorHolder = new PSiRoomBasePlayer[1];
          synchronized (this) {
            creatorHolder[0] = players.get(creatorUid);
          }
          if (creatorHolder[0] == null) {
            PSLog.e(TAG, "PEER_JOINED Creator not started: " + msg.getPeerInfo());
            return;
          }
          // Retry until the creator player has a timestamp
          new Runnable() {
            @Override
            public void run() {
              creatorTs = creatorHolder[0].getPsdemuxId();
              if (creatorTs == 0) {
                userWindowLayout.postDelayed(this, 10);
              } else {
                getOrCreatePlayer(msg.getPeerInfo(), creatorTs);
                PSLog.s(TAG, "startPlayers: subPlayers started");
              }
            }
          }.run();
          return;
        }
        break;
      }
      // peer left
      case 56: {
        long roomId = msg.getRoomId();
        if (this.roomId == 0 && pendingPeersByRoom.containsKey(roomId)) {
          pendingPeersByRoom.get(roomId).remove(msg.getPeerInfo());
        }
        if (TextUtils.equals(selfUid, msg.getPeerInfo().getUid())) {
          if (role == 2) {
            if (isCreatorRole) {
              roomState.destroy(2);
            } else {
              switchRole(3, "", false);
              participantCallback.onError(2003, "");
            }
          }
        } else {
          removePeerPlayer(msg.getPeerInfo().getUid());
        }
        participantCallback.onPeerLeft(msg.getPeerInfo().getUid());
        break;
      }
      case 57: {
        // A participant ends through the state machine with reason 3; a viewer releases directly
        // with the same reason.
        if (role == 2) {
          roomState.destroy(3);
        } else {
          releaseRoom(3);
        }
        break;
      }
    }
  }

  /**
   * Participant: state 34 returns to 33, and if the pause lasted at least warning plus fail
   * timeout seconds the room ends or drops to viewer; for example, with 5 and 10, a 16 s pause
   * triggers, while 14.9 s truncates to 14 and does not. Viewer: players resume.
   */
  @UiThread
  public void onResume() {
    PSLog.s(TAG, "onResume");
    if (role == 2) {
      switchState(34, 33);
      long disconnectSeconds = (System.currentTimeMillis() - lastPauseTime) / 1000;
      if (lastPauseTime != 0 && disconnectSeconds >= config.pushWarningTimeout()
          + config.pushFailTimeout()) {
        if (isCreatorRole) {
          roomState.destroy(4);
        } else {
          changeRole(3, "");
          participantCallback.onError(2003, "");
        }
        PSLog.s(TAG, "onPause timeout " + disconnectSeconds + " s");
      }
    } else {
      resumePlayers();
    }
  }

  /**
   * Participant moves from whatever state it is in to 34 and records the time; a viewer pauses its
   * players.
   */
  @UiThread
  public void onPause() {
    PSLog.s(TAG, "onPause : stopPlayOnPause " + config.stopPlayOnPause());
    if (role == 2) {
      switchState(roomState.getState(), 34);
      lastPauseTime = System.currentTimeMillis();
    } else {
      pausePlayers();
    }
  }

  /**
   * Participant sends an exit message to the creator before ending through the state machine with
   * reason 1; a viewer releases directly with reason 1.
   */
  @UiThread
  public void leaveiRoom() {
    if (role == 2) {
      PSLog.s(TAG, "leaveiRoom @ " + roomState.getStateName());

      String message = gson.toJson(
          PSiRoomMessage.newPeerExit(roomId, selfUid));
      PSLog.s(TAG, "onMessageOutput: " + creatorUid + ", msg = " + message);
      participantCallback.onMessageOutput(creatorUid, message);
      roomState.destroy(1);
    } else {
      PSLog.s(TAG, "leaveiRoom @ VIEWER");
      releaseRoom(1);
    }
  }

  /**
   * Null for viewers and before a role-2 configure.
   */
  @AnyThread
  public Transcoder getTranscoder() {
    return transcoder;
  }

  /**
   * Mode 1 turns AEC off and 2 turns it on; other values are ignored.
   */
  @AnyThread
  public void setAecMode(int mode) {
    if (mode == 1) {
      setAecEnabled(false);
    } else if (mode == 2) {
      setAecEnabled(true);
    }
  }

  /**
   * False when there is no transcoder.
   */
  public boolean getToggleAecStatus() {
    return transcoder != null && transcoder.getToggleAecStatus();
  }

  public void onAudioCaptureStarted(AudioRecord record) {
    // Forwards only when CheckUtil.requireNonNull accepts the transcoder.
    if (CheckUtil.requireNonNull(transcoder)) {
      transcoder.onAudioCaptureStarted(record);
    }
  }

  public void encodeAudioData(byte[] data, int size, long timestamp) {
    if (transcoder != null) {
      transcoder.encodeAudioFrame(data, size, timestamp);
    }
  }

  /**
   * Returns -1 when no player exists for the uid.
   */
  public long getExtraTs(String uid) {
    synchronized (this) {
      PSiRoomBasePlayer player = players.get(uid);
      if (player != null) {
        return player.getExtraTimestamp();
      }
      return -1;
    }
  }

  /**
   * Viewers always have AEC off; participants have it off for a wired headset or Bluetooth and on
   * for any other route. For example, a switch to BLUETOOTH calls toggleAec(false).
   */
  private void applyAudioRouting() {
    if (role == 3) {
      setAecEnabled(false);
    } else {
      switch (audioDevice) {
        case WIRED_HEADSET:
        case BLUETOOTH:
          setAecEnabled(false);
          break;
        default:
          setAecEnabled(true);
      }
    }
  }

  /**
   * Without a transcoder, neither the toggle nor the status callback happens.
   */
  private void setAecEnabled(boolean enabled) {
    if (transcoder != null) {
      transcoder.toggleAec(enabled);
      participantCallback.onAecStatusChanged(enabled);
    }
  }

  @AnyThread
  public void registerPlayerListener(String uid, PIVideoView.PIVideoViewListener listener) {
    final PSiRoomBasePlayer player;
    synchronized (this) {
      player = players.get(uid);
    }
    if (player != null) {
      player.addVideoViewListener(listener);
    }
  }

  public PIVideoView getPlayer(String uid) {
    final PSiRoomBasePlayer player;
    synchronized (this) {
      player = players.get(uid);
    }
    return player == null ? null : player.getVideoView();
  }

  @UiThread
  public List<UserWindow> getUsedUserWindows() {
    return userWindowManager.getPresentWindows();
  }

  @UiThread
  public void resetUserWindows(List<UserWindow> userWindows, String selectUid) {
    userWindowManager.setWindows(userWindows);
    fullscreenUid = selectUid;
  }

  /**
   * Does nothing for the window already fullscreen, and updates fullscreenUid only when
   * FullscreenHelper reports the switch succeeded.
   */
  @UiThread
  public void toggleFullscreen(String uid) {
    PSLog.s(TAG, "toggleFullscreen " + uid);
    if (TextUtils.equals(fullscreenUid, uid)) {
      return;
    }
    synchronized (this) {
      if (FullscreenHelper.switchFullscreen(
          apiClient,
          userWindowManager,
          userWindowLayout,
          selfUid,
          null,
          transcoder,
          uid,
          null)) {
        fullscreenUid = uid;
      }
    }
  }

  @UiThread
  public void switchCamera(int cameraId) {
    if (transcoder != null) {
      transcoder.switchCamera(cameraId);
    }
  }

  @AnyThread
  public void toggleMute(boolean mute) {
    PSLog.s(TAG, "toggleMute "+mute);
    if (transcoder != null) {
      transcoder.toggleMute(mute);
    } else {
      PSLog.e(TAG, "toggleMute when mTranscoder is null");
    }
  }

  /**
   * Self captures from the transcoder; others capture from their video view; otherwise the result
   * is null.
   */
  @UiThread
  public Bitmap screenshot(String uid) {
    PSLog.s(TAG, "screenshot "+uid);
    if (TextUtils.equals(selfUid, uid)) {
      return transcoder != null ? transcoder.saveFrame() : null;
    }
    final PSiRoomBasePlayer player;
    synchronized (this) {
      player = players.get(uid);
    }
    if (player != null && player.getVideoView() != null) {
      return player.getVideoView().getScreenShot();
    }
    return null;
  }

  /**
   * pushPending is set on the caller's thread before the UI post; the posted code reveals the
   * preview and starts capture, while streaming waits for the first preview size.
   */
  void startPush() {
    PSLog.s(TAG, "startPush");
    pushPending = true;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (transcoder == null) {
          pushPending = false;
          PSLog.e(TAG, "call startPush when mTranscoder is null");
          return;
        }
        transcoder.getViewContainer().setVisibility(View.VISIBLE);
        transcoder.start();
      }
    });
  }

  /**
   * Relayout runs at once on API 20 and up, after 50 ms on API 19 and after 200 ms below it.
   */
  @Override
  public void onPreviewSizeChanged(int width, int height) {
    int delay = 0;
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
      // kitkat 19
      delay = 50;
    } else if (Build.VERSION.SDK_INT < 19) {
      // prior to kitkat 19
      delay = 200;
    }
    // Relayout the window layout, delayed on older devices
    if (delay == 0) {
      FullscreenHelper.relayout(userWindowLayout, false);
    } else {
      userWindowLayout.postDelayed(new Runnable() {
        @Override
        public void run() {
          FullscreenHelper.relayout(userWindowLayout, false);
        }
      }, delay);
    }

    // Consumes the flag set by startPush: pushes to the URL from the join result with the
    // configured multi-push delay.
    if (pushPending) {
      transcoder.startStreaming(selfPeerInfo.getPushUrl());
      transcoder.setTargetDelay(config.multiPushDelay());
      pushPending = false;
    }
  }

  /**
   * Ignored after destroy. Completed players are restarted; others get background 0 and start
   * again. Timer checks resume as well.
   */
  void resumePlayers() {
    if (destroyed) {
      PSLog.e(TAG, "resume after destroyed");
      return;
    }
    if (role == 2 && transcoder != null) {
      transcoder.start();
    }
    startStateCheckTask();
    synchronized (this) {
      for (PSiRoomBasePlayer player : players.values()) {
        if (player.isCompleted()) {
          player.restart();
          continue;
        }
        PIVideoView videoView = player.getVideoView();
        if (videoView != null) {
          videoView.setBackground(0);
          videoView.start();
        }
      }
    }
  }

  /**
   * Stops timer checks and calls transcoder.stop(0); video views are paused, with background 1,
   * only when config.stopPlayOnPause is set.
   */
  void pausePlayers() {
    stopStateCheckTask();
    if (transcoder != null) {
      transcoder.stop(0);
    }
    synchronized (this) {
      if (config.stopPlayOnPause()) {
        for (PSiRoomBasePlayer player : players.values()) {
          PIVideoView videoView = player.getVideoView();
          if (videoView != null) {
            videoView.setBackground(1);
            videoView.pause();
          }
        }
      }
    }
  }

  /**
   * Marks the participant destroyed and cancels the timer permanently, then tears down on the UI
   * thread: the transcoder first, then peer players, with the creator player taken out first and
   * stopped last, and finally onLeftiRoom with the reason.
   */
  void releaseRoom(int reason) {
    destroyed = true;
    setAecEnabled(false);
    releaseAudioManager();
    stopStateCheckTask();
    timer.cancel();

    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (transcoder != null) {
          transcoder.stop(1);
          transcoder.destroy(PSiRoomCreator.DEFUSED);
          transcoder = null;
        }
        synchronized (PSiRoomParticipant.this) {
          PSiRoomBasePlayer creatorPlayer = players.remove(creatorUid);
          for (PSiRoomBasePlayer player : players.values()) {
            player.stopPlay();
          }
          players.clear();
          if (creatorPlayer != null) {
            creatorPlayer.stopPlay();
          }
        }
        participantCallback.onLeftiRoom(reason);
      }
    });
  }

  /**
   * The preview container is tagged with a window allocated for self so clicks on it resolve to
   * selfUid; it stays invisible until startPush. This instance is added as a preview callback
   * before the caller's.
   */
  private void createTranscoder() {
    transcoder = Transcoder.getTranscoder(
        activity.getWindowManager().getDefaultDisplay().getRotation(),
        userWindowLayout, transcoderConfig.toV2(), new CameraProducerFactory(),
        primaryConsumerFactory, new MediaCodecConsumerFactory(activity)
    );
    transcoder.getViewContainer().setTag(userWindowManager.allocWindow("", selfUid, null,
        true));
    transcoder.addPreviewCallback(this);
    transcoder.addPreviewCallback(previewCallback);
    transcoder.getViewContainer().setVisibility(View.INVISIBLE);
  }

  /**
   * Binds only once; returns -1 if a room is already bound.
   */
  private int bindRoom(long startId) {
    if (this.roomId != 0) {
      return -1;
    }
    this.roomId = startId;
    return 0;
  }

  /**
   * Stores self info, whose push URL onPreviewSizeChanged later uses, before starting players and
   * timer checks.
   */
  private void onJoinResult(PeerInfo selfPeerInfo, List<PeerInfo> peers) {
    this.selfPeerInfo = selfPeerInfo;
    this.startPeerPlayers(peers);
    startStateCheckTask();
  }

  /**
   * Switches the creator first, then every other player; if the creator player is missing, no
   * player is changed.
   */
  private void setPlayersMode(boolean creatorMode) {
    synchronized (this) {
      PSiRoomBasePlayer creator = players.get(creatorUid);
      if (creator == null) {
        PSLog.e(TAG, "setPlayersMode: creator null");
        return;
      }
      creator.changeRole(creatorMode);
      for (String key : players.keySet()) {
        if (!TextUtils.equals(creatorUid, key)) {
          players.get(key).changeRole(creatorMode);
        }
      }
    }
  }

  /**
   * Calling it again while a task is active does nothing; the first check runs after 1 s and then
   * every 1 s on the timer thread.
   */
  private synchronized void startStateCheckTask() {
    PSLog.s(TAG, "startStateCheckTask");
    if (destroyed) {
      return;
    }
    if (stateCheckTask != null) {
      PSLog.s(TAG, "startStateCheckTask: task already started");
      return;
    }
    stateCheckTask = new TimerTask() {
      @Override
      public void run() {
        stateCheck();
      }
    };
    timer.schedule(
        stateCheckTask,
        1000L,
        1000L);
  }

  private synchronized void stopStateCheckTask() {
    PSLog.s(TAG, "stopStateCheckTask");
    if (stateCheckTask != null) {
      stateCheckTask.cancel();
      stateCheckTask = null;
    }
  }

  /**
   * Runs on the timer thread and checks only while a transcoder exists and is streaming; roomState
   * can be set to null by a switch to viewer, and the catch returns in that case.
   */
  private void stateCheck() {
    PSLog.d(TAG, "stateCheck");
    if (transcoder != null) {
      if (!transcoder.streaming()) {
        return;
      }
      int state;
      try {
        state = roomState.getState();
      } catch (NullPointerException e) {
        return;
      }

      PSLog.d(TAG, "stateCheck: " + ParticipantStateMachine.stateName(state));

      switch (state) {
        // in room
        case 33:
          // A good second has delay below PSiRoom.pushDelayThreshold and a positive bitrate; for
          // example, with pushWarningTimeout 5, five bad seconds in a row move the state to 35.
          Transcoder.Status status = transcoder.getStatus();
          if (status.delayMs < PSiRoom.pushDelayThreshold && status.netBr > 0) {
            streamingBadTicks = 0;
          } else {
            streamingBadTicks++;
          }
          if (streamingBadTicks >= PSiRoom.pushWarningTimeout) {
            switchState(33, 35);
          }
          break;
        // push warning
        case 35:
          // Recovery returns to 33 and resets both counters; with pushFailTimeout 10 the eleventh
          // bad second in warning ends the room or drops to viewer, the latter posted to the UI
          // thread.
          status = transcoder.getStatus();
          if (status.delayMs < PSiRoom.pushDelayThreshold && status.netBr > 0) {
            switchState(35, 33);
            streamingBadTicks = 0;
            pushBadTicks = 0;
          } else {
            pushBadTicks++;
          }
          if (pushBadTicks > PSiRoom.pushFailTimeout) {
            if (isCreatorRole) {
              PSLog.s(TAG, "push timeout, shutdown :(");
              roomState.destroy(4);
            } else {
              activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  switchRole(3, "", false);
                  participantCallback.onError(2003, "");
                }
              });
            }
            streamingBadTicks = 0;
            pushBadTicks = 0;
          }
          break;
      }
    }
  }

  /**
   * Starts the creator first with timestamp 0, removing it from the given list, which is mutated;
   * then the retry loop waits for a non-zero creator demux id before starting each remaining peer
   * with it. If the creator is missing from both the map and the list, nothing starts.
   */
  private void startPeerPlayers(List<PeerInfo> peers) {
    final PSiRoomBasePlayer[] creatorHolder = new PSiRoomBasePlayer[1];
    PSLog.s(TAG, "startPlayers(peers): " + peers);
    if (!checkGroupChatSupport("startPlayers")) {
      return;
    }
    synchronized (this) {
      creatorHolder[0] = players.get(creatorUid);
    }
    if (creatorHolder[0] == null) {
      PSLog.s(TAG, "startPlayers: creator player null, start it");
      PeerInfo peerInfo = null;
      for (PeerInfo p : peers) {
        if (TextUtils.equals(creatorUid, p.getUid())) {
          peerInfo = p;
          break;
        }
      }
      if (peerInfo == null) {
        PSLog.e(TAG, "startPlayers: creator info not included in JOIN_REQUEST_RESULT");
        return;
      }
      peers.remove(peerInfo);
      creatorHolder[0] = getOrCreatePlayer(peerInfo, 0);
      if (creatorHolder[0] == null) {
        PSLog.e(TAG, "startPlayers: play creator stream fail");
        return;
      }
      PSLog.s(TAG, "startPlayers: creatorPlayer started");
    }
    new Runnable() {
      @Override
      public void run() {
        creatorTs = creatorHolder[0].getPsdemuxId();
        if (creatorTs == 0) {
          userWindowLayout.postDelayed(this, 10);
        } else {
          for (PeerInfo peerInfo : peers) {
            getOrCreatePlayer(peerInfo, creatorTs);
          }
          PSLog.s(TAG, "startPlayers: subPlayers started");
        }
      }
    }.run();
  }

  /**
   * Creates, starts and stores a player for a new uid; for a known uid it only sets the player's
   * mode to match the current role.
   */
  @UiThread
  private PSiRoomBasePlayer getOrCreatePlayer(PeerInfo peerInfo, long ts) {
    synchronized (this) {
      if (!players.containsKey(peerInfo.getUid())) {
        PSiRoomBasePlayer player = new PSiRoomBasePlayer(creatorUid, ts, peerInfo,
            role == 2, activity, userWindowLayout, this, userWindowManager);
        player.startPlay();
        players.put(peerInfo.getUid(), player);
        return player;
      }
      PSiRoomBasePlayer player = players.get(peerInfo.getUid());
      player.changeRole(role == 2);
      return player;
    }
  }

  /**
   * Empty uids are ignored. The player is stopped outside the lock; if it was fullscreen,
   * fullscreen moves to self when a transcoder exists, otherwise to the creator.
   */
  private void removePeerPlayer(String peerUid) {
    PSLog.s(TAG, "removePeerPlayer "+peerUid);
    if (TextUtils.isEmpty(peerUid)) {
      return;
    }
    final PSiRoomBasePlayer playerToRemove;
    synchronized (this) {
      playerToRemove = players.remove(peerUid);
    }
    if (playerToRemove == null) {
      return;
    }
    playerToRemove.stopPlay();
    if (TextUtils.equals(fullscreenUid, peerUid)) {
      PSLog.s(TAG, "removePeerPlayer make self fullscreen");
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (transcoder != null) {
            FullscreenHelper.switchFullscreen(apiClient, userWindowManager,
                userWindowLayout, selfUid, null, transcoder, selfUid, null);
            fullscreenUid = selfUid;
          } else {
            FullscreenHelper.switchFullscreen(apiClient, userWindowManager,
                userWindowLayout, selfUid, null, transcoder, creatorUid, null);
            fullscreenUid = creatorUid;
          }
        }
      });
    }
  }

  @Override
  public void onReceiveSuccess(PeerInfo peerInfo) {
    PSLog.s(TAG, "onReceiveSuccess " + peerInfo);
    participantCallback.onReceivePeerSuccess(peerInfo.getUid());
  }

  /**
   * Skipped when disabled by config. Where the device allows audio changes, route updates feed
   * applyAudioRouting; otherwise speakerphone is simply turned on.
   */
  private void setupAudioManager() {
    if (config.disableAudioManager()) {
      return;
    }
    if (DeviceUtil.supportModifyAudioSetting(activity)) {
      audioManager.start(new AudioDeviceManager2.AudioDeviceListener() {
        @Override
        public void onRouteChanged(AudioDeviceManager2.Device selectedAudioDevice,
            Set<AudioDeviceManager2.Device> availableAudioDevices) {
          PSLog.s(TAG, "onAudioManagerDevicesChanged: " + availableAudioDevices
              + ", selected: " + selectedAudioDevice);
          audioDevice = selectedAudioDevice;
          applyAudioRouting();
        }
      });
    } else {
      AudioManager audioManager1 = (AudioManager) activity
          .getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
      audioManager1.setSpeakerphoneOn(true);
    }
  }

  /**
   * Stops the manager on the main thread, posting through the layout when called elsewhere, such
   * as from the timer thread.
   */
  private void releaseAudioManager() {
    if (config.disableAudioManager()) {
      return;
    }
    if (DeviceUtil.supportModifyAudioSetting(activity)) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        audioManager.stop();
      } else {
        userWindowLayout.post(new Runnable() {
          public void run() {
            audioManager.stop();
          }
        });
      }
    }
  }

  /**
   * Video push needs group chat support and audio-only push needs audio group chat support; each
   * failed check reports error 1001.
   */
  private boolean checkGroupChatSupport(String message) {
    boolean supportAudioGroupChat = Utils.supportAudioGroupChat(activity);
    boolean supportGroupChat = Utils.supportGroupChat(activity);
    boolean supportChat =
        (config.pushVideo() && supportGroupChat) || (!config.pushVideo() && supportAudioGroupChat);
    if (!supportChat) {
      PSLog.s(TAG, message + ": device not supportGroupChat " + DeviceUtil.getDeviceId() + ", " +
          "early return");
      participantCallback.onError(1001, "");
    }
    return supportChat;
  }

  /**
   * Holds the instance lock so UI and timer callers cannot interleave transitions; needs a
   * non-null roomState.
   */
  private synchronized boolean switchState(int from, int to) {
    if (roomState.switchState(from, to)) {
      PSLog.s(TAG, "switchTo success from " +
          ParticipantStateMachine.stateName(from) +
          " to " + ParticipantStateMachine.stateName(to));
      return true;
    }
    PSLog.s(TAG, "switchTo fail mState " + roomState.getStateName() + " from " +
        ParticipantStateMachine.stateName(from) +
        " to " + ParticipantStateMachine.stateName(to));
    return false;
  }

  @VisibleForTesting
  Map<String, PSiRoomBasePlayer> getPlayers() {
    return players;
  }

  @VisibleForTesting
  int getState() {
    return roomState.getState();
  }
}
