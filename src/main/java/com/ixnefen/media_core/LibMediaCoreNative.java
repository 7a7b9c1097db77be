/*
 * Java declarations of native functions for a media-core proxy and its push connections: each call
 * goes into native code and most return an int status. Connection state changes come back through
 * the ConnectionCallback registered with SetConnCallback.
 */
package com.ixnefen.media_core;

import android.support.annotation.Keep;

@Keep
public class LibMediaCoreNative {
    public static native int startProxy();

    public static native int getLocalPhyPort();

    public static native String getLocalIP(String targetIp, int targetPort);

    public static native int SetConnNode(String node_ip, int node_port);

    public static native int SetCallMode(int call_mode);

    public static native int SetConnID(long abid);

    /**
     * The native side holds this callback and reports changes for the abid and subid pairs that
     * CreatePushConn and CloseConn also take.
     */
    public static native int SetConnCallback(ConnectionCallback callback);

    public static native int CreatePushConn(long abid, String group_id_list, String token_list);

    public static native int CloseConn(long abid, long subid, int pcode, int sub_pcode);

    /**
     * Told by the native side when a push connection's state changes.
     */
    public interface ConnectionCallback {
        void onConnectionStateChanged(long abid, long subid, int state);
    }
}
