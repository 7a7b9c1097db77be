/*
 * Gathers everything one push needs into a single holder: four int settings, three lists of
 * per-stream encoder params, the push url and extra info. The constructor stores every argument as
 * given, the getters return those same objects, and toString prints everything, each list through
 * its elements' own toString.
 */
package com.ixnefen.transcoder;

import java.util.ArrayList;

/**
 * Push settings handed to the native packer: sink type, transport, target delay, rate control, the
 * audio, video and data encoder params, the push url and extra info.
 */
public final class PushConfig {

    /*package*/ final int type;

    /*package*/ final int txType;

    /*package*/ final int delayMs;

    /*package*/ final int adjustRcMode;

    /*package*/ final ArrayList<AudioEncParam> audioParam;

    /*package*/ final ArrayList<VideoEncParam> videoParam;

    /*package*/ final ArrayList<DataEncParam> dataParam;

    /*package*/ final String url;

    /*package*/ final String extraInfo;

    public PushConfig(
            int type,
            int txType,
            int delayMs,
            int adjustRcMode,
            ArrayList<AudioEncParam> audioParam,
            ArrayList<VideoEncParam> videoParam,
            ArrayList<DataEncParam> dataParam,
            String url,
            String extraInfo) {
        this.type = type;
        this.txType = txType;
        this.delayMs = delayMs;
        this.adjustRcMode = adjustRcMode;
        // The lists are kept by reference, not copied. The fields are final, but whoever holds a
        // list can still change its contents, and any change shows through the getters.
        this.audioParam = audioParam;
        this.videoParam = videoParam;
        this.dataParam = dataParam;
        this.url = url;
        this.extraInfo = extraInfo;
    }

    public int getType() {
        return type;
    }

    public int getTxType() {
        return txType;
    }

    public int getDelayMs() {
        return delayMs;
    }

    public int getAdjustRcMode() {
        return adjustRcMode;
    }

    public ArrayList<AudioEncParam> getAudioParam() {
        return audioParam;
    }

    /**
     * VEConfig.fromPushConfig4Rec reads element 0 of the list returned here and falls back to
     * datasource -1 when it is empty.
     */
    public ArrayList<VideoEncParam> getVideoParam() {
        return videoParam;
    }

    /**
     * The same list is returned on every call, so a caller can add to or remove from it.
     */
    public ArrayList<DataEncParam> getDataParam() {
        return dataParam;
    }

    public String getUrl() {
        return url;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        // Lists print as "[...]" through ArrayList.toString, and a null list or string prints as
        // "null".
        return "PushConfig{"
                + "type=" + type
                + ", txType=" + txType
                + ", delayMs=" + delayMs
                + ", adjustRcMode=" + adjustRcMode
                + ", audioParam=" + audioParam
                + ", videoParam=" + videoParam
                + ", dataParam=" + dataParam
                + ", url=" + url
                + ", extraInfo=" + extraInfo
                + "}";
    }
}
