/*
 * Keeps one process-wide instance that watches USB events through USBMonitor and opens a single
 * USB audio device in native code. The static methods and the onAttach, onDetach and onConnect
 * callbacks all lock LibUAC.class, so the singleton, the callback list and the device fields
 * change under one lock. The flow runs as follows: onAttach asks permission once, then onConnect
 * creates the native device and a native player and fires onUacDeviceAvailable. onDetach, or
 * uninitialize through destroy, tears both down and fires onUacError(ERR_DETACHED). initialize
 * must succeed before addCallback or available have any effect.
 */
package com.ixnefen.uac;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import com.ixnefen.libaec.LibAecNative;
import com.ixnefen.libaec.Logging;
import com.ixnefen.usb.USBMonitor;
import com.ixnefen.utils.DeviceUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class LibUAC implements USBMonitor.USBMonitorListener {

    private static final String TAG = "UACModule";

    /**
     * Codes handed to Callback.onUacError; onDetach sends ERR_DETACHED.
     */
    public static final int ERR_DETACHED = 1;
    public static final int ERR_RECORD_FAIL = 2;
    public static final int ERR_PLAY_FAIL = 3;

    /**
     * Listeners run on the thread delivering onConnect or onDetach while LibUAC.class is held, so
     * a listener that blocks also holds up every static method here.
     */
    public interface Callback {
        void onUacError(int code);

        void onUacDeviceAvailable();
    }

    /**
     * Stays null when the capability check in initialize fails, which makes every other static
     * method a no-op.
     */
    private static LibUAC sLibUAC;

    /**
     * supportUacA50 reads capabilities that DeviceUtil.setNdSelect loads in the background. Until
     * they arrive, DEFAULT_CAPABILITIES (bits 0, 5 and 6) is used, which lacks bit 18, so
     * initialize fails unless the test flag is set.
     */
    public static synchronized void initialize(Context context) {
        if (sLibUAC == null) {
            if (DeviceUtil.supportUacA50()) {
                sLibUAC = new LibUAC(context);
            } else {
                Logging.e(TAG, "initialize error: device not supported");
            }
        }
    }

    public static synchronized void uninitialize() {
        if (sLibUAC != null) {
            sLibUAC.destroy();
            sLibUAC = null;
        }
    }

    /**
     * True only between a successful UACCreateDevice in onConnect and the next teardown in
     * onDetach.
     */
    public static synchronized boolean available() {
        return sLibUAC != null && sLibUAC.mDeviceOpened;
    }

    /**
     * A callback added before initialize is dropped and never notified. Adding the same object
     * twice notifies it twice, and remove takes out one copy.
     */
    public static synchronized void addCallback(Callback cb) {
        if (sLibUAC != null) {
            sLibUAC.mCallbacks.add(cb);
        }
    }

    public static synchronized void removeCallback(Callback cb) {
        if (sLibUAC != null) {
            sLibUAC.mCallbacks.remove(cb);
        }
    }

    /**
     * The loops in onConnect and onDetach iterate a snapshot, so a listener that calls
     * removeCallback from inside its notification does not disturb the loop.
     */
    private final CopyOnWriteArrayList<Callback> mCallbacks = new CopyOnWriteArrayList<>();

    private USBMonitor mUSBMonitor;
    private USBMonitor.ControlBlock mCtrlBlock;
    private UsbDevice mDevice;

    /**
     * Set on the first matching attach and cleared in onDetach, so at most one permission request
     * is made per attach/detach cycle.
     */
    private boolean mPermissionRequested;
    private boolean mDeviceOpened;
    /**
     * Handle from APMChangeStandalonePlayer, passed to UACDestroyDevice on teardown; 0 while no
     * device is open.
     */
    private long mNativePlayer;

    /**
     * Below API 21 no monitor exists, so no USB callbacks arrive and the device is never opened.
     */
    private LibUAC(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            mUSBMonitor = new USBMonitor(context, this);
            mUSBMonitor.register();
        }
    }

    @Override
    public void onAttach(UsbDevice device) {
        synchronized (LibUAC.class) {
            Logging.d(TAG, "onAttach " + device);
            // request permission only for devices exposing both audio (1) and vendor specific (255) classes
            if (!mPermissionRequested && mUSBMonitor.hasInterfaceClass(device, 1)
                    && mUSBMonitor.hasInterfaceClass(device, 255)) {
                mPermissionRequested = true;
                mUSBMonitor.requestPermission(device);
                Logging.d(TAG, "onAttach permission requested");
            }
        }
    }

    @Override
    public void onDetach(UsbDevice device) {
        synchronized (LibUAC.class) {
            Logging.d(TAG, "onDetach " + device);
            // A detach of some other device is ignored while one is held. A null device (from
            // destroy), or no held device, falls through to full teardown and notifies listeners.
            if (device != null && mDevice != null && !device.equals(mDevice)) {
                return;
            }
            for (Callback cb : mCallbacks) {
                cb.onUacError(ERR_DETACHED);
            }

            mPermissionRequested = false;
            // Runs before the control block is closed, so the file descriptor given to
            // UACCreateDevice is still open while the native side is torn down.
            if (mDeviceOpened) {
                UACDestroyDevice(mNativePlayer);
                mNativePlayer = 0;
                mDeviceOpened = false;
            }

            if (mCtrlBlock != null) {
                mCtrlBlock.close();
                mCtrlBlock = null;
                mDevice = null;
            }
        }
    }

    @Override
    public void onConnect(UsbDevice device, USBMonitor.ControlBlock ctrlBlock, boolean createNew) {
        synchronized (LibUAC.class) {
            Logging.d(TAG, "onConnect " + device);
            // Connects that arrive while a device is open are ignored. After a failed create,
            // mCtrlBlock and mDevice stay set with mDeviceOpened false, so a later connect
            // replaces them and a detach of that device closes the block.
            if (!mDeviceOpened) {
                mCtrlBlock = ctrlBlock;
                mDevice = device;
                int ok = UACCreateDevice(mCtrlBlock.getFileDescriptor(), mCtrlBlock.getVendorId(),
                        mCtrlBlock.getProductId(), mCtrlBlock.getBusNum(), mCtrlBlock.getDevAddress(),
                        USBMonitor.getUsbfsPath(mCtrlBlock));
                // A return of 0 means success; any other value is logged and the device stays
                // unopened.
                if (ok == 0) {
                    Logging.d(TAG, "openDevice success");
                    mDeviceOpened = true;

                    // The player uses a fixed 48000 Hz rate and mode value 4, with the channel
                    // count queried from the native layer after the device opened.
                    int sampleRate = 48000;
                    int aecMode = 4;

                    mNativePlayer = LibAecNative.APMChangeStandalonePlayer(aecMode, sampleRate, UACGetPlayChannelNum());
                    for (Callback cb : mCallbacks) {
                        cb.onUacDeviceAvailable();
                    }
                } else {
                    Logging.e(TAG, "openDevice fail " + ok);
                }
            }
        }
    }

    /**
     * This and onCancel only log; all cleanup happens in onDetach.
     */
    @Override
    public void onDisconnect(UsbDevice device, USBMonitor.ControlBlock ctrlBlock) {
        Logging.d(TAG, "onDisconnect " + device);
    }

    @Override
    public void onCancel(UsbDevice device) {
        Logging.d(TAG, "onCancel " + device);
    }

    /**
     * Called from uninitialize with the lock already held; the lock is reentrant. onDetach(null)
     * forces teardown whichever device is held, then the monitor is unregistered.
     */
    private void destroy() {
        synchronized (LibUAC.class) {
            onDetach(null);
            if (mUSBMonitor != null) {
                mUSBMonitor.unregister();
                mUSBMonitor.destroy();
                mUSBMonitor = null;
            }

            sLibUAC = null;
        }
    }

    private static native int UACCreateDevice(int fd, int vid, int pid, int busnum, int devAddr, String usbfs_path_name);

    private static native void UACDestroyDevice(long lAECPlayer);

    public static native int UACGetPlayChannelNum();
}
