/*
 * Stand-in for the transcoder's native push library (libpsjni): the native methods of PSJNILib,
 * carried out by PushLibrary (see there for what they do).
 */
package com.ixnefen.standin;

import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.PushConfig;
import com.ixnefen.transcoder.Transcoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PSJNILib.class)
public class ShadowPSJNILib {

    @Implementation
    protected static void GlobalInit(int platform, String infohttpurl, String nodeips, int xdntimeoutms, String logpath,
                                     String versionName, String versionCode, int nLogLevel) {
        PushLibrary.globalInit(logpath);
    }

    @Implementation
    protected static void GlobalSetAndroidFeature(byte[] buffer, int len) {
    }

    @Implementation
    protected static void logtofile(int level, String content) {
        PushLibrary.log(level, content);
    }

    @Implementation
    protected static void PZBCAddInfo(String infotitle, String jsoninfo) {
        PushLibrary.addPzbcInfo(infotitle, jsoninfo);
    }

    @Implementation
    protected static long recordInit(int samplerate, int channels, int bytesPerSample, int aencoderType,
                                     int aaudioprofile, int aacSbrLevel, int framerate, int outwidth, int outheight,
                                     int inputformat, int encodebitrate) {
        return PushLibrary.recordInit();
    }

    @Implementation
    protected static int recordStart(long handle, String path, int bitrate) {
        return PushLibrary.recordStart(handle, path);
    }

    @Implementation
    protected static int recordSample(long handle, byte[] data, int length, int frametype, long ilicode,
                                      long itimestamp, long iMergedPlayerId) {
        return PushLibrary.recordSample(handle, data, length);
    }

    @Implementation
    protected static int recordSampleN(long handle, long pointer, int length, int frametype, long ilicode,
                                       long itimestamp, long iMergedPlayerId) {
        return PushLibrary.recordSampleN(handle, pointer, length);
    }

    @Implementation
    protected static int recordStop(long handle) {
        return PushLibrary.recordStop(handle);
    }

    @Implementation
    protected static int recordRelease(long handle) {
        return PushLibrary.recordRelease(handle);
    }

    @Implementation
    protected static int encodeFrame3(int packer, byte[] data, int length, int frameType, int frameIndex,
                                      long iLivecode, long iFps, long iMergedPlayerId) {
        return PushLibrary.encodeFrame(packer, data, length, frameType);
    }

    @Implementation
    protected static int encodeFrameN3(int packer, long pointer, int size, int frameType, int iVideomode,
                                       long iFrameIndex, long iFps, long iMergedPlayerId) {
        return PushLibrary.encodeFrameN(packer, pointer, size, frameType);
    }

    @Implementation
    protected static int initEncoderPacker2(PushConfig config) {
        return PushLibrary.initEncoderPacker(config);
    }

    @Implementation
    protected static void releaseEncoderPacker2(int packer, int isShutdown) {
        PushLibrary.releaseEncoderPacker(packer);
    }

    @Implementation
    protected static int getdelayms2(int packer) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        return p == null ? -1 : p.delayMs();
    }

    @Implementation
    protected static int getnetbr2(int packer) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        return p == null ? 0 : p.bitrate(false);
    }

    @Implementation
    protected static int getdatabr2(int packer) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        return p == null ? 0 : p.bitrate(true);
    }

    @Implementation
    protected static int getdatastatus(int packer) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        return p == null ? -1 : p.dataStatus();
    }

    @Implementation
    protected static int postIAEvent2(int packer, int frameIndex, String json, long value) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        if (p == null) {
            return -1;
        }
        p.addIaEvent(json);
        return 0;
    }

    @Implementation
    protected static int getMPathStatistics2(int packer, long[] bytes, long[] packetsLoss, String[] ips) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        if (p == null) {
            return -1;
        }
        if (bytes != null && bytes.length > 0) {
            bytes[0] = p.totalBytes();
        }
        if (packetsLoss != null && packetsLoss.length > 0) {
            packetsLoss[0] = 0;
        }
        if (ips != null && ips.length > 0) {
            ips[0] = p.host();
        }
        return 0;
    }

    @Implementation
    protected static int EnableAVDeltaCorrection2(int packer, int enable) {
        return PushLibrary.packer(packer) == null ? -1 : 0;
    }

    @Implementation
    protected static int InsertEventTrackingData2(int packer, int eventType, long value) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        if (p == null) {
            return -1;
        }
        p.track(eventType, value);
        return 0;
    }

    @Implementation
    protected static long audioEncoderInit(Transcoder transcoder, int sampleRate, int channels, int bitsPerSample,
                                           int encoderType, int bitrate) {
        return PushLibrary.audioEncoderInit(transcoder, sampleRate, channels, bitsPerSample, encoderType, bitrate);
    }

    @Implementation
    protected static int audioEncoderInsert(long handle, byte[] data, int length, long ptsUs, long pzvt, long epochMs) {
        return PushLibrary.audioEncoderInsert(handle, data, length, ptsUs, pzvt, epochMs);
    }

    @Implementation
    protected static void audioEncoderClose(long handle) {
        PushLibrary.audioEncoderClose(handle);
    }

    @Implementation
    protected static void onNetWorkChange(int state) {
        PushLibrary.onNetworkChange(state);
    }

    @Implementation
    protected static int nstestRule(int packer, String rule) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        if (p == null) {
            return -1;
        }
        p.setRule(rule);
        return 0;
    }

    @Implementation
    protected static String getCap(int packer) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        return p == null ? null : p.capabilities();
    }

    @Implementation
    protected static int setAnalyzeCode(int packer, int code) {
        PushLibrary.Packer p = PushLibrary.packer(packer);
        if (p == null) {
            return -1;
        }
        p.setAnalyzeCode(code);
        return 0;
    }

    @Implementation
    protected static int setMasterSlave(int master, int slave) {
        return PushLibrary.packer(master) == null || PushLibrary.packer(slave) == null ? -1 : 0;
    }

    @Implementation
    protected static int getMPathStatistics(long[] rtpBytes, long[] packetsLoss, String[] ips) {
        if (rtpBytes != null && rtpBytes.length > 0) {
            rtpBytes[0] = PushLibrary.totalSent();
        }
        if (packetsLoss != null && packetsLoss.length > 0) {
            packetsLoss[0] = 0;
        }
        if (ips != null && ips.length > 0) {
            ips[0] = PushLibrary.nodeIp();
        }
        return 0;
    }

    /**
     * Nothing is lost on the way: frames do not leave this machine.
     */
    @Implementation
    protected static double getPLR() {
        return 0;
    }

    @Implementation
    protected static long getTotalSent() {
        return PushLibrary.totalSent();
    }

    @Implementation
    protected static String getnodeip() {
        return PushLibrary.nodeIp();
    }
}
