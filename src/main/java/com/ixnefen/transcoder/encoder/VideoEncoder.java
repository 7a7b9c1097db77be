/*
 * Accepts video as VideoFrames, GL texture ids and byte arrays. It drops input while a consumer
 * swap is in progress or a skip count is positive, then hands the rest to the current consumer.
 * Encoded output returns through onEncodedFrame and goes to every sink. applyConfig and
 * updateResolution change the shared VEConfig in place, and each new consumer is built from it. A
 * restart moves consumers through pendingConsumer and oldConsumer, and onEndOfStream finishes the
 * swap. Low bitrate reports in onBitrateUpdate can force such a restart.
 */
package com.ixnefen.transcoder.encoder;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Surface;

import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.EglWindowSurface;
import com.ixnefen.third_party.TextureBufferImpl;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.BuildConfig;
import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.sink.MediaSink;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.utils.ClockSource;
import com.ixnefen.transcoder.utils.FrameRateReporter;
import com.ixnefen.utils.DeviceUtil;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Video encoder that feeds frames to a {@link SecondaryFrameConsumer} and forwards the encoded
 * output to its sinks. Reconfiguration may replace the consumer with a new one.
 */
public class VideoEncoder extends SizeAwareEncoder implements ConsumerCallback.Listener {
    private static final String TAG = "VideoEncoder";
    /**
     * Counts consecutive onBitrateUpdate reports below half the expected bitrate, and the consumer
     * is rebuilt when the count reaches this value; reports are counted, not timed.
     */
    private static final int MAX_LOW_BITRATE_SECONDS = 15;
    private final Context context;
    private final MediaSource source;
    private final SurfaceListener surfaceListener;
    private final PslStreamingCallback.Cmd.VEConfig config;

    private final boolean useHwEncoder;
    private final EglBase.Context eglContext;
    private final boolean isSurfaceInput;
    private final ClockSource consumerContext;
    private final FrameRateReporter frameReporter;
    /**
     * Both objects are reused on every onTextureFrame call so no frame is allocated per texture;
     * the frame passed to onFrame is overwritten by the next call.
     */
    private final VideoFrame reusableFrame = new VideoFrame();
    private final TextureBufferImpl textureFrame =
            new TextureBufferImpl(0, 0, VideoFrame.TextureBuffer.Type.OES, 0, null, null, 0, null);
    /**
     * consumer receives frames and pendingConsumer is a replacement being started. oldConsumer is
     * non-null from a restart until onEndOfStream, and while it is set, onFrame and onH264Frame
     * drop their input.
     */
    private volatile SecondaryFrameConsumer consumer;
    private volatile SecondaryFrameConsumer pendingConsumer;
    private volatile SecondaryFrameConsumer oldConsumer;
    // Bitrate we expect from the encoder. Updated on reconfiguration.
    private volatile int bitrate;
    private FileOutputStream dumpStream;
    private int streamId;
    private boolean startFlag;
    private int skipFrameCount;
    /**
     * createConsumer passes these to onOutputSizeChanged, so new consumers get these initial
     * values until setSize runs.
     */
    private int frameWidth = 1002;
    private int frameHeight;
    private boolean trackingStarted;
    /**
     * Set by startWithEglContext; once true, applyConfig stops restarting the consumer and only
     * applies live changes.
     */
    private boolean surfaceReady;
    // Counter to monitor bitrate feedback.
    private int lowBitrateCount;

    public VideoEncoder(int encoderType, int mediaType, int sourceId,
                        MediaSource source, SurfaceListener surfaceListener,
                        Context context, int streamId, boolean useHwEncoder,
                        PslStreamingCallback.Cmd.VEConfig config,
                        EglBase.Context eglContext, ClockSource consumerContext,
                        long heartBeatPeriodMs) {
        super(encoderType, mediaType, sourceId, config.getEid());
        this.source = source;
        this.surfaceListener = surfaceListener;
        this.context = context;
        this.streamId = streamId;
        this.useHwEncoder = useHwEncoder;
        // Also decides whether onFrame releases dropped frames, and is passed to
        // EncoderConsumerV21.
        isSurfaceInput = mediaType == 3;
        this.config = config;
        this.eglContext = eglContext;
        this.consumerContext = consumerContext;
        bitrate = config.getBitrate();
        frameReporter = new FrameRateReporter(1, heartBeatPeriodMs);
        // Must run last, because createConsumer reads config, streamId, context, eglContext,
        // consumerContext and useHwEncoder, all assigned above. The result may be null, and the
        // methods that use consumer check for that.
        consumer = createConsumer();
    }

    public void resetEncoderTimer() {
        SecondaryFrameConsumer current = consumer;
        if (current != null) {
            current.resetFrameTimer();
        }
    }

    @Override
    public void start2(boolean startFlag) {
        // Only types accepted by videoSdkCap, plus 7 and 10, start the consumer; the flag is kept
        // so that replacement consumers start the same way.
        if (TranscoderConfigV2.videoSdkCap(encoderType) || encoderType == 7 || encoderType == 10) {
            this.startFlag = startFlag;
            SecondaryFrameConsumer current = consumer;
            if (current != null) {
                current.start(this.startFlag);
            }
        }
    }

    @Override
    public void stop2() {
        SecondaryFrameConsumer current = consumer;
        if (current != null) {
            current.signalEndOfStream();
        }
    }

    @Override
    public void clearSinks() {
        super.clearSinks();
        // Stops with reason 1 and then drops the reference, so later frames return early in
        // onFrame; an open dump stream is closed.
        SecondaryFrameConsumer current = consumer;
        if (current != null) {
            current.stopEncoding(1);
        }
        if (dumpStream != null) {
            try {
                dumpStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        consumer = null;
    }

    public void startWithEglContext(EGLContext context, int width, int height) {
        // Only types 6 and 9 use an EGL context. surfaceReady is set even when no consumer exists,
        // and from then on applyConfig does no restarts.
        if (encoderType != 6
                && encoderType != 9) {
            return;
        }
        surfaceReady = true;
        SecondaryFrameConsumer current = consumer;
        if (current == null) {
            return;
        }
        // The reusable texture frame takes this size, so later onTextureFrame input carries these
        // dimensions.
        textureFrame.setSize(width, height, null);
        current.start(context);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (oldConsumer != null) {
            // Surface-input frames are released here because they are dropped and reach no
            // consumer.
            if (isSurfaceInput) {
                frame.release();
            }
            //We are transitioning to new encoder. Intercept new frame after EOS until new encoder started.
            return;
        }

        synchronized (this) {
            // setSkipFrames(3) drops the next three frames; onFrame and onH264Frame share this
            // counter, so both kinds of input count against it.
            if (skipFrameCount > 0) {
                skipFrameCount--;
                PSLog.s(TAG, "onFrame skipNextFrame");
                return;
            }
        }

        // Reads the volatile field once, so a concurrent clearSinks or restart cannot null it
        // between the check and the call.
        SecondaryFrameConsumer current = consumer;
        if (current == null) {
            return;
        }
        reportTracking();

        current.encodeFrame(frame);
    }

    public void onTextureFrame(int textureOES, int textureType, int frameRotation, long timestampNs) {
        // External OES textures map to OES buffers and 2D textures to RGB; any other texture type
        // returns without reaching onFrame.
        switch (textureType) {
            case GLES11Ext.GL_TEXTURE_EXTERNAL_OES:
                textureFrame.setTexture(textureOES, VideoFrame.TextureBuffer.Type.OES);
                break;
            case GLES20.GL_TEXTURE_2D:
                textureFrame.setTexture(textureOES, VideoFrame.TextureBuffer.Type.RGB);
                break;
            default:
                return;
        }
        reusableFrame.reset(
                textureFrame,
                frameRotation,
                0,
                timestampNs);
        onFrame(reusableFrame);
    }

    public void onH264Frame(byte[] frame, int len, int width, int height, int rotation, long timeMs) {
        if (oldConsumer != null) {
            //We are transitioning to new encoder. Intercept new frame after EOS until new encoder started.
            return;
        }

        synchronized (this) {
            if (skipFrameCount > 0) {
                skipFrameCount--;
                PSLog.s(TAG, "onFrame skipNextFrame");
                return;
            }
        }

        SecondaryFrameConsumer current = consumer;
        // Only a MediaCodecConsumerV16 accepts byte-array input; with any other consumer the frame
        // is dropped without tracking.
        MediaCodecConsumerV16 v16Consumer = current instanceof MediaCodecConsumerV16 ? (MediaCodecConsumerV16) current : null;
        if (v16Consumer == null) {
            return;
        }
        reportTracking();
        v16Consumer.encodeFrame(frame, len, width, height, rotation, timeMs);
    }

    private void reportTracking() {
        // The first reported frame adds tracking event 12 for each sink, once per encoder; every
        // frame also counts toward each sink's rate in frameReporter.
        final boolean firstFrame = !trackingStarted;
        trackingStarted = true;
        synchronized (sinks) {
            for (MediaSink s : sinks) {
                if (firstFrame) {
                    PSJNILib.InsertEventTrackingData2(s.getId(), 12, System.currentTimeMillis());
                }
                frameReporter.reportFrame(s.getId());
            }
        }

    }

    public synchronized void setSkipFrames(int skipFrameCount) {
        this.skipFrameCount = skipFrameCount;
    }

    public synchronized Surface getEncoderSurface() {
        return consumer == null ? null : consumer.getEncoderSurface();

    }

    public int getOutputWidth() {
        return config.getWidth();
    }

    public int getOutputHeight() {
        return config.getHeight();
    }

    /**
     * Updates the configured output resolution and propagates it to the sinks and consumers.
     *
     * @param width
     * @param height
     */
    @Override
    public void updateResolution(int width, int height) {
        // Returns early when the size already matches. Otherwise the shared config is updated
        // first, so consumers created later use the new size; then the sinks, the pending consumer
        // and the current consumer are told.
        if (width == config.getWidth() && height == config.getHeight()) {
            return;
        }

        config.setWidth(width);
        config.setHeight(height);

        synchronized (sinks) {
            int size = sinks.size();
            for (int i = 0; i < size; i++) {
                sinks.get(i).updateResolution(width, height);
            }
        }

        SecondaryFrameConsumer pending = pendingConsumer;
        if (pending != null)
            pending.setOutputSize(width, height);
        SecondaryFrameConsumer current = consumer;
        if (current != null)
            current.setOutputSize(width, height);
    }

    @Override
    public void onEncodedFrame(byte[] frame, int len, boolean isKeyframe, long timestamp, long ts, long pts) {
        if (BuildConfig.TEST_DUMP_H264) {
            // The dump file is opened lazily on the first encoded frame; if opening fails,
            // dumpStream stays null and the next frame tries again.
            if (dumpStream == null) {
                try {
                    dumpStream = new FileOutputStream("/sdcard/powerinfo/dump.h264");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dumpStream != null) {
                try {
                    dumpStream.write(frame, 0, len);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        synchronized (sinks) {
            int size = sinks.size();
            for (int i = 0; i < size; i++) {
                sinks.get(i).onEncodedFrame(frame, len, isKeyframe, timestamp, ts, pts);
            }
        }

    }

    @Override
    public void onBitrateUpdate(int actual, float fracLost, int rtt) {
        // With a bitrate of 1000, any actual value below 500 counts as low, and 999 gives 499 by
        // integer division; one adequate report resets the count to zero.
        if (actual < bitrate / 2 || BuildConfig.TEST_FORCE_RESTART_VE) lowBitrateCount++;
        else lowBitrateCount = 0;
        if (lowBitrateCount >= MAX_LOW_BITRATE_SECONDS) {
            PSLog.e(TAG, "bitrate too low for 15s, restart encoder");
            lowBitrateCount = 0;
            // Passing the current config as its own update changes no field, so only forceRestart
            // can trigger the rebuild. If surfaceReady is set or there is no consumer, nothing is
            // rebuilt, though the count still starts over.
            applyConfig(config, true);
        }
    }

    @Override
    public void onEndOfStream() {
        SecondaryFrameConsumer oldConsumer = this.oldConsumer;
        PSLog.s(TAG, "old encoder " + (oldConsumer==null?"null":oldConsumer.hashCode()) + " onEos");
        if (oldConsumer == null) {
            return;
        }
        // On devices that allow two encoders, applyConfig already installed the new consumer;
        // clearing oldConsumer before the stop lets onFrame resume feeding it.
        if (!DeviceUtil.disableMultipleVencSimultaneously() && !com.ixnefen.transcoder.utils.DeviceUtil.isIntelEncoder()) {
            this.oldConsumer = null;
            oldConsumer.stopEncoding(1);
            return;
        }
        oldConsumer.stopEncoding(1);
        //Some hw encoders can't have 2 encoder instances running. So create a new
        //one here after current one is stopped
        pendingConsumer = createConsumer();
        try {
            // The replacement starts with the same startFlag as before, and the listener then
            // receives its surface.
            pendingConsumer.start(startFlag);
            surfaceListener.onSurfaceReleased(this, pendingConsumer.getEncoderSurface());
        } catch (Exception e) {
            //TODO error report
            pendingConsumer.stopEncoding(1);
            Transcoder.onError(e, 1008);
            return;
        }
        // The frame timestamp base carries over from the old consumer, so timestamps keep counting
        // across the restart.
        if (pendingConsumer instanceof ThreadedMediaCodecConsumer) {
            if (oldConsumer instanceof ThreadedMediaCodecConsumer) {
                ((ThreadedMediaCodecConsumer) pendingConsumer)
                        .setFrameTsBase(((ThreadedMediaCodecConsumer) oldConsumer).getFrameTsBase());
            }
        }
        // oldConsumer is cleared last, so frames resume only once consumer already points at the
        // replacement.
        this.consumer = pendingConsumer;
        pendingConsumer = null;
        this.oldConsumer = null;
    }

    @Override
    public void setSize(int width, int height) {
        // Stored for consumers created later, which get it through onOutputSizeChanged in
        // createConsumer, and forwarded to the current one.
        frameWidth = width;
        frameHeight = height;
        if (consumer != null) {
            consumer.onOutputSizeChanged(width, height);
        }
    }

    public void pause() {
        SecondaryFrameConsumer current = consumer;
        if (current != null) {
            current.pause();
        }
    }

    public void setBitrate(int bitrateKbps) {
        SecondaryFrameConsumer current = consumer;
        if (current != null) {
            current.setBitrate(bitrateKbps);
        }
    }


    public void setFrameRate(int frameRate) {
        // Under this build flag the rate stays fixed, matching the 5 fps that createConsumer uses.
        if (BuildConfig.TEST_HARDCODE_HAMPOO) {
            return;
        }
        SecondaryFrameConsumer current = consumer;
        if (current != null) {
            current.setFrameRate(frameRate);
        }
    }

    private void setKeyIntervalSec(float keyIntervalSec) {
        SecondaryFrameConsumer current = consumer;
        if (current != null) {
            current.setKeyIntervalSec(keyIntervalSec);
        }
    }

    public void drainEncoder() {
        SecondaryFrameConsumer current = consumer;
        if (current != null) {
            current.drainEncoder();
        }
    }

    public void reconfigure(PslStreamingCallback.Cmd.VEConfig config, int streamId) {
        // streamId is stored first, so a consumer rebuilt by applyConfig, or the live setStreamId
        // call, uses the new id.
        this.streamId = streamId;
        applyConfig(config, false);
    }

    private void applyConfig(PslStreamingCallback.Cmd.VEConfig update, boolean forceRestart) {
        // Previous values are captured before the config is changed, so that changes can be
        // detected afterwards.
        int prevBitrate = config.getBitrate();
        int prevFps = config.getFps();
        int prevWidth = config.getWidth();
        int prevHeight = config.getHeight();
        float prevKeyIntervalInSec = config.getKeyinterval_sec();
        int prevBitrateMode = config.getBitrateMode();
        // A zero field, or a key interval of 0.01 or less, in the update means keep the current
        // value. A new bitrate also becomes the expected bitrate that onBitrateUpdate compares
        // against.
        if (update.getBitrateMode() != 0) {
            config.setBitrateMode(update.getBitrateMode());
        }
        if (update.getBitrate() != 0) {
            bitrate = update.getBitrate();
            Transcoder.sExpectBr = update.getBitrate();
            config.setBitrate(update.getBitrate());
        }

        if (update.getFps() != 0) {
            config.setFps(update.getFps());
        }

        if (update.getKeyinterval_sec() > 0.01f) {
            config.setKeyinterval_sec(update.getKeyinterval_sec());
        }

        // A zero width or height makes the product zero, so an update of 1280 by 0 leaves the size
        // alone; the two dimensions are always replaced together.
        if (update.getWidth() * update.getHeight() != 0) {
            config.setWidth(update.getWidth());
            config.setHeight(update.getHeight());
        }
        boolean bitrateModeChanged = (prevBitrateMode != config.getBitrateMode());
        boolean sizeChanged = (update.getWidth() * update.getHeight() != 0)
                && (update.getWidth() != prevWidth || update.getHeight() != prevHeight);

        // A restart needs a consumer, no EGL surface from startWithEglContext, and a forced
        // restart, a real size change or a bitrate mode change; anything else is applied to the
        // running consumer.
        if (!surfaceReady && consumer != null && (forceRestart || sizeChanged || bitrateModeChanged)) {
            // Restart the encoder with the new configuration.
            surfaceListener.onSurfaceReady(this, consumer.getEncoderSurface());
            if (!DeviceUtil.disableMultipleVencSimultaneously() && !com.ixnefen.transcoder.utils.DeviceUtil.isIntelEncoder()) {
                //Multiple encoder instances are allowed: start the new one before
                //releasing the current one
                pendingConsumer = createConsumer();
                try {
                    pendingConsumer.start(startFlag);
                    surfaceListener.onSurfaceReleased(this, pendingConsumer.getEncoderSurface());
                } catch (Exception e) {
                    //TODO error report
                    pendingConsumer.stopEncoding(1);
                    Transcoder.onError(e, 1008);
                    return;
                }
                if (pendingConsumer instanceof ThreadedMediaCodecConsumer) {
                    if (consumer instanceof ThreadedMediaCodecConsumer) {
                        ((ThreadedMediaCodecConsumer) pendingConsumer)
                                .setFrameTsBase(((ThreadedMediaCodecConsumer) consumer).getFrameTsBase());
                    }
                }
                // The old consumer is recorded before its release, so onFrame drops input until
                // onEndOfStream clears oldConsumer.
                this.oldConsumer = this.consumer;
                consumer.release();
                this.consumer = pendingConsumer;
                pendingConsumer = null;
            } else {
                // Devices limited to one encoder only release here; consumer still refers to the
                // released one until onEndOfStream creates and installs the replacement.
                this.oldConsumer = this.consumer;
                consumer.release();
            }

        } else {
            SecondaryFrameConsumer current = consumer;
            if (current != null)
                current.setStreamId(streamId);
            // Each value is pushed only when it is present and differs from the captured previous
            // value, so reapplying an identical config sends nothing but the stream id.
            if (update.getBitrate() != 0 && update.getBitrate() != prevBitrate)
                setBitrate(update.getBitrate());
            if (update.getFps() != 0 && update.getFps() != prevFps)
                setFrameRate(update.getFps());
            if (update.getKeyinterval_sec() > 0.01f && Math.abs(update.getKeyinterval_sec() - prevKeyIntervalInSec) > 0.01f)
                setKeyIntervalSec(update.getKeyinterval_sec());
        }
    }

    private SecondaryFrameConsumer createConsumer() {
        // Built from the shared config after any updates; stream id and bitrate mode are the two
        // properties fromVEConfig leaves unset.
        SecondaryFrameConsumer.Config consumerConfig = SecondaryFrameConsumer.Config.fromVEConfig(config)
                .setStreamId(streamId)
                .setBitrateMode(config.getBitrateMode())
                .setFrameRate(BuildConfig.TEST_HARDCODE_HAMPOO ? 5 : config.getFps())
                .build();
        // Encoder types not accepted by videoSdkEnc get a CallbackSecondaryConsumer, whatever the
        // API level.
        if (!TranscoderConfigV2.videoSdkEnc(encoderType)) {
            return new CallbackSecondaryConsumer(consumerConfig);
        }
        SecondaryFrameConsumer secondaryFrameConsumer = null;
        // API level 16, or types 7 and 10, choose MediaCodecConsumerV16, while levels 19 and 21
        // choose EncoderConsumerV19 and EncoderConsumerV21. There, types accepted by videoSdkCap
        // also need a shared EGL context. Any other level, or a missing context, yields null.
        int apiLevel = DeviceUtil.codecApiLevel(context);
        if (apiLevel == Build.VERSION_CODES.JELLY_BEAN
                || encoderType == 7
                || encoderType == 10) {
            secondaryFrameConsumer = new MediaCodecConsumerV16(consumerContext, consumerConfig,
                    config.getV_enc_input_yuv_format(), config.getFormat(), this);
        } else if (apiLevel == Build.VERSION_CODES.KITKAT) {
            if (!TranscoderConfigV2.videoSdkCap(encoderType)) {
                secondaryFrameConsumer = new EncoderConsumerV19(consumerContext,
                        consumerConfig, null, this, false, false);
            } else {
                if (eglContext instanceof EglWindowSurface.EglSharedContext)
                    secondaryFrameConsumer = new EncoderConsumerV19(consumerContext,
                            consumerConfig, (EglWindowSurface.EglSharedContext) eglContext, this, useHwEncoder, false);
            }

        } else if (apiLevel == Build.VERSION_CODES.LOLLIPOP) {
            if (!TranscoderConfigV2.videoSdkCap(encoderType)) {
                secondaryFrameConsumer = new EncoderConsumerV21(consumerContext,
                        consumerConfig, null, this, useHwEncoder, false, config.getFormat());
            } else {
                if (eglContext instanceof EglWindowSurface.EglSharedContext)
                    secondaryFrameConsumer = new EncoderConsumerV21(consumerContext,
                            consumerConfig, (EglWindowSurface.EglSharedContext) eglContext, this, useHwEncoder, isSurfaceInput, config.getFormat());
            }
        }
        if (secondaryFrameConsumer != null)
            secondaryFrameConsumer.onOutputSizeChanged(frameWidth, frameHeight);
        // Recorded even when no consumer is created; under the test flag it is 5.
        Transcoder.sMeasuredFrameRate = consumerConfig.frameRate();
        return secondaryFrameConsumer;
    }

    public void setCallbacks(TranscoderCallbacks.EncoderCallbacks callbacks) {
        // Only a CallbackSecondaryConsumer takes callbacks; with a null or other consumer the call
        // does nothing.
        if (consumer instanceof CallbackSecondaryConsumer) {
            ((CallbackSecondaryConsumer) consumer).setCallbacks(callbacks);
        }
    }

    public MediaSource getSource() {
        return source;
    }

    public interface SurfaceListener {
        void onSurfaceReady(VideoEncoder encoder, Surface encoderSurface);

        void onSurfaceReleased(VideoEncoder encoder, Surface encoderSurface);
    }

}
