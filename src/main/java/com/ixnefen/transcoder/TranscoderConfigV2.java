/*
 * Holds the transcoder's settings as values: the transcoder mode, one capture format
 * (SourceFormat) and a list of outputs (SinkFormat), each output carrying lists of audio, video
 * and data encoder params. Every static builder() returns a value-class builder with defaults
 * already filled in, and each param builder draws a fresh datasource id from one synchronized
 * counter shared by all of them. Build the SourceFormat first, because both SinkFormat conversions
 * read it. handleLegacyUser fills empty param lists from the older single fields, and toPushConfig
 * then copies the params into the packer's PushConfig, taking any missing audio sample rate and
 * channel count from the SourceFormat.
 */
package com.ixnefen.transcoder;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Transcoder settings: the transcoder mode (tcsMode), the capture side (SourceFormat) and one or
 * more outputs (SinkFormat), each with its audio, video and data encoder params. Values are
 * immutable; change them through toBuilder.
 */
public abstract class TranscoderConfigV2 {

    /**
     * Datasource ids start above the sink (0x40000000) and encoder (0x60000000) ranges' bottom so
     * that a datasource id never looks like either.
     */
    private static int dataSourceIdCounter = 0x20000000 - 1;

    /**
     * Transcoder's deprecated getTranscoder reads mode, sourceFormat and sinkFormats from one
     * config, sets the activity rotation on a copy of the source format, and passes all three to
     * the constructor.
     */
    @Deprecated
    public abstract int mode();

    @Deprecated
    public abstract SourceFormat sourceFormat();

    @Deprecated
    public abstract List<SinkFormat> sinkFormats();

    public static Builder builder() {
        // Unlike the nested builders, this one presets no values.
        return new TranscoderConfigV2Value.TranscoderConfigV2ValueBuilder();
    }

    public abstract static class Builder {
        public abstract Builder mode(int mode);

        public abstract Builder sourceFormat(SourceFormat sourceFormat);

        public abstract Builder sinkFormats(List<SinkFormat> sinkFormats);

        public abstract TranscoderConfigV2 build();
    }

    /**
     * Whether the SDK captures video itself (camera or screen) in this transcoder mode.
     */
    public static boolean videoSdkCap(int tcsMode) {
        // Only modes 1, 2 and 3 return true; 0, negative and unlisted values return false. Mode 4
        // is encoded by the SDK (videoSdkEnc) but not captured by it, so its frames have to come
        // from outside.
        switch (tcsMode) {
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether the SDK encodes video in this transcoder mode; otherwise an external encoder is
     * driven through callbacks.
     */
    public static boolean videoSdkEnc(int tcsMode) {
        // True for 1 to 7, 10 and 20. Mode 8, for example, is false here and in videoSdkCap, so it
        // neither captures nor encodes video in the SDK.
        switch (tcsMode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 20:
                return true;
            default:
                return false;
        }
    }

    /**
     * Surface.ROTATION_* to degrees: ROTATION_90 is 90, ROTATION_270 is 270.
     */
    public static int rotationToDegree(int rotation) {
        // ROTATION_0 and any value that is not one of the three listed constants give 0 degrees.
        // For example, Surface.ROTATION_180 gives 180.
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Synchronized because every Video, Audio and DataEncParam.builder() call increments this one
     * static counter, possibly from different threads. Pre-increment makes the first id 0x20000000
     * and the next 0x20000001. Ids are taken when builder() is called, so a builder that is never
     * built still uses up an id.
     */
    public static synchronized int allocDataSourceId() {
        return ++dataSourceIdCounter;
    }

    /**
     * Capture settings: rotation of the activity, video type (0 camera, 2 screencast, 3 screencast
     * with camera preview), camera and preview size, audio sample rate, channels and sample size,
     * the audio capture mode (0 Java AudioRecord, 2 to 4 native capture) and gain.
     */
    public abstract static class SourceFormat {
        public abstract int activityRotation();

        public abstract int videoType();

        public abstract int defaultCamera();

        public abstract int previewWidth();

        public abstract int previewHeight();

        public abstract boolean pzvtAsStamp();

        public abstract int audioCaptureMode();

        public abstract int audioSampleRate();

        public abstract int audioChannelNum();

        public abstract int audioElementSize();

        public abstract boolean enableAudioAmplitude();

        public abstract float fixedGain();

        @Nullable
        public abstract Intent mediaProjectionPermissionResultData();

        @Nullable
        public abstract SourceFormat screencastWithCameraPreviewFormat();

        @Nullable
        public abstract Integer orientation();

        @Nullable
        public abstract Integer fps();

        @Nullable
        public abstract Integer fpsMinPercent();

        @Nullable
        public abstract Integer iFrameInterval();

        public abstract Builder toBuilder();

        /**
         * Capture modes 2 to 4 record through the native capture; 0 and 1 use AudioRecord.
         */
        public boolean useNativeCapture() {
            // The test is audioCaptureMode() >= 2, so any mode of 2 or above counts as native
            // capture, not only 2 to 4.
            return audioCaptureMode() >= 2;
        }

        public static Builder builder() {
            // Defaults give a 1280x720 preview, front camera, system clock stamps, AudioRecord
            // capture (mode 0), 48000 Hz mono with element size 2, no amplitude tracking and unit
            // gain. Every @Nullable field stays null, so orientation is chosen in build().
            return new SourceFormatValue.SourceFormatBuilder()
                    .activityRotation(Surface.ROTATION_0)
                    .videoType(0)
                    .defaultCamera(PSJNILib.PSJNI_CAMERA_FRONT)
                    .previewWidth(1280)
                    .previewHeight(720)
                    .pzvtAsStamp(false)
                    .audioCaptureMode(0)
                    .audioSampleRate(48000)
                    .audioChannelNum(1)
                    .audioElementSize(2)
                    .enableAudioAmplitude(false)
                    .fixedGain(1.0f);
        }

        public abstract static class Builder {
            public abstract Builder activityRotation(int activityRotation);

            public abstract Builder videoType(int videoType);

            public abstract Builder defaultCamera(int defaultCamera);

            /**
             * These package-private getters let build() read values already set on the builder
             * before it calls autoBuild.
             */
            abstract int defaultCamera();

            public abstract Builder previewWidth(int previewWidth);

            abstract int previewWidth();

            public abstract Builder previewHeight(int previewHeight);

            abstract int previewHeight();

            public abstract Builder pzvtAsStamp(boolean pzvtAsStamp);

            public abstract Builder audioCaptureMode(int audioCaptureMode);

            abstract int audioCaptureMode();

            public abstract Builder audioSampleRate(int audioSampleRate);

            public abstract Builder audioChannelNum(int audioChannelNum);

            abstract int audioChannelNum();

            public abstract Builder audioElementSize(int audioElementSize);

            public abstract Builder enableAudioAmplitude(boolean enableAudioAmplitude);

            public abstract Builder fixedGain(float fixedGain);

            public abstract Builder mediaProjectionPermissionResultData(@Nullable Intent data);

            public abstract Builder screencastWithCameraPreviewFormat(@Nullable SourceFormat format);

            public abstract Builder orientation(@Nullable Integer orientation);

            @Nullable
            abstract Integer orientation();

            public abstract Builder fps(@Nullable Integer fps);

            public abstract Builder fpsMinPercent(@Nullable Integer fpsMinPercent);

            public abstract Builder iFrameInterval(@Nullable Integer iFrameInterval);

            /**
             * The value-class builder supplies this; callers use build(), which fills in
             * orientation before calling it.
             */
            abstract SourceFormat autoBuild();

            /**
             * Without an explicit orientation it follows the preview size: taller than wide is
             * portrait (PSJNI_ORIENTATION_PORTRAIT), otherwise landscape.
             */
            public SourceFormat build() {
                // Only a null orientation is derived, and an explicit value is kept even if it
                // disagrees with the size. For example, 720x1280 gives portrait and the default
                // 1280x720 gives landscape. A square 720x720 also gives landscape, because height
                // must be strictly greater than width.
                if (orientation() == null) {
                    orientation(previewHeight() > previewWidth()
                            ? PSJNILib.PSJNI_ORIENTATION_PORTRAIT : PSJNILib.PSJNI_ORIENTATION_LANDSCAPE);
                }
                return autoBuild();
            }
        }
    }

    /**
     * One output: type 0 pushes to url, type 1 records to localRecordPath. The encoder params are
     * in audio_param, video_param and data_param; the single fields after them are the older form
     * of the same settings, turned into params by handleLegacyUser.
     */
    public abstract static class SinkFormat {
        /**
         * The value goes unchanged into PushConfig's first argument. Transcoder.addSink also
         * passes it to handleAddStreaming as the sink type.
         */
        public abstract int type();

        public abstract int delay_ms();

        public abstract long fpsReportInterval();

        /**
         * These three lists default to empty rather than null, so handleLegacyUser can call
         * isEmpty on them directly.
         */
        public abstract List<AudioEncParam> audio_param();

        public abstract List<VideoEncParam> video_param();

        public abstract List<DataEncParam> data_param();

        /**
         * Defaults to "". handleLegacyUser calls isEmpty on it, so it is expected to be non-null.
         */
        public abstract String url();

        public abstract String localRecordPath();

        public abstract int localRecordResetSize();

        @Nullable
        public abstract Integer maxDelayThreshold();

        @Nullable
        public abstract String pushUrl();

        @Nullable
        public abstract Integer audioEncodeBitrate();

        @Nullable
        public abstract Integer audioEncoderType();

        @Nullable
        public abstract Boolean useJavaAudioEncoder();

        @Nullable
        public abstract Integer outputWidth();

        @Nullable
        public abstract Integer outputHeight();

        @Nullable
        public abstract Integer inputYuvFormat();

        @Nullable
        public abstract Boolean autoTransformation();

        @Nullable
        public abstract Boolean enableAvcHighProfile();

        @Nullable
        public abstract Integer videoEncoderType();

        @Nullable
        public abstract Integer bitrateMode();

        @Nullable
        public abstract Integer bitRate();

        @Nullable
        public abstract Integer bitRateMaxPercent();

        @Nullable
        public abstract Integer bitRateMinPercent();

        public abstract Builder toBuilder();

        public static Builder builder() {
            // Only the non-null fields get defaults: type 0, no delay, empty param lists, empty
            // url and record path. Every legacy field starts null, which handleLegacyUser reads as
            // not given.
            return new ImmutableSinkFormat.SinkFormatBuilder()
                    .type(0)
                    .delay_ms(0)
                    .fpsReportInterval(0)
                    .audio_param(Collections.<AudioEncParam>emptyList())
                    .video_param(Collections.<VideoEncParam>emptyList())
                    .data_param(Collections.<DataEncParam>emptyList())
                    .url("")
                    .localRecordPath("")
                    .localRecordResetSize(0);
        }

        /**
         * Turns the older single fields into params where the lists are empty: an audio param from
         * audioEncoderType, audioEncodeBitrate and useJavaAudioEncoder; a video param when an output
         * size or bitrate is given; pushUrl as url when url is empty.
         */
        public SinkFormat handleLegacyUser(SourceFormat sourceFormat) {
            // Works on a copy made through toBuilder and returns the newly built value, so this
            // instance is left unchanged. The legacy fields are copied along with the rest.
            Builder builder = toBuilder();
            // Runs only when no audio params exist; existing ones are kept even if legacy fields
            // are set. With every legacy audio field null, the default source gets AAC at 48000,
            // the non-Java encoder, 48000 Hz and 1 channel. The new param also gets a new
            // datasource id.
            if (audio_param().isEmpty()) {
                builder.audio_param(Collections.singletonList(AudioEncParam.builder()
                        .format(audioEncoderType() != null ? audioEncoderType() : PSJNILib.PSJNI_AAC_ENCODER)
                        .bitrate(audioEncodeBitrate() != null ? audioEncodeBitrate() : 48000)
                        .useJavaAudioEncoder(useJavaAudioEncoder() != null && useJavaAudioEncoder())
                        .sampleRate(sourceFormat.audioSampleRate())
                        .channelNum(sourceFormat.audioChannelNum())
                        .build()));
            }
            // Builds a video param only when the list is empty and at least one of outputWidth,
            // outputHeight or bitRate is given; otherwise video_param stays empty. Any field left
            // unset keeps the VideoEncParam.builder default. For example, outputWidth 1280 alone
            // gives 1280x448 at 800 kbps.
            if (video_param().isEmpty() && (outputWidth() != null || outputHeight() != null || bitRate() != null)) {
                VideoEncParam.Builder video = VideoEncParam.builder();
                if (outputWidth() != null) {
                    video.width(outputWidth());
                }
                if (outputHeight() != null) {
                    video.height(outputHeight());
                }
                if (bitRate() != null) {
                    video.bitrate(bitRate());
                }
                if (bitRateMaxPercent() != null) {
                    video.adjust_br_max_ratio(bitRateMaxPercent());
                }
                if (bitRateMinPercent() != null) {
                    video.adjust_br_min_ratio(bitRateMinPercent());
                }
                if (bitrateMode() != null) {
                    video.enc_bitrate_mode(bitrateMode());
                }
                if (inputYuvFormat() != null) {
                    video.enc_input_yuv_format(inputYuvFormat());
                }
                if (autoTransformation() != null) {
                    video.autoTransformation(autoTransformation());
                }
                // Only an explicit true sets profile 1. False or null leaves the builder's profile
                // 0.
                if (enableAvcHighProfile() != null && enableAvcHighProfile()) {
                    video.enc_profile(1);
                }
                // Frame rate, minimum frame rate percent and key frame interval come from the
                // source format, not from this sink. A null on the source side keeps the defaults
                // of 25 fps, 40 percent and 2 seconds.
                if (sourceFormat.fps() != null) {
                    video.fps(sourceFormat.fps());
                }
                if (sourceFormat.fpsMinPercent() != null) {
                    video.adjust_fps_min_ratio(sourceFormat.fpsMinPercent());
                }
                if (sourceFormat.iFrameInterval() != null) {
                    video.keyinterval_sec(sourceFormat.iFrameInterval());
                }
                builder.video_param(Collections.singletonList(video.build()));
            }
            // A non-empty url wins over pushUrl. pushUrl is used only when url is still "".
            if (url().isEmpty() && pushUrl() != null) {
                builder.url(pushUrl());
            }
            return builder.build();
        }

        /**
         * The packer's form of this output. Missing audio sample rate and channel count come from
         * the source format. A legacy codec gets the baseline profile.
         */
        public PushConfig toPushConfig(int tcsMode, boolean legacyCodec, SourceFormat sourceFormat) {
            // The fully qualified types are the packer's own classes, which share simple names
            // with the nested param classes here.
            ArrayList<com.ixnefen.transcoder.AudioEncParam> audio = new ArrayList<>();
            for (AudioEncParam p : audio_param()) {
                // A null sample rate or channel count on the param falls back to the source
                // format's value. Params made by handleLegacyUser already carry the source values,
                // so the fallback matters only for params built directly.
                audio.add(new com.ixnefen.transcoder.AudioEncParam(p.data_source(), p.format(), p.bitrate(),
                        p.sampleRate() != null ? p.sampleRate() : sourceFormat.audioSampleRate(),
                        p.channelNum() != null ? p.channelNum() : sourceFormat.audioChannelNum()));
            }
            ArrayList<com.ixnefen.transcoder.VideoEncParam> video = new ArrayList<>();
            for (VideoEncParam p : video_param()) {
                // Width and height are each passed twice, once for each pair of size arguments.
                // When legacyCodec is true, the profile is forced to 0 whatever enc_profile holds.
                video.add(new com.ixnefen.transcoder.VideoEncParam(p.data_source(), p.format(), p.width(), p.height(),
                        p.width(), p.height(), p.bitrate(), p.fps(), p.keyinterval_sec(),
                        legacyCodec ? 0 : p.enc_profile(), 0, p.enc_bitrate_mode(), p.enc_input_yuv_format(),
                        p.adjust_br_min_ratio(), p.adjust_br_max_ratio(), p.adjust_fps_min_ratio(), 0));
            }
            ArrayList<com.ixnefen.transcoder.DataEncParam> data = new ArrayList<>();
            for (DataEncParam p : data_param()) {
                data.add(new com.ixnefen.transcoder.DataEncParam(p.data_source(), p.format(), p.width(), p.height(),
                        p.fps(), p.keyinterval_sec(), p.adjust_fps_min_ratio()));
            }
            // Every output is described as a single-path push with its type, delay, param lists
            // and url. The last argument is a text tag, for example "tcsMode=3".
            return new PushConfig(type(), PSJNILib.PSJNI_TXTYPE_SINGLE_PATH, delay_ms(), 0, audio, video, data, url(),
                    "tcsMode=" + tcsMode);
        }

        public abstract static class Builder {
            public abstract Builder type(int type);

            public abstract Builder delay_ms(int delayMs);

            public abstract Builder fpsReportInterval(long fpsReportInterval);

            public abstract Builder audio_param(List<AudioEncParam> audioParam);

            public abstract Builder video_param(List<VideoEncParam> videoParam);

            public abstract Builder data_param(List<DataEncParam> dataParam);

            public abstract Builder url(String url);

            public abstract Builder localRecordPath(String localRecordPath);

            public abstract Builder localRecordResetSize(int localRecordResetSize);

            public abstract Builder maxDelayThreshold(@Nullable Integer maxDelayThreshold);

            public abstract Builder pushUrl(@Nullable String pushUrl);

            public abstract Builder audioEncodeBitrate(@Nullable Integer audioEncodeBitrate);

            public abstract Builder audioEncoderType(@Nullable Integer audioEncoderType);

            public abstract Builder useJavaAudioEncoder(@Nullable Boolean useJavaAudioEncoder);

            public abstract Builder outputWidth(@Nullable Integer outputWidth);

            public abstract Builder outputHeight(@Nullable Integer outputHeight);

            public abstract Builder inputYuvFormat(@Nullable Integer inputYuvFormat);

            public abstract Builder autoTransformation(@Nullable Boolean autoTransformation);

            public abstract Builder enableAvcHighProfile(@Nullable Boolean enableAvcHighProfile);

            public abstract Builder videoEncoderType(@Nullable Integer videoEncoderType);

            public abstract Builder bitrateMode(@Nullable Integer bitrateMode);

            public abstract Builder bitRate(@Nullable Integer bitRate);

            public abstract Builder bitRateMaxPercent(@Nullable Integer bitRateMaxPercent);

            public abstract Builder bitRateMinPercent(@Nullable Integer bitRateMinPercent);

            /**
             * Adds no logic of its own, unlike SourceFormat.Builder, which derives orientation
             * before building.
             */
            public abstract SinkFormat build();
        }
    }

    /**
     * One video encoder: datasource, format (1 H.264), size, bitrate in kbps, frame rate, key frame
     * interval, profile, bitrate mode, input YUV format and the rate control bounds in percent.
     */
    public abstract static class VideoEncParam {
        public abstract int data_source();

        public abstract int format();

        public abstract int width();

        public abstract int height();

        public abstract int bitrate();

        public abstract int fps();

        /**
         * A float, so fractional intervals such as 0.5 seconds are possible. handleLegacyUser
         * widens the source format's integer iFrameInterval into it.
         */
        public abstract float keyinterval_sec();

        public abstract int enc_profile();

        public abstract int enc_bitrate_mode();

        public abstract int enc_input_yuv_format();

        public abstract int adjust_br_min_ratio();

        public abstract int adjust_br_max_ratio();

        public abstract int adjust_fps_min_ratio();

        public abstract boolean autoTransformation();

        public abstract Builder toBuilder();

        public static Builder builder() {
            // Defaults are H.264 at 800x448, 800 kbps, 25 fps, a 2 second key interval, profile 0,
            // bitrate mode 1, bitrate bounds of 50 to 120 percent and a 40 percent frame rate
            // floor. The datasource id is taken here, when the builder is created, not when it is
            // built.
            return new VideoEncParamValue.VideoEncParamBuilder()
                    .data_source(allocDataSourceId())
                    .format(PSJNILib.FORMAT_VIDEO_H264)
                    .width(800)
                    .height(448)
                    .bitrate(800)
                    .fps(25)
                    .keyinterval_sec(2)
                    .enc_profile(0)
                    .enc_bitrate_mode(1)
                    .enc_input_yuv_format(0)
                    .adjust_br_min_ratio(50)
                    .adjust_br_max_ratio(120)
                    .adjust_fps_min_ratio(40)
                    .autoTransformation(false);
        }

        public abstract static class Builder {
            public abstract Builder data_source(int dataSource);

            public abstract Builder format(int format);

            public abstract Builder width(int width);

            public abstract Builder height(int height);

            public abstract Builder bitrate(int bitrate);

            public abstract Builder fps(int fps);

            public abstract Builder keyinterval_sec(float keyintervalSec);

            public abstract Builder enc_profile(int encProfile);

            public abstract Builder enc_bitrate_mode(int encBitrateMode);

            public abstract Builder enc_input_yuv_format(int encInputYuvFormat);

            public abstract Builder adjust_br_min_ratio(int adjustBrMinRatio);

            public abstract Builder adjust_br_max_ratio(int adjustBrMaxRatio);

            public abstract Builder adjust_fps_min_ratio(int adjustFpsMinRatio);

            public abstract Builder autoTransformation(boolean autoTransformation);

            public abstract VideoEncParam build();
        }
    }

    /**
     * One audio encoder: datasource, format (11 to 13 AAC, 14 Opus), bitrate in bps and, when
     * given, sample rate and channel count; otherwise those come from the source format.
     */
    public abstract static class AudioEncParam {
        public abstract int data_source();

        @Nullable
        public abstract Integer sampleRate();

        @Nullable
        public abstract Integer channelNum();

        public abstract int format();

        public abstract int bitrate();

        public abstract boolean useJavaAudioEncoder();

        public abstract Builder toBuilder();

        public static Builder builder() {
            // Defaults are AAC at 48000 bps and the native encoder. Sample rate and channel count
            // stay null, so toPushConfig takes them from the source format.
            return new AudioEncParamValue.AudioEncParamValueBuilder()
                    .data_source(allocDataSourceId())
                    .format(PSJNILib.PSJNI_AAC_ENCODER)
                    .bitrate(48000)
                    .useJavaAudioEncoder(false);
        }

        public abstract static class Builder {
            public abstract Builder data_source(int dataSource);

            public abstract Builder sampleRate(@Nullable Integer sampleRate);

            public abstract Builder channelNum(@Nullable Integer channelNum);

            public abstract Builder format(int format);

            public abstract Builder bitrate(int bitrate);

            public abstract Builder useJavaAudioEncoder(boolean useJavaAudioEncoder);

            public abstract AudioEncParam build();
        }
    }

    /**
     * One data stream (game frames) pushed beside audio and video.
     */
    public abstract static class DataEncParam {
        public abstract int data_source();

        public abstract int format();

        public abstract int width();

        public abstract int height();

        public abstract int fps();

        public abstract float keyinterval_sec();

        public abstract int adjust_fps_min_ratio();

        public abstract Builder toBuilder();

        public static Builder builder() {
            // Width and height default to 0. The frame rate, key interval and frame rate floor
            // match the video defaults of 25 fps, 2 seconds and 40 percent.
            return new DataEncParamValue.DataEncParamValueBuilder()
                    .data_source(allocDataSourceId())
                    .format(PSJNILib.FRAME_TYPE_COCOS_DATA)
                    .width(0)
                    .height(0)
                    .fps(25)
                    .keyinterval_sec(2)
                    .adjust_fps_min_ratio(40);
        }

        public abstract static class Builder {
            public abstract Builder data_source(int dataSource);

            public abstract Builder format(int format);

            public abstract Builder width(int width);

            public abstract Builder height(int height);

            public abstract Builder fps(int fps);

            public abstract Builder keyinterval_sec(float keyintervalSec);

            public abstract Builder adjust_fps_min_ratio(int adjustFpsMinRatio);

            public abstract DataEncParam build();
        }
    }
}
