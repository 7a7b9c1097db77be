/*
 * Holds one immutable set of capture settings for a transcoding source, and the nested builder
 * that assembles it. The settings cover video rotation, type, camera and preview size, and audio
 * capture mode, sample rate, channels, element size, amplitude flag and gain. The builder keeps
 * values in boxed fields so an unset property stays null. autoBuild rejects the build while any of
 * the twelve primitive properties is still null, then hands every field to the private
 * constructor. toBuilder goes the other way: it seeds a builder from an existing value so a caller
 * can change a few properties and build again.
 */
package com.ixnefen.transcoder;

import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * Final with a private constructor, so instances come only from SourceFormatBuilder. Every field
 * is final and assigned once, and each accessor returns its field unchanged.
 */
final class SourceFormatValue extends TranscoderConfigV2.SourceFormat {
    private final int rotation;

    private final int type;

    private final int camera;

    private final int previewWidthPx;

    private final int previewHeightPx;

    private final boolean stamp;

    private final int captureMode;

    private final int sampleRate;

    private final int channelCount;

    private final int elementSize;

    private final boolean amplitudeEnabled;

    /**
     * The only float property. equals and hashCode handle it by its raw bit pattern rather than
     * with ==.
     */
    private final float gain;

    /**
     * Nullable. It stays null when the builder was never given a projection result, and autoBuild
     * does not require it.
     */
    private final Intent projectionResult;

    /**
     * Nullable nested SourceFormat. Its own equals, hashCode and toString are called from this
     * object's, so a nested value takes part in comparison and hashing.
     */
    private final TranscoderConfigV2.SourceFormat cameraPreviewFormat;

    /**
     * This and the next three Integer properties are optional and exposed through deprecated
     * accessors. A null here means the builder never set the property, and the build still
     * succeeds.
     */
    private final Integer orientationValue;

    private final Integer fpsValue;

    private final Integer fpsMinPercentValue;

    private final Integer iFrameIntervalValue;

    /**
     * Takes primitives for the twelve required properties, so autoBuild unboxes its boxed fields
     * on the way in. A null boxed value would throw NullPointerException during unboxing, which is
     * why autoBuild checks every one of them first.
     */
    private SourceFormatValue(
            int rotation,
            int type,
            int camera,
            int previewWidthPx,
            int previewHeightPx,
            boolean stamp,
            int captureMode,
            int sampleRate,
            int channelCount,
            int elementSize,
            boolean amplitudeEnabled,
            float gain,
            @Nullable Intent projectionResult,
            @Nullable TranscoderConfigV2.SourceFormat cameraPreviewFormat,
            @Nullable Integer orientationValue,
            @Nullable Integer fpsValue,
            @Nullable Integer fpsMinPercentValue,
            @Nullable Integer iFrameIntervalValue) {
        this.rotation = rotation;
        this.type = type;
        this.camera = camera;
        this.previewWidthPx = previewWidthPx;
        this.previewHeightPx = previewHeightPx;
        this.stamp = stamp;
        this.captureMode = captureMode;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.elementSize = elementSize;
        this.amplitudeEnabled = amplitudeEnabled;
        this.gain = gain;
        this.projectionResult = projectionResult;
        this.cameraPreviewFormat = cameraPreviewFormat;
        this.orientationValue = orientationValue;
        this.fpsValue = fpsValue;
        this.fpsMinPercentValue = fpsMinPercentValue;
        this.iFrameIntervalValue = iFrameIntervalValue;
    }

    @Override
    public int activityRotation() {
        return rotation;
    }

    @Override
    public int videoType() {
        return type;
    }

    @Override
    public int defaultCamera() {
        return camera;
    }

    @Override
    public int previewWidth() {
        return previewWidthPx;
    }

    @Override
    public int previewHeight() {
        return previewHeightPx;
    }

    @Override
    public boolean pzvtAsStamp() {
        return stamp;
    }

    @Override
    public int audioCaptureMode() {
        return captureMode;
    }

    @Override
    public int audioSampleRate() {
        return sampleRate;
    }

    @Override
    public int audioChannelNum() {
        return channelCount;
    }

    @Override
    public int audioElementSize() {
        return elementSize;
    }

    @Override
    public boolean enableAudioAmplitude() {
        return amplitudeEnabled;
    }

    @Override
    public float fixedGain() {
        return gain;
    }

    /**
     * Returns the stored Intent reference itself, not a copy. Changes a caller makes to the
     * returned Intent are seen by this value too.
     */
    @Nullable
    @Override
    public Intent mediaProjectionPermissionResultData() {
        return projectionResult;
    }

    @Nullable
    @Override
    public TranscoderConfigV2.SourceFormat screencastWithCameraPreviewFormat() {
        return cameraPreviewFormat;
    }

    /**
     * Like the other three deprecated accessors, this returns null when the property was never
     * set, so callers must check before unboxing.
     */
    @Deprecated
    @Nullable
    @Override
    public Integer orientation() {
        return orientationValue;
    }

    @Deprecated
    @Nullable
    @Override
    public Integer fps() {
        return fpsValue;
    }

    @Deprecated
    @Nullable
    @Override
    public Integer fpsMinPercent() {
        return fpsMinPercentValue;
    }

    @Deprecated
    @Nullable
    @Override
    public Integer iFrameInterval() {
        return iFrameIntervalValue;
    }

    @Override
    public String toString() {
        // Labels each value with its accessor name rather than its field name. The nested format
        // and the Intent print through their own toString, so a nested SourceFormat appears
        // inline.
        return "SourceFormat{"
                + "activityRotation=" + rotation
                + ", videoType=" + type
                + ", defaultCamera=" + camera
                + ", previewWidth=" + previewWidthPx
                + ", previewHeight=" + previewHeightPx
                + ", pzvtAsStamp=" + stamp
                + ", audioCaptureMode=" + captureMode
                + ", audioSampleRate=" + sampleRate
                + ", audioChannelNum=" + channelCount
                + ", audioElementSize=" + elementSize
                + ", enableAudioAmplitude=" + amplitudeEnabled
                + ", fixedGain=" + gain
                + ", mediaProjectionPermissionResultData=" + projectionResult
                + ", screencastWithCameraPreviewFormat=" + cameraPreviewFormat
                + ", orientation=" + orientationValue
                + ", fps=" + fpsValue
                + ", fpsMinPercent=" + fpsMinPercentValue
                + ", iFrameInterval=" + iFrameIntervalValue
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SourceFormat, not only this class, and reads the other side through its
        // accessors. A different implementation holding the same values therefore compares equal.
        // A null argument fails the instanceof test and falls through to false.
        if (o instanceof TranscoderConfigV2.SourceFormat) {
            TranscoderConfigV2.SourceFormat that = (TranscoderConfigV2.SourceFormat) o;
            // The gain is compared via floatToIntBits, so NaN equals NaN while 0.0f and -0.0f
            // differ; this keeps equals consistent with hashCode. Each nullable property matches
            // only when both sides are null or its equals reports a match.
            return (this.rotation == that.activityRotation())
                    && (this.type == that.videoType())
                    && (this.camera == that.defaultCamera())
                    && (this.previewWidthPx == that.previewWidth())
                    && (this.previewHeightPx == that.previewHeight())
                    && (this.stamp == that.pzvtAsStamp())
                    && (this.captureMode == that.audioCaptureMode())
                    && (this.sampleRate == that.audioSampleRate())
                    && (this.channelCount == that.audioChannelNum())
                    && (this.elementSize == that.audioElementSize())
                    && (this.amplitudeEnabled == that.enableAudioAmplitude())
                    && (Float.floatToIntBits(this.gain) == Float.floatToIntBits(that.fixedGain()))
                    && ((this.projectionResult == null) ? (that.mediaProjectionPermissionResultData() == null) : this.projectionResult.equals(that.mediaProjectionPermissionResultData()))
                    && ((this.cameraPreviewFormat == null) ? (that.screencastWithCameraPreviewFormat() == null) : this.cameraPreviewFormat.equals(that.screencastWithCameraPreviewFormat()))
                    && ((this.orientationValue == null) ? (that.orientation() == null) : this.orientationValue.equals(that.orientation()))
                    && ((this.fpsValue == null) ? (that.fps() == null) : this.fpsValue.equals(that.fps()))
                    && ((this.fpsMinPercentValue == null) ? (that.fpsMinPercent() == null) : this.fpsMinPercentValue.equals(that.fpsMinPercent()))
                    && ((this.iFrameIntervalValue == null) ? (that.iFrameInterval() == null) : this.iFrameIntervalValue.equals(that.iFrameInterval()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and XORs
        // in the value, letting int overflow wrap. For rotation 90 the first steps give 1000003,
        // then 1000003 ^ 90 = 999961. Booleans add 1231 or 1237, nulls add 0 and the gain adds its
        // bit pattern, matching what equals compares.
        int h = 1;
        h *= 1000003;
        h ^= this.rotation;
        h *= 1000003;
        h ^= this.type;
        h *= 1000003;
        h ^= this.camera;
        h *= 1000003;
        h ^= this.previewWidthPx;
        h *= 1000003;
        h ^= this.previewHeightPx;
        h *= 1000003;
        h ^= this.stamp ? 1231 : 1237;
        h *= 1000003;
        h ^= this.captureMode;
        h *= 1000003;
        h ^= this.sampleRate;
        h *= 1000003;
        h ^= this.channelCount;
        h *= 1000003;
        h ^= this.elementSize;
        h *= 1000003;
        h ^= this.amplitudeEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= Float.floatToIntBits(this.gain);
        h *= 1000003;
        h ^= (projectionResult == null) ? 0 : this.projectionResult.hashCode();
        h *= 1000003;
        h ^= (cameraPreviewFormat == null) ? 0 : this.cameraPreviewFormat.hashCode();
        h *= 1000003;
        h ^= (orientationValue == null) ? 0 : this.orientationValue.hashCode();
        h *= 1000003;
        h ^= (fpsValue == null) ? 0 : this.fpsValue.hashCode();
        h *= 1000003;
        h ^= (fpsMinPercentValue == null) ? 0 : this.fpsMinPercentValue.hashCode();
        h *= 1000003;
        h ^= (iFrameIntervalValue == null) ? 0 : this.iFrameIntervalValue.hashCode();
        return h;
    }

    /**
     * Returns a builder that already holds every property of this value, including the nullable
     * ones, so building an unchanged copy yields an equal object. The nested format and the Intent
     * are passed on by reference, not copied.
     */
    @Override
    public TranscoderConfigV2.SourceFormat.Builder toBuilder() {
        return new SourceFormatBuilder(this);
    }

    /**
     * Boxed fields start as null to mark properties that are not yet set. Each setter stores its
     * argument and returns this for chaining, and a later call to the same setter overwrites the
     * earlier value.
     */
    static final class SourceFormatBuilder extends Builder {
        private Integer rotation;
        private Integer type;
        private Integer camera;
        private Integer previewWidthPx;
        private Integer previewHeightPx;
        private Boolean stamp;
        private Integer captureMode;
        private Integer sampleRate;
        private Integer channelCount;
        private Integer elementSize;
        private Boolean amplitudeEnabled;
        private Float gain;
        private Intent projectionResult;
        private TranscoderConfigV2.SourceFormat cameraPreviewFormat;
        private Integer orientationValue;
        private Integer fpsValue;
        private Integer fpsMinPercentValue;
        private Integer iFrameIntervalValue;

        /**
         * Empty builder: every property starts unset, so all twelve required ones must be supplied
         * before autoBuild.
         */
        SourceFormatBuilder() {
        }

        /**
         * Copies through the source's accessors rather than its fields, so any SourceFormat
         * implementation works. The primitive results are auto-boxed, so the required fields of a
         * copied builder are never null.
         */
        private SourceFormatBuilder(TranscoderConfigV2.SourceFormat source) {
            this.rotation = source.activityRotation();
            this.type = source.videoType();
            this.camera = source.defaultCamera();
            this.previewWidthPx = source.previewWidth();
            this.previewHeightPx = source.previewHeight();
            this.stamp = source.pzvtAsStamp();
            this.captureMode = source.audioCaptureMode();
            this.sampleRate = source.audioSampleRate();
            this.channelCount = source.audioChannelNum();
            this.elementSize = source.audioElementSize();
            this.amplitudeEnabled = source.enableAudioAmplitude();
            this.gain = source.fixedGain();
            this.projectionResult = source.mediaProjectionPermissionResultData();
            this.cameraPreviewFormat = source.screencastWithCameraPreviewFormat();
            this.orientationValue = source.orientation();
            this.fpsValue = source.fps();
            this.fpsMinPercentValue = source.fpsMinPercent();
            this.iFrameIntervalValue = source.iFrameInterval();
        }

        @Override
        public Builder activityRotation(int activityRotation) {
            this.rotation = activityRotation;
            return this;
        }

        @Override
        public Builder videoType(int videoType) {
            this.type = videoType;
            return this;
        }

        @Override
        public Builder defaultCamera(int defaultCamera) {
            this.camera = defaultCamera;
            return this;
        }

        /**
         * Package-private getter for a value already given to the builder. It throws
         * IllegalStateException naming the property instead of unboxing null, so reading before
         * defaultCamera(int) has been called fails with a clear message.
         */
        @Override
        int defaultCamera() {
            if (camera == null) {
                throw new IllegalStateException("Property \"defaultCamera\" has not been set");
            }
            return camera;
        }

        @Override
        public Builder previewWidth(int previewWidth) {
            this.previewWidthPx = previewWidth;
            return this;
        }

        /**
         * Follows the same throw-if-unset rule as defaultCamera().
         */
        @Override
        int previewWidth() {
            if (previewWidthPx == null) {
                throw new IllegalStateException("Property \"previewWidth\" has not been set");
            }
            return previewWidthPx;
        }

        @Override
        public Builder previewHeight(int previewHeight) {
            this.previewHeightPx = previewHeight;
            return this;
        }

        @Override
        int previewHeight() {
            if (previewHeightPx == null) {
                throw new IllegalStateException("Property \"previewHeight\" has not been set");
            }
            return previewHeightPx;
        }

        @Override
        public Builder pzvtAsStamp(boolean pzvtAsStamp) {
            this.stamp = pzvtAsStamp;
            return this;
        }

        @Override
        public Builder audioCaptureMode(int audioCaptureMode) {
            this.captureMode = audioCaptureMode;
            return this;
        }

        @Override
        int audioCaptureMode() {
            if (captureMode == null) {
                throw new IllegalStateException("Property \"audioCaptureMode\" has not been set");
            }
            return captureMode;
        }

        @Override
        public Builder audioSampleRate(int audioSampleRate) {
            this.sampleRate = audioSampleRate;
            return this;
        }

        @Override
        public Builder audioChannelNum(int audioChannelNum) {
            this.channelCount = audioChannelNum;
            return this;
        }

        @Override
        int audioChannelNum() {
            if (channelCount == null) {
                throw new IllegalStateException("Property \"audioChannelNum\" has not been set");
            }
            return channelCount;
        }

        @Override
        public Builder audioElementSize(int audioElementSize) {
            this.elementSize = audioElementSize;
            return this;
        }

        @Override
        public Builder enableAudioAmplitude(boolean enableAudioAmplitude) {
            this.amplitudeEnabled = enableAudioAmplitude;
            return this;
        }

        @Override
        public Builder fixedGain(float fixedGain) {
            this.gain = fixedGain;
            return this;
        }

        /**
         * Accepts null, which clears any Intent set earlier, including one copied in by toBuilder.
         */
        @Override
        public Builder mediaProjectionPermissionResultData(@Nullable Intent mediaProjectionPermissionResultData) {
            this.projectionResult = mediaProjectionPermissionResultData;
            return this;
        }

        @Override
        public Builder screencastWithCameraPreviewFormat(@Nullable TranscoderConfigV2.SourceFormat screencastWithCameraPreviewFormat) {
            this.cameraPreviewFormat = screencastWithCameraPreviewFormat;
            return this;
        }

        @Override
        public Builder orientation(@Nullable Integer orientation) {
            this.orientationValue = orientation;
            return this;
        }

        /**
         * Unlike the required-property getters, this returns null when orientation was never set,
         * because autoBuild treats orientation as optional.
         */
        @Override
        @Nullable
        Integer orientation() {
            return orientationValue;
        }

        @Override
        public Builder fps(@Nullable Integer fps) {
            this.fpsValue = fps;
            return this;
        }

        @Override
        public Builder fpsMinPercent(@Nullable Integer fpsMinPercent) {
            this.fpsMinPercentValue = fpsMinPercent;
            return this;
        }

        @Override
        public Builder iFrameInterval(@Nullable Integer iFrameInterval) {
            this.iFrameIntervalValue = iFrameInterval;
            return this;
        }

        /**
         * Gathers the name of every unset required property into one message instead of stopping
         * at the first, each name prefixed with a space. If only videoType and fixedGain are
         * unset, the exception reads "Missing required properties: videoType fixedGain". The six
         * nullable properties are not checked and may pass through as null.
         */
        @Override
        TranscoderConfigV2.SourceFormat autoBuild() {
            String missing = "";
            if (rotation == null) {
                missing += " activityRotation";
            }
            if (type == null) {
                missing += " videoType";
            }
            if (camera == null) {
                missing += " defaultCamera";
            }
            if (previewWidthPx == null) {
                missing += " previewWidth";
            }
            if (previewHeightPx == null) {
                missing += " previewHeight";
            }
            if (stamp == null) {
                missing += " pzvtAsStamp";
            }
            if (captureMode == null) {
                missing += " audioCaptureMode";
            }
            if (sampleRate == null) {
                missing += " audioSampleRate";
            }
            if (channelCount == null) {
                missing += " audioChannelNum";
            }
            if (elementSize == null) {
                missing += " audioElementSize";
            }
            if (amplitudeEnabled == null) {
                missing += " enableAudioAmplitude";
            }
            if (gain == null) {
                missing += " fixedGain";
            }
            // Any missing name makes the string non-empty, so this single check decides whether to
            // build.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Every required boxed field is non-null by this point, so unboxing into the
            // constructor cannot fail. The builder keeps its values, so calling it again produces
            // another, equal instance.
            return new SourceFormatValue(
                    rotation,
                    type,
                    camera,
                    previewWidthPx,
                    previewHeightPx,
                    stamp,
                    captureMode,
                    sampleRate,
                    channelCount,
                    elementSize,
                    amplitudeEnabled,
                    gain,
                    projectionResult,
                    cameraPreviewFormat,
                    orientationValue,
                    fpsValue,
                    fpsMinPercentValue,
                    iFrameIntervalValue);
        }
    }
}
