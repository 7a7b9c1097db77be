/*
 * Stand-in for the vendor's video player library (net.powerinfo, built on ijkplayer with its native
 * libijkplayer.so), which cannot be loaded here: the global setup calls keep what they are given
 * and nothing is decoded.
 */
package net.powerinfo.player;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PIMediaPlayer {
    private static volatile String profiledLibrary;
    private static volatile String logDir;
    private static volatile long pdpHandle = -1;
    private static volatile int refreshCount;
    private static final Map<String, String> pzbcInfo = new ConcurrentHashMap<>();

    private PIMediaPlayer() {
    }

    public static void native_profileBegin(String libName) {
        profiledLibrary = libName;
    }

    public static void psglobal_init(String dir) {
        logDir = dir;
    }

    public static void psglobal_pdpinit(long handle) {
        pdpHandle = handle;
    }

    /**
     * Told when the network comes back; players reconnect on their own.
     */
    public static void psglobal_refresh() {
        refreshCount++;
    }

    public static void psglobal_pzbcinfo(String url, String pzbData) {
        if (url != null) {
            pzbcInfo.put(url, pzbData == null ? "" : pzbData);
        }
    }

}
