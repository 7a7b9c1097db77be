/*
 * Holds one immutable set of audio encoder values. The constructor stores its five ints without
 * checks, getters or package code read the final fields, and toString lists every value for logs.
 */
package com.ixnefen.transcoder;

/**
 * One audio encoder param of a PushConfig: datasource id, format (11-13 AAC, 14 Opus), bitrate,
 * sample rate and channel count.
 */
public final class AudioEncParam {

    /*package*/ final int aDatasource;

    /*package*/ final int aFormat;

    /*package*/ final int aBitrate;

    /*package*/ final int aSampleRate;

    /*package*/ final int aChannelNum;

    /**
     * Arguments come in field order and none is range-checked, so a format outside 11 to 14 or a
     * sample rate of 0 is stored as given.
     */
    public AudioEncParam(
            int aDatasource,
            int aFormat,
            int aBitrate,
            int aSampleRate,
            int aChannelNum) {
        this.aDatasource = aDatasource;
        this.aFormat = aFormat;
        this.aBitrate = aBitrate;
        this.aSampleRate = aSampleRate;
        this.aChannelNum = aChannelNum;
    }

    public int getADatasource() {
        return aDatasource;
    }

    public int getAFormat() {
        return aFormat;
    }

    public int getABitrate() {
        return aBitrate;
    }

    public int getASampleRate() {
        return aSampleRate;
    }

    public int getAChannelNum() {
        return aChannelNum;
    }

    @Override
    public String toString() {
        return "AudioEncParam{"
                + "aDatasource=" + aDatasource
                + ", aFormat=" + aFormat
                + ", aBitrate=" + aBitrate
                + ", aSampleRate=" + aSampleRate
                + ", aChannelNum=" + aChannelNum
                + "}";
    }
}
