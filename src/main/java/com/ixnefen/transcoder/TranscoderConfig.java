/*
 * Holds an immutable AutoValue configuration for capture, encoding and output size. builder()
 * presets defaults, and build() adjusts output width and height before AutoValue's autoBuild
 * creates the instance. toV2 converts the result into a TranscoderConfigV2, splitting the fields
 * into one SourceFormat and a single SinkFormat of type 0.
 */
package com.ixnefen.transcoder;

import android.os.Build;

import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.Collections;

/**
 * Each abstract accessor below is implemented by the generated AutoValue_TranscoderConfig class.
 */
@Deprecated
@AutoValue
public abstract class TranscoderConfig {

    public abstract int mode();

    public abstract int defaultCamera();

    public abstract int orientation();

    public abstract int previewWidth();

    public abstract int previewHeight();

    public abstract int fps();

    public abstract int fpsMinPercent();

    public abstract int iFrameInterval();

    public abstract int audioSampleRate();

    public abstract int audioChannelNum();

    public abstract int audioElementSize();

    public abstract int audioEncoderType();

    public abstract int audioEncodeBitrate();

    public abstract int outputWidth();

    public abstract int outputHeight();

    public abstract int bitRate();

    public abstract int bitRateMaxPercent();

    public abstract int bitRateMinPercent();

    public abstract int maxDelayThreshold();

    public abstract String localRecordPath();

    public abstract int localRecordResetSize();

    /**
     * defaultCamera and orientation get no default here, so callers must set them before build(),
     * because AutoValue's autoBuild rejects unset properties.
     */
    public static Builder builder() {
        return new AutoValue_TranscoderConfig.Builder()
            .mode(1)
            .previewWidth(1280)
            .previewHeight(720)
            .outputWidth(800)
            .outputHeight(448)
            .bitRate(800)
            .bitRateMaxPercent(120)
            .bitRateMinPercent(50)
            .fps(25)
            .fpsMinPercent(40)
            .iFrameInterval(2)
            .maxDelayThreshold(3000)
            .audioSampleRate(48000)
            .audioChannelNum(1)
            .audioElementSize(2)
            .audioEncodeBitrate(48000)
            .audioEncoderType(PSJNILib.PSJNI_AAC_ENCODER)
            .localRecordPath("")
            .localRecordResetSize(0)
            ;
    }

    /**
     * Only the fields copied into the SourceFormat, the SinkFormat and the mode carry over. The
     * audio encoder type, audio bitrate, maxDelayThreshold and the local-record fields are not
     * copied.
     */
    public TranscoderConfigV2 toV2() {
        TranscoderConfigV2.SourceFormat sourceFormat = TranscoderConfigV2.SourceFormat.builder()
            .orientation(orientation())
            .defaultCamera(defaultCamera())
            .previewWidth(previewWidth())
            .previewHeight(previewHeight())
            .fps(fps())
            .fpsMinPercent(fpsMinPercent())
            .iFrameInterval(iFrameInterval())
            .audioSampleRate(audioSampleRate())
            .audioChannelNum(audioChannelNum())
            .audioElementSize(audioElementSize())
            .build();

        // The single sink is always given type 0 and wrapped in a one-element list.
        TranscoderConfigV2.SinkFormat sinkFormat = TranscoderConfigV2.SinkFormat.builder()
            .type(0)
            .outputWidth(outputWidth())
            .outputHeight(outputHeight())
            .bitRate(bitRate())
            .bitRateMaxPercent(bitRateMaxPercent())
            .bitRateMinPercent(bitRateMinPercent())
            .build();

        return TranscoderConfigV2.builder()
            .mode(mode())
            .sourceFormat(sourceFormat)
            .sinkFormats(Collections.singletonList(sinkFormat))
            .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder mode(int mode);

        public abstract Builder defaultCamera(int cameraId);

        /**
         * This package-private getter, like outputWidth() and outputHeight() below, lets the build
         * helpers read values that have already been set.
         */
        abstract int orientation();

        public abstract Builder orientation(int orientation);

        public abstract Builder previewWidth(int previewWidth);

        public abstract Builder previewHeight(int previewHeight);

        public abstract Builder fps(int fps);

        public abstract Builder fpsMinPercent(int fpsMinPercent);

        public abstract Builder iFrameInterval(int iFrameInterval);

        public abstract Builder audioSampleRate(int audioSampleRate);

        public abstract Builder audioChannelNum(int audioChannelNum);

        public abstract Builder audioElementSize(int audioElementSize);

        public abstract Builder audioEncoderType(int audioEncoderType);

        public abstract Builder audioEncodeBitrate(int audioEncodeBitrate);

        abstract int outputWidth();

        public abstract Builder outputWidth(int width);

        abstract int outputHeight();

        public abstract Builder outputHeight(int height);

        public abstract Builder bitRate(int bitRate);

        public abstract Builder bitRateMaxPercent(int bitRateMaxPercent);

        public abstract Builder bitRateMinPercent(int bitRateMinPercent);

        public abstract Builder maxDelayThreshold(int maxDelayThreshold);

        public abstract Builder localRecordPath(String localRecordPath);

        public abstract Builder localRecordResetSize(int localRecordResetSize);

        abstract TranscoderConfig autoBuild();

        /**
         * Order matters: handleSpecialPhones runs after refineOutputSize, so its sizes win on the
         * listed models and are not refined afterwards.
         */
        public TranscoderConfig build() {
            refineOutputSize();
            handleSpecialPhones();
            return autoBuild();
        }

        // ===============================================================
        // WARNING: different kinds of HANDCODE to provide a friendly output configuration
        // ===============================================================

        private void refineOutputSize() {
            // Moves three common 16:9 heights to the nearest multiple of 16: 360 to 368 (23 × 16),
            // 450 to 448 (28 × 16) and 540 to 544 (34 × 16). Any other width and height pair is
            // left unchanged.
            if (outputWidth() == 640 && outputHeight() == 360) {
                outputHeight(368);
            }
            else if (outputWidth() == 800 && outputHeight() == 450) {
                outputHeight(448);
            }
            else if (outputWidth() == 960 && outputHeight() == 540) {
                outputHeight(544);
            }
        }

        // hardcoded output width/height for specific phone models
        private void handleSpecialPhones() {
            // Matching is by exact Build.MODEL string. Any other model keeps the configured or
            // refined size.
            if (Arrays.asList("XT1058", "Nexus 4").contains(Build.MODEL)) {
                // Orientation 0 gives 720×406. Any other orientation value gives 640×368.
                if (orientation() == 0) {
                    outputWidth(720);
                    outputHeight(406);
                }
                else {
                    outputWidth(640);
                    outputHeight(368);
                }
            }
        }

    }
}
