/*
 * Stand-in for the native USB audio library (libuac): no USB audio device can be opened here.
 */
package com.ixnefen.standin;

import com.ixnefen.uac.LibUAC;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LibUAC.class)
public class ShadowLibUAC {

    @Implementation
    protected static int UACCreateDevice(int fd, int vid, int pid, int busnum, int devAddr, String usbfsPath) {
        return -1;
    }

    @Implementation
    protected static void UACDestroyDevice(long player) {
    }

    @Implementation
    protected static int UACGetPlayChannelNum() {
        return 0;
    }
}
