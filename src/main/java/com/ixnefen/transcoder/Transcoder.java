package com.ixnefen.transcoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.transcoder.consumer.PrimaryConsumerFactory;
import com.ixnefen.transcoder.consumer.SecondaryConsumerFactory;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.functions.Action0;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.transcoder.preprocessor.IdlePreprocessor;
import com.ixnefen.transcoder.producer.CameraProducerFactory;
import com.ixnefen.transcoder.sink.MediaSink;
import com.ixnefen.transcoder.source.BaseAudioSource;
import com.ixnefen.transcoder.source.ExternalVideoSource;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.source.PreviewVideoSource;
import com.ixnefen.transcoder.utils.ClockSource;
import com.ixnefen.transcoder.utils.DeviceUtil;
import com.ixnefen.transcoder.utils.ErrorCallbackDispatcher;
import com.ixnefen.transcoder.utils.ExceptionUtils;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.transcoder.utils.SafeScheduledExecutor;
import com.ixnefen.transcoder.utils.StatusCallbackDispatcher;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The transcoder's public face. It owns a TranscoderCore and a single worker thread; every change
 * to sources, encoders and sinks runs on that thread. A stream added with addStreaming is known to
 * the caller by the Future of its sink id.
 */
public class Transcoder {
    private static final String TAG = "Transcoder";
    private static final long SYNC_TIMEOUT_MS = 8000;

    /**
     * Expected video bitrate and measured frame rate of the current video encoder, for the status.
     */
    public static volatile int sExpectBr;
    public static volatile float sMeasuredFrameRate;

    /**
     * Last push status seen by the status check, per sink id; read and written on the worker.
     */
    static final SparseIntArray lastPushStatus = new SparseIntArray();
    private static final Map<Integer, int[]> pushStatuses = new ConcurrentHashMap<>();
    private static final Map<Long, MediaEncoder.AudioFrameSink> audioEncoders = new ConcurrentHashMap<>();
    private static final AtomicInteger keyFrameLogs = new AtomicInteger();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile TranscoderCore sCore;

    final List<StreamingConfig> streamingConfigs = Collections.synchronizedList(new ArrayList<StreamingConfig>());
    final int tcsMode;
    volatile TranscoderConfigV2.SourceFormat sourceFormat;
    final FrameLayout previewView;
    final int previewWidth;
    final int outputWidth;
    final int outputHeight;
    final StatusCallbackDispatcher streamingCallback = new StatusCallbackDispatcher();
    volatile TranscoderCallbacks.MscStatusCallback mscStatusCallback;
    volatile long eventTrackingValue;
    /**
     * Echo cancellation on the audio sources created from now on.
     */
    volatile boolean audioConfig;
    /**
     * Outside listener of the captured audio; the room client sets none.
     */
    volatile MediaSource.AudioDataSink audioDataSink;

    private final ErrorCallbackDispatcher errorDispatcher = new ErrorCallbackDispatcher();
    private final ScheduledExecutorService executor;
    private final TranscoderCore core;
    private final List<TranscoderConfigV2.SinkFormat> defaultSinkFormats;
    private final Map<Integer, ScheduledFuture<?>> screenshots = new ConcurrentHashMap<>();
    private final AtomicInteger screenshotIds = new AtomicInteger();
    private volatile boolean muted;
    private ScheduledFuture<?> statusTask;

    private Transcoder(ViewGroup container, int tcsMode, TranscoderConfigV2.SourceFormat sourceFormat,
                       List<TranscoderConfigV2.SinkFormat> defaultSinkFormats, FramePreprocessor preprocessor) {
        this.tcsMode = tcsMode;
        this.sourceFormat = sourceFormat;
        this.defaultSinkFormats = defaultSinkFormats;
        Context context = container.getContext();
        previewView = new FrameLayout(context);
        container.addView(previewView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        previewWidth = sourceFormat.previewWidth();
        TranscoderConfigV2.SinkFormat first = defaultSinkFormats.isEmpty() ? null : defaultSinkFormats.get(0);
        outputWidth = first != null && first.outputWidth() != null ? first.outputWidth() : sourceFormat.previewWidth();
        outputHeight = first != null && first.outputHeight() != null ? first.outputHeight() : sourceFormat.previewHeight();
        executor = new SafeScheduledExecutor(1, r -> new Thread(r, "Transcoder"));
        core = new TranscoderCore(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                preprocessor == null ? new IdlePreprocessor() : preprocessor, executor,
                new ClockSource(sourceFormat.pzvtAsStamp() ? ClockSource.TYPE_PZVT : ClockSource.TYPE_SYSTEM));
        core.transcoder = this;
        setCore(core);
        PSLog.s(TAG, "new Transcoder " + LogUtil.tcsMode(tcsMode) + " " + sourceFormat);
    }

    /**
     * Builds a transcoder whose preview and views live in a new FrameLayout added to container.
     * Must run on the main thread.
     */
    public static Transcoder getTranscoder(ViewGroup container, int tcsMode, TranscoderConfigV2.SourceFormat sourceFormat,
                                           FramePreprocessor preprocessor) {
        return new Transcoder(container, tcsMode, sourceFormat, Collections.<TranscoderConfigV2.SinkFormat>emptyList(),
                preprocessor);
    }

    /**
     * As above, with video frames coming from the caller through externalVideoSource.
     */
    public static Transcoder getTranscoder(ViewGroup container, int tcsMode, TranscoderConfigV2.SourceFormat sourceFormat,
                                           ExternalVideoSource externalVideoSource) {
        Transcoder transcoder = new Transcoder(container, tcsMode, sourceFormat,
                Collections.<TranscoderConfigV2.SinkFormat>emptyList(), null);
        transcoder.setExternalVideoSource(externalVideoSource);
        return transcoder;
    }

    /**
     * The older form: mode, capture format and outputs in one config, the activity's rotation
     * given apart. The preprocessor comes from primary; secondary is not used.
     */
    @Deprecated
    public static Transcoder getTranscoder(int rotation, ViewGroup container, TranscoderConfigV2 config,
                                           CameraProducerFactory producer, PrimaryConsumerFactory primary,
                                           SecondaryConsumerFactory secondary) {
        TranscoderConfigV2.SourceFormat sourceFormat = config.sourceFormat().toBuilder().activityRotation(rotation).build();
        return new Transcoder(container, config.mode(), sourceFormat, config.sinkFormats(),
                primary == null ? null : primary.getPreprocessor());
    }

    /**
     * Native and device setup shared by all transcoders: the push library with its log directory,
     * and the device's network facts.
     */
    public static void globalInit(Context context, String groupId, int ndSelect, String version, String logDirName,
                                  int logDirMode, int platform, int logLevel) {
        String logDir = DeviceUtil.getLogDir(context, logDirMode, logDirName);
        PSLog.s(TAG, "globalInit " + groupId + " " + ndSelect + " " + version + " " + logDir);
        PSJNILib.GlobalInit(platform, "", "", 0, logDir, version, String.valueOf(BuildConfig.VERSION_CODE), logLevel);
        PSJNILib.GlobalSetAndroidFeature(context);
    }

    static void setCore(TranscoderCore core) {
        sCore = core;
    }

    private static Transcoder current() {
        TranscoderCore core = sCore;
        return core == null ? null : core.transcoder;
    }

    /**
     * Logs the failure and tells the current transcoder's error callbacks the code, on the main
     * thread.
     */
    public static void onError(Throwable throwable, int code) {
        PSLog.e(TAG, "onError " + code + ": " + ExceptionUtils.getStackTrace(throwable));
        Transcoder transcoder = current();
        if (transcoder != null) {
            mainHandler.post(() -> transcoder.errorDispatcher.onFatalError2(code));
        }
    }

    /**
     * The push library's result for the last frame sent on a sink; 0 is fine.
     */
    public static void updatePushStatus(int sinkId, int status) {
        int[] entry = pushStatuses.get(sinkId);
        if (entry == null) {
            entry = new int[2];
            pushStatuses.put(sinkId, entry);
        }
        entry[0] = status;
        entry[1]++;
    }

    public static int getPushStatus(int sinkId) {
        int[] entry = pushStatuses.get(sinkId);
        return entry == null ? 0 : entry[0];
    }

    private static int sentFrames(int sinkId) {
        int[] entry = pushStatuses.get(sinkId);
        return entry == null ? 0 : entry[1];
    }

    /**
     * True for the first key frame and every 100th after it.
     */
    public static boolean shouldLogKeyFrame() {
        return keyFrameLogs.getAndIncrement() % 100 == 0;
    }

    /**
     * Opens a native audio encoder for the config; its frames come back through onAudioEncoded to
     * sink. Returns 0 when none could be opened.
     */
    public static long createAudioEncoder(PslStreamingCallback.Cmd.AEConfig config, MediaEncoder.AudioFrameSink sink) {
        long handle = PSJNILib.audioEncoderInit(current(), config.getSamplerate(), config.getChannel(),
                config.getElementsize() * 8, config.getFormat(), config.getBitrate());
        if (handle != 0) {
            audioEncoders.put(handle, sink);
        } else {
            onError(new RuntimeException("audioEncoderInit fail"), 1004);
        }
        return handle;
    }

    public static void destroyAudioEncoder(long handle) {
        audioEncoders.remove(handle);
        PSJNILib.audioEncoderClose(handle);
    }

    /**
     * Called by the native audio encoder for each encoded frame, held in native memory at dataPtr.
     */
    public void onAudioEncoded(long encoderHandle, long tsUs, long dataPtr, int size, long ptsUs, long dtsUs, long durationUs) {
        MediaEncoder.AudioFrameSink sink = audioEncoders.get(encoderHandle);
        if (sink != null) {
            sink.onAudioFrame(tsUs, dataPtr, size, ptsUs, dtsUs, durationUs);
        }
    }

    public ViewGroup getViewContainer() {
        return previewView;
    }

    public void addPreviewCallback(TranscoderCallbacks.PreviewCallback callback) {
        if (callback != null) {
            core.cleanup.add(callback);
        }
    }

    public void addErrorCallback(TranscoderCallbacks.ErrorCallback callback) {
        if (callback != null) {
            errorDispatcher.add(callback);
        }
    }

    /**
     * Starts capture (and the preview in camera modes), or restarts it after stop.
     */
    public void start() {
        executor.execute(core::handleStart);
    }

    /**
     * Stops capture as stopAction says (0 pause the streams, 1 keep audio, 2 keep all). With sync 1
     * the call waits until it is done.
     */
    public void stop(int sync, int stopAction) {
        Future<?> done = executor.submit(() -> {
            core.handleStop(stopAction);
            return null;
        });
        if (sync == 1) {
            await(done);
        }
    }

    @Deprecated
    public void stop(int stopAction) {
        stop(0, stopAction);
    }

    /**
     * Adds a push stream built from the formats; the Future gives its sink id, or -1.
     */
    public Future<Integer> addStreaming(int tcsMode, TranscoderConfigV2.SourceFormat sourceFormat,
                                       TranscoderConfigV2.SinkFormat sinkFormat) {
        return submit(() -> core.handleAddStreaming(0, -1, new StreamingConfig(tcsMode, sourceFormat, sinkFormat)));
    }

    public void removeStreaming(Future<Integer> stream, int reason) {
        executor.execute(() -> {
            int sinkId = idOf(stream);
            if (sinkId >= 0) {
                removeSinkNow(sinkId, reason);
            }
        });
    }

    public void reconfigure(Future<Integer> stream, int tcsMode, TranscoderConfigV2.SourceFormat sourceFormat,
                            TranscoderConfigV2.SinkFormat sinkFormat) {
        executor.execute(() -> {
            int sinkId = idOf(stream);
            if (sinkId >= 0) {
                core.handleReconfigure(sinkId, tcsMode, sourceFormat, sinkFormat, false);
            }
        });
    }

    /**
     * Adds a local recording (sink type 1) of the same sources.
     */
    public Future<Integer> addRecording(int tcsMode, TranscoderConfigV2.SourceFormat sourceFormat,
                                       TranscoderConfigV2.SinkFormat sinkFormat) {
        return submit(() -> core.handleAddStreaming(1, -1, new StreamingConfig(tcsMode, sourceFormat, sinkFormat)));
    }

    public void removeRecording(Future<Integer> recording) {
        removeStreaming(recording, PSJNILib.PSL_STOP_REASON_EOS);
    }

    @Deprecated
    public int addSink(TranscoderConfigV2.SinkFormat sinkFormat) {
        Integer id = await(submit(() -> core.handleAddStreaming(sinkFormat.type(), -1,
                new StreamingConfig(tcsMode, sourceFormat, sinkFormat))));
        return id == null ? -1 : id;
    }

    @Deprecated
    public void removeSink(int sinkId) {
        executor.execute(() -> removeSinkNow(sinkId, PSJNILib.PSL_STOP_REASON_EOS));
    }

    /**
     * Pushes the default sink formats to url (all of them when url is empty keeps their own url).
     */
    @Deprecated
    public void startStreaming(String url) {
        List<TranscoderConfigV2.SinkFormat> formats = defaultSinkFormats.isEmpty()
                ? Collections.singletonList(TranscoderConfigV2.SinkFormat.builder().build().handleLegacyUser(sourceFormat))
                : defaultSinkFormats;
        for (TranscoderConfigV2.SinkFormat format : formats) {
            TranscoderConfigV2.SinkFormat target = url == null || url.isEmpty() ? format : format.toBuilder().url(url).build();
            submit(() -> core.handleAddStreaming(target.type(), -1, new StreamingConfig(tcsMode, sourceFormat, target)));
        }
    }

    /**
     * Removes every stream and waits until they are gone.
     */
    @Deprecated
    public void stopStreamingSync(int reason) {
        await(executor.submit(() -> {
            for (Integer sinkId : sinkIds()) {
                removeSinkNow(sinkId, reason);
            }
            return null;
        }));
    }

    private void removeSinkNow(int sinkId, int reason) {
        MediaSink sink = core.sinks.get(sinkId);
        if (sink != null) {
            streamingConfigs.remove(sink.getSession());
        }
        core.handleRemoveStreaming(sinkId, reason);
        pushStatuses.remove(sinkId);
        lastPushStatus.delete(sinkId);
    }

    private List<Integer> sinkIds() {
        List<Integer> ids = new ArrayList<>();
        synchronized (core) {
            for (int i = 0, c = core.sinks.size(); i < c; i++) {
                ids.add(core.sinks.keyAt(i));
            }
        }
        return ids;
    }

    /**
     * Tears everything down on the worker; onDestroy runs on the main thread when it is done.
     */
    public void destroy(Action0 onDestroy) {
        PSLog.s(TAG, "destroy");
        executor.execute(this::cancelStatusTask);
        core.destroy2(onDestroy);
    }

    public int streamingCount() {
        return core.sinkCount();
    }

    /**
     * Whether streams are up and not paused.
     */
    public boolean streaming() {
        return core.sinkCount() > 0 && !core.paused;
    }

    public void toggleMute(boolean mute) {
        muted = mute;
        executor.execute(() -> {
            for (BaseAudioSource source : audioSources()) {
                source.setPaused(mute);
            }
        });
    }

    public void toggleAec(boolean enable) {
        audioConfig = enable;
        executor.execute(() -> {
            for (BaseAudioSource source : audioSources()) {
                source.setEffectsEnabled(enable);
            }
        });
    }

    public boolean getToggleAecStatus() {
        return audioConfig;
    }

    /**
     * Level of the captured audio of the first audio source, 0 when there is none.
     */
    public int getAudioRecordAmplitude() {
        List<BaseAudioSource> sources = audioSources();
        if (sources.isEmpty()) {
            return 0;
        }
        return Math.max(0, sources.get(0).getAmplitude());
    }

    private List<BaseAudioSource> audioSources() {
        List<BaseAudioSource> result = new ArrayList<>();
        synchronized (core) {
            for (int i = 0, c = core.sources.size(); i < c; i++) {
                MediaSource source = core.sources.valueAt(i);
                if (source instanceof BaseAudioSource) {
                    result.add((BaseAudioSource) source);
                }
            }
        }
        return result;
    }

    /**
     * Audio captured by the caller: started with its own AudioRecord, then fed frame by frame.
     */
    public void onAudioCaptureStarted(AudioRecord audioRecord) {
        int sessionId = audioRecord.getAudioSessionId();
        for (BaseAudioSource source : audioSources()) {
            source.onAudioSessionId(sessionId);
        }
    }

    public void encodeAudioFrame(byte[] data, int size, long timestamp) {
        for (BaseAudioSource source : audioSources()) {
            source.onAudioData(data, size, timestamp, -1, muted);
        }
    }

    public void switchCamera(int cameraId) {
        executor.execute(() -> {
            if (core.videoSource != null) {
                core.videoSource.switchCamera(cameraId);
            }
        });
    }

    public void toggleTorch(boolean on) {
        executor.execute(() -> {
            if (core.videoSource != null) {
                core.videoSource.toggleTorch(on);
            }
        });
    }

    public void setTargetDelay(Future<Integer> stream, int delayMs) {
        executor.execute(() -> {
            int sinkId = idOf(stream);
            if (sinkId >= 0) {
                core.pushConfigSetter.resetTargetDelay(sinkId, delayMs, SetPushConfigInterface.NO_MORE_OPS);
            }
        });
    }

    @Deprecated
    public void setTargetDelay(int delayMs) {
        executor.execute(() -> {
            for (Integer sinkId : sinkIds()) {
                core.pushConfigSetter.resetTargetDelay(sinkId, delayMs, SetPushConfigInterface.NO_MORE_OPS);
            }
        });
    }

    public void postIAEvent(Future<Integer> stream, int frameIndex, String content, long value) {
        int sinkId = idOf(stream);
        if (sinkId >= 0) {
            PSJNILib.postIAEvent2(sinkId, frameIndex, content, value);
        }
    }

    public void nsTestRule(Future<Integer> stream, String rule) {
        int sinkId = idOf(stream);
        if (sinkId >= 0 && rule != null) {
            PSJNILib.nstestRule(sinkId, rule);
        }
    }

    public void usEnablePush(Future<Integer> stream, int enabled) {
        int sinkId = idOf(stream);
        if (sinkId >= 0) {
            core.pushConfigSetter.usEnablePush(sinkId, enabled, SetPushConfigInterface.NO_MORE_OPS);
        }
    }

    public String getCap(Future<Integer> stream) {
        int sinkId = idOf(stream);
        return sinkId < 0 ? null : PSJNILib.getCap(sinkId);
    }

    public String reportUsPushState(Future<Integer> stream) {
        int sinkId = idOf(stream);
        return sinkId < 0 ? null : String.valueOf(core.pushConfigSetter.usGetState(sinkId));
    }

    /**
     * Marks the time the room was joined on the streams now and on those added later.
     */
    public void reportJoinRoom(long timestampMs) {
        eventTrackingValue = timestampMs;
        executor.execute(() -> {
            for (Integer sinkId : sinkIds()) {
                PSJNILib.InsertEventTrackingData2(sinkId, PSJNILib.EVENT_TRACKING_PUSH_TICK_JOINROOM, timestampMs);
            }
        });
    }

    /**
     * Figures of one stream, or null while its sink id is not known.
     */
    public Status getStatus(Future<Integer> stream) {
        int sinkId = idOf(stream);
        return sinkId < 0 ? null : statusOf(sinkId);
    }

    @Deprecated
    public Status getStatus() {
        List<Integer> ids = sinkIds();
        return ids.isEmpty() ? null : statusOf(ids.get(0));
    }

    private Status statusOf(int sinkId) {
        long[] bytes = new long[2];
        long[] lost = new long[2];
        String[] ips = new String[2];
        PSJNILib.getMPathStatistics2(sinkId, bytes, lost, ips);
        long sentBytes = bytes[0] + bytes[1];
        long lostPackets = lost[0] + lost[1];
        int frames = sentFrames(sinkId);
        return new Status(PSJNILib.getdatabr2(sinkId), PSJNILib.getnetbr2(sinkId), PSJNILib.getdelayms2(sinkId),
                getPushStatus(sinkId), sMeasuredFrameRate, sExpectBr, frames, lostPackets, sentBytes,
                frames + lostPackets == 0 ? 0 : (double) lostPackets / (frames + lostPackets));
    }

    /**
     * The current preview picture, or null when nothing is shown.
     */
    public Bitmap saveFrame() {
        TextureView view = findTextureView(previewView);
        return view == null ? null : view.getBitmap();
    }

    private static TextureView findTextureView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextureView) {
                return (TextureView) child;
            }
            if (child instanceof ViewGroup) {
                TextureView found = findTextureView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Saves the preview picture as PNG at filePath after delayMs. Returns the id that the callback
     * reports and cancelScheduledScreenshot takes.
     */
    public int scheduleScreenshot(long delayMs, String filePath, TranscoderCallbacks.ScheduledScreenshotCallback callback) {
        int id = screenshotIds.incrementAndGet();
        ScheduledFuture<?> task = executor.schedule(() -> takeScreenshot(id, filePath, callback),
                Math.max(0, delayMs), TimeUnit.MILLISECONDS);
        if (task != null) {
            screenshots.put(id, task);
        }
        return id;
    }

    private void takeScreenshot(int id, String filePath, TranscoderCallbacks.ScheduledScreenshotCallback callback) {
        screenshots.remove(id);
        Bitmap[] frame = new Bitmap[1];
        Future<?> shot = mainThread(() -> frame[0] = saveFrame());
        await(shot);
        if (frame[0] == null) {
            callback.onFail(id, new IllegalStateException("no preview frame"));
            return;
        }
        try (OutputStream out = new FileOutputStream(filePath)) {
            frame[0].compress(Bitmap.CompressFormat.PNG, 100, out);
            callback.onSuccess(id, filePath);
        } catch (IOException e) {
            callback.onFail(id, e);
        }
    }

    public void cancelScheduledScreenshot(int id) {
        ScheduledFuture<?> task = screenshots.remove(id);
        if (task != null && task.cancel(false)) {
            PSLog.s(TAG, "cancelScheduledScreenshot " + id);
        }
    }

    /**
     * Shows a caller's view as the preview; its frames are pushed as the video source.
     */
    public void setExternalPreview(View view, int width, int height) {
        setExternalVideoSource(new PreviewVideoSource(tcsMode, 1, sourceFormat, width, height, previewView, view));
    }

    private void setExternalVideoSource(ExternalVideoSource source) {
        executor.execute(() -> {
            synchronized (core) {
                core.sources.put(source.getId(), source);
            }
            core.videoSource = source;
        });
    }

    /**
     * Called by the core with the status of each stream once a second: status changes go to the
     * status callbacks, and a too large delay (11) also as onDelayTooLarge.
     */
    void notifyPushStatus(int sinkId, int status, int lastStatus, TranscoderCallbacks.StatusCallback callback) {
        if (status == lastStatus) {
            return;
        }
        mainHandler.post(() -> {
            callback.onNetworkStatusChanged(sinkId, status);
            if (status == PSJNILib.PSJNI_RET_DELAY_LARGER_THAN_TARGET) {
                callback.onDelayTooLarge(sinkId, PSJNILib.getdelayms2(sinkId));
            }
        });
    }

    /**
     * The first stream starts the once-a-second status check.
     */
    void onStreamAdded() {
        if (statusTask == null) {
            statusTask = executor.scheduleWithFixedDelay(core::statusCheck, 1, 1, TimeUnit.SECONDS);
        }
    }

    void onAllStreamsRemoved() {
        cancelStatusTask();
    }

    private void cancelStatusTask() {
        if (statusTask != null) {
            statusTask.cancel(false);
            statusTask = null;
        }
    }

    private <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    private static Future<?> mainThread(Runnable r) {
        java.util.concurrent.FutureTask<Void> task = new java.util.concurrent.FutureTask<>(r, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
        return task;
    }

    private static <T> T await(Future<T> future) {
        if (future == null) {
            return null;
        }
        try {
            return future.get(SYNC_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException | TimeoutException e) {
            PSLog.e(TAG, "await fail: " + ExceptionUtils.getStackTrace(e));
        }
        return null;
    }

    /**
     * The sink id of a stream once known, -1 otherwise. Never blocks.
     */
    private static int idOf(Future<Integer> stream) {
        if (stream == null || !stream.isDone() || stream.isCancelled()) {
            return -1;
        }
        try {
            Integer id = stream.get();
            return id == null ? -1 : id;
        } catch (InterruptedException | ExecutionException e) {
            return -1;
        }
    }

    /**
     * Figures of one push stream: bit rates of data and network in kbps, delay, push status, frame
     * rates, frames and bytes sent, packets lost and the loss rate.
     */
    public static class Status {
        public final int dataBr;
        public final int netBr;
        public final int delayMs;
        public final int pushStatus;
        public final float measuredFrameRate;
        public final int expectBr;
        public final long totalSendFrames;
        public final long droppedFrames;
        public final long totalSentBytes;
        public final double plr;

        public Status(int dataBr, int netBr, int delayMs, int pushStatus, float measuredFrameRate, int expectBr,
                      long totalSendFrames, long droppedFrames, long totalSentBytes, double plr) {
            this.dataBr = dataBr;
            this.netBr = netBr;
            this.delayMs = delayMs;
            this.pushStatus = pushStatus;
            this.measuredFrameRate = measuredFrameRate;
            this.expectBr = expectBr;
            this.totalSendFrames = totalSendFrames;
            this.droppedFrames = droppedFrames;
            this.totalSentBytes = totalSentBytes;
            this.plr = plr;
        }

        @Override
        public String toString() {
            return "Status{dataBr=" + dataBr + ", netBr=" + netBr + ", delayMs=" + delayMs + ", pushStatus=" + pushStatus
                    + ", frames=" + totalSendFrames + ", bytes=" + totalSentBytes + "}";
        }
    }
}
