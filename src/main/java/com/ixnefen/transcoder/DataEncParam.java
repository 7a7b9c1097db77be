/*
 * Holds one immutable set of data-stream encoder values: source id, format, frame size, frame
 * rate, a key-frame interval in seconds and a minimum ratio for frame-rate adjustment. The
 * constructor stores them without checks, getters or package code read the final fields, and
 * toString formats them for logs.
 */
package com.ixnefen.transcoder;

/**
 * One data (game frame) param of a PushConfig.
 */
public final class DataEncParam {

    /*package*/ final int dDatasource;

    /*package*/ final int dFormat;

    /*package*/ final int dWidth;

    /*package*/ final int dHeight;

    /*package*/ final int dFps;

    /*package*/ final float dKeyintervalSec;

    /*package*/ final int adjustFpsMinRatio;

    /**
     * Arguments are stored in field order with no range check, so a zero size or frame rate passes
     * through unchanged.
     */
    public DataEncParam(
            int dDatasource,
            int dFormat,
            int dWidth,
            int dHeight,
            int dFps,
            float dKeyintervalSec,
            int adjustFpsMinRatio) {
        this.dDatasource = dDatasource;
        this.dFormat = dFormat;
        this.dWidth = dWidth;
        this.dHeight = dHeight;
        this.dFps = dFps;
        this.dKeyintervalSec = dKeyintervalSec;
        this.adjustFpsMinRatio = adjustFpsMinRatio;
    }

    public int getDDatasource() {
        return dDatasource;
    }

    public int getDFormat() {
        return dFormat;
    }

    public int getDWidth() {
        return dWidth;
    }

    public int getDHeight() {
        return dHeight;
    }

    public int getDFps() {
        return dFps;
    }

    /**
     * This is the only float value, so a fractional interval such as 0.5 seconds is kept exactly
     * as given.
     */
    public float getDKeyintervalSec() {
        return dKeyintervalSec;
    }

    public int getAdjustFpsMinRatio() {
        return adjustFpsMinRatio;
    }

    @Override
    public String toString() {
        // Width and height print as one unlabeled size, e.g. 1280 and 720 appear as ", 1280x720".
        return "DataEncParam{"
                + "dDatasource=" + dDatasource
                + ", dFormat=" + dFormat
                + ", " + dWidth + "x" + dHeight
                + ", dFps=" + dFps
                + ", dKeyintervalSec=" + dKeyintervalSec
                + ", adjustFpsMinRatio=" + adjustFpsMinRatio
                + "}";
    }
}
