/*
 * Runs one local user's media session across rooms. Membership changes and periodic refreshes go
 * to the room server through RoomServerClient, and applyRefreshResult turns each answer into push
 * targets on the shared Pusher and play targets, one PeerPlayer each in a window from
 * UserWindowManager. Peer messages, from the host via onMessageInput or from a SignalingClient,
 * change these sets directly, and outgoing signalling commands go back to the host through
 * peerCallback. Public methods check the destroyed flag and queue work on a single-thread
 * scheduled executor, while window and player creation run on the UI thread through postAndWait.
 * configure must run first, a one-second state check and heartbeats report failures, and
 * shutdownAll ends the peer for good.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.aosp.Pair;
import com.ixnefen.pi_iroom.api.AecControl;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.GroupChatCapability;
import com.ixnefen.pi_iroom.api.LiveBaseApi;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PlayerWindowController;
import com.ixnefen.pi_iroom.api.Player;
import com.ixnefen.pi_iroom.api.Pusher;
import com.ixnefen.pi_iroom.api.TranscoderStatus;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.ReportAliveResult;
import com.ixnefen.pi_iroom.data.RxConfigSpec;
import com.ixnefen.pi_iroom.data.SigCmd;
import com.ixnefen.pi_iroom.data.SigDst;
import com.ixnefen.pi_iroom.data.SigMessage;
import com.ixnefen.pi_iroom.data.SigUc;
import com.ixnefen.pi_iroom.data.Statistics;
import com.ixnefen.pi_iroom.data.StreamEventCmd;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.CleanupCallback;
import com.ixnefen.pi_iroom.utils.EnumLabels;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.ExceptionUtils;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.LatchUtils;
import com.ixnefen.pi_iroom.utils.PeerHook;
import com.ixnefen.pi_iroom.utils.Platform;
import com.ixnefen.pi_iroom.utils.PushStatusChangeCallback;
import com.ixnefen.pi_iroom.utils.RepeatingTask;
import com.ixnefen.pi_iroom.utils.RoomUtils;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.pi_iroom.utils.SafeScheduledExecutor;
import com.ixnefen.pi_iroom.utils.SigMessageCallback;
import com.ixnefen.pi_iroom.utils.StatusAggregator;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.utils.ThrottleLogger;
import com.ixnefen.pi_iroom.utils.WeakSigMessageCallback;
import com.ixnefen.pi_iroom.utils.WeakUiPeerCallback;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Implements SigMessageCallback so a SignalingClient can feed messages back through
 * onSigMessageInput; doConnectSig hands the client this peer wrapped in a WeakSigMessageCallback.
 */
public class IRoomPeer implements SigMessageCallback {
  public static final int CREATE_TRANSCODER_TIMEOUT_MS = 10000;
  public static final int DESTROY_TRANSCODER_TIMEOUT_MS = 10000;
  public static final int ADD_PLAY_TIMEOUT_MS = 10000;
  public static final int REMOVE_PLAY_TIMEOUT_MS = 10000;
  private static final String TAG = "PIiRoomPeer";
  private static final String HEARTBEAT_REASON = "HB";
  private static final String PUSH_REASON = "PUSH";
  private final GroupChatCapability sigFactory;
  final LiveBaseApi foregroundCtl;
  private final JsonConverter jsonConverter;
  private final UiThreadRunner scheduler;
  final Logger logger;
  private final Player.PlayerCallback playerOptions;
  /**
   * Held weakly, so cleanUp calls the callback only if its owner is still reachable when the peer
   * shuts down.
   */
  private final WeakReference<CleanupCallback> cleanupRef;

  /**
   * The single Pusher for every push target; each push spec becomes a streaming entry on it
   * through addStreaming and removeStreaming.
   */
  volatile Pusher transcoder;

  /**
   * Volatile because resetUid can replace it from the caller's thread while executor tasks read
   * it.
   */
  volatile String uid;
  final String roomId;
  final PIiRoomShared.PeerCallback peerCallback;

  private final ErrorReporter errorReporter;
  final ScheduledExecutorService executor;

  final RoomServerClient rsRequester;

  private final Statistics statistics;

  PlayerWindowController windowProvider;
  UserWindowManager userWindowAllocator;
  /**
   * Starts false, so handleMessage drops every incoming message and createTranscoder does not
   * start the Pusher until the first resumePlayers sets it true.
   */
  private volatile boolean foreground;
  /**
   * Time of the last pausePlayers; zero before the first pause, in which case resumePlayers counts
   * a paused duration of zero.
   */
  private long pausedAt;
  private volatile boolean destroyed;

  /**
   * Counts consecutive one-second state checks whose statuses fail evaluation; reset by a passing
   * check, by a refresh result with no push specs and after each failure report.
   */
  private int pushFailCount;
  /**
   * Refreshed by each heartbeat answer and by each refresh result that carries rx_config;
   * checkState measures the heartbeat timeout from it.
   */
  private long lastHeartbeatTime;
  /**
   * hbFailed and pushFailed are set once the matching failure has been reported and nothing in
   * this class clears them, so each failure is reported at most once in the peer's life.
   */
  private boolean hbFailed;
  private boolean pushFailed;

  /**
   * The pushFlag of the previous changeBehavior call; each request sends this old value and only
   * then stores the new one.
   */
  private boolean lastBehaviorPushFlag;

  AecManager audioPipeline;
  private AudioDeviceManager audioDeviceManager;
  private AecControl aecConfig;

  private PIiRoomShared.Config config;

  /**
   * True when config.sigMode() is 1 or 2; then outgoing messages are also forwarded through
   * sigSession and doChangeBehavior needs a connected session.
   */
  volatile boolean sigSdkMode;
  private String sdkSigUrl;
  volatile SignalingClient sigSession;

  private String pushUrlParams;
  private String linkUrlParams;
  private String encUrlParams;

  private volatile PushStatusChangeCallback pushStatusCallback;
  private volatile int lastPushStatus;

  private PeerHook peerHook;

  /**
   * Push specs keyed by getKeySafely; removePush and handlePushTargets keep this map and the
   * Pusher's streaming entries in step.
   */
  final Map<String, PushTargetSpec> pushTargets = new HashMap<>();

  /**
   * Active players keyed by their spec's getKeySafely. An entry leaves only when its player's stop
   * callback reaches onPlayRemoved, when doRestartPlay overwrites it, or when leaveAllRooms clears
   * the map.
   */
  final Map<String, PeerPlayer> playTargets = new HashMap<>();
  /**
   * Players replaced by restartPlay, kept under the same key until removeOldPlay mutes and stops
   * them.
   */
  final Map<String, PeerPlayer> oldPlayTargets = new HashMap<>();

  /**
   * Room ids from the latest refresh result; handleMessage ignores messages for other rooms, and
   * heartbeats send this list.
   */
  final List<String> joinedRooms = new ArrayList<>();
  private ThrottleLogger throttleLogger;
  private final Random random = new Random(System.currentTimeMillis());
  /**
   * Highest accepted message seq for each sender uid, used by handleMessage to drop repeated or
   * older messages.
   */
  private Map<String, Long> lastMessageSeq = new HashMap<>();

  /**
   * Target delays parsed from push specs by setPlayModeFromStrings. Zero means unset:
   * setTargetDelay is called only when both are non-zero, with the high value while players exist
   * and the low one otherwise.
   */
  private int playModeLow = 0;
  private int playModeHigh = 0;

  /**
   * Futures of pending message retries, kept so cancelRetryTasks can cancel them during cleanUp.
   */
  private Set<ScheduledFuture<?>> retryFutures = new HashSet<>();

  /**
   * Seconds between periodic refreshes, replaced by rx_config.refresh on each result; zero or less
   * stops scheduleRefresh from planning any.
   */
  private volatile int refreshIntervalSec = 60;
  /**
   * Pending one-shot refresh task from scheduleRefresh; only the synchronized schedule and cancel
   * methods and cleanUp write it.
   */
  private ScheduledFuture<?> pushCheckFuture;
  /**
   * Pending one-shot heartbeat task from scheduleHeartbeat, written only by the synchronized
   * heartbeat methods.
   */
  private ScheduledFuture<?> bgTimeoutFuture;
  /**
   * -1 until a refresh result or pausePlayers sets it; zero or less keeps scheduleHeartbeat from
   * scheduling anything.
   */
  private volatile int hbIntervalSec = -1;
  /**
   * checkState tests the age of the last heartbeat only while this is above zero; the value comes
   * from rx_config.hb_timeout.
   */
  private volatile int hbTimeoutSec = -1;
  private long behaviorStartTime;
  /**
   * Handed to StatusAggregator.evaluateStatuses with the push statuses on every state check; taken
   * from each refresh result.
   */
  private volatile int statusPolicy = 0;

  /**
   * veOptEnabled and scenePlayType come from the latest refresh result; together they switch
   * handlePlayTargets to base-key matching, and scenePlayType 1 lets VE join and VE left messages
   * change players.
   */
  private boolean veOptEnabled;
  private int scenePlayType;
  /**
   * Play stream mode per room id, filled by changeBehavior; handlePeerJoin looks it up by a play
   * spec's srid and falls back to mode 2.
   */
  final Map<String, Integer> playStreamModes = new HashMap<>(3);

  /**
   * Repeating one-second check from startStateCheckTask; non-null means the check is already
   * scheduled, which keeps it from being started twice.
   */
  private ScheduledFuture stateCheckFuture;
  private static final int DEFAULT_MODE = 1;

  IRoomPeer(
      GroupChatCapability sigFactory,
      LiveBaseApi foregroundCtl,
      JsonConverter jsonConverter,
      UiThreadRunner scheduler,
      Logger logger,
      ErrorReporter helper,
      RoomServerDispatcher rsCaller,
      String rsUrl,
      String rsSecondUrl,
      String uid,
      String roomId,
      WeakUiPeerCallback peerCallback,
      Player.PlayerCallback playerOptions,
      CleanupCallback cleanupRef) {
    this.sigFactory = sigFactory;
    this.foregroundCtl = foregroundCtl;
    this.jsonConverter = jsonConverter;
    this.scheduler = scheduler;
    this.logger = logger;
    this.playerOptions = playerOptions;
    this.cleanupRef = new WeakReference<>(cleanupRef);
    this.uid = uid;
    this.roomId = roomId;
    this.peerCallback = peerCallback;
    errorReporter = helper;
    // One worker thread, so every task queued by the public methods, the refresh and heartbeat
    // timers and message retries run one after another.
    this.executor = new SafeScheduledExecutor(1, this.logger);
    rsRequester =
        new RoomServerClient(rsUrl, rsSecondUrl, rsCaller, this.jsonConverter, this.logger, uid);

    statistics = new Statistics(this.logger);
  }

  public void setPushStatusCallback(PushStatusChangeCallback callback) {
    pushStatusCallback = callback;
  }

  @ObjectiveCName("configure:transcoder:guiWrapper:aecSwitch:audioDeviceManager:")
  public void configure(
      PIiRoomShared.Config config,
      Pusher transcoder,
      PlayerWindowController guiWrapper,
      AecControl aecSwitch,
      AudioDeviceManager audioDeviceManager) {
    // Must run before startTranscoder, changeBehavior or any message handling: config, transcoder,
    // the window manager and audioPipeline get their values here and later code reads them
    // directly.
    this.audioDeviceManager = audioDeviceManager;
    this.config = config;
    sigSdkMode =
        this.config.sigMode() == 1
            || this.config.sigMode() == 2;
    sdkSigUrl = this.config.sdkSigUrl();
    pushUrlParams = this.config.pushUrlParamsOverride();
    linkUrlParams = this.config.linkUrlParamsOverride();
    encUrlParams = this.config.encUrlParamsOverride();
    errorReporter.setReportWarning(this.config.reportWarning());
    aecConfig = aecSwitch;

    this.transcoder = transcoder;

    windowProvider = guiWrapper;
    // The window manager comes from the controller; every later window allocation, lookup and
    // release goes through it.
    userWindowAllocator = windowProvider.getWindowState();

    // The AEC manager shares this peer's executor; its boolean argument is true only for aecMode
    // 3.
    audioPipeline =
        new AecManager(
            sigFactory,
            this.audioDeviceManager,
            logger,
            scheduler,
            executor,
            this.config.disableAudioManager(),
            this.config.aecMode() == 3,
            peerCallback);
    // Set to 0 here and back to 1 in cleanUp, so the two calls bracket the peer's active life.
    foregroundCtl.togglePzvtFrequency(0);

    // Cleared again by leaveAllRooms when it runs with sendSignal.
    RoomPeer.running = true;
  }

  public void startTranscoder() {
    // Blocks the caller until createTranscoder has run on the UI thread; its boolean result is
    // dropped here.
    scheduler.postAndWait(this::createTranscoder);
  }

  /**
   * Claims a window for the local uid in roomId, binds the Pusher to it and reports the join with
   * the time stored by runChangeBehavior, which is zero if no behavior change ran yet. If no
   * window is free it returns false after isWindowMissing reported error 2022.
   */
  private boolean createTranscoder() {
    logger.s(TAG, "createTranscoder");
    UserWindow window = userWindowAllocator.allocWindow("", uid, roomId, false);
    if (isWindowMissing(window, uid)) {
      return false;
    }
    windowProvider.createTranscoder(transcoder, window);
    transcoder.reportJoinRoom(behaviorStartTime);
    peerCallback.onTranscoderCreated();

    userWindowAllocator.notifyWindowAdded(window);

    // In the background the Pusher is bound but not started; resumePlayers starts it later when
    // isPaused reports true.
    if (foreground) {

      transcoder.start();
    }

    audioPipeline.setAecControl(aecConfig);
    // AEC starts enabled for aecMode 2, 3 and 4, the same modes in which isAecActive can return
    // true.
    audioPipeline.start(
        config.aecMode() == 3
            || config.aecMode() == 2
            || config.aecMode() == 4);
    return true;
  }

  /**
   * Returns at once after the destroyed check; the request is built and sent later on the executor
   * thread.
   */
  public void changeBehavior(
      final boolean forcedPushStop,
      final List<CmdSpec> cmds,
      String sigTag,
      String sigData,
      final boolean pushFlag,
      boolean clearRoomId,
      Map<String, Integer> newModes,
      Map<String, Integer> streamModes) {
    logger.s(TAG, "changeBehavior");
    if (isDestroyedOrCheck("changeBehavior")) {
      return;
    }
    executor.execute(
        () -> runChangeBehavior(forcedPushStop, cmds, sigTag, sigData, pushFlag, clearRoomId, newModes, streamModes));
  }

  private void runChangeBehavior(boolean forcedPushStop, List cmds, String sigTag, String sigData, boolean pushFlag, boolean clearRoomId, Map newModes, Map streamModes) {
    logger.s(TAG, "changeBehavior start");
    // Stored before the request so createTranscoder can report the join time of this behavior
    // change.
    behaviorStartTime = System.currentTimeMillis();
    doChangeBehavior(forcedPushStop, cmds, sigTag, sigData, pushFlag, clearRoomId, newModes, streamModes);
    logger.s(TAG, "changeBehavior finish");
  }

  /**
   * Sends a membership change and applies the answer through applyRefreshResult. The request
   * carries the pushFlag of the previous call: calls with pushFlag true and then false send false,
   * the initial value, and then true.
   */
  private void doChangeBehavior(
      final boolean forcedPushStop,
      final List<CmdSpec> cmds,
      String sigTag,
      String sigData,
      final boolean pushFlag,
      boolean clearExistingRoomIds,
      Map<String, Integer> newModes,
      Map<String, Integer> streamModes) {
    if (isDestroyedOrCheck("doChangeBehavior")) {
      return;
    }
    // In signalling mode the change is dropped, not queued, while sigSession does not report state
    // 0.
    if (sigSdkMode && !isSigConnected("doChangeBehavior")) {
      return;
    }
    //cache playStreamId with playMode
    for (String key : newModes.keySet()) {
      playStreamModes.put(key, newModes.get(key));
    }



    // Marks the request start; both answer paths record 2, pairing each answered request with a
    // completion mark.
    statistics.put(1);
    // With clearExistingRoomIds the room id is sent as null instead of roomId.
    rsRequester.changeMemberships(
        lastBehaviorPushFlag,
        PIiRoomShared.getGroupId(),
        uid,
        clearExistingRoomIds ? null : roomId,
        forcedPushStop,
        cmds,
        sigTag,
        sigData,
        new RsCallback<ChangeRefreshResultSpec>() {
          @Override
          public void onResponse(ChangeRefreshResultSpec response) {
            onRefreshResult(response);
          }

          public void onRefreshResult(ChangeRefreshResultSpec result) {
            statistics.put(2);
            applyRefreshResult(result);
          }

          @Override
          public void onFailure(int code) {
            statistics.put(2);
            errorReporter.reportError(code, "");
          }
        });
    // Written only after the request is issued, so the request above carried the previous value.
    lastBehaviorPushFlag = pushFlag;
  }

  /**
   * Cancels the pending periodic refresh and runs one now or after a random delay. The delayed run
   * is not kept in pushCheckFuture; the next periodic one is planned by applyRefreshResult or by
   * the failure path of doRefreshBehavior.
   */
  void refreshBehavior(boolean needDelay) {
    logger.s(TAG, "refreshBehavior " + (needDelay ? "with" : "without") + " random delay");
    if (isDestroyedOrCheck("refreshBehavior")) {
      return;
    }
    cancelRefreshTask();
    // Example: with needDelay, nextInt(3000) may give 1742, so the refresh runs 1.742 s later; the
    // delay is always between 0 and 2999 ms.
    executor.schedule(
        this::doRefreshBehavior, needDelay ? random.nextInt(3000) : 0, TimeUnit.MILLISECONDS);
  }

  private void doRefreshBehavior() {
    logger.s(TAG, "doRefreshBehavior start");
    if (isDestroyedOrCheck("doRefreshBehavior")) {
      return;
    }
    // The request reports the current capabilities of every push and play target, gathered by
    // collectUsCaps.
    statistics.put(1);
    rsRequester.refreshMemberships(
        PIiRoomShared.getGroupId(),
        uid,
        roomId,

        collectUsCaps(),
        new RsCallback<ChangeRefreshResultSpec>() {
          @Override
          public void onResponse(ChangeRefreshResultSpec response) {
            onRefreshResult(response);
          }

          public void onRefreshResult(ChangeRefreshResultSpec result) {
            statistics.put(2);
            applyRefreshResult(result);
          }

          @Override
          public void onFailure(int code) {
            // Only the failure path reschedules here; a successful answer reschedules through
            // applyRefreshResult, so the periodic refresh goes on either way.
            scheduleRefresh();
            statistics.put(2);
            errorReporter.reportError(code, "");
          }
        });
    logger.s(TAG, "doRefreshBehavior finish");
  }

  /**
   * Entry for raw JSON from the host app and, through onSigMessageInput, from the signalling
   * client; parsing and handling run on the executor.
   */
  public void onMessageInput(String data) {
    logger.s(TAG, "onMessageInput " + data);
    if (isDestroyedOrCheck("onMessageInput")) {
      return;
    }
    executor.execute(() -> doInputMessage(data));
  }

  private void doInputMessage(String data) {
    logger.s(TAG, "doInputMessage start");
    handleMessage(data);
    logger.s(TAG, "doInputMessage finish");
  }

  private void handleMessage(String data) {
    if (isDestroyedOrCheck("doInputMessage")) {
      return;
    }

    // Messages that arrive in the background are dropped, not kept for later.
    if (!foreground) {
      return;
    }

    PIiRoomMessage message = jsonConverter.parseMessage(data);
    if (message == null) {
      logger.e(TAG, "onMessageInput null message");
      errorReporter.reportError(2004, "");
      return;
    }
    // isValid gives 0 for a usable message; only reason 2 is also reported as error 2004, other
    // nonzero reasons are only logged.
    int invalidReason = message.isValid(uid);
    if (invalidReason != 0) {
      logger.e(TAG, "onMessageInput invalid message " + EnumLabels.validityName(invalidReason));
      if (invalidReason == 2) {
        errorReporter.reportError(2004, "");
      }
      return;
    }

    // Type 57 skips the group-chat capability check; every other type must pass it.
    int type = message.type();
    if (type != 57) {
      if (!sigFactory.checkGroupChatCapability(
          "onMessageInput", this.config, peerCallback)) {
        return;
      }
    }

    if (!RoomUtils.containsString(joinedRooms, message.getRoomId())) {
      return;
    }


    long msgSeq = message.seq();
    String msgUid = message.uid();

    // A seq of 0 skips the check and is not stored. Example: after seq 5 from a uid, seq 4 and 5
    // are dropped, while seq 6 is accepted and stored.
    if (msgSeq != 0) {
      if (lastMessageSeq.get(msgUid) != null
          && lastMessageSeq.get(msgUid).longValue() >= msgSeq) {
        logger.e(TAG, "message seq is smaller , ignore this message");
        return;
      }
      lastMessageSeq.put(msgUid, msgSeq);
    }

    // Each case pairs two type codes that take the same path; types not listed do nothing,
    // although their seq was already stored above.
    switch (type) {
      case 50:
      case 61:
        logger.s(TAG, "onMessageInput US_ACT " + message.getRoomId());
        handleUsActs(message.getUsActs());
        break;
      case 51:
      case 62:
        logger.s(TAG, "onMessageInput REFRESH " + message.getRoomId());
        // Runs the refresh at once on this thread without cancelling the pending periodic one.
        doRefreshBehavior();
        break;
      case 54:
      case 58:

        logger.s(TAG, "onMessageInput JOIN " + message.getRoomId() + " " + message.uid());
        handlePeerJoin(
            message.getRoomId(),
            message.uid(),
            message.getPushTargets(),
            message.getPlayTargets(),
            message.getUsActs());
        break;
      case 56:
      case 59:

        logger.s(TAG, "onMessageInput LEFT " + message.getRoomId() + " " + message.uid());
        // A left message naming the local uid triggers an immediate refresh while the Pusher runs,
        // and the refresh result then reconciles targets; for another uid its player and push are
        // removed locally.
        if (TextUtils.equals(uid, message.uid())) {
          if (transcoder.isRunning()) {
            logger.s(TAG, "kickout by admin " + message.getRoomId());
            refreshBehavior(false);
          }
        } else {
          handlePeerLeft(message.getRoomId(), message.uid(), null);
        }
        // The host is told in both cases; the numeric callback fires only when the room id parses
        // to a positive value.
        peerCallback.onPeerLeft2(message.getRoomId(), message.uid());
        long leftRoomId = RoomUtils.parseLongOrZero(message.getRoomId());
        if (leftRoomId > 0) {
          peerCallback.onPeerLeft(leftRoomId, message.uid());
        }
        break;
      case 57:
      case 60:

        logger.s(TAG, "onMessageInput DESTROYED " + message.getRoomId());
        peerCallback.oniRoomDestroyed2(message.getRoomId());
        long destroyedId = RoomUtils.parseLongOrZero(message.getRoomId());
        if (destroyedId > 0) {
          peerCallback.oniRoomDestroyed(destroyedId);
        }
        // When the destroyed room is the only joined one the whole peer shuts down; otherwise a
        // delayed refresh brings the room list up to date.
        if (joinedRooms.size() == 1 && TextUtils.equals(joinedRooms.get(0), message.getRoomId())) {
          shutdownAll();
        } else {
          refreshBehavior(true);
        }
        break;
      case 64:
      case 67:

        logger.s(TAG, "onMessageInput VE JOIN " + message.getRoomId() + " " + message.uid());
        handleVeJoin(
            message.getRoomId(),
            message.uid(),
            message.getPushTargets(),
            message.getPlayTargets(),
            message.getUsActs());
        // The host gets the VE join callback even when scenePlayType is not 1 and nothing changed
        // locally.
        peerCallback.onPeerVeJoined(message.getRoomId(), message.uid(), message.ve_name());
        break;
      case 66:
      case 68:

        logger.s(
            TAG,
            "onMessageInput VE LEFT "
                + message.getRoomId()
                + " "
                + message.uid()
                + " "
                + message.ve_name());
        onVeLeft(message.getRoomId(), message.uid(), message.ve_name());
        // Like the join case, the host hears of the VE leave whatever the scene type.
        peerCallback.onPeerVeLeft(message.getRoomId(), message.uid(), message.ve_name());
        break;
    }
  }

  /**
   * Only scenePlayType 1 removes the player named by veName; other scene types leave players to
   * the next refresh result.
   */
  private void onVeLeft(String roomId, String fromUid, String veName) {
    if (scenePlayType == 1) {
      handlePeerLeft(roomId, fromUid, veName);
    }
  }

  private void handleVeJoin(
      String roomId,
      String fromUid,
      List<PushTargetSpec> pushers,
      List<PlayTargetSpec> players,
      List<UsAct> usActs) {
    if (scenePlayType == 1) {
      handlePeerJoin(roomId, fromUid, pushers, players, usActs);
    }
  }

  /**
   * Applies a peer's join without a server round trip: audio status and AEC follow the state after
   * the join, new push specs are added, new play specs start with a stream mode and acts are
   * applied. Either hook returning false skips all of it; the numeric hook is asked only for room
   * ids that parse to a positive value.
   */
  private void handlePeerJoin(
      final String roomId,
      final String fromUid,
      List<PushTargetSpec> pushers,
      List<PlayTargetSpec> players,
      List<UsAct> usActs) {
    long roomIdValue = RoomUtils.parseLongOrZero(roomId);
    if (peerHook != null
        && (!peerHook.onPeerJoined2(roomId, fromUid)
        || (roomIdValue > 0 && !peerHook.onPeerJoined(roomIdValue, fromUid)))) {
      logger.s(TAG, "PeerHook choose ignore this message");
      return;
    }

    // The counts include the incoming specs, so the status shows the state after this join: with
    // no player yet and one incoming play spec, playing is true.
    boolean pushing = transcoder.isRunning() || pushers.size() > 0;
    boolean playing = playTargets.size() + players.size() > 0;
    // audio status: 3 push and play, 1 play only, 2 push only, 4 none
    if (pushing && playing) {
      audioPipeline.setStatus(3);
    } else if (playing) {
      audioPipeline.setStatus(1);
    } else if (pushing) {
      audioPipeline.setStatus(2);
    } else {
      audioPipeline.setStatus(4);
    }
    transcoder.updatePushPlayStatus(playing);




    // AEC is only switched on here; switching it off is left to leave handling and refresh
    // results.
    boolean shouldStartAec = isAecActive(pushing, playing);
    if (shouldStartAec) {
      audioPipeline.setAecEnabled(true);
    }

    for (PushTargetSpec pusher : pushers) {
      // Joins pass retry count 1 to pushes and plays, where refresh results pass 0.
      addPush(pusher, 1);
    }

    for (PlayTargetSpec player : players) {
      // A spec already playing under the same key is skipped, so a repeated join message does not
      // restart its player.
      if (playTargets.containsKey(player.getKeySafely())) {
        continue;
      }

      PlayTargetSpec.Builder builder = player.toBuilder();
      // Example: with playStreamModes holding 5 for this spec's srid the player starts in mode 5;
      // with no entry it starts in mode 2.
      Integer playMode = playStreamModes.get(player.getSrid());
      if (playMode != null) {
        builder.play_stream_mode(playMode);
      } else {
        builder.play_stream_mode(2);
      }

      PlayTargetSpec p = builder.build();
      // A spec with mode() 0 asks addPlay to first remove an existing player in the same ve slot
      // and stream group.
      addPlay(p, player.mode() == 0, 1);
    }

    handleUsActs(usActs);

    // Applied only when both delays are known; the choice uses playing as counted before this
    // join's specs were added.
    if (playModeHigh != 0 && playModeLow != 0) {
      transcoder.setTargetDelay(playing ? playModeHigh : playModeLow);
    }


  }

  /**
   * Removes a peer's player and push after a left message, setting audio status and AEC for the
   * state that follows. The same hooks as handlePeerJoin can veto it, and a peer with neither a
   * player nor a push key changes nothing.
   */
  private void handlePeerLeft(
      final String roomId, final String fromUid, final String veName) {
    long roomIdValue = RoomUtils.parseLongOrZero(roomId);
    if (peerHook != null
        && (!peerHook.onPeerLeft2(roomId, fromUid)
        || (roomIdValue > 0 && !peerHook.onPeerLeft(roomIdValue, fromUid)))) {
      logger.s(TAG, "PeerHook choose ignore this message");
      return;
    }

    // Both lookups return the first match in map order; with veName null findPlayer matches any
    // ve_name.
    PeerPlayer player = findPlayer(roomId, fromUid, veName);
    String pushKey = findPushKeyByUid(roomId, fromUid);


    boolean pushing = false;
    boolean playing = false;
    // The flags describe the state after the removals below: a player about to go must leave more
    // than one in playTargets for playing to stay true, and a push key about to go raises the
    // Pusher state threshold from 0 to 1.
    if (player != null && pushKey != null) {
      pushing = transcoder.getState() > 1;
      playing = playTargets.size() > 1;
    } else if (player != null) {
      pushing = transcoder.getState() > 0;
      playing = playTargets.size() > 1;
    } else if (pushKey != null) {
      pushing = transcoder.getState() > 1;
      playing = playTargets.size() > 0;
    } else {
      return;
    }
    // Computed from the expected state before anything is removed; when AEC would not be needed
    // afterwards it is switched off after the removals.
    boolean shouldStopAec = isAecActive(pushing, playing);
    if (pushing && playing) {
      audioPipeline.setStatus(3);
    } else if (playing) {
      audioPipeline.setStatus(1);
    } else if (pushing) {
      audioPipeline.setStatus(2);
    } else {
      audioPipeline.setStatus(4);
    }
    transcoder.updatePushPlayStatus(playing);


    // The play key is taken from the player's own spec, so the map entry and window that
    // removePlay releases are the ones this player owns.
    if (player != null) {
      String playKey = player.getPlayTarget().getKeySafely();
      removePlay(playKey);
    }
    if (pushKey != null) {
      removePush(pushKey);
    }
    if (!shouldStopAec) {
      audioPipeline.setAecEnabled(false);
    }

    if (playModeHigh != 0 && playModeLow != 0) {
      transcoder.setTargetDelay(playing ? playModeHigh : playModeLow);
    }

  }

  /**
   * Queues doResume; a resume that follows another without a pause is caught there by the
   * foreground flag.
   */
  public void onResume() {
    logger.s(TAG, "onResume");
    if (isDestroyedOrCheck("onResume")) {
      return;
    }
    executor.execute(this::doResume);
  }

  private void doResume() {
    logger.s(TAG, "doResume start");

    resumePlayers();
    logger.s(TAG, "doResume finish");
  }

  /**
   * Returns to the foreground: reports a background timeout, restores AEC, starts the Pusher and
   * resumes players, then refreshes at once unless the timeout fired or refreshes are disabled.
   */
  private void resumePlayers() {
    if (isDestroyedOrCheck("doResume")) {
      return;
    }
    if (foreground) {
      // maybe duplicate callback
      logger.e(TAG, "already onResume");
      return;
    }
    long pausedDuration = 0;
    // Example: paused at 10,000 ms and resumed at 55,500 ms gives 45,500 ms, which counts as 45 s
    // below.
    if (pausedAt != 0) {
      pausedDuration = System.currentTimeMillis() - pausedAt;
    }
    logger.s(TAG, "doResume paused " + pausedDuration);
    foregroundCtl.setForegroundStatus(1);
    foreground = true;
    boolean timeout = false;

    // With pushFailTimeout 30, a 45 s pause while the Pusher runs but is not connected reports
    // error 2012; a room list that is empty never does.
    if (joinedRooms.size() > 0
        && pausedDuration / 1000 >= config.pushFailTimeout()
        && transcoder.isRunning()
        && !transcoder.isConnected()) {
      logger.e(TAG, "background timeout");
      peerCallback.onError(2012, "");
      timeout = true;
    }

    // Auto adjust is on in the foreground for aecMode 3; pausePlayers keeps it on only when
    // backgroundBehavior is nonzero.
    audioPipeline.setAutoAdjust(config.aecMode() == 3);

    if (isAecActive(transcoder.isRunning(), !playTargets.isEmpty())) {
      audioPipeline.setAecEnabled(true);
    }

    if (transcoder.isPaused()) {
      transcoder.start();
    }

    // Players were paused only when stopPlayOnPause is set, so only then are they resumed; a
    // player with a retry pending resumes through scheduleResume instead.
    if (config.stopPlayOnPause()) {
      for (PeerPlayer player : playTargets.values()) {
        if (player.isRetryPending()) {
          player.scheduleResume();
        } else {
          player.resume();
        }
      }
    }

    // A timed-out resume skips this refresh after error 2012 was reported; otherwise the refresh
    // replaces the periodic one that pausePlayers cancelled.
    if (!joinedRooms.isEmpty() && !timeout && refreshIntervalSec > 0) {
      doRefreshBehavior();
    }
  }

  public void onPause() {
    logger.s(TAG, "onPause");
    if (isDestroyedOrCheck("onPause")) {
      return;
    }
    executor.execute(this::doPause);
  }

  private void doPause() {
    logger.s(TAG, "doPause start");

    pausePlayers();
    logger.s(TAG, "doPause finish");
  }

  /**
   * Goes to the background: the flag and timestamp used by resumePlayers are set first, then
   * audio, Pusher and players follow backgroundBehavior and stopPlayOnPause, and periodic
   * refreshes stop.
   */
  private void pausePlayers() {
    if (isDestroyedOrCheck("doPause")) {
      return;
    }
    foreground = false;
    pausedAt = System.currentTimeMillis();
    foregroundCtl.setForegroundStatus(0);

    audioPipeline.setAutoAdjust(
        config.aecMode() == 3
            && config.backgroundBehavior() != 0);

    // When isPaused reports true the Pusher is stopped with the background behavior; for behaviors
    // 1 and 2 heartbeats start at the refresh interval if none was set, so refresh 60 and hb -1
    // give a heartbeat every 60 s.
    if (transcoder.isPaused()) {
      transcoder.stop(0, config.backgroundBehavior());
      if (config.backgroundBehavior() == 1
          || config.backgroundBehavior() == 2) {
        if (hbIntervalSec < 0) {
          hbIntervalSec = refreshIntervalSec;
          scheduleHeartbeat();
        }
      }
    }

    // Players pause only with stopPlayOnPause; otherwise, with backgroundBehavior 0 on Android,
    // only AEC is switched off.
    if (config.stopPlayOnPause()) {
      for (PeerPlayer player : playTargets.values()) {
        player.pause();
      }
    } else if (config.backgroundBehavior() == 0) {
      if (Platform.isAndroid()) {
        audioPipeline.setAecEnabled(false);
      }
    }

    // No periodic refresh runs in the background; resumePlayers issues one directly.
    cancelRefreshTask();
  }

  /**
   * Asks the room server to take uid out of roomId with a leave command. On success that uid's
   * players in the room are removed locally and, with sendMsg, the server's signalling commands
   * are sent.
   */
  public void kickout(final String roomId, final String uid, final boolean sendMsg) {
    logger.s(
        TAG,
        "kickout " + roomId + " " + uid + " " + (sendMsg ? "with" : "without") + " send message");
    if (isDestroyedOrCheck("kickout")) {
      return;
    }
    executor.execute(() -> handleKickout(roomId, uid, sendMsg));
  }

  private void handleKickout(String roomId, String uid, boolean sendMsg) {
    logger.s(TAG, "doKickout start " + roomId + " " + uid);
    sendKickout(roomId, uid, sendMsg);
    logger.s(TAG, "doKickout finish " + roomId + " " + uid);
  }


  private void sendKickout(
      final String roomId, final String uid, final boolean sendMsg) {
    if (isDestroyedOrCheck("doKickout")) {
      return;
    }
    // Sends push flag true, no room id and forced push stop, with a single leave command addressed
    // to roomId.
    rsRequester.changeMemberships(
        true,
        PIiRoomShared.getGroupId(),
        uid,
        null,
        true,
        Collections.singletonList(
            CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(LegacyCmdSpec.leaveiRoomCmd()))),
        null,
        null,
        new RsCallback<ChangeRefreshResultSpec>() {

          @Override
          public void onResponse(ChangeRefreshResultSpec response) {
            onRefreshResult(response);
          }

          public void onRefreshResult(ChangeRefreshResultSpec result) {
            // Each handlePeerLeft removes at most one matching player, so it is called once for
            // each matching player.
            for (PeerPlayer player : new ArrayList<>(playTargets.values())) {
              PlayTargetSpec s = player.getPlayTarget();
              if (TextUtils.equals(s.from_uid(), uid) && TextUtils.equals(s.getSrid(), roomId)) {
                handlePeerLeft(roomId, uid, s.ve_name());
              }
            }
            if (sendMsg) {
              handleSigCmd(result.sigcmd());
            }
          }

          @Override
          public void onFailure(int code) {
            errorReporter.reportError(code, "");
          }
        });
  }

  public void forceShutdown() {
    logger.s(TAG, "forceShutdown");
    if (isDestroyedOrCheck("forceShutdown")) {
      return;
    }
    executor.execute(this::doForceShutdown);
  }

  private void doForceShutdown() {
    logger.s(TAG, "doForceShutdown start");
    shutdownAll();

    logger.s(TAG, "doForceShutdown finish");
  }

  /**
   * Sets destroyed before tearing down, so later public calls and queued tasks stop at their
   * destroyed check; a second call returns early for the same reason.
   */
  private void shutdownAll() {
    if (isDestroyedOrCheck("doForceShutDown")) {
      return;
    }
    logger.s(
        TAG,
        "doForceShutdown "
            + pushTargets.size()
            + " push "
            + playTargets.size()
            + " play");
    destroyed = true;
    leaveAllRooms(true);
    cleanUp();
  }

  /**
   * Removes every push and play target. With sendSignal the Pusher is also destroyed,
   * RoomPeer.running is cleared and the host is told all rooms were left; without it only the
   * targets go.
   */
  void leaveAllRooms(boolean sendSignal) {
    if (!pushTargets.isEmpty()) {
      // Iterates over copies of the key sets because removePush and removePlay change the maps.
      for (String key : new ArrayList<>(pushTargets.keySet())) {
        removePush(key);
      }
      pushTargets.clear();
      if (sendSignal) {
        destroyTranscoder();
      }
    } else {
      if (transcoder != null && transcoder.isPaused() && sendSignal) {
        destroyTranscoder();
      }
    }
    if (sendSignal) {
      RoomPeer.running = false;
      peerCallback.onLeftAlliRoom();
    }

    for (String key : new ArrayList<>(playTargets.keySet())) {
      removePlay(key);
    }
    playTargets.clear();
  }

  /**
   * Tears the peer down: windows are released on the UI thread, the state check stops, retries are
   * cancelled and shutdownNow discards queued executor work, including pending refresh and
   * heartbeat timers, before the owner's cleanup callback runs last.
   */
  private void cleanUp() {
    logger.e(TAG, "cleanUp");
    if (windowProvider != null) {
      scheduler.post(windowProvider::release);
    }

    stopStateCheckTask();

    if (!isSigClosed()) {
      sigSession.onOpen();
    }
    cancelRetryTasks();
    executor.shutdownNow();
    foregroundCtl.togglePzvtFrequency(1);


    if (audioPipeline != null) {
      audioPipeline.setAecControl(null);
    }

    pushCheckFuture = null;
    CleanupCallback callback = cleanupRef.get();
    if (callback != null) {
      callback.call();
    }
  }

  /**
   * Reconciles local state with a room server answer: settings and timers first, then left rooms,
   * signalling commands and private data, then a shutdown if no room remains, otherwise audio,
   * players, pushes, stream events, acts and join callbacks in that order.
   */
  private void applyRefreshResult(ChangeRefreshResultSpec result) {
    veOptEnabled = result.enable_ve_opt() == 1;
    scenePlayType = result.scene_play_type();
    statusPolicy = result.status_policy();

    RxConfigSpec rxConfig = result.rx_config();
    if (rxConfig != null) {
      refreshIntervalSec = rxConfig.refresh();
      hbIntervalSec = rxConfig.hb();
      hbTimeoutSec = rxConfig.hb_timeout();
      // An answer of the room server counts as a sign of life, so the timeout runs from here.
      lastHeartbeatTime = System.currentTimeMillis();
    }
    // Both timers are rebuilt from the new intervals on every result, whatever its error code.
    scheduleRefresh();
    scheduleHeartbeat();

    int err = result.rs_result();
    List<String> latestRooms = result.getJoinedRoomsSafely();
    // A nonzero rs_result is reported, but the rest of the result is still applied.
    if (err != 0) {
      errorReporter.reportError(err, "");
    }
    // Each room from the old list missing in the new one gets the left callbacks; the numeric one
    // fires only for ids that parse to a positive value.
    for (String room : joinedRooms) {
      if (latestRooms != null && RoomUtils.containsString(latestRooms, room)) {
        continue;
      }
      peerCallback.onLeftiRoom2(room);
      long leftId = RoomUtils.parseLongOrZero(room);
      if (leftId > 0) {
        peerCallback.onLeftiRoom(leftId);
      }
    }

    // The old list is kept so the loop at the end can find rooms that are new in this result.
    ArrayList<String> oldRooms = new ArrayList<>(joinedRooms);
    joinedRooms.clear();
    joinedRooms.addAll(latestRooms);

    // Sent before the empty check, so a result that leaves every room still delivers its commands
    // before shutdownAll.
    handleSigCmd(result.sigcmd());

    peerCallback.onReceiveAppPrivateData(result.app_private_data());

    if (joinedRooms.isEmpty()) {
      shutdownAll();
      return;
    }
    // Starting the check is a no-op if it already runs or isPaused reports false.
    startStateCheckTask();

    List<PushTargetSpec> pushers = result.getPushTargetsSafely();
    List<PlayTargetSpec> players = result.getPlayTargetsSafely();

    boolean pushSpecsPresent = !pushers.isEmpty();
    boolean playSpecsPresent = !players.isEmpty();
    // Without push specs, failures counted earlier no longer apply, so the count starts over.
    if (!pushSpecsPresent) {
      pushFailCount = 0;
    }

    if (pushSpecsPresent && playSpecsPresent) {
      audioPipeline.setStatus(3);
    } else if (playSpecsPresent) {
      audioPipeline.setStatus(1);
    } else if (pushSpecsPresent) {
      audioPipeline.setStatus(2);
    } else {
      audioPipeline.setStatus(4);
    }
    transcoder.updatePushPlayStatus(playSpecsPresent);



    //player mute push audio
    audioDeviceManager.updatePushPlayStatus(pushSpecsPresent, playSpecsPresent);
    // Every player's audio is muted while any push spec is present and unmuted otherwise.
    for (String key : playTargets.keySet()) {
      PeerPlayer player = playTargets.get(key);
      player.setAudioMuted(pushSpecsPresent);
    }

    // As in handlePeerJoin, AEC is switched on here when needed and, if not, switched off only at
    // the end, after targets and acts are applied.
    boolean shouldStartAec = isAecActive(pushSpecsPresent, playSpecsPresent);
    if (shouldStartAec) {
      audioPipeline.setAecEnabled(true);
    }

    // Players are reconciled before pushes; handlePushTargets learns whether any play spec exists
    // so it can destroy a Pusher that no longer pushes.
    handlePlayTargets(players);
    handlePushTargets(pushers, !players.isEmpty());

    // Unlike the join and leave paths, the delay is applied only while push specs are present.
    if (playModeHigh != 0 && playModeLow != 0 && pushSpecsPresent) {
      transcoder.setTargetDelay(playSpecsPresent ? playModeHigh : playModeLow);
    }

    handleStreamEventCmd(result.getStreamEventCmdsSafely());

    handleUsActs(result.getActsSafely());

    if (!shouldStartAec) {
      audioPipeline.setAecEnabled(false);
    }



    // Rooms absent from the old list get the joined callbacks; the numeric one fires only for ids
    // that parse to a positive value.
    for (String room : joinedRooms) {

      if (!RoomUtils.containsString(oldRooms, room)) {
        peerCallback.onJoinediRoom2(room);
        long joinedId = RoomUtils.parseLongOrZero(room);
        if (joinedId > 0) {
          peerCallback.onJoinediRoom(joinedId);
        }
      }
    }
  }

  /**
   * cancel(false) lets a refresh that is already running finish.
   */
  private synchronized void cancelRefreshTask() {
    if (pushCheckFuture != null) {
      pushCheckFuture.cancel(false);
      pushCheckFuture = null;
    }
  }

  /**
   * Example: refreshIntervalSec 60 plans one refresh in 60 s; its answer calls applyRefreshResult,
   * which plans the next, so refreshes chain one at a time.
   */
  private synchronized void scheduleRefresh() {
    cancelRefreshTask();
    if (refreshIntervalSec <= 0) {
      return;
    }
    pushCheckFuture = executor.schedule(
        IRoomPeer.this::doRefreshBehavior, refreshIntervalSec, TimeUnit.SECONDS);
  }

  private synchronized void cancelHeartbeatTask() {
    if (bgTimeoutFuture != null) {
      bgTimeoutFuture.cancel(false);
      bgTimeoutFuture = null;
    }
  }

  private synchronized void scheduleHeartbeat() {
    cancelHeartbeatTask();
    if (hbIntervalSec <= 0) {
      return;
    }
    // This is a one-shot task. Another heartbeat is scheduled by each heartbeat result, success or
    // failure, and by the next applyRefreshResult.
    bgTimeoutFuture = executor.schedule(
        IRoomPeer.this::sendHeartbeat, hbIntervalSec, TimeUnit.SECONDS);
  }

  /**
   * Sends the server's signalling commands: for each destination room the common message and the
   * broadcast go to the whole room, then each unicast goes to its uid, all with the same retry
   * settings.
   */
  private void handleSigCmd(SigCmd cmds) {
    logger.s(TAG, "handleSigCmd " + cmds);
    if (cmds == null) {
      return;
    }
    PIiRoomMessage common = cmds.cmsg();
    List<SigDst> dst = cmds.dst();
    int retry = cmds.retry();
    int retryInterval = cmds.retry_interval();

    // Without destinations nothing is sent, even when a common message is present.
    if (dst == null || dst.size() == 0) {
      return;
    }
    for (SigDst sigDst : dst) {
      String targetRoomId = sigDst.srid();
      if (common != null) {
        sendMessage(common, targetRoomId, true, "", retry, retryInterval);
      }
      PIiRoomMessage broadcast = sigDst.bc();
      if (broadcast != null) {
        sendMessage(broadcast, targetRoomId, true, "", retry, retryInterval);
      }

      List<SigUc> uc = sigDst.uc();
      if (uc != null && uc.size() > 0) {
        for (SigUc ucMessage : uc) {
          String targetUid = ucMessage.uid();
          sendMessage(ucMessage.msg(), targetRoomId, false, targetUid, retry, retryInterval);
        }
      }
    }
  }

  /**
   * Delivers one message to the host, and through sigSession in signalling mode, then plans
   * retries of its retry form. Broadcasts pass an empty targetUid.
   */
  private void sendMessage(
      final PIiRoomMessage messageToSend,
      final String to,
      final boolean broadcast,
      final String targetUid,
      int retry,
      int retryInterval) {
    if (messageToSend == null) {
      logger.e(TAG, "output message is null");
      return;
    }
    String json = jsonConverter.messageToJson(messageToSend);
    logger.s(
        TAG,
        EnumLabels.formatMessageOutput(
            to, broadcast, targetUid, messageToSend.type(), json));
    // The host gets every message through onMessageOutput2; onMessageOutput also fires when the
    // room id parses to a positive value.
    peerCallback.onMessageOutput2(to, targetUid, json);
    long targetRoomId = RoomUtils.parseLongOrZero(to);
    if (targetRoomId > 0) {
      peerCallback.onMessageOutput(
          targetRoomId, targetUid, json);
    }
    if (sigSdkMode) {
      sigSession.onForward(targetUid, uid, json, new String[]{to});
    }

    // retry counts the first send: retry 3 sends once now and gives the repeating task 2 further
    // runs, while 0 or 1 means no retry.
    if (retry > 1) {
      // Retries send retryMessage(), not the original; if it is null no retry is planned.
      final PIiRoomMessage retryMessage = messageToSend.retryMessage();
      if (retryMessage == null) {
        return;
      }

      final String retryJson = jsonConverter.messageToJson(retryMessage);
      final RepeatingTask task =
          new RepeatingTask(
              executor,
              retryFutures,
              retryInterval,
              retry - 1,
              new Runnable() {
                @Override
                public void run() {
                  logger.s(
                      TAG,
                      EnumLabels.formatMessageOutput(
                          to, broadcast, targetUid, retryMessage.type(), retryJson));
                  peerCallback.onMessageOutput2(
                      to, targetUid, retryJson);

                  long id2 = RoomUtils.parseLongOrZero(to);
                  if (id2 > 0) {
                    peerCallback.onMessageOutput(
                        id2, targetUid, retryJson);
                  }
                  if (sigSdkMode) {
                    sigSession.onForward(targetUid, uid, retryJson, new String[] {to});
                  }
                }
              });
      // The first retry fires retryInterval milliseconds after the original send; the future is
      // handed to the task and kept in retryFutures so cancelRetryTasks can stop it.
      ScheduledFuture<?> future =
          executor.schedule(
              task, retryInterval, TimeUnit.MILLISECONDS);
      task.setFuture(future);
      retryFutures.add(future);
    }

    // Sending a type-57 message also raises the destroyed-room callbacks locally, as receiving one
    // does in handleMessage.
    if (messageToSend.type() == 57) {
      peerCallback.oniRoomDestroyed2(
          messageToSend.getRoomId());
      long destroyedId = RoomUtils.parseLongOrZero(messageToSend.getRoomId());
      if (destroyedId > 0) {
        peerCallback.oniRoomDestroyed(destroyedId);
      }
    }
  }

  /**
   * Runs during cleanUp; cancel(false) does not interrupt a retry that is already sending.
   */
  private void cancelRetryTasks() {
    for (ScheduledFuture<?> future : retryFutures) {
      future.cancel(false);
    }
    retryFutures.clear();
  }

  /**
   * Starts at most one repeating check and only when isPaused reports true; called after each
   * refresh that keeps rooms and whenever push specs are present.
   */
  void startStateCheckTask() {
    if (isDestroyedOrCheck("startStateCheckTask")) {
      return;
    }
    if (stateCheckFuture != null) {
      return;
    }
    if (!transcoder.isPaused()) {
      return;
    }
    stateCheckFuture =
        executor.scheduleWithFixedDelay(
            IRoomPeer.this::runStateCheck, 1L, 1L, TimeUnit.SECONDS);
    logger.s(TAG, "StateCheckTask started");
  }

  /**
   * The catch matters because a periodic task that throws is not run again by a
   * ScheduledExecutorService, which would end all state checks.
   */
  private void runStateCheck() {
    try {
      checkState();
    } catch (Exception e) {
      logger.e(TAG, "stateCheck exception: " + ExceptionUtils.getStackTrace(e));
    }
  }

  private void stopStateCheckTask() {
    if (stateCheckFuture != null) {
      stateCheckFuture.cancel(false);
      stateCheckFuture = null;
      logger.s(TAG, "StateCheckTask stopped");
    }
  }

  /**
   * Reconciles players with the play specs of a refresh: players without a matching spec are
   * removed, unchanged ones are updated in place, and a forced start or a switch into or out of
   * mode 5 restarts a player. Updates run first, then additions, then restarts.
   */
  private void handlePlayTargets(List<PlayTargetSpec> players) {
    logger.s(TAG, "handlePlayTargets " + players);
    // One invalid spec aborts the whole reconciliation before any player changes, with error 2013.
    for (PlayTargetSpec player : players) {
      if (!PlayTargetSpec.isValidAfterRefined(player, uid)) {
        peerCallback.onError(2013, "");
        logger.e(TAG, "handlePlayTargets invalid " + player);
        return;
      }
    }

    Set<String> masterKeys = new HashSet<>();
    Set<String> currentKeys = new HashSet<>(playTargets.keySet());
    Set<String> masterBaseKeys = new HashSet<>();
    Set<String> currentBaseKeys = new HashSet<>();
    List<PlayTargetSpec> playTargetsToAdd = new ArrayList<>();
    List<PlayTargetSpec> playTargetsToUpdate = new ArrayList<>();
    List<PlayTargetSpec> playTargetsToRestart = new ArrayList<>();

    for (PlayTargetSpec playTarget : players) {
      masterKeys.add(playTarget.getKeySafely());
    }

    // With veOptEnabled and scenePlayType 0, specs are matched by base key, so each base key keeps
    // at most one player.
    if (veOptEnabled && scenePlayType == 0) {
      addBaseKeys(currentKeys, currentBaseKeys);
      addBaseKeys(masterKeys, masterBaseKeys);
    }

    Set<String> currentBaseKeysToKeep = new HashSet<>();
    Set<String> currentKeysToKeep = new HashSet<>();
    Set<String> removedKeys = new HashSet<>();

    // Example: players k1 and k2 share base b and k3 has base c, and the only spec k4 has base b.
    // The first loop removes k3, the second keeps whichever of k1 and k2 comes first, the third
    // removes the other.
    if (veOptEnabled && scenePlayType == 0) {
      for (String key : currentKeys) {
        String baseKey = RoomUtils.getBaseKey(key);
        if (masterKeys.contains(key)) {
          currentKeysToKeep.add(key);
          currentBaseKeysToKeep.add(baseKey);
        } else if (!masterBaseKeys.contains(baseKey)) {
          removePlay(key);
          removedKeys.add(key);
        }
      }

      for (String key : currentKeys) {
        String baseKey = RoomUtils.getBaseKey(key);
        if (!currentBaseKeysToKeep.contains(baseKey)) {
          currentKeysToKeep.add(key);
          currentBaseKeysToKeep.add(baseKey);
        }
      }

      for (String key : currentKeys) {
        String baseKey = RoomUtils.getBaseKey(key);
        if (currentBaseKeysToKeep.contains(baseKey) && !currentKeysToKeep.contains(key)) {
          removePlay(key);
          removedKeys.add(key);
        }
      }
    } else {
      // Example without base keys: players A and B with specs B and C remove A, update or restart
      // B, and add C.
      for (String key : currentKeys) {
        if (!masterKeys.contains(key)) {
          removePlay(key);
          removedKeys.add(key);
        }
      }
    }
    // Removed keys are dropped so later lookups see only surviving players.
    currentKeys.removeAll(removedKeys);

    for (PlayTargetSpec playTarget : players) {
      String currentKey = playTarget.getKeySafely();
      Set<String> existingKeys = currentKeys;
      String checkKey = currentKey;
      // In base-key mode the spec's base key is compared with the base keys gathered before the
      // removals above.
      if (veOptEnabled && scenePlayType == 0) {
        checkKey = RoomUtils.getBaseKey(checkKey);
        existingKeys = currentBaseKeys;
      }

      if (!existingKeys.contains(checkKey)) {
        playTargetsToAdd.add(playTarget);
      } else {
        // In base-key mode a spec whose base matches but whose own key has no player is skipped;
        // in the example above k4 is neither added nor updated and the surviving player keeps its
        // old key.
        if (playTargets.get(playTarget.getKeySafely()) == null) {
          continue;
        }
        // Mode 5 on only one side of the comparison needs a new player rather than an update.
        boolean originIsMix =
            playTargets.get(playTarget.getKeySafely()).getPlayTarget().play_stream_mode() == 5;
        boolean targetIsMix = playTarget.play_stream_mode() == 5;
        if (playTarget.force_start() || originIsMix != targetIsMix) {
          playTargetsToRestart.add(playTarget);
        } else {
          playTargetsToUpdate.add(playTarget);
        }
      }
    }

    for (PlayTargetSpec playTarget : playTargetsToUpdate) {
      PlayTargetSpec updated = applyUrlParams(playTarget);
      PeerPlayer player = playTargets.get(playTarget.getKeySafely());
      if (player != null) {
        // Base-key mode also sets the layout flag passed to updatePlayTarget.
        boolean reverseLayout = veOptEnabled && scenePlayType == 0;
        player.updatePlayTarget(updated, reverseLayout, 0);
      } else {
        logger.e(TAG, "updatePlayTarget but no this player");
      }
    }

    for (PlayTargetSpec playTarget : playTargetsToAdd) {
      addPlay(playTarget, false, 0);
    }

    for (PlayTargetSpec playTarget : playTargetsToRestart) {
      restartPlay(playTarget, 0);
    }
  }

  private void addBaseKeys(Set<String> fullKeys, Set<String> baseKeys) {
    for (String fullKey : fullKeys) {
      baseKeys.add(RoomUtils.getBaseKey(fullKey));
    }
  }

  /**
   * Starts one player for a spec on the executor thread, then builds and starts it on the UI
   * thread. Invalid specs report error 2013 and keys already playing are left alone.
   */
  private void addPlay(PlayTargetSpec playTarget,
                       boolean removeSameVe,
                       int retryCount) {
    logger.s(TAG, "addPlay start");
    // applyUrlParams returns the same object it is given, so spec and playTarget refer to one
    // instance.
    PlayTargetSpec spec = applyUrlParams(playTarget);
    if (!PlayTargetSpec.isValidAfterRefined(playTarget, uid)) {
      errorReporter.reportError(2013, "");
      logger.e(TAG, "addPlay invalid " + playTarget);
      return;
    }
    final String peerUid = spec.from_uid();
    final String roomId = spec.getSrid();
    final String veName = spec.ve_name();
    if (playTargets.containsKey(playTarget.getKeySafely())) {
      logger.e(TAG, "addPlay already exist");
      return;
    }

    // Only the first player in the same ve slot and stream group is removed, and the loop stops
    // right after that removal.
    if (removeSameVe) {
      for (String oldKey : playTargets.keySet()) {
        PlayTargetSpec oldName = playTargets.get(oldKey).getPlayTarget();
        if (oldName.veSlotSafely() == spec.veSlotSafely()
            && oldName.streamGroupSafely() == spec.streamGroupSafely()) {
          removePlay(oldKey);
          break;
        }
      }
    }

    final int finalRetryCount = retryCount;
    final PlayTargetSpec s = spec;
    final PlayTargetSpec orig = playTarget;

    // Player creation runs on the UI thread while this executor thread waits for it.
    scheduler.postAndWait(
        () -> doAddPlay(roomId, peerUid, veName, s, finalRetryCount, orig));
  }

  /**
   * Builds the player in a newly allocated window and puts it into playTargets under the caller's
   * key before starting it; with no free window nothing is added.
   */
  private void doAddPlay(
      String roomId,
      String peerUid,
      String veName,
      PlayTargetSpec spec,
      int retryCount,
      PlayTargetSpec playTarget) {
    UserWindow window = userWindowAllocator.allocWindow(roomId, peerUid, veName, false);
    if (isWindowMissing(window, peerUid)) {
      return;
    }
    PeerPlayer player =
        new PeerPlayer(
            logger,
            scheduler,
            windowProvider,
            roomId,
            spec,
            playerOptions,
            window,
            config.sdkPlayMode(),
            config.ijkExtraOptions(),
            retryCount);
    playTargets.put(playTarget.getKeySafely(), player);
    userWindowAllocator.notifyWindowAdded(window);
    player.start();
    logger.s(TAG, "addPlay finish");
  }

  /**
   * Stops a player and frees its window. The map entry stays until the player's stop callback
   * reaches onPlayRemoved, and any older replaced player under the same key is stopped first.
   */
  private void removePlay(final String peerKey) {
    logger.s(TAG, "removePlay start " + peerKey);
    removeOldPlay(peerKey);
    PeerPlayer player = playTargets.get(peerKey);
    if (player == null) {
      logger.e(TAG, "removePlay but does not exist");
      return;
    }
    String playerUid = player.getPlayTarget().from_uid();
    String playerRoomId = player.getPlayTarget().ve_name();

    // The fullscreen state is read before the player stops, since onPlayRemoved releases the
    // window afterwards.
    final boolean isFullscreen =
        userWindowAllocator.isFullscreen(playerUid, playerRoomId);
    final String finalUid = playerUid;
    final String finalRoomId = playerRoomId;
    player.stopPlay(
        () -> onPlayRemoved(finalUid, finalRoomId, isFullscreen, peerKey));
  }

  /**
   * Runs when the player reports it stopped: frees its window, gives fullscreen back to the local
   * user's window if this one held it, then drops the map entry.
   */
  private void onPlayRemoved(
      String finalUid, String finalRoomId, boolean isFullscreen, String peerKey) {
    UserWindow window =
        userWindowAllocator.releaseWindow(finalUid, finalRoomId);
    if (isFullscreen) {
      windowProvider.toggleFullscreen(
          userWindowAllocator, this.uid, this.roomId, this.uid, this.roomId);
    }
    userWindowAllocator.notifyWindowRemoved(window);
    playTargets.remove(peerKey);
    logger.s(TAG, "removePlay finish");
  }

  /**
   * Replaces a running player with a new one for the same key, reusing its window. The replaced
   * player moves to oldPlayTargets and is stopped later by removeOldPlay.
   */
  private void restartPlay(PlayTargetSpec playTarget, int retryCount) {
    logger.s(TAG, "restartPlay");
    PlayTargetSpec spec = applyUrlParams(playTarget);
    if (!PlayTargetSpec.isValidAfterRefined(spec, uid)) {
      errorReporter.reportError(2013, "");
      logger.e(TAG, "restartPlay invalid " + spec);
      return;
    }
    final String uid = spec.from_uid();
    final String roomId = spec.getSrid();
    String streamType = spec.ve_name();
    final PeerPlayer primary = playTargets.get(spec.getKeySafely());
    if (primary == null) {
      logger.e(TAG, "restartPlay but does not exist");
      return;
    }
    // An older replaced player under this key is stopped first, so each key holds at most one old
    // player.
    if (oldPlayTargets.containsKey(spec.getKeySafely())) {
      removeOldPlay(spec.getKeySafely());
    }
    oldPlayTargets.put(spec.getKeySafely(), primary);

    final PlayTargetSpec spec2 = spec;
    final int retryCount2 = retryCount;
    final String streamType2 = streamType;
    // The new player is created on the UI thread while this executor thread waits.
    scheduler.postAndWait(() -> doRestartPlay(uid, streamType2, roomId, spec2, retryCount2));
  }

  private void doRestartPlay(
      String uid, String streamType2, String roomId, PlayTargetSpec spec2, int retryCount2) {
    // The window already bound to this uid and ve_name is reused instead of allocating one.
    UserWindow window = userWindowAllocator.findWindow(uid, streamType2);
    if (isWindowMissing(window, uid)) {
      return;
    }
    PeerPlayer newPlayer =
        new PeerPlayer(
            logger,
            scheduler,
            windowProvider,
            roomId,
            spec2,
            playerOptions,
            window,
            config.sdkPlayMode(),
            config.ijkExtraOptions(),
            retryCount2);
    // Overwrites the old player's entry; the old player remains reachable only through
    // oldPlayTargets.
    playTargets.put(spec2.getKeySafely(), newPlayer);
    newPlayer.start();
    logger.s(TAG, "restartPlay finish");
  }

  /**
   * Reconciles push specs with the Pusher: specs are cleaned and keyed, then new keys are added,
   * known keys updated, forced ones passed to noopPush and vanished keys removed, in that order.
   */
  private void handlePushTargets(List<PushTargetSpec> pushers, boolean hasPlayTargets) {
    logger.s(TAG, "handlePushTargets " + pushers);
    Set<String> masterKeys = new HashSet<>();
    Set<String> currentKeys = new HashSet<>(pushTargets.keySet());
    List<PushTargetSpec> pushersToAdd = new ArrayList<>();
    List<PushTargetSpec> pushersToUpdate = new ArrayList<>();
    List<PushTargetSpec> pushersToRestart = new ArrayList<>();
    List<String> pushersToRemove = new ArrayList<>();

    // Each spec in pushers is replaced in place by its form with delays extracted by
    // RoomUtils.extractDelays and pushUrlParams merged into its URL.
    for (int i = 0; i < pushers.size(); i++) {
      Pair<PushTargetSpec, List<String>> pushTask = RoomUtils.extractDelays(pushers.get(i));
      PushTargetSpec pushTarget = pushTask.first;
      String lowDelay = pushTask.second.get(0);
      String highDelay = pushTask.second.get(1);
      // Each spec with parsable delay strings overwrites the stored delays, so with several push
      // specs the last such spec wins.
      setPlayModeFromStrings(lowDelay, highDelay);
      String url = RoomUtils.mergeUrlQuery(pushTarget.url(), pushUrlParams);
      if (!TextUtils.equals(pushTarget.url(), url)) {
        pushTarget = pushTarget.toBuilder().url(url).build();
      }
      pushers.set(i, pushTarget);
      masterKeys.add(pushTarget.getKeySafely());
    }

    for (String key : currentKeys) {
      if (!masterKeys.contains(key)) {
        pushersToRemove.add(key);
      }
    }

    for (PushTargetSpec target : pushers) {
      if (currentKeys.contains(target.getKeySafely())) {
        if (target.force_start()) {
          pushersToRestart.add(target);
        } else {
          pushersToUpdate.add(target);
        }
      } else {
        pushersToAdd.add(target);
      }
    }

    for (PushTargetSpec target : pushersToAdd) {
      addPush(target, 0);
    }
    for (PushTargetSpec target : pushersToUpdate) {
      updatePush(target);
    }
    for (PushTargetSpec target : pushersToRestart) {
      noopPush(target);
    }
    for (String key : pushersToRemove) {
      removePush(key);
    }

    // With push specs the state check is started; with none, play specs present and isPaused true,
    // the Pusher is destroyed, blocking up to 10 s.
    boolean pushActive = !pushers.isEmpty();
    if (pushActive) {
      startStateCheckTask();
    } else if (hasPlayTargets && transcoder.isPaused()) {
      destroyTranscoder();
    }
  }

  /**
   * Registers the spec first, then feeds it to the Pusher directly when isPaused reports true;
   * otherwise the Pusher's window is first created on the UI thread, and if that fails the spec
   * stays registered with no streaming entry.
   */
  private void addPush(final PushTargetSpec pusher,
                       final int retryCount) {
    logger.s(TAG, "addPush " + pusher);
    pushTargets.put(pusher.getKeySafely(), pusher);
    final PushTargetSpec target = pusher;
    if (transcoder.isPaused()) {
      applyPush(target, retryCount);
    } else {
      scheduler.postAndWait(
          () -> addPushWhenReady(target, retryCount));
    }
  }

  private void addPushWhenReady(PushTargetSpec pusher, int retryCount) {
    if (createTranscoder()) {
      applyPush(pusher, retryCount);
    }
  }

  /**
   * push_pzb_data goes through RoomUtils.nullToEmpty before it reaches addPzbcInfo; the streaming
   * entry is added after it.
   */
  private void applyPush(PushTargetSpec pusher, int retryCount) {
    transcoder.addPzbcInfo(pusher.url(), RoomUtils.nullToEmpty(pusher.push_pzb_data()), retryCount);

    transcoder.addStreaming(pusher);
  }

  void updatePush(PushTargetSpec pusher) {
    if (transcoder == null) {
      logger.e(TAG, "updatePush null transcoder");

      return;
    }
    transcoder.reconfigure(pusher);
  }

  private void noopPush(PushTargetSpec pusher) {
  }

  /**
   * The map entry always goes; the Pusher's streaming entry is removed only while isPaused reports
   * true.
   */
  private void removePush(String key) {
    logger.s(TAG, "removePush " + key);
    pushTargets.remove(key);
    if (transcoder.isPaused()) {
      transcoder.removeStreaming(key);
    }

  }

  /**
   * Each command finds its push spec by room id and slot; commands with no matching spec are
   * dropped.
   */
  private void handleStreamEventCmd(List<StreamEventCmd> cmds) {
    logger.s(TAG, "handleStreamEventCmd " + cmds);
    for (StreamEventCmd cmd : cmds) {
      String stream = cmd.srid();
      int index = cmd.slot();
      String key = findPushKeyBySlot(stream, index);
      if (key != null) {
        transcoder.sendStreamEvent(key, cmd.events());
      }
    }
  }

  /**
   * Groups players by base key, then sends type 1 acts to the Pusher and type 2 acts to every
   * player sharing the act key's base; other types are ignored.
   */
  private void handleUsActs(List<UsAct> acts) {
    Map<String, List<PeerPlayer>> playerMap = new HashMap<>();
    for (String key : playTargets.keySet()) {
      String baseKey = RoomUtils.getBaseKey(key);
      if (!playerMap.containsKey(baseKey)) {
        playerMap.put(baseKey, new ArrayList<>());
      }
      playerMap.get(baseKey).add(playTargets.get(key));
    }
    for (UsAct act : acts) {
      switch (act.type()) {
        case 1:
          transcoder.takeUsAct(act);
          break;
        case 2:
          List<PeerPlayer> playersToUpdate = playerMap.get(RoomUtils.getBaseKey(act.key()));
          if (playersToUpdate != null) {
            for (PeerPlayer player : playersToUpdate) {
              player.takeUsAct(act);
            }
          }
      }
    }
  }

  public Statistics getStatistics() {
    return statistics;
  }

  /**
   * Only URLs merged afterwards use the new values; running pushes and players keep theirs until
   * their specs are processed again.
   */
  public void setUrlParams(
      String pushUrlParams, String encUrlParams, String linkUrlParams) {
    this.pushUrlParams = pushUrlParams;
    this.encUrlParams = encUrlParams;
    this.linkUrlParams = linkUrlParams;
  }

  /**
   * While the hook is null every join and leave message is applied.
   */
  public void setPeerHook(PeerHook peerHook) {
    this.peerHook = peerHook;
  }

  /**
   * Returns the first match in map order; a null rid matches any ve_name.
   */
  public PeerPlayer findPlayer(
      final String roomId, final String uid, final String rid) {
    for (PeerPlayer player : playTargets.values()) {
      PlayTargetSpec s = player.getPlayTarget();
      if (TextUtils.equals(s.from_uid(), uid)
          && TextUtils.equals(s.getSrid(), roomId)
          && (TextUtils.equals(s.ve_name(), rid) || rid == null)) {
        return player;
      }
    }
    return null;
  }

  public String findPushKeyBySrid(final String roomId) {
    for (PushTargetSpec pusher : pushTargets.values()) {
      if (TextUtils.equals(pusher.getSrid(), roomId)) {
        return pusher.getKeySafely();
      }
    }
    return null;
  }

  public String findPushKeyByUid(final String roomId, final String uid) {
    for (PushTargetSpec pusher : pushTargets.values()) {
      if (TextUtils.equals(pusher.to_uid(), uid)
          && TextUtils.equals(pusher.getSrid(), roomId)) {
        return pusher.getKeySafely();
      }
    }
    return null;
  }

  public String findPushKeyBySlot(final String roomId, final int index) {
    for (PushTargetSpec pusher : pushTargets.values()) {
      if ((pusher.slot() == index) && TextUtils.equals(pusher.getSrid(), roomId)) {
        return pusher.getKeySafely();
      }
    }
    return null;
  }

  /**
   * Runs every second on the executor: a heartbeat timeout stops the check early, and while the
   * Pusher is connected its statuses drive the push status callback and the push failure count.
   */
  private void checkState() {
    if (throttleLogger == null) {
      throttleLogger = new ThrottleLogger(5);
    }
    if (throttleLogger.log()) {
      logger.s(
          TAG,
          "VolumeInfo " + audioDeviceManager.getVolumeInfo());
    }
    // Example: hbTimeoutSec 30 and the last heartbeat 31 s ago report error 2010 once; while the
    // timeout lasts every check returns here before any push status is read.
    if (hbTimeoutSec > 0) {
      if (System.currentTimeMillis() - lastHeartbeatTime > hbTimeoutSec * 1000L) {
        if (!hbFailed) {
          hbFailed = true;
          onStateCheckFail(HEARTBEAT_REASON);
        }
        return;
      }
    }
    // While the Pusher is not connected nothing further is checked and pushFailCount keeps its
    // value.
    if (!transcoder.isConnected()) {
      return;
    }
    List<TranscoderStatus> statuses = transcoder.getTranscoderStatuses();
    // Read once into a local so this check posts to a single callback even if
    // setPushStatusCallback runs meanwhile.
    final PushStatusChangeCallback cb = pushStatusCallback;
    if (cb != null && !statuses.isEmpty()) {
      if (statuses.get(0).pushStatus != lastPushStatus) {
        lastPushStatus = statuses.get(0).pushStatus;
        scheduler.post(() -> cb.onPushStatusChange(lastPushStatus));
      }
    }

    // Example: with pushFailTimeout 10, ten failing checks in a row, about 10 s, report error
    // 2011; one passing check in between restarts the count.
    if (StatusAggregator.evaluateStatuses(statusPolicy, statuses, config.pushDelayThreshold())) {
      pushFailCount = 0;
    } else {
      pushFailCount++;
    }
    if (pushFailCount >= config.pushFailTimeout()) {
      if (!pushFailed) {
        pushFailed = true;
        onStateCheckFail(PUSH_REASON);
      }
    }
  }

  /**
   * Maps the reason to an error code and resets the push failure count.
   */
  private void onStateCheckFail(String reason) {
    logger.e(TAG, "stateCheckFail " + reason);
    if (TextUtils.equals(reason, PUSH_REASON)) {
      errorReporter.reportError(2011, "");
    } else if (TextUtils.equals(reason, HEARTBEAT_REASON)) {
      errorReporter.reportError(2010, "");
    }
    pushFailCount = 0;
  }

  /**
   * Asks the room server to confirm the peer is alive for joinedRooms. Each answer, success or
   * failure, schedules the next heartbeat, while the early return ends the chain until
   * applyRefreshResult or pausePlayers schedules again.
   */
  private void sendHeartbeat() {
    try {


      if (!transcoder.isPaused() && playTargets.size() == 0) {
        return;
      }
      rsRequester.sendHeartbeat(
          PIiRoomShared.getGroupId(),
          this.uid,
          joinedRooms,
          new RsCallback<ReportAliveResult>() {
            @Override
            public void onResponse(ReportAliveResult response) {
              onHeartbeatResult(response);
            }

            public void onHeartbeatResult(ReportAliveResult result) {
              lastHeartbeatTime = System.currentTimeMillis();
              scheduleHeartbeat();
            }

            @Override
            public void onFailure(int code) {
              scheduleHeartbeat();
              errorReporter.reportError(code, "");
            }
          });
    } catch (Exception e) {
      logger.e(TAG, "heartBeat exception: " + ExceptionUtils.getStackTrace(e));
    }
  }

  /**
   * Public, so other classes can use the same guard; each rejected action is logged with its name.
   */
  public boolean isDestroyedOrCheck(String action) {
    if (destroyed) {
      logger.e(TAG, action + " after destroyed");
      return true;
    }
    return false;
  }

  /**
   * Logs and reports error 2022 with the uid when no window could be had; the caller only checks
   * the returned flag.
   */
  private boolean isWindowMissing(UserWindow window, String uid) {
    if (window == null) {
      logger.e(TAG, "allocWindow fail: " + uid);
      errorReporter.reportError(2022, uid);
    }
    return window == null;
  }

  /**
   * Both strings must be non-empty. If the first parses but the second does not, only playModeHigh
   * changes; empty strings leave both delays as they were.
   */
  private void setPlayModeFromStrings(String highDelay, String lowDelay) {
    if (TextUtils.isEmpty(highDelay) || TextUtils.isEmpty(lowDelay)) {
      return;
    }
    try {
      playModeHigh = Integer.parseInt(highDelay);
      playModeLow = Integer.parseInt(lowDelay);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  /**
   * Merges the URL parameters for the spec's play stream mode into the matching URL. Example: mode
   * 2 uses index 1 and linkUrlParams, mode 1 uses index 0 and encUrlParams, and other modes merge
   * an empty extra.
   */
  private PlayTargetSpec applyUrlParams(PlayTargetSpec player) {
    String extra = "";
    int pos = player.play_stream_mode();
    List<String> modeUrl = player.url();
    switch (pos) {
      case 1:
        extra = encUrlParams;
        break;
      case 2:
        extra = linkUrlParams;
        break;
    }
    // urls are indexed by play stream mode, starting at 1
    int index = pos - 1;
    String url = modeUrl.get(index);
    url = RoomUtils.mergeUrlQuery(url, extra);
    modeUrl.set(index, url);
    return player;
  }

  /**
   * AEC is needed only with both push and play in modes 2 and 4, and in mode 3 only if the speaker
   * is also allowed; other modes never need it.
   */
  private boolean isAecActive(boolean hasPush, boolean hasPlay) {
    int mode = config.aecMode();
    switch (mode) {
      case 2:
        return hasPush && hasPlay;
      case 3:
        return hasPush && hasPlay && audioPipeline.isSpeakerAllowed();
      case 4:
        return hasPush && hasPlay;
      default:
        return false;
    }
  }

  /**
   * Gathers one capability per push key from the Pusher and one per player, skipping nulls;
   * refreshes send this list to the room server.
   */
  private List<UsCapSpec> collectUsCaps() {
    List<UsCapSpec> caps = new ArrayList<>();
    for (String key : pushTargets.keySet()) {
      UsCapSpec cap = transcoder.getUsCap(key);
      if (cap != null) {
        caps.add(cap);
      }
    }
    for (String key : playTargets.keySet()) {
      PeerPlayer player = playTargets.get(key);
      if (player == null) {
        continue;
      }
      UsCapSpec cap = player.getUsCapSpec();
      if (cap != null) {
        caps.add(cap);
      }
    }
    return caps;
  }

  /**
   * Stops audio and the Pusher, then waits up to 10 s for the destroy callback to release the
   * window. A timeout is only logged and teardown goes on.
   */
  private void destroyTranscoder() {
    logger.s(TAG, "destroyTranscoder start");
    audioPipeline.stop();
    CountDownLatch latch = new CountDownLatch(1);
    transcoder.stop(1, 0);
    transcoder.destroy(() -> onDestroyFinished(latch));

    if (!LatchUtils.awaitLatch(latch, 10000L)) {
      logger.e(TAG, "destroyTranscoder timeout");
    }
    logger.s(TAG, "destroyTranscoder finish");
  }

  /**
   * Frees the local user's window and, if it was fullscreen, hands fullscreen to the first
   * non-fullscreen uid before releasing the waiting thread.
   */
  private void onDestroyFinished(CountDownLatch latch) {
    boolean isFullscreen =
        userWindowAllocator.isFullscreen(uid, roomId);
    UserWindow window =
        userWindowAllocator.releaseWindow(uid, roomId);
    if (isFullscreen) {
      windowProvider.toggleFullscreen(
          userWindowAllocator,
          "",
          null,
          userWindowAllocator.getFirstNonFullscreenUid(), null);
    }
    userWindowAllocator.notifyWindowRemoved(window);
    logger.s(TAG, "destroyTranscoder onFinished");

    latch.countDown();
  }

  /**
   * Mutes the replaced player so it is silent while stopping; its oldPlayTargets entry is dropped
   * in the stop callback.
   */
  void removeOldPlay(final String peerKey) {
    final PeerPlayer player = oldPlayTargets.get(peerKey);
    if (player == null) {
      return;
    }
    player.toggleMute(Boolean.TRUE);
    logger.s(TAG, "removeOldPlay start " + peerKey);
    player.stopPlay(
        new CleanupCallback() {
          @Override
          public void call() {
            oldPlayTargets.remove(peerKey);
            logger.s(TAG, "removeOldPlay finish");
          }
        });
  }

  /**
   * Does nothing outside signalling mode or without a URL; otherwise a new signalling session is
   * built and registered on the executor.
   */
  public void connectSig(
      final int connectTimeout,
      final int maxRetries,
      final int retryInterval,
      final String... fields) {
    logger.s(TAG, "connectSig");
    if (!sigSdkMode) {
      logger.s(TAG, "not SDK_SIG mode");
      return;
    }
    if (TextUtils.isEmpty(sdkSigUrl)) {
      logger.s(TAG, "sdkSigUrl is null");
      return;
    }
    if (isDestroyedOrCheck("connectSig")) {
      return;
    }
    executor.execute(
        () -> startConnectSig(connectTimeout, maxRetries, retryInterval, fields));
  }

  private void startConnectSig(
      int connectTimeout, int maxRetries, int retryInterval, String[] fields) {
    logger.s(TAG, "connectSig start");
    doConnectSig(sdkSigUrl, connectTimeout, maxRetries, retryInterval, fields);
    logger.s(TAG, "connectSig finish");
  }

  private void doConnectSig(
      String url,
      int connectTimeout,
      int maxRetries,
      int retryInterval,
      final String... fields) {
    if (isDestroyedOrCheck("doConnectSig")) {
      return;
    }
    // Each call builds a new SignalingClient and replaces sigSession, then registers the current
    // uid with the given fields.
    sigSession =
        new SignalingClient(
            url,
            jsonConverter,
            logger,
            peerCallback,
            errorReporter,
            new WeakSigMessageCallback(this, logger),
            connectTimeout,
            maxRetries,
            retryInterval);
    sigSession.onRegister(uid, fields);
  }

  /**
   * Registers again on the current session; without a session the call does nothing.
   */
  public void registerSig(final String... fields) {
    logger.s(TAG, "registerSig");
    if (!sigSdkMode) {
      logger.s(TAG, "not SDK_SIG mode");
      return;
    }
    if (TextUtils.isEmpty(sdkSigUrl)) {
      logger.s(TAG, "sdkSigUrl is null");
      return;
    }
    if (isDestroyedOrCheck("registerSig")) {
      return;
    }
    executor.execute(() -> registerSigInternal(fields));
  }

  private void registerSigInternal(String[] fields) {
    logger.s(TAG, "registerSig start");
    doRegisterSig(fields);
    logger.s(TAG, "registerSig finish");
  }

  private void doRegisterSig(final String... fields) {
    if (isDestroyedOrCheck("doRegisterSig")) {
      return;
    }
    if (sigSession != null) {
      sigSession.onRegister(uid, fields);
    }
  }

  /**
   * Only state 0 counts as connected here; a missing session fails too and is logged with the
   * caller's action name.
   */
  private boolean isSigConnected(String msg) {
    if (sigSession != null && sigSession.getState() == 0) {
      return true;
    }
    logger.e(TAG, "sig disconnect, " + msg + " fail");
    return false;
  }

  /**
   * A missing session counts as closed, as does state 2.
   */
  boolean isSigClosed() {
    return sigSession == null || sigSession.getState() == 2;
  }

  /**
   * Ignores messages sent by this uid, and takes messages addressed to this uid or with an empty
   * recipient through the normal input path.
   */
  @Override
  public void onSigMessageInput(SigMessage sigMessage) {
    if (TextUtils.equals(sigMessage.from(), uid)) {
      return;
    }
    if (TextUtils.equals(sigMessage.to(), uid) || TextUtils.isEmpty(sigMessage.to())) {
      onMessageInput(sigMessage.data());
    }
  }

  /**
   * Queues a rename of the player under pkey; an unknown key is ignored.
   */
  public void updatePlayerVeName(final String pkey, final String veName) {
    logger.s(TAG, "updatePlayerVeName " + pkey + " " + veName);
    if (isDestroyedOrCheck("updatePlayerVeName")) {
      return;
    }
    executor.execute(() -> doUpdatePlayerVeName(pkey, veName));
  }

  private void doUpdatePlayerVeName(String pkey, String veName) {
    logger.s(TAG, "updatePlayerVeName start");
    applyPlayerVeName(pkey, veName);
    logger.s(TAG, "updatePlayerVeName finish");
  }

  private void applyPlayerVeName(String pkey, String veName) {
    logger.s(TAG, "doUpdatePlayerVeName " + pkey + " " + veName);
    if (isDestroyedOrCheck("doUpdatePlayerVeName")) {
      return;
    }
    PeerPlayer player = playTargets.get(pkey);
    if (player != null) {
      player.updateVeName(veName, 0);
    }
  }

  /**
   * Runs on the caller's thread and updates only this field and rsRequester, so later requests
   * carry the new uid.
   */
  public void resetUid(String newUid) {
    logger.s(TAG, "reset uid from " + this.uid + " to " + newUid);
    this.uid = newUid;
    rsRequester.setUid(this.uid);
  }
}
