/*
 * Sends encoded audio, video and data frames to one native output. A recording sink (type 1) keeps
 * a record handle; a streaming sink (type 0) keeps an encoder packer whose id doubles as the sink
 * id. create sets up the native side first and, if any step fails, reports an error and returns
 * null. The frame methods pick the native call by sink type and pass each return code to
 * Transcoder.updatePushStatus. updateResolution replaces the push config with a resized copy and
 * pushes it through the config setter, while release frees whichever native resource matches the
 * type.
 */
package com.ixnefen.transcoder.sink;

import com.ixnefen.transcoder.AudioEncParam;
import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PushConfig;
import com.ixnefen.transcoder.SetPushConfigInterface;
import com.ixnefen.transcoder.StreamingConfig;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.VideoEncParam;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.source.AudioRecordCapture;
import com.ixnefen.transcoder.utils.FrameRateReporter;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.transcoder.utils.ThrottleLogger;

import java.util.ArrayList;
import java.util.List;

public class MediaSink implements MediaEncoder.EncodedFrameSink {

    private static final String LOG_TAG = "MediaSink";
    /**
     * Both counters are pre-incremented under the class lock, so the first sink id handed out is
     * 0x40000000 and the first encoder id is 0x60000000.
     */
    private static int sinkIdCounter = 0x40000000 - 1;
    private static int encoderIdCounter = 0x60000000 - 1;

    private final int sinkType;
    private final int mode;
    private final int id;
    private final int videoSourceId;
    private final List<Integer> audioSourceIds;
    /**
     * Native record handle for a recording sink; a streaming sink stores 0 and uses id instead.
     */
    private final long recordHandle;
    private final ThrottleLogger videoLogger = new ThrottleLogger(125);
    private final ThrottleLogger dataLogger = new ThrottleLogger(125);
    private final ThrottleLogger audioLogger = new ThrottleLogger(AudioRecordCapture.LOG_THROTTLE_INTERVAL);
    /**
     * Encoder ids are set by callers after construction and stay 0 until then; within this class
     * only the getters and toString read them.
     */
    private int videoEncoderId;
    private int audioEncoderId;
    private StreamingConfig session;
    private final SetPushConfigInterface configSetter;
    private PushConfig pushConfig;
    /**
     * Counts frames per sink id at the interval given at creation; only onEncodedFrame reports to
     * it.
     */
    private final FrameRateReporter frameRateLimiter;

    protected MediaSink(int type,
                        int mode,
                        int id,
                        long recordHandle,
                        int videoSourceId,
                        List<Integer> audioSourceIds,
                        SetPushConfigInterface configSetter,
                        PushConfig pushConfig,
                        StreamingConfig session,
                        long dataRateReportInterval) {
        sinkType = type;
        this.mode = mode;
        this.id = id;
        this.recordHandle = recordHandle;
        this.videoSourceId = videoSourceId;
        this.audioSourceIds = audioSourceIds;
        this.configSetter = configSetter;
        this.pushConfig = pushConfig;
        this.session = session;
        frameRateLimiter = new FrameRateReporter(2, dataRateReportInterval);
    }

    public static synchronized int nextSinkId() {
        return ++sinkIdCounter;
    }

    public static synchronized int nextEncoderId() {
        return ++encoderIdCounter;
    }

    public static MediaSink create(SetPushConfigInterface configSetter,
                                   int type,
                                   int userSpecifiedSinkId,
                                   int mode,
                                   int videoSourceId,
                                   List<Integer> audioSourceIds,
                                   StreamingConfig session,
                                   PushConfig pushConfig,
                                   long frameRateReportInterval) {
        PSLog.s(LOG_TAG, "create sink " + LogUtil.sinkType(type)
                + " " + LogUtil.tcsMode(mode)
                + ", vsrc " + videoSourceId
                + ", asrc " + audioSourceIds
                + ", userSpecifiedSinkId " + userSpecifiedSinkId
                + ", " + pushConfig);
        // Types other than 0 and 1 yield null without reporting an error.
        switch (type) {
            case 1: {
                // Only the first audio and the first video parameter set configure the recorder;
                // an empty list throws IndexOutOfBoundsException here.
                AudioEncParam aParam = pushConfig.getAudioParam().get(0);
                VideoEncParam vParam = pushConfig.getVideoParam().get(0);
                // The key frame interval is rounded up to whole seconds, so 1.5 becomes 2.
                long handle = PSJNILib.recordInit(-1,
                        1,
                        vParam.getVWidth(),
                        vParam.getVHeight(),
                        vParam.getVBitrate(),
                        vParam.getVFps(),
                        (int) Math.ceil(vParam.getVKeyintervalSec()),
                        aParam.getABitrate(),
                        aParam.getASampleRate(),
                        aParam.getAChannelNum(),
                        aParam.getAFormat());
                // A zero handle means the recorder couldn't be created, so the error is reported
                // and no sink is made.
                if (handle == 0) {
                    Transcoder.onError(new RuntimeException("recordInit fail"), 1003);
                    return null;
                }
                int ret = PSJNILib.recordStart(handle, session.getSinkFormat().localRecordPath(),
                        session.getSinkFormat().localRecordResetSize());
                if (ret != 0) {
                    // The handle is released before returning, so a failed start leaves no native
                    // recorder behind.
                    PSJNILib.recordRelease(handle);
                    Transcoder.onError(new RuntimeException("PSJNILib.recordStart fail: " + ret), 1003);
                    return null;
                }
                // -1 asks for a generated id; any other value is used as given.
                final int sinkId = userSpecifiedSinkId == -1 ? nextSinkId() : userSpecifiedSinkId;
                return new MediaSink(type, mode, sinkId, handle, videoSourceId, audioSourceIds, configSetter, pushConfig, session, frameRateReportInterval);
            }
            case 0: {
                // The packer id returned here becomes the sink id, and negative values mark
                // failure.
                int packerId = PSJNILib.initEncoderPacker2(pushConfig);
                if (packerId < 0) {
                    Transcoder.onError(new RuntimeException("initEncoderPacker fail: " + packerId), 1003);
                    return null;
                }
                if (!pushConfig.getVideoParam().isEmpty()) {
                    // The expected bitrate comes from the first video parameter set; a config with
                    // no video parameters leaves it unchanged.
                    Transcoder.sExpectBr = pushConfig.getVideoParam().get(0).getVBitrate();
                }
                // The record handle is 0 here because release and the frame methods address
                // streaming sinks by id.
                return new MediaSink(type, mode, packerId, 0, videoSourceId, audioSourceIds, configSetter, pushConfig, session, frameRateReportInterval);
            }
            default:
                return null;
        }
    }

    public int getSinkType() {
        return sinkType;
    }

    public int getMode() {
        return mode;
    }

    public int getId() {
        return id;
    }

    public int getVideoSourceId() {
        return videoSourceId;
    }

    public List<Integer> getAudioSourceIds() {
        return audioSourceIds;
    }

    public int getVideoEncoderId() {
        return videoEncoderId;
    }

    public void setVideoEncoderId(int videoEncoderId) {
        this.videoEncoderId = videoEncoderId;
    }

    public int getAudioEncoderId() {
        return audioEncoderId;
    }

    public void setAudioEncoderId(int audioEncoderId) {
        this.audioEncoderId = audioEncoderId;
    }

    public void setSession(StreamingConfig session) {
        this.session = session;
    }

    /**
     * Reads the first audio parameter set of the current session, which setSession may have
     * replaced since creation.
     */
    public boolean isJavaAudioEncoder() {
        return this.session.getSinkFormat().audio_param().get(0).useJavaAudioEncoder();
    }

    public StreamingConfig getSession() {
        return session;
    }

    public void release() {
        // A recording sink frees its handle and a streaming sink frees its packer by id; other
        // types free nothing but still log success.
        switch (sinkType) {
            case 1: {
                PSLog.s(LOG_TAG, "destroy recording sink " + recordHandle);
                PSJNILib.recordRelease(recordHandle);
                break;
            }
            case 0: {
                PSLog.s(LOG_TAG, "destroy streaming sink " + id);
                PSJNILib.releaseEncoderPacker2(id, 1);
                break;
            }
            default:
                break;
        }
        PSLog.s(LOG_TAG, "destroy sink success");
    }

    /**
     * Routes like sendAudioFrame, but the samples arrive as a native pointer rather than a Java
     * array, so they go to the N variants of the native calls.
     */
    public void sendAudioFrameN(int flag,
                                long ts_us,
                                long data_ptr,
                                int size,
                                long pts_us,
                                long dts_us,
                                long duration_us) {
        // Logging goes through the throttle logger, so only some calls write a line, each with the
        // logger's occurrence count.
        if (audioLogger.log()) {
            PSLog.s(LOG_TAG, LogUtil.sinkType(sinkType) + " " + hashCode() + " send " + audioLogger.occurs() + " audio frames @ " + id + ", ts " + pts_us);
        }
        int ret;
        switch (sinkType) {
            case 1:
                // In both branches the return code goes to updatePushStatus keyed by id, so
                // recording and streaming results are reported the same way.
                ret = PSJNILib.recordSampleN(recordHandle, data_ptr, size, 1, pts_us, dts_us, duration_us);
                Transcoder.updatePushStatus(id, ret);
                break;
            case 0:
                // The frame type comes from getFrameType with the encoder's flag, so the native
                // side sees how the audio encoder marked the frame.
                ret = PSJNILib.encodeFrameN3(id,
                        data_ptr,
                        size,
                        PSJNILib.getFrameType(1, flag),
                        1,
                        pts_us,
                        dts_us,
                        duration_us);
                Transcoder.updatePushStatus(id, ret);
                break;
            default:
                break;
        }
    }

    public void sendAudioFrame(int flag,
                               byte[] ptr,
                               int size,
                               long pts_us,
                               long dts_us,
                               long duration_us) {
        if (audioLogger.log()) {
            PSLog.s(LOG_TAG, LogUtil.sinkType(sinkType) + " " + hashCode() + " send " + audioLogger.occurs() + " audio frames @ " + id + ", ts " + pts_us);
        }
        int ret;
        switch (sinkType) {
            case 1:
                ret = PSJNILib.recordSample(recordHandle, ptr, size, 1, pts_us, dts_us, duration_us);
                Transcoder.updatePushStatus(id, ret);
                break;
            case 0:
                ret = PSJNILib.encodeFrame3(id,
                        ptr,
                        size,
                        PSJNILib.getFrameType(1, flag),
                        1,
                        pts_us,
                        dts_us,
                        duration_us);
                Transcoder.updatePushStatus(id, ret);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEncodedFrame(byte[] data, int size, boolean isKeyFrame, long ptsUs, long dtsUs, long durationUs) {
        if (videoLogger.log()) {
            PSLog.s(LOG_TAG, LogUtil.sinkType(sinkType) + " " + hashCode() + " send " + videoLogger.occurs() + " video frames @ " + id + ", ts " + ptsUs);
        }
        // Only video frames are counted for the rate report; audio and data frames skip it.
        frameRateLimiter.reportFrame(id);
        int ret;
        switch (sinkType) {
            case 1:
                // A recording takes one of two type codes chosen by the key frame flag. A stream
                // instead takes a fixed video frame type, with the key frame flag passed as 0 for
                // key frames and 1 for others.
                ret = PSJNILib.recordSample(recordHandle, data, size, isKeyFrame ? 42 : 41, ptsUs, dtsUs, durationUs);
                Transcoder.updatePushStatus(id, ret);
                break;
            case 0:
                ret = PSJNILib.encodeFrame3(id,
                        data,
                        size,
                        PSJNILib.getFrameType(0, 0),
                        isKeyFrame ? 0 : 1,
                        ptsUs,
                        dtsUs,
                        durationUs);
                Transcoder.updatePushStatus(id, ret);
                break;
            default:
                break;
        }
    }

    public void sendDataFrame(byte[] data,
                              int size,
                              boolean isKeyFrame,
                              long ptsUs,
                              long dtsUs,
                              long durationUs) {
        if (dataLogger.log()) {
            PSLog.s(LOG_TAG, LogUtil.sinkType(sinkType) + " " + hashCode() + " send " + dataLogger.occurs() + " data frames @ " + id + ", ts " + ptsUs);
        }
        // Only a streaming sink takes data frames; other sink types drop them.
        int ret;
        switch (sinkType) {
            case 0:
                // The key frame flag is passed as 0 or 1 just as for video, but with the data
                // frame type.
                ret = PSJNILib.encodeFrame3(id,
                        data,
                        size,
                        PSJNILib.getFrameType(3, 0),
                        isKeyFrame ? 0 : 1,
                        ptsUs,
                        dtsUs,
                        durationUs);
                Transcoder.updatePushStatus(id, ret);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a PushConfig that is identical except for resized video parameters and resets the
     * native side with it for this id. Only after that does it store the config and update the
     * session size, so if reset throws, the old config stays in place.
     */
    public void updateResolution(int width, int height) {
        PushConfig config = new PushConfig(
                pushConfig.getType(),
                pushConfig.getTxType(),
                pushConfig.getDelayMs(),
                pushConfig.getAdjustRcMode(),
                pushConfig.getAudioParam(),
                buildVideoParams(pushConfig, width, height),
                pushConfig.getDataParam(),
                pushConfig.getUrl(),
                pushConfig.getExtraInfo());
        configSetter.reset(id, config, 0);
        pushConfig = config;
        session.setSize(width, height);
    }

    /**
     * Copies every video parameter set with only width and height replaced, so all of them get the
     * same new size. The audio and data parameters are reused as they are.
     */
    private ArrayList<VideoEncParam> buildVideoParams(PushConfig config, int width, int height) {
        ArrayList<VideoEncParam> list = new ArrayList<>();
        for (VideoEncParam param : config.getVideoParam()) {
            list.add(new VideoEncParam(
                    param.getVDatasource(),
                    param.getVFormat(),
                    width,
                    height,
                    param.getVRatioWidth(),
                    param.getVRatioHeight(),
                    param.getVBitrate(),
                    param.getVFps(),
                    param.getVKeyintervalSec(),
                    param.getVEncProfile(),
                    param.getVEncBframeFlag(),
                    param.getVEncBitrateMode(),
                    param.getVEncInputYuvFormat(),
                    param.getAdjustBrMinRatio(),
                    param.getAdjustBrMaxRatio(),
                    param.getAdjustFpsMinRatio(),
                    param.getAdjustQualityRatio()
            ));
        }
        return list;
    }

    @Override
    public String toString() {
        // Used in log lines, with type and mode turned into readable names by LogUtil; the record
        // handle and session are left out.
        return "MediaSink{" +
                "mType=" + LogUtil.sinkType(sinkType) +
                ", mMode=" + LogUtil.tcsMode(mode) +
                ", mId=" + id +
                ", mVideoSourceId=" + videoSourceId +
                ", mAudioSourceIds=" + audioSourceIds +
                ", mVideoEncoderId=" + videoEncoderId +
                ", mAudioEncoderId=" + audioEncoderId +
                '}';
    }
}
