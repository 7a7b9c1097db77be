/*
 * Connects the shared room logic to a transcoder-based pusher, the Android audio and layout
 * handling, and the players of remote streamers. Construction passes through a chain of
 * constructors. Together they build the logger, the UI dispatcher, the weak callback and the error
 * reporter, then load the native libraries. When the peer is created on the main thread, it also
 * installs itself as that thread's uncaught-exception handler. configure builds the pusher, the
 * layout controller and the AecSwitch, and hands them to the inherited core. The push, record,
 * preview and audio methods then reach the transcoder through that pusher. Cleanup puts the
 * earlier exception handler back.
 */
package com.ixnefen.pi_iroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.LiveBaseApi;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.core.PeerPlayer;
import com.ixnefen.pi_iroom.impl.AecSwitch;
import com.ixnefen.pi_iroom.impl.AndroidAudioDeviceManager;
import com.ixnefen.pi_iroom.impl.AndroidPIiLiveBase;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.impl.AndroidReachability;
import com.ixnefen.pi_iroom.impl.AndroidTranscoderPusher;
import com.ixnefen.pi_iroom.impl.DeviceCapability;
import com.ixnefen.pi_iroom.impl.LayoutWindowController;
import com.ixnefen.pi_iroom.impl.MainThreadDispatcher;
import com.ixnefen.pi_iroom.impl.PeerStreamPlayer;
import com.ixnefen.pi_iroom.impl.TranscoderConfig2;
import com.ixnefen.pi_iroom.utils.EnumLabels;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.ExceptionUtils;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.utils.WeakUiPeerCallback;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.consumer.PrimaryConsumerFactory;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.transcoder.preprocessor.IdlePreprocessor;
import com.ixnefen.transcoder.source.ExternalVideoSource;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.transcoder.utils.PslId;
import com.ixnefen.utils.DeviceUtil;

import java.util.concurrent.Future;

import net.powerinfo.videoview.PIVideoView;

/**
 * Also serves as the uncaught-exception handler of the thread that created it: on a crash it shuts
 * the peer down before passing the throwable on.
 */
public class PIiRoomPeer extends PIiRoomPeerShared implements Thread.UncaughtExceptionHandler {
    private final String uid;
    private final UiThreadRunner sessionIds;
    /**
     * Created by applyConfiguration and null until then; getTranscoder checks for this and returns
     * null.
     */
    private AndroidTranscoderPusher roomController;
    private Context context;
    /**
     * Handler the UI thread had before this peer replaced it. It is called after forceShutdown on
     * a crash and restored on cleanup, and may be null.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler;
    /**
     * Set only when the peer is built on the main looper's thread. Otherwise it stays null, and
     * stopStreams then does nothing.
     */
    private Thread uiThread;


    /**
     * Uses role 4 with the given previewAtStart and no veName.
     */
    public PIiRoomPeer(Context context, String uid, boolean previewAtStart, PIiRoomShared.PeerCallback callback) {
        this(AndroidPSLogger.getInstance(), new MainThreadDispatcher(),
                context, uid, null, 4, previewAtStart, callback);
    }

    /**
     * Same as the first constructor, with role 4 but with an explicit veName.
     */
    public PIiRoomPeer(Context context, String uid, String veName, boolean previewAtStart, PIiRoomShared.PeerCallback callback) {
        this(AndroidPSLogger.getInstance(), new MainThreadDispatcher(), context, uid, veName, 4, previewAtStart, callback);
    }

    /**
     * Role-only form: previewAtStart is true exactly when role is 2, e.g. role 2 gives true and
     * role 3 gives false.
     */
    public PIiRoomPeer(Context context, String uid, int role, PIiRoomShared.PeerCallback callback) {
        this(AndroidPSLogger.getInstance(), new MainThreadDispatcher(), context, uid, null, role, role == 2, callback);
    }

    /**
     * Supplies the live-base and JSON converter singletons. It wraps the caller's callback in a
     * WeakUiPeerCallback that dispatches through the same UI runner and logs with the same logger.
     */
    private PIiRoomPeer(Logger logger, UiThreadRunner sessionIds, Context context, String uid, String veName, int role, boolean previewAtStart, PIiRoomShared.PeerCallback callback) {
        this(AndroidPIiLiveBase.getInstance(), JsonConverter.getInstance(logger), sessionIds,
                logger, context, uid, veName, role, previewAtStart,
                new WeakUiPeerCallback(sessionIds, callback, logger));
    }

    /**
     * Creates the ErrorReporter around the same weak callback, so reported errors reach the caller
     * through it.
     */
    private PIiRoomPeer(LiveBaseApi piiLiveBase, JsonConverter jsonConverter, UiThreadRunner sessionIds, Logger logger,
                        Context context, String uid, String veName, int role, boolean previewAtStart,
                        WeakUiPeerCallback uiPeerCallback) {
        this(piiLiveBase, jsonConverter, sessionIds, logger, context, uid, veName, role, previewAtStart,
                uiPeerCallback, new ErrorReporter(logger, uiPeerCallback));
    }

    private PIiRoomPeer(LiveBaseApi piiLiveBase, JsonConverter jsonConverter, UiThreadRunner sessionIds, Logger logger,
                        Context context, String uid, String veName, int role, boolean previewAtStart,
                        WeakUiPeerCallback uiPeerCallback, ErrorReporter errorReporter) {
        // The capability and reachability helpers are built from the context. The room-server
        // cache manager, the SDK version string and the device id go to the shared peer.
        super(new DeviceCapability(context, logger, errorReporter), new AndroidReachability(context, logger),
                piiLiveBase, jsonConverter, sessionIds, logger, PIiRoom.RS_CACHE_MANAGER, "1.9.1.0-20190222-1600R", DeviceUtil.getDeviceId(),
                uid, veName, role, previewAtStart, uiPeerCallback, errorReporter);

        // Loads the native libraries on every construction; configure later calls into
        // PIiLiveBaseJNI as well.
        PIiLiveBaseJNI.loadNativeLibraries();
        this.sessionIds = sessionIds;
        this.uid = uid;
        this.context = context;
        // Takes effect only on the main thread; see firstPushTarget.
        firstPushTarget();
        AndroidPSLogger.logSevere(PIiRoomPeerShared.TAG, "new PIiRoomPeer " + uid + " " + EnumLabels.roleName(role) + " " + (previewAtStart ? "previewAtStart" : "not previewAtStart ") + hashCode());
    }


    /**
     * Only logs the hash code, the same value logged at construction, so the collection of a given
     * peer can be traced.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        PSLog.s("PIiRoomPeer", "peer finalize " + hashCode());
    }

    /**
     * Installs this peer as the main thread's uncaught-exception handler and keeps the previous
     * handler for chaining and restoring. Called from any other thread, it only logs and leaves
     * uiThread null.
     */
    private void firstPushTarget() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            PSLog.e("PIiRoomPeer", "initUncaughtExceptionHandler called on non-ui thread");
            return;
        }
        uiThread = Thread.currentThread();
        this.previousExceptionHandler = uiThread.getUncaughtExceptionHandler();
        uiThread.setUncaughtExceptionHandler(this);
    }

    /**
     * Reinstalls the saved handler only while this peer is still the installed one, so a handler
     * set later by other code is not overwritten.
     */
    private void stopStreams() {
        // the handler is only installed when the peer was created on the ui thread
        if (uiThread != null && uiThread.getUncaughtExceptionHandler() == this) {
            uiThread.setUncaughtExceptionHandler(previousExceptionHandler);
        }

    }

    /**
     * Runs forceShutdown first to tear the peer down. It then hands the throwable to the saved
     * handler so the thread's usual crash handling still happens; with no saved handler, handling
     * ends here.
     */
    @Override
    public void uncaughtException(final Thread thread, final Throwable e) {
        PSLog.e("PIiRoomPeer", "uncaughtException " + ExceptionUtils.getStackTrace(e));

        forceShutdown();
        if (previousExceptionHandler != null) {
            previousExceptionHandler.uncaughtException(thread, e);
        }
    }

    /**
     * Variant with a caller-supplied preprocessor; applyConfiguration replaces a null one with
     * IdlePreprocessor.
     */
    public void configure(PIiRoomShared.Config config, PIiRoom.LayoutConfig layoutConfig,
                          int mode, TranscoderConfigV2.SourceFormat sourceFormat,
                          TranscoderConfigV2.SinkFormat sinkFormat, TranscoderCallbacks.PreviewCallback callback,
                          FramePreprocessor preprocessor) {
        applyConfiguration(config, layoutConfig, mode, sourceFormat, sinkFormat, callback, null, preprocessor);
    }

    /**
     * Uses IdlePreprocessor and no external video source.
     */
    public void configure(PIiRoomShared.Config config, PIiRoom.LayoutConfig layoutConfig,
                          int mode, TranscoderConfigV2.SourceFormat sourceFormat,
                          TranscoderConfigV2.SinkFormat sinkFormat, TranscoderCallbacks.PreviewCallback callback) {
        applyConfiguration(config, layoutConfig, mode, sourceFormat, sinkFormat, callback, null, new IdlePreprocessor());
    }

    /**
     * Takes frames from an external video source, with IdlePreprocessor.
     */
    public void configure(PIiRoomShared.Config config, PIiRoom.LayoutConfig layoutConfig, int mode,
                          TranscoderConfigV2.SourceFormat sourceFormat, TranscoderConfigV2.SinkFormat sinkFormat,
                          TranscoderCallbacks.PreviewCallback callback, ExternalVideoSource externalVideoSource) {
        applyConfiguration(config, layoutConfig, mode, sourceFormat, sinkFormat, callback, externalVideoSource, new IdlePreprocessor());
    }

    /**
     * Validates the layout config, then builds the transcoder config, the pusher, the layout
     * controller and the AecSwitch in that order, because each later object takes the pusher. All
     * of them go to the core together, and the transcoder starts at once only when previewAtStart
     * was set.
     */
    private void applyConfiguration(PIiRoomShared.Config config, PIiRoom.LayoutConfig layoutConfig,
                                    int mode, TranscoderConfigV2.SourceFormat sourceFormat,
                                    TranscoderConfigV2.SinkFormat sinkFormat, TranscoderCallbacks.PreviewCallback callback,
                                    ExternalVideoSource externalVideoSource, FramePreprocessor preprocessor) {

        if (checkState("configure")) return;

        logger.s(PIiRoomPeerShared.TAG, "configure:\n" + config + '\n' + LogUtil.tcsMode(mode) + " " + sourceFormat + "\n " + sinkFormat + '\n' + layoutConfig);
        // True when the window-based layout is given, meaning a root layout plus a non-empty
        // initial window list.
        boolean isNewLayoutCtr = layoutConfig.rootLayout() != null && layoutConfig.initWindows() != null && !layoutConfig.initWindows().isEmpty();
        // exactly one of the window-based layout and the layout controller must be given
        boolean configError = !isNewLayoutCtr && layoutConfig.layoutController() == null
                || isNewLayoutCtr && layoutConfig.layoutController() != null;

        // Reports 2029 and returns before anything is built, so the configured flag and
        // roomController keep their previous values.
        if (configError) {
            errorReporter.reportError(2029, "");
            return;
        }

        // Passes the current network type to the native layer before the pusher is created.
        PIiLiveBaseJNI.setNetworkIpvx(DeviceUtil.getNetworkType());
        // The preview callback, mode and source format go into the config. The default sink is the
        // given sink after handleLegacyUser has been applied against the source format.
        TranscoderConfig2 transcoderConfig = TranscoderConfig2.builder()
                .setPreviewCallback(callback)
                .setPreviewTcsMode(mode)
                .setPreviewSourceFormat(sourceFormat)
                .setDefaultSinkFormat(sinkFormat.handleLegacyUser(sourceFormat))
                .setExternalVideoSource(externalVideoSource)
                .setFramePreprocessor(preprocessor == null ? new IdlePreprocessor() : preprocessor)
                .build();
        // The pusher owns the transcoder that the later push, record and audio methods reach
        // through getTranscoder.
        roomController = new AndroidTranscoderPusher(logger, config, transcoderConfig);
        LayoutWindowController layoutController = new LayoutWindowController(logger, config, layoutConfig, roomController, errorReporter);
        // Set once the pusher and layout controller exist, before they are handed to the core.
        configured = true;

        // The inherited mediaCore wraps the same pusher in an AecSwitch.
        mediaCore = new AecSwitch(logger, roomController);
        // The audio device manager is given the context, the UI runner and the room config.
        core.configure(config, roomController, layoutController, mediaCore, new AndroidAudioDeviceManager(context, sessionIds, config));

        // startTranscoder runs only after core.configure has given the core its pusher, layout
        // controller and media core.
        if (previewAtStart) {
            core.startTranscoder();
        }
    }

    /**
     * For the local uid, saves a frame from the transcoder; for any other streamer, asks that
     * streamer's PIVideoView for a screenshot. Returns null when the transcoder, player or view is
     * missing.
     */
    public Bitmap screenshot2(String roomId, String streamerId) {
        if (checkState("screenshot")) return null;

        logger.s(PIiRoomPeerShared.TAG, "screenshot " + roomId + " " + streamerId);
        if (TextUtils.equals(streamerId, getUid())) {
            Transcoder transcoder = roomController.getTranscoder();
            return transcoder == null ? null : transcoder.saveFrame();
        }
        PeerPlayer peerPlayer = getPlayerInternal(roomId, streamerId);
        if (peerPlayer == null) {
            return null;
        }
        if (peerPlayer.getPlayer() == null) {
            return null;
        }
        // The inner player is cast to PeerStreamPlayer, the type that exposes the video view.
        PIVideoView videoView = ((PeerStreamPlayer) peerPlayer.getPlayer()).getVideoView();
        return videoView == null ? null : videoView.getScreenShot();
    }

    /**
     * Cleanup hook from the base class; it restores the UI thread's earlier exception handler.
     */
    @Override
    protected void onCleanUp() {
        stopStreams();
    }

    /**
     * Replaces the default sink format on the pusher created by configure.
     */
    @ObjectiveCName("updateDefaultSinkFormat:")
    public void updateDefaultSinkFormat(TranscoderConfigV2.SinkFormat format) {
        if (checkState("updateDefaultSinkFormat")) return;
        logger.s(PIiRoomPeerShared.TAG, "updateDefaultSinkFormat " + format);
        roomController.updateSinkFormat(format);
    }

    /**
     * Records a remote streamer's playback to filePath. Returns false when no player is found or
     * the player's startRecord returns false.
     */
    public boolean startRecordPlay2(String roomId, String streamerId, String filePath) {
        logger.s(PIiRoomPeerShared.TAG, "startRecordPlay " + roomId + ' ' + streamerId + ' ' + filePath);
        PeerPlayer peerPlayer = getPlayerInternal(roomId, streamerId);
        return peerPlayer != null && peerPlayer.startRecord(filePath);
    }

    /**
     * Returns true whenever a player exists, whatever stopRecord did.
     */
    public boolean stopRecordPlay2(String roomId, String streamerId) {
        logger.s(PIiRoomPeerShared.TAG, "stopRecordPlay " + roomId + ' ' + streamerId);
        PeerPlayer peerPlayer = getPlayerInternal(roomId, streamerId);
        if (peerPlayer == null) {
            return false;
        }
        peerPlayer.stopRecord();
        return true;
    }

    /**
     * Adds a recording using the configured preview mode and source format, and returns a future
     * for its id. Only sink type 1 is accepted; any other type, a missing transcoder or a true
     * checkState gives PslId.INVALID.
     */
    public Future<Integer> startRecordPush2(TranscoderConfigV2.SinkFormat format) {
        if (checkState("startRecordPush2")) {
            return PslId.INVALID;
        }
        logger.s(PIiRoomPeerShared.TAG, "startRecordPush2 " + format);
        Transcoder transcoder = roomController.getTranscoder();
        if (transcoder != null && (format.type() == 1)) {
            TranscoderConfig2 transcoderConfig = roomController.getConfig();
            return transcoder.addRecording(
                    transcoderConfig.getPreviewTcsMode(),
                    transcoderConfig.getPreviewSourceFormat(),
                    format
            );
        }
        return PslId.INVALID;
    }

    /**
     * Removes the recording identified by the future from startRecordPush2. True means a
     * transcoder was there to ask, not that a recording was found.
     */
    public boolean stopRecordPush2(Future<Integer> recordSinkId) {
        if (checkState("stopRecordPush2")) {
            return false;
        }
        logger.s(PIiRoomPeerShared.TAG, "stopRecordPush2");
        Transcoder transcoder = roomController.getTranscoder();
        if (transcoder != null) {
            transcoder.removeRecording(recordSinkId);
            return true;
        }
        return false;
    }

    /**
     * Same lookup with no veName.
     */
    public PIVideoView getPlayer2(String roomId, String streamerId) {
        return getPlayer2(roomId, streamerId, null);
    }

    /**
     * Null when no player exists or it has no inner player; otherwise the PeerStreamPlayer's video
     * view.
     */
    public PIVideoView getPlayer2(String roomId, String streamerId, String veName) {
        PeerPlayer peerPlayer = getPlayerInternal(roomId, streamerId, veName);
        return peerPlayer == null || peerPlayer.getPlayer() == null ? null : ((PeerStreamPlayer) peerPlayer.getPlayer()).getVideoView();
    }

    /**
     * Hands the AudioRecord to the transcoder; nothing happens when there is no transcoder.
     */
    public void onAudioCaptureStarted(AudioRecord audioRecorder) {
        if (checkState("onAudioCaptureStarted")) return;
        Transcoder transcoder = roomController.getTranscoder();
        if (transcoder != null) transcoder.onAudioCaptureStarted(audioRecorder);
    }

    /**
     * Passes a captured audio buffer, its push count and a nanosecond timestamp to the
     * transcoder's encoder. The buffer is dropped when no transcoder exists.
     */
    public void encodeAudioData(byte[] buffer, int pushCount, long timestampNs) {
        if (checkState("encodeAudioData")) return;
        Transcoder transcoder = roomController.getTranscoder();
        if (transcoder != null) transcoder.encodeAudioFrame(buffer, pushCount, timestampNs);
    }

    /**
     * Null before configure, or when the pusher has no transcoder.
     */
    public Transcoder getTranscoder() {
        return roomController == null ? null : roomController.getTranscoder();
    }

    /**
     * A null view is ignored; otherwise the pusher receives the view with the given size.
     */
    public void setExternalPreview(View externalPreview, int previewWidth, int previewHeight) {
        if (checkState("setExternalPreview")) return;
        logger.s(PIiRoomPeerShared.TAG, "setExternalPreview " + previewWidth + "x" + previewHeight + " " + externalPreview);
        if (externalPreview != null) {
            roomController.setExternalPreview(externalPreview, previewWidth, previewHeight);
        }
    }

    /**
     * @deprecated use {@link PIiRoomPeer#setExternalPreview(View, int, int)} instead
     */
    @Deprecated
    public void setExternalPreview(View externalPreview) {
        // Reads the preview width and height from the configured source format, so configure must
        // have run first.
        TranscoderConfig2 config = roomController.getConfig();
        setExternalPreview(externalPreview, config.getPreviewSourceFormat().previewWidth(), config.getPreviewSourceFormat().previewHeight());
    }

    /**
     * @deprecated use {{@link PIiRoomPeer#configure(Config, LayoutConfig, int, TranscoderConfigV2.SourceFormat, TranscoderConfigV2.SinkFormat, TranscoderCallbacks.PreviewCallback)}} instead
     */
    @Deprecated
    public void configure(PIiRoomShared.Config config, PIiRoom.LayoutConfig layoutConfig, TranscoderConfigV2 transcoderConfig,
                          TranscoderCallbacks.PreviewCallback callback) {
        // Uses only the first sink format of the old-style config, so that list must hold at least
        // one entry.
        applyConfiguration(config, layoutConfig, transcoderConfig.mode(),
                transcoderConfig.sourceFormat(), transcoderConfig.sinkFormats().get(0), callback, null, new IdlePreprocessor());
    }

    /**
     * @deprecated use {{@link PIiRoomPeer#configure(Config, LayoutConfig, int, TranscoderConfigV2.SourceFormat, TranscoderConfigV2.SinkFormat, TranscoderCallbacks.PreviewCallback, FramePreprocessor)}} instead
     */
    @Deprecated
    public void configure(PIiRoomShared.Config config, PIiRoom.LayoutConfig layoutConfig, TranscoderConfigV2 transcoderConfig,
                          TranscoderCallbacks.PreviewCallback callback, PrimaryConsumerFactory primaryConsumerFactory) {
        // Takes only the preprocessor from the consumer factory.
        applyConfiguration(config, layoutConfig, transcoderConfig.mode(),
                transcoderConfig.sourceFormat(), transcoderConfig.sinkFormats().get(0), callback, null, primaryConsumerFactory.getPreprocessor());

    }

    /**
     * @deprecated use {@link PIiRoomPeer#startRecordPush2(TranscoderConfigV2.SinkFormat)}
     */
    @Deprecated
    public int startRecordPush(TranscoderConfigV2.SinkFormat sinkFormat) {
        // Returns -1 when checkState is true, when there is no transcoder, or when the sink type
        // isn't 1; otherwise returns the id given by addSink.
        if (checkState("startRecordPush")) {
            return -1;
        }
        logger.s(PIiRoomPeerShared.TAG, "startRecordPush " + sinkFormat);

        Transcoder transcoder = roomController.getTranscoder();
        if (transcoder != null && (sinkFormat.type() == 1)) {
            return transcoder.addSink(sinkFormat);
        }
        return -1;
    }

    /**
     * @deprecated use {@link PIiRoomPeer#stopRecordPush2(Future)}
     */
    @Deprecated
    public boolean stopRecordPush(int recordSinkId) {
        // True means a transcoder was asked to remove the sink with this id.
        if (checkState("stopRecordPush")) {
            return false;
        }
        logger.s(PIiRoomPeerShared.TAG, "stopRecordPush " + recordSinkId);
        Transcoder transcoder = roomController.getTranscoder();
        if (transcoder != null) {
            transcoder.removeSink(recordSinkId);
            return true;
        }
        return false;
    }

    /**
     * @deprecated use {@link PIiRoomPeer#startRecordPush2(TranscoderConfigV2.SinkFormat)}
     */
    @Deprecated
    public void recordLocally() {
        // Starts streaming on the transcoder, or logs an error when there is none.
        if (checkState("recordLocally")) {
            return;
        }
        logger.s(PIiRoomPeerShared.TAG, "recordLocally");
        Transcoder transcoder = roomController.getTranscoder();
        if (transcoder != null) {
            transcoder.startStreaming("");
        } else {
            logger.e(PIiRoomPeerShared.TAG, "recordLocally transcoder null");
        }
    }

    /**
     * @deprecated use {@link PIiRoomPeer#stopRecordPush2(Future)}
     */
    @Deprecated
    public void stopRecordingLocally() {
        // Counterpart of recordLocally: stops the transcoder's streaming synchronously, or logs an
        // error when there is no transcoder.
        if (checkState("stopRecordingLocally")) {
            return;
        }
        logger.s(PIiRoomPeerShared.TAG, "stopRecordingLocally");
        Transcoder transcoder = roomController.getTranscoder();
        if (transcoder != null) {
            transcoder.stopStreamingSync(1);
        } else {
            logger.e(PIiRoomPeerShared.TAG, "stopRecordingLocally transcoder null");
        }
    }

    /**
     * @deprecated use {@link PIiRoomPeer#screenshot2(String, String)}
     */
    @Deprecated
    public Bitmap screenshot(long roomId, String streamerId) {
        // Long room ids become decimal strings, e.g. 1001 becomes "1001", before reaching the
        // string-based method.
        return screenshot2(String.valueOf(roomId), streamerId);
    }

    /**
     * @deprecated use {@link PIiRoomPeer#startRecordPlay2(String, String, String)}
     */
    @Deprecated
    public boolean startRecordPlay(long roomId, String streamerId, String filePath) {
        // Converts the room id to a string and forwards to startRecordPlay2.
        return startRecordPlay2(String.valueOf(roomId), streamerId, filePath);
    }

    /**
     * @deprecated use {@link PIiRoomPeer#stopRecordPlay2(String, String)}
     */
    @Deprecated
    public boolean stopRecordPlay(long roomId, String streamerId) {
        // Converts the room id to a string and forwards to stopRecordPlay2.
        return stopRecordPlay2(String.valueOf(roomId), streamerId);
    }

    /**
     * @deprecated use {{@link PIiRoomPeer#getPlayer2(String, String)}}
     */
    @Deprecated
    public PIVideoView getPlayer(long roomId, String streamerId, String veName) {
        // Converts the room id to a string and keeps the given veName.
        return getPlayer2(String.valueOf(roomId), streamerId, veName);
    }

    /**
     * @deprecated use {{@link PIiRoomPeer#getPlayer2(String, String)}}
     */
    @Deprecated
    public PIVideoView getPlayer(long roomId, String streamerId) {
        // Converts the room id to a string and looks up the player with no veName.
        return getPlayer2(String.valueOf(roomId), streamerId, null);
    }

}
