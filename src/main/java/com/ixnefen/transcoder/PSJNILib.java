/*
 * Declares the Java side of a native transcoding and push library: integer constants, static
 * native entry points, and a little Java logic that prepares data for the native code.
 * GlobalSetAndroidFeature(Context) gathers the SDK level and each internet-capable network, packs
 * them into a fixed-size little-endian buffer, and hands it to the private native overload.
 * toLongArray and getCharAt turn an interface name into packed longs for that buffer. getFrameType
 * folds a frame flag and a frame type into one int. PSLog sends every message through logtofile.
 */
package com.ixnefen.transcoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;

public class PSJNILib {
    private static final String TAG = "PSJNILib";
    @Deprecated
    public static final int PSJNI_RET_SUCCESS = 0;
    @Deprecated
    public static final int PSJNI_RET_NO_AUDIO_AND_VIDEO_DATA = -1;
    /**
     * This code and PSJNI_RET_NO_AUDIO_AND_VIDEO_DATA share the value -1, so a caller cannot tell
     * the two apart by value alone.
     */
    @Deprecated
    public static final int PSJNI_RET_INPUT_NULL_BUF = -1;
    @Deprecated
    public static final int PSJNI_RET_NOT_STARTED = -2;

    @Deprecated
    public static final int PSJNI_RET_NO_VIDEO_DATA = 31;
    @Deprecated
    public static final int PSJNI_RET_NO_AUDIO_DATA = 32;
    @Deprecated
    public static final int PSJNI_RET_DELAY_LARGER_THAN_TARGET = 11;
    @Deprecated
    public static final int PSJNI_RET_NETWORK_UNCONNECTED = 12;
    @Deprecated
    public static final int PSJNI_RET_PERFORMANCE_NOT_ENOUGH = 13;

    public static final int STATS_DISABLED = 0;
    public static final int STATS_ENABLED = 1;

    /**
     * Every FRAME_TYPE_* and FRAME_FLAG_* value fits in three bits, which getFrameType requires
     * because it masks each input to its low 3 bits.
     */
    public static final int FRAME_TYPE_VIDEO = 0;
    public static final int FRAME_TYPE_AUDIO = 1;
    public static final int FRAME_TYPE_COCOS_DATA = 3;
    public static final int FRAME_FLAG_KEY = 0;
    public static final int FRAME_FLAG_DELTA = 1;

    public static final int IAEVENT_TYPE_INSTANT = 0;
    public static final int IAEVENT_TYPE_STREAM = 1;

    public static final int EVENT_TRACKING_PUSH_REPEAT_DATASOURCE_FPS = 1;
    public static final int EVENT_TRACKING_PUSH_REPEAT_ENCODED_FPS = 2;
    public static final int EVENT_TRACKING_PUSH_TICK_JOINROOM = 11;
    public static final int EVENT_TRACKING_PUSH_TICK_FIRSTVIDEO = 12;
    public static final int EVENT_TRACKING_PUSH_TICK_FIRSTAUDIO = 13;

    @Deprecated
    public static final int PSJNI_VIDEO_YV12 = 21;
    @Deprecated
    public static final int PSJNI_VIDEO_NV21 = 22;
    @Deprecated
    public static final int PSJNI_VIDEO_NALU_P = 41;
    @Deprecated
    public static final int PSJNI_VIDEO_NALU_I = 42;
    @Deprecated
    public static final int PSJNI_AAC_ENCODER = 11;
    @Deprecated
    public static final int PSJNI_HEAAC_ENCODER = 12;
    @Deprecated
    public static final int PSJNI_HEAACV2_ENCODER = 13;

    @Deprecated
    public static final int PSJNI_AUDIO = 1;

    @Deprecated
    public static final int PSJNI_CAMERA_BACK = 0;
    @Deprecated
    public static final int PSJNI_CAMERA_FRONT = 1;
    @Deprecated
    public static final int PSJNI_ORIENTATION_LANDSCAPE = 0;
    @Deprecated
    public static final int PSJNI_ORIENTATION_PORTRAIT = 1;

    public static final int PSL_STOP_REASON_OTHER = 0;
    public static final int PSL_STOP_REASON_EOS = 1;

    @Deprecated
    public static final int FORMAT_VIDEO_NONE = 0;
    @Deprecated
    public static final int FORMAT_VIDEO_H264 = 1;

    @Deprecated
    public static final int PSJNI_AVENCODE_AND_SEND_MODE = 1;
    /**
     * Of the three mode constants, this is the only one not marked deprecated.
     */
    public static final int PSJNI_SEND_MODE = 2;
    @Deprecated
    public static final int PSJNI_AENCODE_AND_SEND_MODE = 3;

    @Deprecated
    public static final int PSJNI_TXTYPE_SINGLE_PATH = 0;
    @Deprecated
    public static final int PSJNI_TXTYPE_MULTIPATH = 1;

    public static void GlobalSetAndroidFeature(Context context) {
        // Sizing rule: two header slots (SDK level and network count) plus eight slots per
        // network, so 66 = 2 + 8 × 8 gives room for eight network entries.
        long[] androidInfo = new long[66];
        for (int i = 0; i < androidInfo.length; i++) {
            // Every slot is preset to the same fixed filler value, so any slot that is not written
            // later still holds it when the buffer is sent.
            androidInfo[i] = -18764712120594L;
        }
        androidInfo[0] = android.os.Build.VERSION.SDK_INT;

        int valid_info_count = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkHandle needs API 23. On older devices, or when no ConnectivityManager is
        // returned, the loop is skipped: the count stays 0 and slots 2 to 65 keep the filler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && connectivityManager != null) {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            // Network entries start at slot 2 because slots 0 and 1 are the header.
            int next_info_pos = 2;
            for (Network network : allNetworks) {
                long networkHandle = network.getNetworkHandle();
                int multipathPreference = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // getMultipathPreference exists only from API 26. Below that, the entry
                    // records 0.
                    multipathPreference = connectivityManager.getMultipathPreference(network);
                }

                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                // Defaults to an empty name when there are no LinkProperties or no interface name,
                // which later becomes four zero slots.
                String interfaceName = "";
                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                if (linkProperties != null && linkProperties.getInterfaceName() != null) {
                    interfaceName = linkProperties.getInterfaceName();
                }
                if (networkInfo != null) {
                    int type = networkInfo.getType();
                    int subtype = networkInfo.getSubtype();
                    // A network is written and counted only if it has both a NetworkInfo and
                    // NET_CAPABILITY_INTERNET. Skipped networks do not advance next_info_pos, so
                    // the written entries stay contiguous.
                    if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        androidInfo[next_info_pos++] = networkHandle;
                        androidInfo[next_info_pos++] = type;
                        androidInfo[next_info_pos++] = subtype;
                        androidInfo[next_info_pos++] = multipathPreference;
                        long[] longInterfaceName = toLongArray(interfaceName);
                        // The name always takes exactly four slots. Up to four packed longs are
                        // copied (8 chars each, so at most 32 chars), and the loop below pads with
                        // zeros. For example, "wlan0" packs into 1 long followed by 3 zero slots.
                        for (int i = 0; i < Math.min(4, longInterfaceName.length); ++i) {
                            androidInfo[next_info_pos++] = longInterfaceName[i];
                        }
                        for (int i = 0; i < Math.max(0, 4 - longInterfaceName.length); ++i)
                            androidInfo[next_info_pos++] = 0;
                        ++valid_info_count;
                    } else {
                        PSLog.s(TAG, "GlobalSetAndroidFeature network " + networkHandle + " has no CAPABILITY_INTERNET, skip");
                    }
                } else {
                    PSLog.s(TAG, "GlobalSetAndroidFeature network " + networkHandle + " has no NetworkInfo, skip");
                }
            }
        }

        // The count is stored only after the loop, because it is known only once every network has
        // been checked.
        androidInfo[1] = valid_info_count;
        // 66 longs × 8 bytes = 528 bytes. The LongBuffer is a little-endian view over this
        // ByteBuffer, so put() fills byteBuffer.array() directly, and capacity() passes 528 as the
        // length.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8 * androidInfo.length);
        LongBuffer reintArrayBuffer_ =
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asLongBuffer();
        reintArrayBuffer_.put(androidInfo);
        GlobalSetAndroidFeature(byteBuffer.array(), byteBuffer.capacity());
    }

    /**
     * Packs 8 chars per long, with char i*8+j shifted into bits j*8 to j*8+7 of long i. The length
     * is ceil(length/8): "wlan0" has 5 chars, so 1 long, with positions 5 to 7 filled by
     * getCharAt's '\0'. An empty string gives an empty array.
     */
    static public long[] toLongArray(String val) {
        int width = 8;
        int len = (int) Math.ceil((double) val.length() / (double) width);
        long[] result = new long[len];

        for (int i = 0; i < len; i++) {
            for (int j = 0; j < width; j++) {
                result[i] |= (long) getCharAt(val, i * width + j) << j * width;
            }
        }
        return result;
    }

    /**
     * Pads past the end of the string with '\0', so the last long of toLongArray is zero-filled in
     * its unused high bytes.
     */
    static private char getCharAt(String val, int index) {
        return index < val.length() ? val.charAt(index) : '\0';
    }

    // low 3 bits: frame flag, next 3 bits: frame type
    public static int getFrameType(int frameFlag, int frameType) {
        // Example: FRAME_FLAG_DELTA (1) with FRAME_TYPE_AUDIO (1) gives 1 | (1 << 3) = 9. Inputs
        // above 7 lose their higher bits to the 0x7 mask.
        return (frameFlag & 0x7) | ((frameType & 0x7) << 3);
    }

    public static native void GlobalInit(int platform, String infohttpurl, String nodeips, int xdntimeoutms, String logpath, String versionName, String versionCode, int nLogLevel);

    /**
     * Private, so it is reached only through the public Context overload, which builds the
     * 528-byte buffer and passes its capacity as len.
     */
    private static native void GlobalSetAndroidFeature(byte[] buffer, int len);

    /**
     * PSLog.log calls this for every message, whether or not console echo is on.
     */
    public static native void logtofile(int level, String content);

    public static native void PZBCAddInfo(String infotitle, String jsoninfo);

    public static native long recordInit(int samplerate, int channels, int bytes_per_sample, int aencoder_type,
        int aaudioprofile, int aac_sbr_level, int framerate, int outwidth, int outheight, int inputformat, int encodebitrate);

    public static native int recordStart(long swig_cptr, String path, int bitrate);

    public static native int recordSample(long swig_cptr, byte[] jData, int nLenght, int frametype, long ilicode, long itimestamp, long iMergedPlayerId);

    public static native int recordSampleN(long swig_cptr, long pByteBuffer, int nLenght, int frametype, long ilicode, long itimestamp, long iMergedPlayerId);

    public static native int recordStop(long swig_cptr);

    public static native int recordRelease(long swig_cptr);

    public static native int encodeFrame3(int framelevel
            , byte[] jData
            , int nLenght
            , int iFrameType
            , int frameindex
            , long iLivecode
            , long iFps
            , long iMergedPlayerId);

    public static native int initEncoderPacker2(PushConfig config);

    public static native void releaseEncoderPacker2(int packer, int isShutdown);

    public static native int getdelayms2(int respackhandle);

    public static native int getnetbr2(int respackhandle);

    public static native int getdatabr2(int respackhandle);

    public static native int getdatastatus(int respackhandle);

    public static native int postIAEvent2(int respackhandle, int frameIndex, String json, long value);

    public static native int getMPathStatistics2(int respackhandle, long bytes[], long packetsLoss[], String ips[]);

    public static native int EnableAVDeltaCorrection2(int respackhandle, int enable);

    public static native int InsertEventTrackingData2(int respackhandle, int eventType, long value);

    public static native int encodeFrameN3(int handle, long pByteBuffer, int size, int iLivecode, int iVideomode, long iFrameIndex, long iFps, long iMergedPlayerId);

    public static native long audioEncoderInit(Transcoder transcoder, int aSamplingRate, int aChannelNum,
                                               int aBitsPerSample, int aEncoderType, int aEncodeBitrate);
    public static native int audioEncoderInsert(long handle, byte[] jData, int len, long ptsUs, long iLiveCode, long iMergedPlayerId);
    public static native void audioEncoderClose(long encoderHandle);

    public static native void onNetWorkChange(int respackhandle);

    public static native int nstestRule(int respackhandle, String jData);

    public static native String getCap(int caplevel);

    public static native int setAnalyzeCode(int respackhandle, int iAnalyzecode);

    public static native int setMasterSlave(int master_handle, int slave_handle);

    @Deprecated
    public static native int getMPathStatistics(
        long[] rtpBytes,
        long[] packetsLoss,
        String[] ips
    );

    @Deprecated
    public static native double getPLR();

    // return总流量
    @Deprecated
    public static native long getTotalSent();

    @Deprecated
    public static native String getnodeip();

}
