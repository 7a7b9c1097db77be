/*
 * Holds one immutable set of video encoder settings, together with the builder that creates it.
 * The settings are source, format, frame size, bitrate, frame rate, key-frame interval in seconds,
 * profile, bitrate mode, input YUV format, three adjustment ratios and an auto-transformation
 * flag. The builder's boxed fields stay null until set, and build refuses to construct anything
 * while any of the fourteen properties is unset. toBuilder reverses the process by seeding a
 * builder from an existing value.
 */
package com.ixnefen.transcoder;

/**
 * Constructed only through VideoEncParamBuilder because the constructor is private. Every property
 * is a final primitive, so a built value can never hold null or change.
 */
final class VideoEncParamValue extends TranscoderConfigV2.VideoEncParam {
    private final int dataSource;

    private final int encFormat;

    private final int frameWidth;

    private final int frameHeight;

    private final int bitrateBps;

    private final int frameRate;

    /**
     * The only float property. equals and hashCode treat it by its raw bits.
     */
    private final float keyintervalSec;

    private final int encProfile;

    private final int encBitrateMode;

    private final int encInputYuvFormat;

    /**
     * This ratio and the two after it are stored exactly as passed to the builder; this class does
     * no range check on them.
     */
    private final int adjustBrMinRatio;

    private final int adjustBrMaxRatio;

    private final int adjustFpsMinRatio;

    private final boolean transformEnabled;

    /**
     * Takes only primitives, so build must confirm that every boxed builder field is non-null
     * before calling it, or unboxing would throw NullPointerException.
     */
    private VideoEncParamValue(
            int dataSource,
            int encFormat,
            int frameWidth,
            int frameHeight,
            int bitrateBps,
            int frameRate,
            float keyintervalSec,
            int encProfile,
            int encBitrateMode,
            int encInputYuvFormat,
            int adjustBrMinRatio,
            int adjustBrMaxRatio,
            int adjustFpsMinRatio,
            boolean transformEnabled) {
        this.dataSource = dataSource;
        this.encFormat = encFormat;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.bitrateBps = bitrateBps;
        this.frameRate = frameRate;
        this.keyintervalSec = keyintervalSec;
        this.encProfile = encProfile;
        this.encBitrateMode = encBitrateMode;
        this.encInputYuvFormat = encInputYuvFormat;
        this.adjustBrMinRatio = adjustBrMinRatio;
        this.adjustBrMaxRatio = adjustBrMaxRatio;
        this.adjustFpsMinRatio = adjustFpsMinRatio;
        this.transformEnabled = transformEnabled;
    }

    @Override
    public int data_source() {
        return dataSource;
    }

    @Override
    public int format() {
        return encFormat;
    }

    @Override
    public int width() {
        return frameWidth;
    }

    @Override
    public int height() {
        return frameHeight;
    }

    @Override
    public int bitrate() {
        return bitrateBps;
    }

    @Override
    public int fps() {
        return frameRate;
    }

    @Override
    public float keyinterval_sec() {
        return keyintervalSec;
    }

    @Override
    public int enc_profile() {
        return encProfile;
    }

    @Override
    public int enc_bitrate_mode() {
        return encBitrateMode;
    }

    @Override
    public int enc_input_yuv_format() {
        return encInputYuvFormat;
    }

    @Override
    public int adjust_br_min_ratio() {
        return adjustBrMinRatio;
    }

    @Override
    public int adjust_br_max_ratio() {
        return adjustBrMaxRatio;
    }

    @Override
    public int adjust_fps_min_ratio() {
        return adjustFpsMinRatio;
    }

    @Override
    public boolean autoTransformation() {
        return transformEnabled;
    }

    /**
     * Prints labels in the accessor naming style, such as keyinterval_sec, so log output matches
     * the accessor names rather than the field names.
     */
    @Override
    public String toString() {
        return "VideoEncParam{"
                + "data_source=" + dataSource
                + ", format=" + encFormat
                + ", width=" + frameWidth
                + ", height=" + frameHeight
                + ", bitrate=" + bitrateBps
                + ", fps=" + frameRate
                + ", keyinterval_sec=" + keyintervalSec
                + ", enc_profile=" + encProfile
                + ", enc_bitrate_mode=" + encBitrateMode
                + ", enc_input_yuv_format=" + encInputYuvFormat
                + ", adjust_br_min_ratio=" + adjustBrMinRatio
                + ", adjust_br_max_ratio=" + adjustBrMaxRatio
                + ", adjust_fps_min_ratio=" + adjustFpsMinRatio
                + ", autoTransformation=" + transformEnabled
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any VideoEncParam implementation through its accessors. Two objects of
        // different classes holding the same fourteen values are therefore equal, and null fails
        // the instanceof test.
        if (o instanceof TranscoderConfigV2.VideoEncParam) {
            TranscoderConfigV2.VideoEncParam that = (TranscoderConfigV2.VideoEncParam) o;
            // keyinterval_sec is compared through floatToIntBits: 2.0f matches 2.0f and NaN
            // matches NaN, but 0.0f and -0.0f differ. This matches how hashCode mixes the value.
            return (this.dataSource == that.data_source())
                    && (this.encFormat == that.format())
                    && (this.frameWidth == that.width())
                    && (this.frameHeight == that.height())
                    && (this.bitrateBps == that.bitrate())
                    && (this.frameRate == that.fps())
                    && (Float.floatToIntBits(this.keyintervalSec) == Float.floatToIntBits(that.keyinterval_sec()))
                    && (this.encProfile == that.enc_profile())
                    && (this.encBitrateMode == that.enc_bitrate_mode())
                    && (this.encInputYuvFormat == that.enc_input_yuv_format())
                    && (this.adjustBrMinRatio == that.adjust_br_min_ratio())
                    && (this.adjustBrMaxRatio == that.adjust_br_max_ratio())
                    && (this.adjustFpsMinRatio == that.adjust_fps_min_ratio())
                    && (this.transformEnabled == that.autoTransformation());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003, then XORs in each property in declaration order, letting int
        // overflow wrap. The boolean adds 1231 when true and 1237 when false. With data_source 0
        // the first steps leave h at 1000003, since XOR with 0 changes nothing.
        int h = 1;
        h *= 1000003;
        h ^= this.dataSource;
        h *= 1000003;
        h ^= this.encFormat;
        h *= 1000003;
        h ^= this.frameWidth;
        h *= 1000003;
        h ^= this.frameHeight;
        h *= 1000003;
        h ^= this.bitrateBps;
        h *= 1000003;
        h ^= this.frameRate;
        h *= 1000003;
        h ^= Float.floatToIntBits(this.keyintervalSec);
        h *= 1000003;
        h ^= this.encProfile;
        h *= 1000003;
        h ^= this.encBitrateMode;
        h *= 1000003;
        h ^= this.encInputYuvFormat;
        h *= 1000003;
        h ^= this.adjustBrMinRatio;
        h *= 1000003;
        h ^= this.adjustBrMaxRatio;
        h *= 1000003;
        h ^= this.adjustFpsMinRatio;
        h *= 1000003;
        h ^= this.transformEnabled ? 1231 : 1237;
        return h;
    }

    /**
     * Seeds a new builder with all fourteen values, so building an untouched copy yields an object
     * equal to this one.
     */
    @Override
    public TranscoderConfigV2.VideoEncParam.Builder toBuilder() {
        return new VideoEncParamBuilder(this);
    }

    /**
     * Each setter boxes its argument into a nullable field and returns this for chaining; calling
     * a setter twice keeps the last value. The builder has no getters, so values can only be read
     * back by building.
     */
    static final class VideoEncParamBuilder extends Builder {
        private Integer dataSource;

        private Integer encFormat;

        private Integer frameWidth;

        private Integer frameHeight;

        private Integer bitrateBps;

        private Integer frameRate;

        private Float keyintervalSec;

        private Integer encProfile;

        private Integer encBitrateMode;

        private Integer encInputYuvFormat;

        private Integer adjustBrMinRatio;

        private Integer adjustBrMaxRatio;

        private Integer adjustFpsMinRatio;

        private Boolean transformEnabled;

        /**
         * Starts with every field null, so all fourteen setters must be called before build
         * succeeds.
         */
        VideoEncParamBuilder() {
        }

        /**
         * Reads the source through its accessors, so it accepts any VideoEncParam. Because those
         * accessors return primitives, every field ends up non-null and build cannot fail on a
         * fresh copy.
         */
        private VideoEncParamBuilder(TranscoderConfigV2.VideoEncParam source) {
            this.dataSource = source.data_source();
            this.encFormat = source.format();
            this.frameWidth = source.width();
            this.frameHeight = source.height();
            this.bitrateBps = source.bitrate();
            this.frameRate = source.fps();
            this.keyintervalSec = source.keyinterval_sec();
            this.encProfile = source.enc_profile();
            this.encBitrateMode = source.enc_bitrate_mode();
            this.encInputYuvFormat = source.enc_input_yuv_format();
            this.adjustBrMinRatio = source.adjust_br_min_ratio();
            this.adjustBrMaxRatio = source.adjust_br_max_ratio();
            this.adjustFpsMinRatio = source.adjust_fps_min_ratio();
            this.transformEnabled = source.autoTransformation();
        }

        @Override
        public Builder data_source(int dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        @Override
        public Builder format(int format) {
            this.encFormat = format;
            return this;
        }

        @Override
        public Builder width(int width) {
            this.frameWidth = width;
            return this;
        }

        @Override
        public Builder height(int height) {
            this.frameHeight = height;
            return this;
        }

        @Override
        public Builder bitrate(int bitrate) {
            this.bitrateBps = bitrate;
            return this;
        }

        @Override
        public Builder fps(int fps) {
            this.frameRate = fps;
            return this;
        }

        /**
         * A float, so a fractional interval such as 0.5 seconds can be stored without rounding.
         */
        @Override
        public Builder keyinterval_sec(float keyintervalSec) {
            this.keyintervalSec = keyintervalSec;
            return this;
        }

        @Override
        public Builder enc_profile(int encProfile) {
            this.encProfile = encProfile;
            return this;
        }

        @Override
        public Builder enc_bitrate_mode(int encBitrateMode) {
            this.encBitrateMode = encBitrateMode;
            return this;
        }

        @Override
        public Builder enc_input_yuv_format(int encInputYuvFormat) {
            this.encInputYuvFormat = encInputYuvFormat;
            return this;
        }

        @Override
        public Builder adjust_br_min_ratio(int adjustBrMinRatio) {
            this.adjustBrMinRatio = adjustBrMinRatio;
            return this;
        }

        @Override
        public Builder adjust_br_max_ratio(int adjustBrMaxRatio) {
            this.adjustBrMaxRatio = adjustBrMaxRatio;
            return this;
        }

        @Override
        public Builder adjust_fps_min_ratio(int adjustFpsMinRatio) {
            this.adjustFpsMinRatio = adjustFpsMinRatio;
            return this;
        }

        @Override
        public Builder autoTransformation(boolean autoTransformation) {
            this.transformEnabled = autoTransformation;
            return this;
        }

        /**
         * Collects the names of all unset properties, each with a leading space, so one exception
         * reports every gap at once. If only width and fps are missing, the message is "Missing
         * required properties: width fps".
         */
        @Override
        public TranscoderConfigV2.VideoEncParam build() {
            String missing = "";
            if (dataSource == null) {
                missing += " data_source";
            }
            if (encFormat == null) {
                missing += " format";
            }
            if (frameWidth == null) {
                missing += " width";
            }
            if (frameHeight == null) {
                missing += " height";
            }
            if (bitrateBps == null) {
                missing += " bitrate";
            }
            if (frameRate == null) {
                missing += " fps";
            }
            if (keyintervalSec == null) {
                missing += " keyinterval_sec";
            }
            if (encProfile == null) {
                missing += " enc_profile";
            }
            if (encBitrateMode == null) {
                missing += " enc_bitrate_mode";
            }
            if (encInputYuvFormat == null) {
                missing += " enc_input_yuv_format";
            }
            if (adjustBrMinRatio == null) {
                missing += " adjust_br_min_ratio";
            }
            if (adjustBrMaxRatio == null) {
                missing += " adjust_br_max_ratio";
            }
            if (adjustFpsMinRatio == null) {
                missing += " adjust_fps_min_ratio";
            }
            if (transformEnabled == null) {
                missing += " autoTransformation";
            }
            // An empty string means every property was set.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing here is safe because of the checks above. The builder keeps its values, so
            // calling build again produces another, equal instance.
            return new VideoEncParamValue(
                    dataSource,
                    encFormat,
                    frameWidth,
                    frameHeight,
                    bitrateBps,
                    frameRate,
                    keyintervalSec,
                    encProfile,
                    encBitrateMode,
                    encInputYuvFormat,
                    adjustBrMinRatio,
                    adjustBrMaxRatio,
                    adjustFpsMinRatio,
                    transformEnabled);
        }
    }
}
