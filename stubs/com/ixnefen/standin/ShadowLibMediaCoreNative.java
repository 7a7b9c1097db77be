/*
 * Stand-in for the native media core (libmediacore: the local push proxy and its connections to
 * the vendor's nodes): no proxy runs here, so every call fails.
 */
package com.ixnefen.standin;

import com.ixnefen.media_core.LibMediaCoreNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LibMediaCoreNative.class)
public class ShadowLibMediaCoreNative {

    @Implementation
    protected static int startProxy() {
        return -1;
    }

    @Implementation
    protected static int getLocalPhyPort() {
        return -1;
    }

    @Implementation
    protected static String getLocalIP(String targetIp, int targetPort) {
        return null;
    }

    @Implementation
    protected static int SetConnNode(String nodeIp, int nodePort) {
        return -1;
    }

    @Implementation
    protected static int SetCallMode(int callMode) {
        return -1;
    }

    @Implementation
    protected static int SetConnID(long abid) {
        return -1;
    }

    @Implementation
    protected static int SetConnCallback(LibMediaCoreNative.ConnectionCallback callback) {
        return -1;
    }

    @Implementation
    protected static int CreatePushConn(long abid, String groupIdList, String tokenList) {
        return -1;
    }

    @Implementation
    protected static int CloseConn(long abid, long subid, int pcode, int subPcode) {
        return -1;
    }
}
