/*
 * Stand-in for the USB host device monitor (a device: USB audio headsets), over Android's
 * UsbManager. It reports devices attached when registering and those attached or detached later,
 * asks for permission, and opens a device once permission is given. Here no USB device is ever
 * attached.
 */
package com.ixnefen.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class USBMonitor {
    private static final String ACTION_USB_PERMISSION = "com.ixnefen.usb.USB_PERMISSION";

    public interface USBMonitorListener {
        void onAttach(UsbDevice device);

        void onDetach(UsbDevice device);

        void onConnect(UsbDevice device, ControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, ControlBlock ctrlBlock);

        void onCancel(UsbDevice device);
    }

    private final Context context;
    private final UsbManager usbManager;
    private final USBMonitorListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                listener.onAttach(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                listener.onDetach(device);
            } else if (ACTION_USB_PERMISSION.equals(action)) {
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    open(device);
                } else {
                    listener.onCancel(device);
                }
            }
        }
    };

    public USBMonitor(Context context, USBMonitorListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        this.listener = listener;
    }

    public synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(receiver, filter);
        if (usbManager != null) {
            for (UsbDevice device : usbManager.getDeviceList().values()) {
                listener.onAttach(device);
            }
        }
    }

    public synchronized void unregister() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
        }
    }

    public void destroy() {
        unregister();
    }

    public boolean hasInterfaceClass(UsbDevice device, int interfaceClass) {
        if (device == null) {
            return false;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == interfaceClass) {
                return true;
            }
        }
        return false;
    }

    public void requestPermission(UsbDevice device) {
        if (usbManager == null || device == null) {
            return;
        }
        if (usbManager.hasPermission(device)) {
            open(device);
        } else {
            PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION),
                    PendingIntent.FLAG_IMMUTABLE);
            usbManager.requestPermission(device, intent);
        }
    }

    private void open(UsbDevice device) {
        UsbDeviceConnection connection = usbManager.openDevice(device);
        if (connection == null) {
            listener.onCancel(device);
            return;
        }
        listener.onConnect(device, new ControlBlock(device, connection), true);
    }

    /**
     * The usbfs directory of the device, e.g. /dev/bus/usb for /dev/bus/usb/001/002.
     */
    public static String getUsbfsPath(ControlBlock ctrlBlock) {
        String name = ctrlBlock.device.getDeviceName();
        String[] parts = name.split("/");
        if (parts.length <= 2) {
            return "/dev/bus/usb";
        }
        StringBuilder path = new StringBuilder();
        for (int i = 1; i < parts.length - 2; i++) {
            path.append('/').append(parts[i]);
        }
        return path.toString();
    }

    /**
     * An opened device: its connection and where it sits on the bus.
     */
    public static class ControlBlock {
        private final UsbDevice device;
        private UsbDeviceConnection connection;

        ControlBlock(UsbDevice device, UsbDeviceConnection connection) {
            this.device = device;
            this.connection = connection;
        }

        public int getFileDescriptor() {
            return connection == null ? -1 : connection.getFileDescriptor();
        }

        public int getVendorId() {
            return device.getVendorId();
        }

        public int getProductId() {
            return device.getProductId();
        }

        /**
         * Bus and address from the device name /dev/bus/usb/BBB/AAA.
         */
        public int getBusNum() {
            return nameNumber(2);
        }

        public int getDevAddress() {
            return nameNumber(1);
        }

        private int nameNumber(int fromEnd) {
            String[] parts = device.getDeviceName().split("/");
            try {
                return Integer.parseInt(parts[parts.length - fromEnd]);
            } catch (RuntimeException e) {
                return 0;
            }
        }

        public synchronized void close() {
            if (connection != null) {
                connection.close();
                connection = null;
            }
        }
    }
}
