/*
 * Runs one capture-and-push session: it owns video and audio sources, the encoders fed by them,
 * and the push sinks they feed, each kept in a SparseArray keyed by its own id. Package-private
 * handle* methods start, stop, add, remove and reconfigure sinks. Those moves go through a
 * TranscoderState whose changeState result gates every transition. Native streaming events arrive
 * through onPslEvent and are re-posted to the executor, where JSON controller commands create,
 * route, reconfigure and destroy encoders. Camera and preview work that touches views is pushed to
 * the main thread with a blocking 8000 ms wait. destroy2 unregisters the callbacks and then tears
 * everything down on the executor.
 */
package com.ixnefen.transcoder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ixnefen.third_party.Camera1Enumerator;
import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.transcoder.camera.CameraSource;
import com.ixnefen.transcoder.encoder.AacEncoder;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.encoder.OpusAudioEncoder;
import com.ixnefen.transcoder.encoder.PassthroughAudioEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.encoder.VideoPreviewEncoder;
import com.ixnefen.transcoder.functions.Action0;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.transcoder.sink.MediaSink;
import com.ixnefen.transcoder.source.AudioSource;
import com.ixnefen.transcoder.source.BaseAudioSource;
import com.ixnefen.transcoder.source.EchoCancelAudioSource;
import com.ixnefen.transcoder.source.ExternalVideoSource;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.source.RawVideoSource;
import com.ixnefen.transcoder.source.ScreenCameraSource;
import com.ixnefen.transcoder.source.SwitchableAudioSource;
import com.ixnefen.transcoder.source.TextureCameraSource;
import com.ixnefen.transcoder.source.VideoSource;
import com.ixnefen.transcoder.utils.ClockSource;
import com.ixnefen.transcoder.utils.EglContextInfo;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.transcoder.utils.PreviewCallbackDispatcher;
import com.ixnefen.uac.LibUAC;
import com.ixnefen.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Implements three callbacks: native push events, encoder input-surface changes, and USB audio
 * errors. The first and last are registered by the constructor and removed by destroy2.
 */
public class TranscoderCore implements PslStreamingCallback.Callback, VideoEncoder.SurfaceListener, LibUAC.Callback {

    /**
     * captureMode only ever takes MODE_PREVIEW or MODE_STREAMING in this class. That value is
     * passed to createSource and findReusableSource as the video media type, and to VideoEncoder
     * and changeSinkEncoder.
     */
    public static final int MODE_PREVIEW = 1;
    public static final int MODE_RECORD = 2;
    public static final int MODE_STREAMING = 3;

    /**
     * Main-looper handler. Camera source creation, preview renderer setup, preview teardown and
     * the onDestroy action all run through it.
     */
    private final Handler mainHandler;
    /**
     * Runs EglBase creation, every PSL event, the connect timeout and the final teardown.
     * doDestroy shuts it down with shutdownNow, so nothing can be queued on it after destroy.
     */
    private final ScheduledExecutorService executor;

    /**
     * Per-sink channel to the native push layer: add, reset, remove, pause and enableVideo. In the
     * batch loops the last argument is 1 for every sink except the final one, which gets 0.
     */
    final SetPushConfigInterface pushConfigSetter;

    /**
     * Stays null when DeviceUtil.noGL() is true or creation failed. Every GL path below checks it
     * before use, and releaseResources releases it last.
     */
    private EglBase eglBase;
    final Context context;

    /**
     * True only when the codec API level equals JELLY_BEAN. It is passed to push-config conversion
     * and to TextureCameraSource, and it makes startScreencast refuse to run.
     */
    private final boolean legacyCodec;
    private final FramePreprocessor preprocessor;
    private final ClockSource sourceOptions;

    /**
     * The camera preview source, created once by startPreview. It is volatile because the non-GL
     * branch assigns it on the main thread while the executor reads it.
     */
    volatile VideoSource videoSource;
    volatile ScreenCameraSource screencastSource;
    VideoPreviewEncoder previewEncoder;
    /**
     * Set by pauseSinks only when sinks exist. It is cleared by pauseStreams, and by
     * handleRemoveStreaming when the state is 0. While set, statusCheck does nothing.
     */
    volatile boolean paused;
    /**
     * Set by every handleStop. The next startPreview consumes it once and passes 6 to
     * setVideoBitrate.
     */
    private boolean startPending;
    private final TranscoderState stateMachine;
    volatile Transcoder transcoder;

    /**
     * Handed to startPreview as the preview callback, and released in doDestroy after all other
     * resources.
     */
    final PreviewCallbackDispatcher cleanup = new PreviewCallbackDispatcher();
    TranscoderCallbacks.AudioCaptureCallback audioCaptureCallback;
    final Gson gson = new Gson();
    /**
     * Encoders keyed by getId2. The preview encoder never enters this map through connectEncoder,
     * but releaseResources still removes its id.
     */
    final SparseArray<MediaEncoder> encoders = new SparseArray<>(2);
    /**
     * Optional EglContextInfo per source id. createVideoEncoder applies it to a RawVideoSource
     * after the encoder is connected.
     */
    final SparseArray<EglContextInfo> sourceTags = new SparseArray<>(0);
    /**
     * Maps an audio datasource id to its position in the push config's audio param list.
     * createAudioEncoder uses that position when it has to recreate the source, and falls back to
     * 0 when the id is unknown.
     */
    final SparseIntArray audioSourceIndex = new SparseIntArray(1);
    /**
     * Whether a key frame has been seen since the sinks were last paused or all removed. It
     * decides between event 2000 for the first key frame and 2001 for later ones.
     */
    private volatile boolean hasKeyFrame;
    /**
     * Sources keyed by id. Every write is done under synchronized(this), including the re-keying
     * in handleAddStreaming.
     */
    final SparseArray<MediaSource> sources = new SparseArray<>(2);
    final SparseArray<MediaSink> sinks = new SparseArray<>(1);
    /**
     * Data datasource id mapped to the sink ids bound to it. bindDataSinks fills it and
     * handleReconfigure may clear it entirely.
     */
    final SparseArray<List<Integer>> sinkIdsByDatasource = new SparseArray<>(1);
    /**
     * At most one pending connect timeout. It is scheduled on CONNECT_START, cancelled on the
     * first FOUND_KEY_FRAME, and nulled by onPushFail when it fires.
     */
    private ScheduledFuture<?> connectTimeoutTask;
    /**
     * Integer.MAX_VALUE means no connect timeout is ever scheduled.
     */
    int connectTimeoutSeconds = Integer.MAX_VALUE;
    private int captureMode = MODE_PREVIEW;

    /**
     * Blocks for up to 8000 ms while EglBase is created on the executor, ahead of anything already
     * queued there. If creation throws or yields null, it releases any partial EglBase, reports
     * error 1008 and returns before registering the PSL and UAC callbacks, so such an instance
     * receives no events. Devices without GL skip EglBase but still register.
     */
    TranscoderCore(Context context, FramePreprocessor preprocessor, ScheduledExecutorService executor, ClockSource sourceOptions) {
        this.executor = executor;
        mainHandler = new Handler(Looper.getMainLooper());
        stateMachine = new TranscoderState();
        this.context = context;
        // For example, a codec API level of 16 (JELLY_BEAN) sets legacyCodec to true, and 21 sets
        // it to false.
        this.legacyCodec = DeviceUtil.codecApiLevel(context) == android.os.Build.VERSION_CODES.JELLY_BEAN;
        this.preprocessor = preprocessor;
        this.sourceOptions = sourceOptions;
        pushConfigSetter = SetPushConfigInterface.create();
        if (!DeviceUtil.noGL()) {
            try {
                eglBase = ThreadUtils.invokeAtFrontUninterruptibly("TranscoderCore Create EglBase", executor, 8000,
                        EglBase::create);
                if (eglBase == null) {
                    throw new NullPointerException("Create EglBase fail");
                }
            } catch (Exception e) {
                if (eglBase != null) {
                    eglBase.release();
                    eglBase = null;
                }
                Transcoder.onError(e, 1008);
                return;
            }
        }
        PslStreamingCallback.register(this);
        LibUAC.addCallback(this);
    }

    /**
     * Resumes capture after handleStop, driven by the stop action that call recorded. Action 1
     * moves to state 3, restarts the video source and re-enables video on every sink. Action 2
     * changes nothing. Any other value moves to state 3 if sinks were paused, or to 1 if not, then
     * restarts capture and unpauses the sinks. A state the code logs as already streaming (3)
     * returns at once. transcoder must be set, since the log line reads it.
     */
    void handleStart() {
        PSLog.s("Transcoder", "handleStart, lastStopAction " + LogUtil.stopAction(lastStopAction) + ", " + transcoder.streamingConfigs.size()
                + " streams");
        if (stateMachine.getState() == 3) {
            PSLog.s("Transcoder", "handleStart already streaming, do nothing");
            return;
        }
        int stopAction = lastStopAction;
        // Cleared before the switch, so the stop action is consumed even when changeState then
        // refuses the transition.
        lastStopAction = 0;
        switch (stopAction) {
            case 1:
                if (!stateMachine.changeState(3)) {
                    return;
                }
                setupVideoSource();
                resumeVideo();
                break;
            case 2:
                break;
            default:
                if (!stateMachine.changeState(paused ? 3 : 1)) {
                    return;
                }
                setupVideoSource();
                pauseStreams();
                break;
        }
        PSLog.s("Transcoder", "handleStart finish");
    }

    /**
     * Chooses what to capture only when videoSdkCap allows the mode and a source format exists.
     * videoType 2 runs screencast alone, 3 runs the camera preview (if its preview format is set)
     * plus screencast, and any other type runs the camera preview. Otherwise only captureMode is
     * reset. captureMode is set before or alongside the start so that a later handleAddStreaming
     * finds the started source by type.
     */
    private void setupVideoSource() {
        if (TranscoderConfigV2.videoSdkCap(transcoder.tcsMode) && transcoder.sourceFormat != null) {
            switch (transcoder.sourceFormat.videoType()) {
                case 2:
                    captureMode = MODE_STREAMING;
                    startScreencast(transcoder.tcsMode, transcoder.sourceFormat);
                    break;
                case 3:
                    if (transcoder.sourceFormat.screencastWithCameraPreviewFormat() != null) {
                        startPreview(transcoder.tcsMode, transcoder.sourceFormat.screencastWithCameraPreviewFormat(), cleanup);
                    }
                    captureMode = MODE_STREAMING;
                    startScreencast(transcoder.tcsMode, transcoder.sourceFormat);
                    break;
                default:
                    captureMode = MODE_PREVIEW;
                    startPreview(transcoder.tcsMode, transcoder.sourceFormat, cleanup);
                    break;
            }
        } else {
            captureMode = MODE_PREVIEW;
        }
    }

    /**
     * Creates the camera source on the first call and only restarts it on later ones. With GL it
     * builds a TextureCameraSource on the calling thread. Without GL it builds a CameraSource on
     * the main thread using the window rotation. It then starts the source and, with GL, creates
     * the preview encoder once and wires its renderer on the main thread. In the GL branch the
     * source was created as a TextureCameraSource, which the cast to build VideoPreviewEncoder
     * depends on.
     */
    private void startPreview(int id, TranscoderConfigV2.SourceFormat format, TranscoderCallbacks.PreviewCallback cb) {
        if (videoSource == null) {
            // An unknown defaultCamera index yields no device name, which is reported as error
            // 1001 before anything is created.
            if (Camera1Enumerator.getDeviceName(format.defaultCamera()) == null) {
                Transcoder.onError(new RuntimeException("No such camera"), 1001);
                return;
            }
            if (!DeviceUtil.noGL() && eglBase != null) {
                videoSource = new TextureCameraSource(context, id, MODE_PREVIEW, eglBase.getEglBaseContext(), format, preprocessor, legacyCodec);
            } else {
                // Only an Activity context exposes a display rotation; any other context uses
                // ROTATION_0.
                int rotation = context instanceof Activity ? ((Activity) context).getWindowManager().getDefaultDisplay().getRotation() : Surface.ROTATION_0;
                // A one-element array lets the main-thread lambda report back. It is set only
                // inside the lambda, so if the lambda never ran the flag stays false and error
                // 1006 is reported.
                boolean[] success = new boolean[1];
                ThreadUtils.invokeAtFrontUninterruptibly("TranscoderCore startPreview", mainHandler, 8000,
                        () -> createCameraSource(id, rotation, format, success));
                if (!success[0]) {
                    Transcoder.onError(new RuntimeException(""), 1006);
                    return;
                }
            }
            // The log and the registration both dereference videoSource, so they rely on one of
            // the two branches above having assigned it.
            PSLog.s("Transcoder", "startPreview create vsrc " + videoSource.getId());
            synchronized (this) {
                sources.put(videoSource.getId(), videoSource);
            }
        }
        PSLog.s("Transcoder", "startPreview with vsrc " + videoSource.getId());
        videoSource.start();

        if (previewEncoder == null && !DeviceUtil.noGL() && eglBase != null) {
            previewEncoder = new VideoPreviewEncoder(id, videoSource.getId(), -1, transcoder.previewView, eglBase.getEglBaseContext(),
                    (TextureCameraSource)videoSource, cb, preprocessor.needRotateDisplay());
            previewEncoder.setSize(transcoder.previewWidth, 0);
            // The activity rotation is converted to degrees here, on the calling thread, before
            // the main-thread lambda applies it.
            int degree = TranscoderConfigV2.rotationToDegree(transcoder.sourceFormat.activityRotation());

            boolean[] success = new boolean[1];
            ThreadUtils.invokeAtFrontUninterruptibly("TranscoderCore startPreview", mainHandler, 8000, () -> startEncoderPreview(degree, success));
            if (!success[0]) {
                Transcoder.onError(new RuntimeException(""), 1006);
                return;
            }
        }
        // Runs after every successful preview start, so a stop followed by a start passes 6 once
        // to every video encoder's skip-frames setting.
        if (startPending) {
            startPending = false;
            setVideoBitrate(6);
        }
    }

    /**
     * Runs on the main thread through invokeAtFrontUninterruptibly. The done flag is set only
     * after the source is assigned.
     */
    private void createCameraSource(int id, int rotation, TranscoderConfigV2.SourceFormat format, boolean[] done) {
        videoSource = new CameraSource(id, rotation, transcoder.previewView, format);
        done[0] = true;
    }

    /**
     * Runs on the main thread. The renderer is created before the preview encoder is attached to
     * the source, so frames reach the encoder only once it can draw them.
     */
    private void startEncoderPreview(int degree, boolean[] done) {
        PSLog.s("Transcoder", "do startPreview");
        previewEncoder.createRenderer(degree);
        videoSource.addEncoder(previewEncoder);

        done[0] = true;
    }

    /**
     * Screencast needs a non-legacy codec, Lollipop or later, a media projection result and an
     * EglBase; otherwise it reports error 1007 and creates nothing. Like the camera path, the
     * source is created and registered once, then restarted on each call.
     */
    private void startScreencast(int id, TranscoderConfigV2.SourceFormat format) {
        if (legacyCodec || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ||
                transcoder.sourceFormat.mediaProjectionPermissionResultData() == null || eglBase == null) {
            Transcoder.onError(new RuntimeException("screencast not supported"), 1007);
            return;
        }
        if (screencastSource == null) {
            screencastSource = new ScreenCameraSource(context, id, eglBase.getEglBaseContext(), format);
            PSLog.s("Transcoder", "startScreencast create vsrc " + screencastSource.getId());
            synchronized (this) {
                sources.put(screencastSource.getId(), screencastSource);
            }
        }
        screencastSource.start();
    }

    /**
     * Sends pause flag 0 to every sink and clears paused. When nothing was paused it sends
     * nothing.
     */
    private void pauseStreams() {
        if (!paused) {
            return;
        }
        int size = sinks.size();
        for (int i = 0; i < size; i++) {
            pushConfigSetter.pause(sinks.keyAt(i), 0, i == size - 1 ? 0 : 1);
        }
        paused = false;
    }

    /**
     * Sends enableVideo 1 to every sink, undoing disableVideo from a stop with action 1.
     */
    private void resumeVideo() {
        int size = sinks.size();
        for (int i = 0; i < size; i++) {
            pushConfigSetter.enableVideo(sinks.keyAt(i), 1, i == size - 1 ? 0 : 1);
        }
    }

    /**
     * The keys are copied first because handleRemoveStreaming removes entries from sinks, which
     * would shift the indices of a live loop. Every sink is removed with reason 1.
     */
    void restartAllSinks() {
        List<Integer> sinkIds = new ArrayList<>();
        for (int i = 0, c = sinks.size(); i < c; ++i) {
            sinkIds.add(sinks.keyAt(i));
        }

        for (Integer id : sinkIds) {
            handleRemoveStreaming(id, 1);
        }
    }

    /**
     * Polls each sink's push status and reports it together with the previous status kept in
     * Transcoder.lastPushStatus. A sink checked for the first time has a previous status of 0.
     * Non-zero statuses are also logged. Nothing runs when there are no sinks or while paused.
     */
    void statusCheck() {
        if (sinkCount() <= 0 || paused) {
            return;
        }
        int size = sinks.size();
        for (int i = 0; i < size; i++) {
            int sinkId = sinks.keyAt(i);
            int status = Transcoder.getPushStatus(sinkId);
            int last = Transcoder.lastPushStatus.get(sinkId, 0);
            Transcoder.lastPushStatus.put(sinkId, status);
            transcoder.notifyPushStatus(sinkId, status, last, transcoder.streamingCallback);
            if (status != 0) {
                PSLog.e("Transcoder", "statusCheckTask bad status of sink " + sinkId + ": " + status);
            }
        }
    }

    /**
     * The value goes to setSkipFrames on every VideoEncoder in the map; audio encoders are
     * skipped.
     */
    void setVideoBitrate(int bitrate) {
        for (int i = 0, c = encoders.size(); i < c; ++i) {
            MediaEncoder encoder = encoders.valueAt(i);
            if (encoder instanceof VideoEncoder) {
                VideoEncoder videoEncoder = (VideoEncoder) encoder;
                videoEncoder.setSkipFrames(bitrate);
            }
        }
    }

    /**
     * Calls resetEncoderTimer on every VideoEncoder; other encoders are skipped.
     */
    void requestKeyFrames() {
        for (int i = 0, c = encoders.size(); i < c; ++i) {
            MediaEncoder encoder = encoders.valueAt(i);
            if (encoder instanceof VideoEncoder) {
                VideoEncoder videoEncoder = (VideoEncoder) encoder;
                videoEncoder.resetEncoderTimer();
            }
        }
    }

    int sinkCount() {
        return sinks.size();
    }

    /**
     * Builds one push sink for the session and wires the video and audio sources to it. Returns
     * the sink id, or -1 when any step fails; a failure after the state change destroys the
     * sources this call created and puts the state back. A config without audio params is rejected.
     */
    int handleAddStreaming(int addSinkPath, int sinkType, StreamingConfig session) {
        PSLog.s("Transcoder", "handleAddStreaming " + session.getSinkFormat().url());
        PushConfig pushConfig = session.getSinkFormat().toPushConfig(session.getTcsMode(), legacyCodec, session.getSourceFormat());
        // The audio param list must be non-empty. This check runs before any state change, so a
        // rejected config leaves the state untouched.
        if (pushConfig.getAudioParam().isEmpty()) {
            PSLog.e("Transcoder", "handleAddStreaming fail, no audio enc param.");
            return -1;
        }

        // The target state is 4 after a stop with action 1, otherwise 3. The previous state is
        // kept so undoAddStreaming can return to it.
        int nextState = (lastStopAction == 1) ? 4 : 3;
        int prevState = stateMachine.getState();
        if (!stateMachine.changeState(nextState)) {
            return -1;
        }

        // Reuses the first source whose mode equals the session's mode and whose type equals
        // captureMode, typically the camera or screencast source started by handleStart.
        MediaSource videoSource = findReusableSource(captureMode, session.getTcsMode());
        // Only a video source created here is undone on failure; a reused one belongs to the preview.
        MediaSource createdVideoSource = null;
        // When the push config has no video param, this freshly allocated id becomes the video
        // datasource id.
        int allocatedSourceId = TranscoderConfigV2.allocDataSourceId();
        int videoSourceId;
        if (!pushConfig.getVideoParam().isEmpty()) {
            videoSourceId = pushConfig.getVideoParam().get(0).getVDatasource();
        } else {
            videoSourceId = allocatedSourceId;
        }
        if (videoSource == null) {
            // Only raw video modes produce a source here. For example, mode 5 gives a
            // RawVideoSource, while mode 1 returns null and fails the call, so camera modes depend
            // on the source found above.
            videoSource = createdVideoSource = createSource(session.getTcsMode(), captureMode, 0, videoSourceId, session.getSourceFormat(), false, 0);
            if (videoSource == null) {
                PSLog.e("Transcoder", "handleAddStreaming fail, create video source fail");
                return undoAddStreaming(prevState, null, Collections.emptyList());
            }
        }

        if (!(videoSource instanceof VideoSource)) {
            PSLog.e("Transcoder", "handleAddStreaming fail, wrong video source class.");
            return undoAddStreaming(prevState, createdVideoSource, Collections.emptyList());
        }
        // Re-keys a reused source to the id the push config expects. For example, a preview source
        // stored under 5 with a config asking for 100 is removed under 5, gets
        // assignOfficialId(100), and is stored under 100, all inside one lock.
        if (videoSource.getId() != videoSourceId) {
            PSLog.s("Transcoder", "assign official video src id from "+videoSource.getId() + " " +videoSourceId);
            synchronized (this) {
                sources.remove(videoSource.getId());
                VideoSource src = (VideoSource) videoSource;
                src.assignOfficialId(videoSourceId);
                sources.put(videoSourceId, src);
            }
        }

        // create audio sources
        List<Integer> audioSourceIds = new ArrayList<>();
        List<MediaSource> audioSources = new ArrayList<>();
        for (int i = 0, c = pushConfig.getAudioParam().size(); i < c; ++i) {
            AudioEncParam aParam = pushConfig.getAudioParam().get(i);

            // The position i is recorded so that createAudioEncoder can later recreate this source
            // with the same index.
            audioSourceIndex.put(aParam.getADatasource(), i);
            audioSourceIds.add(aParam.getADatasource());
            // Media type 2 selects the audio branch of createSource. Monitoring is on only for
            // audio format 14, and the session's fixed gain is passed through.
            MediaSource aSource = createSource(session.getTcsMode(), 2,
                    i, aParam.getADatasource(), session.getSourceFormat(), aParam.getAFormat() == 14,
                    session.getSourceFormat().fixedGain());
            if (aSource == null) {
                PSLog.e("Transcoder", "handleAddStreaming fail, create audio source fail");
                return undoAddStreaming(prevState, createdVideoSource, audioSources);
            }
            audioSources.add(aSource);
        }
        // MediaSink.create returning null fails the whole call. The sources created above are then
        // destroyed and the state is put back.
        MediaSink mixSink = MediaSink.create(pushConfigSetter, addSinkPath, sinkType, session.getTcsMode(), videoSourceId, audioSourceIds, session,
                pushConfig, session.getSinkFormat().fpsReportInterval());
        if (mixSink == null) {
            return undoAddStreaming(prevState, createdVideoSource, audioSources);
        }
        bindDataSinks(pushConfig, mixSink);

        // This loop runs before the new sink is stored, so it covers the sinks that already
        // existed.
        if (transcoder.eventTrackingValue != 0) {
            for (int i = 0, c = sinks.size(); i < c; ++i) {
                PSJNILib.InsertEventTrackingData2(sinks.keyAt(i), 11, transcoder.eventTrackingValue);
            }
        }
        synchronized (this) {
            sinks.put(mixSink.getId(), mixSink);
        }

        // Path 0 hands the push config to the native layer. Path 1 builds the encoders in Java
        // through sendEncoderConfigs, which needs the sink already stored in sinks. Any other path
        // does neither.
        switch (addSinkPath) {
            case 0:
                pushConfigSetter.add(mixSink.getId(), pushConfig, 0);
                break;
            case 1:
                sendEncoderConfigs(pushConfig, mixSink.getId());
                break;
            default:
                break;
        }

        // Sources are attached to the sink last, after it is registered and configured.
        videoSource.addSink(mixSink);
        for (MediaSource aSource : audioSources) {
            aSource.addSink(mixSink);
        }

        PSLog.s("Transcoder", "createSink success, sinkId " + mixSink.getId() + " " + mixSink.hashCode());
        transcoder.streamingConfigs.add(session);
        transcoder.streamingCallback.onStreamingEvent(mixSink.getId(), 2002);
        transcoder.onStreamAdded();

        PSLog.s("Transcoder", "handleAddStreaming finish, pslId " + mixSink.getId());
        return mixSink.getId();
    }

    /**
     * Undoes a failed handleAddStreaming: the sources it created are unregistered and destroyed,
     * and the state goes back to prevState. Returns -1.
     */
    private int undoAddStreaming(int prevState, MediaSource createdVideoSource, List<MediaSource> createdAudioSources) {
        // Audio sources are undone first, then the created video source. A reused video source is
        // never in this list.
        List<MediaSource> created = new ArrayList<>(createdAudioSources);
        if (createdVideoSource != null) {
            created.add(createdVideoSource);
        }
        for (MediaSource source : created) {
            synchronized (this) {
                sources.remove(source.getId());
            }
            source.destroy();
        }
        stateMachine.changeState(prevState);
        return -1;
    }

    /**
     * Appends the sink id to the list for each data datasource, starting a new list when none
     * exists. A sink id already present is logged and skipped, so repeated calls do not duplicate
     * it. The put also stores a newly created list.
     */
    private void bindDataSinks(PushConfig pushConfig, MediaSink mixSink) {
        for (DataEncParam dParam : pushConfig.getDataParam()) {
            List<Integer> sinkIds = sinkIdsByDatasource.get(dParam.getDDatasource(), new ArrayList<>());
            if (sinkIds.contains(mixSink.getId())) {
                PSLog.e("Transcoder", "handleAddStreaming warning: duplicate sink id found, " + mixSink.getId() + ", existing " + sinkIds);
                continue;
            }
            sinkIds.add(mixSink.getId());
            sinkIdsByDatasource.put(dParam.getDDatasource(), sinkIds);
        }
    }

    /**
     * The stop action recorded by the latest handleStop that saw sinks, or 0. handleStart and
     * removal of the last sink reset it to 0.
     */
    private int lastStopAction = 0;
    /**
     * In state 0 it only clears paused. Otherwise, removing the last known sink moves to state 0
     * (after stop action 1) or 1, and any other removal moves to 4 or 3. It then detaches the sink
     * from its sources and encoders. Type 0 sinks are removed natively; type 1 sinks have their
     * encoders detached. The sink is then released and unregistered. Once none remain, the
     * key-frame flag resets and the transcoder is told.
     */
    void handleRemoveStreaming(int pslId, int reason) {
        PSLog.s("Transcoder", "handleRemoveStreaming " + pslId + " " + LogUtil.stopReason(reason));
        MediaSink sink = sinks.get(pslId);
        int nextState;
        if (stateMachine.getState() == 0) {
            paused = false;
        } else {
            if (sinkCount() == 1 && sink != null) {
                nextState = (lastStopAction == 1) ? 0 : 1;
                lastStopAction = 0;
            } else {
                nextState = (lastStopAction == 1) ? 4 : 3;
            }

            if (!stateMachine.changeState(nextState)) {
                return;
            }
        }
        if (sink == null) {
            PSLog.e("Transcoder", "handleRemoveStreaming fail, no sink " + pslId + ", mSinks: " + sinks);
            return;
        }
        // A sink may name sources that are already gone, so each lookup is null-checked.
        MediaSource videoSource = sources.get(sink.getVideoSourceId());
        if (videoSource != null) {
            videoSource.removeSink(sink);
        }
        for (int audioSourceId : sink.getAudioSourceIds()) {
            MediaSource audioSource = sources.get(audioSourceId);
            if (audioSource != null) {
                audioSource.removeSink(sink);
            }
        }
        // Encoder ids come from connectEncoder or changeSinkEncoder; an id with no matching
        // encoder is skipped.
        MediaEncoder videoEncoder = encoders.get(sink.getVideoEncoderId());
        if (videoEncoder != null) {
            videoEncoder.removeSink2(sink);
        }
        MediaEncoder audioEncoder = encoders.get(sink.getAudioEncoderId());
        if (audioEncoder != null) {
            audioEncoder.removeSink2(sink);
        }
        switch (sink.getSinkType()) {
            case 0:
                pushConfigSetter.remove(pslId, 0);
                break;
            case 1:
                detachEncoders(sink);
                break;
            default:
                break;
        }
        sink.release();
        synchronized (this) {
            sinks.remove(pslId);
        }
        // Clearing hasKeyFrame here makes the next stream's first key frame report 2000 again.
        if (sinkCount() == 0) {
            hasKeyFrame = false;
            transcoder.onAllStreamsRemoved();
        }
        PSLog.e("Transcoder", "handleRemoveStreaming finish");
    }

    /**
     * Used by sink path 1. Video and audio encoder configs are derived from the push config, and
     * each encoder is bound only to this one sink.
     */
    private void sendEncoderConfigs(PushConfig pushConfig, int pslId) {
        createVideoEncoder(PslStreamingCallback.Cmd.VEConfig.fromPushConfig4Rec(pushConfig), Collections.singletonList(pslId));
        createAudioEncoder(PslStreamingCallback.Cmd.AEConfig.fromPushConfig4Rec(pushConfig), Collections.singletonList(pslId));
    }

    /**
     * Each encoder is destroyed, together with a source it was the last encoder of, only when
     * removeSink2 returns true.
     */
    private void detachEncoders(MediaSink mediaSink) {
        MediaEncoder videoEncoder = encoders.get(mediaSink.getVideoEncoderId());
        if (videoEncoder !=null && videoEncoder.removeSink2(mediaSink)) {
            destroyEncoder(mediaSink.getVideoEncoderId());
        }
        MediaEncoder audioEncoder = encoders.get(mediaSink.getAudioEncoderId());
        if (audioEncoder != null && audioEncoder.removeSink2(mediaSink)) {
            destroyEncoder(mediaSink.getAudioEncoderId());
        }
    }

    /**
     * Always sets startPending. With no sinks, the action is forced to 0, so handleStart later
     * takes its default path. Action 1 moves to state 4, disables video on every sink and stops
     * capture. Action 2 changes nothing. Any other action moves to state 0, pauses every sink and
     * stops capture.
     */
    void handleStop(int stopAction) {
        PSLog.s("Transcoder", "handleStop");
        startPending = true;
        lastStopAction = stopAction;
        if (sinkCount() == 0) {
            lastStopAction = 0;
        }
        int nextState;
        switch (lastStopAction) {
            case 1:
                nextState = 4;
                if (!stateMachine.changeState(nextState)) {
                    return;
                }
                disableVideo();
                stopSources();
                break;
            case 2:
                break;
            default:
                nextState = 0;
                if (!stateMachine.changeState(nextState)) {
                    return;
                }
                pauseSinks();
                stopSources();
                break;
        }
        PSLog.s("Transcoder", "handleStop finish");
    }

    /**
     * Sources are stopped, not destroyed, so handleStart can start the same objects again.
     */
    private void stopSources() {
        if (screencastSource != null) {
            screencastSource.stop();
        }
        if (videoSource != null) {
            videoSource.stop();
        }
    }

    /**
     * Sends pause flag 1 to every sink and clears hasKeyFrame, so the first key frame after
     * resuming reports 2000. paused is set only when sinks exist, so with none pauseStreams later
     * has nothing to undo.
     */
    private void pauseSinks() {
        int size = sinks.size();
        for (int i = 0; i < size; i++) {
            pushConfigSetter.pause(sinks.keyAt(i), 1, i == size - 1 ? 0 : 1);
        }
        hasKeyFrame = false;
        if (sinks.size() > 0) {
            paused = true;
        }
    }

    /**
     * Sends enableVideo 0 to every sink; audio keeps flowing.
     */
    private void disableVideo() {
        int size = sinks.size();
        for (int i = 0; i < size; i++) {
            pushConfigSetter.enableVideo(sinks.keyAt(i), 0, i == size - 1 ? 0 : 1);
        }
    }

    private void dispatchPslEvent(int pslId, int event, int state, PslStreamingCallback.Params data) {
        handlePslEvent(pslId, event, state, data);
    }

    /**
     * Only posts the event to the executor, so every event is handled there rather than on the
     * caller's thread.
     */
    @Override
    public void onPslEvent(int pslId, int event, int state, PslStreamingCallback.Params data) {
        executor.execute(() -> dispatchPslEvent(pslId, event, state, data));
    }

    /**
     * Codes handled, as the log tags name them: 9 forwards the MSC status, 10 may arm the connect
     * timeout, 6 marks a key frame, and 7 parses a controller command. All others are ignored.
     */
    private void handlePslEvent(int pslId, int status, int state, PslStreamingCallback.Params data) {
        switch (status) {
            case 9:
                PSLog.s("Transcoder", "handlePslEvent MSC_STATUS @" + pslId + " " + state + " " + data);
                TranscoderCallbacks.MscStatusCallback msCb = transcoder.mscStatusCallback;
                if (msCb != null) {
                    msCb.onMscStatus(state);
                }
                break;
            case 10:
                PSLog.s("Transcoder", "handlePslEvent CONNECT_START @" + pslId + " " + state + " " + data);
                // A later CONNECT_START while a timeout is pending returns early, so the first
                // pslId's timer stays in force.
                if (connectTimeoutTask != null) {
                    return;
                }
                if (connectTimeoutSeconds != Integer.MAX_VALUE) {
                    // For example, with connectTimeoutSeconds at 10, if no FOUND_KEY_FRAME arrives
                    // within 10 s, onPushFail reports event 2003 for the pslId that sent
                    // CONNECT_START.
                    connectTimeoutTask = executor.schedule(() -> onPushFail(pslId), connectTimeoutSeconds, TimeUnit.SECONDS);
                }
                break;
            case 6:
                PSLog.s("Transcoder", "handlePslEvent FOUND_KEY_FRAME @" + pslId + " " + state + " " + data);
                // Reports 2000 for the first key frame since the last reset and 2001 for later
                // ones; the flag is set only after the report.
                transcoder.streamingCallback.onStreamingEvent(pslId, hasKeyFrame ? 2001 : 2000);
                if (connectTimeoutTask != null) {
                    connectTimeoutTask.cancel(true);
                    connectTimeoutTask = null;
                }
                hasKeyFrame = true;
                break;
            case 7:
                if (data != null && !TextUtils.isEmpty(data.getStr())){
                    // The payload is a JSON controller command parsed with Gson into Cmd; an empty
                    // or missing string is logged instead.
                    PslStreamingCallback.Cmd cmd = gson.fromJson(data.getStr(), PslStreamingCallback.Cmd.class);
                    handleControllerCmd(pslId, cmd);
                } else {
                    PSLog.e("Transcoder", "onPslEvent CHANGE_ENCODE_PARAM bad param");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The task field is cleared first so a new CONNECT_START can schedule another timeout. Any
     * exception thrown by the streaming callback is swallowed.
     */
    private void onPushFail(int pslId) {
        connectTimeoutTask = null;
        try {
            PSLog.e("Transcoder", "onPushFail: " + pslId);
            transcoder.streamingCallback.onStreamingEvent(pslId, 2003);
        } catch (Exception ignored) {
        }
    }

    /**
     * Dispatches on the command string. newVE and newAE need a config and a non-empty sink list.
     * stopAE and stopVE both destroy the encoder by eid. Video routing passes captureMode as the
     * output type and audio routing passes 2. Unknown commands are ignored.
     */
    private void handleControllerCmd(int pslId, PslStreamingCallback.Cmd cmd) {
        switch (cmd.getCmd()) {

            case "newVE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                if (cmd.getVE() != null && cmd.getVE_P() != null && !cmd.getVE_P().isEmpty()) {
                    createVideoEncoder(cmd.getVE(), cmd.getVE_P());
                }
                break;

            case "newAE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                if (cmd.getAE() != null && cmd.getAE_P() != null && !cmd.getAE_P().isEmpty()) {
                    createAudioEncoder(cmd.getAE(), cmd.getAE_P());
                }
                break;

            case "changeVE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                if (cmd.getVE() != null) {
                    changeVideoEncoder(cmd.getVE());
                }
                break;

            case "changeAE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                if (cmd.getAE() != null) {
                    ignoreAudioConfig(cmd.getAE());
                }
                break;

            case "stopAE":
            case "stopVE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                destroyEncoder(cmd.getEid());
                break;

            case "routeVEtoP":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                changeSinkEncoder(captureMode, cmd.getPid(), cmd.getEid());
                break;

            case "routeAEtoP":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                changeSinkEncoder(2, cmd.getPid(), cmd.getEid());
                break;

            case "insertIntra":
                if (Transcoder.shouldLogKeyFrame()) {
                    PSLog.s("Transcoder", "handleControllerCmd INSERT_INTRA @" + pslId);
                }
                requestKeyFrame(cmd.getEid());
                break;

            default:
                break;
        }
    }

    // create Input Source

    private MediaSource createSource(int sourceMode, int mediaType, int audioIndex, int datasource,
                                     TranscoderConfigV2.SourceFormat sourceFormat, boolean monitor, float gain) {
        PSLog.s("Transcoder", "createSource " + LogUtil.tcsMode(sourceMode) + " " + LogUtil.mediaType(mediaType) + ", id " + datasource);
        MediaSource source;
        switch (mediaType) {
            case 1:
            case 3:
                switch (sourceMode) {
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 20:
                        source = new RawVideoSource(sourceMode, mediaType, datasource, sourceFormat);
                        break;
                    default:
                        return null;
                }
                break;
            default:
                switch (sourceMode) {
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        source = new EchoCancelAudioSource(sourceMode, audioIndex, datasource, transcoder.audioConfig, sourceFormat);
                        break;
                    case 1:
                    case 8:
                    case 9:
                    case 10:
                    case 20:
                    case 21:
                        if (sourceFormat.useNativeCapture()) {
                            SwitchableAudioSource audioSource = new SwitchableAudioSource(sourceFormat.audioCaptureMode(), sourceMode, audioIndex, datasource,
                                    transcoder.audioConfig, sourceFormat, monitor, sourceOptions);
                            audioSource.setAudioDataSink(transcoder.audioDataSink);
                            source = audioSource;
                        } else {
                            AudioSource audioSource = new AudioSource(sourceMode, audioIndex, datasource, transcoder.audioConfig, sourceFormat, gain, sourceOptions);
                            audioSource.setAudioDataSink(transcoder.audioDataSink);
                            source = audioSource;
                        }
                        break;
                    default:
                        return null;
                }
                ((BaseAudioSource) source).setCaptureCallback(audioCaptureCallback);
                break;
        }
        int result = source.start();
        if (result != 0) {
            return null;
        }
        synchronized (this) {
            sources.put(source.getId(), source);
        }
        return source;
    }

    /**
     * SparseArray iterates keys in ascending order, so the match with the lowest id wins. Null
     * means none matched.
     */
    private MediaSource findReusableSource(int captureMode, int tcsMode) {
        for (int i = 0, c = sources.size(); i < c; ++i) {
            MediaSource source = sources.valueAt(i);
            if (source.getMode() == tcsMode && source.getType() == captureMode) {
                return source;
            }
        }
        return null;
    }

    // create Encoders

    private void createVideoEncoder(PslStreamingCallback.Cmd.VEConfig config, List<Integer> sinkIds) {
        PSLog.s("Transcoder", "createVideoEncoder");
        if (sinkIds == null || sinkIds.isEmpty()) {
            PSLog.e("Transcoder", "createVideoEncoder error: empty sinks");
            return;
        }
        MediaSource source = sources.get(config.getDatasource());
        if (source == null) {
            PSLog.e("Transcoder", "createVideoEncoder error: no such source " + config.getDatasource() + ", all sources " + sources);
            return;
        }
        MediaSink sink = sinks.get(sinkIds.get(0));
        if (sink == null) {
            PSLog.e("Transcoder", "createVideoEncoder error: no such sink " + sinkIds.get(0) + ", all sinks " + sinks);
            return;
        }
        VideoEncoder encoder = new VideoEncoder(source.getMode(), captureMode, source.getId(), source, this, context,
                TranscoderConfigV2.rotationToDegree(transcoder.sourceFormat.activityRotation()),
                preprocessor.needRotateDisplay(), config, eglBase == null ? null : eglBase.getEglBaseContext(), sourceOptions,
                sink.getSession().getSinkFormat().fpsReportInterval());
        encoder.setSize(transcoder.outputWidth, transcoder.outputHeight);
        PSLog.s("Transcoder", "createVideoEncoder success " + encoder);
        connectEncoder(source, encoder, sinkIds);

        EglContextInfo tag = sourceTags.get(source.getId());
        if ((source instanceof RawVideoSource) && tag != null) {
            ((RawVideoSource) source).setEglContext(tag);
        }
    }

    /**
     * Needs a stored first sink. A missing source is created with the recorded audio index and
     * attached to that sink. An existing source instead has its monitoring updated for format 14.
     * A SwitchableAudioSource always gets a passthrough encoder. Otherwise formats 11 to 13 give
     * AAC, 14 gives Opus only at 48000 Hz, and anything else logs and returns.
     */
    private void createAudioEncoder(PslStreamingCallback.Cmd.AEConfig config, List<Integer> sinkIds) {
        PSLog.s("Transcoder", "createAudioEncoder");
        if (sinkIds == null || sinkIds.isEmpty()) {
            PSLog.e("Transcoder", "createAudioEncoder error: empty sinks");
            return;
        }
        MediaSource source = sources.get(config.getDatasource());
        MediaSink sink = sinks.get(sinkIds.get(0));
        if (sink == null) {
            PSLog.e("Transcoder", "createAudioEncoder error, no such sink " + sinkIds.get(0) + ", all sinks " + sinks);
            return;
        }

        if (source == null) {
            int index = audioSourceIndex.get(config.getDatasource(), 0);
            source = createSource(sink.getMode(), 2, index, config.getDatasource(), sink.getSession().getSourceFormat(),
                    config.getFormat() == 14, sink.getSession().getSourceFormat().fixedGain());
            if (source == null) {
                PSLog.e("Transcoder", "createEncoder error: create audio source fail");
                return;
            }
            source.addSink(sink);
        } else {
            ((BaseAudioSource) source).setMonitoring(config.getFormat() == 14);
        }

        MediaEncoder encoder;
        if (source instanceof SwitchableAudioSource) {
            encoder = new PassthroughAudioEncoder(source.getMode(), source.getId(), config);
        } else {
            switch (config.getFormat()) {
                case 11:
                case 12:
                case 13:
                    encoder = new AacEncoder(source.getMode(), source.getId(), config, sink.isJavaAudioEncoder(), source.getTrackId());
                    break;
                case 14:
                    if (config.getSamplerate()  == 48000) {
                        encoder = new OpusAudioEncoder(source.getMode(), source.getId(), config, source.getTrackId());
                    } else {
                        PSLog.e("Transcoder", "createAudioEncoder error, bad opus sample rate " + config.getSamplerate());
                        return;
                    }
                    break;
                default:
                    PSLog.e("Transcoder", "createAudioEncoder error, unknown format " + config.getFormat());
                    return;
            }
        }
        PSLog.s("Transcoder", "createAudioEncoder success " + encoder);
        connectEncoder(source, encoder, sinkIds);
    }

    /**
     * Registers the encoder, then binds each stored sink and records the encoder id on it as video
     * (media type 1 or 3) or audio. Unknown sink ids are skipped. If start2 throws, error 1008 is
     * reported and the source never gets the encoder. Otherwise the source feeds it only when at
     * least one sink was bound. Passthrough encoders also hand their config and sink ids to the
     * switchable source.
     */
    private void connectEncoder(MediaSource source, MediaEncoder encoder, List<Integer> sinkIds) {
        encoders.put(encoder.getId2(), encoder);
        boolean connect = false;
        for (Integer pslId : sinkIds) {
            MediaSink sink = sinks.get(pslId);
            if (sink != null) {
                encoder.addSink2(sink);
                if (encoder.getMediaType() == 1 || encoder.getMediaType() == 3) {
                    sink.setVideoEncoderId(encoder.getId2());
                } else {
                    sink.setAudioEncoderId(encoder.getId2());
                }
                connect = true;
            } else {
                PSLog.e("Transcoder", "connectEncoder skip sink " + pslId + ", Sinks " + sinks);
            }
        }
        if (encoder.getMediaType() == 1) {
            TranscoderConfigV2.videoSdkCap(source.getMode());
        }
        try {
            encoder.start2(false);
        } catch (Exception e) {
            Transcoder.onError(e, 1008);
            return;
        }
        if (connect) {
            source.addEncoder(encoder);
        }
        if ((source instanceof SwitchableAudioSource) && encoder instanceof PassthroughAudioEncoder) {
            ((SwitchableAudioSource) source).setAeConfig(((PassthroughAudioEncoder) encoder).getAeConfig(), sinkIds);
        }
        PSLog.e("Transcoder", "connectEncoder success, src " + source.getId() + ", enc " + encoder.getId2() + ", sinks " + sinkIds);
    }

    private void ignoreAudioConfig(PslStreamingCallback.Cmd.AEConfig eaConfig) {
    }

    /**
     * The eid must name a VideoEncoder; anything else is logged and ignored. The encoder is
     * reconfigured with the current activity rotation in degrees.
     */
    private void changeVideoEncoder(PslStreamingCallback.Cmd.VEConfig config) {
        MediaEncoder encoder = encoders.get(config.getEid());
        if (!(encoder instanceof VideoEncoder)) {
            PSLog.e("Transcoder", "changeEncoder fail, no such video encoder " + config.getEid() + ", Encoders " + encoders);
            return;
        }
        ((VideoEncoder) encoder).reconfigure(config, TranscoderConfigV2.rotationToDegree(transcoder.sourceFormat.activityRotation()));
    }

    /**
     * Output types 1 and 3 replace the sink's video encoder, and any other value replaces its
     * audio encoder. The previous encoder drops the sink before the new one takes it, so the sink
     * is never bound to two encoders of the same kind.
     */
    private void changeSinkEncoder(int outputType, int pslId, int encoderId) {
        MediaSink sink = sinks.get(pslId);
        if (sink == null) {
            PSLog.e("Transcoder", "changeSinkEncoder fail, no such sink " + pslId + ", Sinks: " + sinks);
            return;
        }
        MediaEncoder encoder = encoders.get(encoderId);
        if (encoder == null) {
            PSLog.e("Transcoder", "changeSinkEncoder fail, no such encoder " + encoderId + ", Sinks: " + sinks);
            return;
        }
        MediaEncoder preEncoder;
        if (outputType != 1 && outputType != 3) {
            preEncoder = encoders.get(sink.getAudioEncoderId());
            sink.setAudioEncoderId(encoderId);
        } else {
            preEncoder = encoders.get(sink.getVideoEncoderId());
            sink.setVideoEncoderId(encoderId);
        }
        if (preEncoder != null) {
            preEncoder.removeSink2(sink);
        }
        encoder.addSink2(sink);
        if (encoder instanceof VideoEncoder) {
            ((VideoEncoder) encoder).pause();
        }
    }

    /**
     * Unknown ids and non-video encoders are logged and ignored.
     */
    private void requestKeyFrame(int encoderId) {
        MediaEncoder encoder = encoders.get(encoderId);
        if (!(encoder instanceof VideoEncoder)) {
            PSLog.e("Transcoder", "requestKeyFrame fail, no such video encoder " + encoderId + ", Encoders " + encoders);
            return;
        }
        ((VideoEncoder) encoder).pause();
    }

    /**
     * The encoder's source is unregistered and destroyed only when removeEncoder returns true. The
     * encoder's sinks are then cleared and it leaves the map. Unknown ids are logged and ignored.
     */
    private void destroyEncoder(int encoderId) {
        MediaEncoder encoder = encoders.get(encoderId);
        if (encoder == null) {
            PSLog.e("Transcoder", "destroyEncoder fail, no such encoder " + encoderId + ", Encoders " + encoders);
            return;
        }
        MediaSource source = sources.get(encoder.getSourceId());
        if (source != null && source.removeEncoder(encoder)) {
            synchronized (this) {
                sources.remove(source.getId());
            }
            source.destroy();
        }
        encoder.clearSinks();
        encoders.remove(encoderId);
    }

    /**
     * A config equal to the sink's current one is skipped unless forced, and any change is skipped
     * outside state 3. Rotation goes to the preview encoder and camera first. The new source
     * format then replaces the shared one. Data bindings are added, or the whole map is cleared
     * for every sink when the new config has no data params. The session is replaced and the push
     * config is reset natively.
     */
    void handleReconfigure(int pslId, int tcsMode, TranscoderConfigV2.SourceFormat videoConfig, TranscoderConfigV2.SinkFormat streamParam,
                           boolean forceReconfig) {
        PSLog.s("Transcoder", "handleReconfigure start");
        MediaSink sink = sinks.get(pslId);
        if (sink == null) {
            PSLog.e("Transcoder", "handleReconfigure fail: no such sink, Sinks " + sinks);
            return;
        }
        StreamingConfig streamingConfig = sink.getSession();
        StreamingConfig newConfig = new StreamingConfig(tcsMode, videoConfig, streamParam);
        if (streamingConfig.equals(newConfig) && !forceReconfig) {
            PSLog.s("Transcoder", "handleReconfigure with same config");
            return;
        }
        if (stateMachine.getState() != 3) {
            PSLog.s("Transcoder", "handleReconfigure skip when not foreground streaming");
            return;
        }

        // camera source rotation reconfigure
        if (previewEncoder != null) {
            int degree = TranscoderConfigV2.rotationToDegree(videoConfig.activityRotation());
            previewEncoder.updateOrientation(degree);
            if (videoSource instanceof CameraSource) {
                ((CameraSource) videoSource).setRotation(degree);
            }
        }

        transcoder.sourceFormat = videoConfig;
        PushConfig pushConfig = streamParam.toPushConfig(tcsMode, legacyCodec, videoConfig);
        if (pushConfig.getDataParam().isEmpty()) {
            sinkIdsByDatasource.clear();
        } else {
            bindDataSinks(pushConfig, sink);
        }
        sink.setSession(newConfig);
        PSLog.s("Transcoder", "handleReconfigure " + pushConfig);
        pushConfigSetter.reset(pslId, pushConfig, 0);
        PSLog.s("Transcoder", "handleReconfigure finish");
    }

    /**
     * Callbacks are removed on the calling thread so no further events are queued. The teardown
     * itself runs on the executor after tasks already queued there.
     */
    void destroy2(Action0 onDestroy) {
        PSLog.s("Transcoder", "destroy");
        PslStreamingCallback.unregister();
        LibUAC.removeCallback(this);
        executor.execute(() -> doDestroy(onDestroy));
    }

    /**
     * A refused transition to state -1 stops the teardown entirely. Otherwise resources are
     * released, the onDestroy action is posted to the main thread, the executor is shut down with
     * shutdownNow, and both this instance's transcoder and Transcoder's core reference are
     * cleared.
     */
    private void doDestroy(Action0 onDestroy) {
        PSLog.s("Transcoder", "destroy start");
        if (!stateMachine.changeState(-1)) {
            return;
        }
        releaseResources();
        cleanup.release();
        mainHandler.post(() -> runAction(onDestroy));
        PSLog.s("Transcoder", "destroy finish");
        executor.shutdownNow();
        transcoder = null;
        Transcoder.setCore(null);
    }

    /**
     * A null action is allowed and simply skipped.
     */
    private static void runAction(Action0 onDestroy) {
        if (onDestroy != null) {
            onDestroy.call();
        }
    }

    /**
     * Detaches the camera and preview encoder from their fields first and removes the preview
     * encoder from the map. They are then torn down on the main thread, with up to 8000 ms of
     * waiting, before any source is destroyed. Every source is then destroyed, every encoder's
     * sinks cleared and every sink released, and each map is emptied. EglBase is released last,
     * after everything that used its context.
     */
    private void releaseResources() {
        CameraSource camera = videoSource instanceof CameraSource ? (CameraSource) videoSource : null;
        videoSource = null;
        VideoPreviewEncoder preview = previewEncoder;
        previewEncoder = null;
        if (preview != null) {
            encoders.remove(preview.getId2());
        }
        if (preview != null || camera != null) {
            ThreadUtils.invokeAtFrontUninterruptibly("TranscoderCore doDestroy", mainHandler, 8000, () -> destroyPreview(camera, preview));
        }
        for (int i = 0, c = sources.size(); i < c; ++i) {
            sources.valueAt(i).destroy();
        }
        synchronized (this) {
            sources.clear();
        }
        for (int i = 0, c = encoders.size(); i < c; ++i) {
            encoders.valueAt(i).clearSinks();
        }
        encoders.clear();
        for (int i = 0, c = sinks.size(); i < c; ++i) {
            sinks.valueAt(i).release();
        }
        synchronized (this) {
            sinks.clear();
        }
        if (eglBase != null) {
            eglBase.release();
        }
    }

    /**
     * Runs on the main thread. The camera preview is destroyed and the preview encoder's sinks
     * cleared before the preview view is detached from its parent, which the cast assumes is a
     * ViewGroup.
     */
    private void destroyPreview(CameraSource cameraSource, VideoPreviewEncoder previewEncoder) {
        if (cameraSource != null) {
            cameraSource.destroyPreview(true);
        }
        if (previewEncoder != null) {
            previewEncoder.clearSinks();
        }

        ((ViewGroup) transcoder.previewView.getParent()).removeView(transcoder.previewView);
    }

    /**
     * Only an ExternalVideoSource reacts. Surface ready maps to onEncoderPreRestart; other sources
     * ignore it.
     */
    @Override
    public void onSurfaceReady(VideoEncoder encoder, Surface surface) {
        MediaSource source = encoder.getSource();
        if (source instanceof ExternalVideoSource) {
            ((ExternalVideoSource) source).onEncoderPreRestart(encoder, surface);
        }
    }

    /**
     * Surface released maps to onEncoderPostRestart on an ExternalVideoSource; other sources
     * ignore it.
     */
    @Override
    public void onSurfaceReleased(VideoEncoder encoder, Surface surface) {
        MediaSource source = encoder.getSource();
        if (source instanceof ExternalVideoSource) {
            ((ExternalVideoSource) source).onEncoderPostRestart(encoder, surface);
        }
    }

    @Override
    public void onUacDeviceAvailable() {

    }

    /**
     * Every USB audio error is reported as error 1009, with LogUtil's text for the code in the
     * message.
     */
    @Override
    public void onUacError(int errorCode) {
        Transcoder.onError(new RuntimeException("LibUAC onError " + LogUtil.uacErr(errorCode)), 1009);
    }
}
