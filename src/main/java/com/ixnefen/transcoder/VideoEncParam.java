/*
 * Holds one immutable set of video encoder settings: the constructor fixes all seventeen values
 * once, and afterwards same-package code may read the package-private final fields directly while
 * other code goes through the getters.
 */
package com.ixnefen.transcoder;

/**
 * One video encoder param of a PushConfig: datasource id, format, size and aspect ratio, bitrate,
 * frame rate, key frame interval, encoder profile and rate control bounds.
 */
public final class VideoEncParam {

    /*package*/ final int vDatasource;

    /*package*/ final int vFormat;

    /*package*/ final int vWidth;

    /*package*/ final int vHeight;

    /*package*/ final int vRatioWidth;

    /*package*/ final int vRatioHeight;

    /*package*/ final int vBitrate;

    /*package*/ final int vFps;

    /*package*/ final float vKeyintervalSec;

    /*package*/ final int vEncProfile;

    /*package*/ final int vEncBframeFlag;

    /*package*/ final int vEncBitrateMode;

    /*package*/ final int vEncInputYuvFormat;

    /*package*/ final int adjustBrMinRatio;

    /*package*/ final int adjustBrMaxRatio;

    /*package*/ final int adjustFpsMinRatio;

    /*package*/ final int adjustQualityRatio;

    /**
     * Stores each argument in its field unchanged, with no range or consistency checks, so zero,
     * negative or mismatched values (for example a ratio that disagrees with the width and height)
     * are kept as given and must be caught by whoever builds or reads the object.
     */
    public VideoEncParam(
            int vDatasource,
            int vFormat,
            int vWidth,
            int vHeight,
            int vRatioWidth,
            int vRatioHeight,
            int vBitrate,
            int vFps,
            float vKeyintervalSec,
            int vEncProfile,
            int vEncBframeFlag,
            int vEncBitrateMode,
            int vEncInputYuvFormat,
            int adjustBrMinRatio,
            int adjustBrMaxRatio,
            int adjustFpsMinRatio,
            int adjustQualityRatio) {
        this.vDatasource = vDatasource;
        this.vFormat = vFormat;
        this.vWidth = vWidth;
        this.vHeight = vHeight;
        this.vRatioWidth = vRatioWidth;
        this.vRatioHeight = vRatioHeight;
        this.vBitrate = vBitrate;
        this.vFps = vFps;
        this.vKeyintervalSec = vKeyintervalSec;
        this.vEncProfile = vEncProfile;
        this.vEncBframeFlag = vEncBframeFlag;
        this.vEncBitrateMode = vEncBitrateMode;
        this.vEncInputYuvFormat = vEncInputYuvFormat;
        this.adjustBrMinRatio = adjustBrMinRatio;
        this.adjustBrMaxRatio = adjustBrMaxRatio;
        this.adjustFpsMinRatio = adjustFpsMinRatio;
        this.adjustQualityRatio = adjustQualityRatio;
    }

    public int getVDatasource() {
        return vDatasource;
    }

    public int getVFormat() {
        return vFormat;
    }

    public int getVWidth() {
        return vWidth;
    }

    public int getVHeight() {
        return vHeight;
    }

    public int getVRatioWidth() {
        return vRatioWidth;
    }

    public int getVRatioHeight() {
        return vRatioHeight;
    }

    public int getVBitrate() {
        return vBitrate;
    }

    public int getVFps() {
        return vFps;
    }

    /**
     * The only non-integer setting, so a fractional key frame interval such as 0.5 seconds is kept
     * as given rather than rounded to whole seconds.
     */
    public float getVKeyintervalSec() {
        return vKeyintervalSec;
    }

    public int getVEncProfile() {
        return vEncProfile;
    }

    public int getVEncBframeFlag() {
        return vEncBframeFlag;
    }

    public int getVEncBitrateMode() {
        return vEncBitrateMode;
    }

    public int getVEncInputYuvFormat() {
        return vEncInputYuvFormat;
    }

    public int getAdjustBrMinRatio() {
        return adjustBrMinRatio;
    }

    public int getAdjustBrMaxRatio() {
        return adjustBrMaxRatio;
    }

    public int getAdjustFpsMinRatio() {
        return adjustFpsMinRatio;
    }

    public int getAdjustQualityRatio() {
        return adjustQualityRatio;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order as name=value pairs, which makes logged settings
        // easy to compare; the float prints in Java's float form, so an interval of 2 appears as
        // 2.0.
        return "VideoEncParam{"
                + "vDatasource=" + vDatasource
                + ", vFormat=" + vFormat
                + ", vWidth=" + vWidth
                + ", vHeight=" + vHeight
                + ", vRatioWidth=" + vRatioWidth
                + ", vRatioHeight=" + vRatioHeight
                + ", vBitrate=" + vBitrate
                + ", vFps=" + vFps
                + ", vKeyintervalSec=" + vKeyintervalSec
                + ", vEncProfile=" + vEncProfile
                + ", vEncBframeFlag=" + vEncBframeFlag
                + ", vEncBitrateMode=" + vEncBitrateMode
                + ", vEncInputYuvFormat=" + vEncInputYuvFormat
                + ", adjustBrMinRatio=" + adjustBrMinRatio
                + ", adjustBrMaxRatio=" + adjustBrMaxRatio
                + ", adjustFpsMinRatio=" + adjustFpsMinRatio
                + ", adjustQualityRatio=" + adjustQualityRatio
                + "}";
    }
}
