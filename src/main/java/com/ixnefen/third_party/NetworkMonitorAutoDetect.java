/*
 * Registers itself for connectivity broadcasts when it is built. On each broadcast it reads the
 * active network, maps it to a ConnectionType, and reports only real changes to the Observer. The
 * current type and the connected network's NetworkInformation are kept under the object's lock.
 * Each new network gets a handle one larger than the last, starting at 1. Observer calls come
 * after the lock is released, in this order: type change, then disconnect of the old handle, then
 * connect of the new one. After destroy, broadcasts are ignored.
 */
package com.ixnefen.third_party;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Watches the device's connectivity and tells the observer when the connection type changes and
 * when a network connects or goes away. Call destroy to stop.
 */
public class NetworkMonitorAutoDetect extends BroadcastReceiver {

    public enum ConnectionType {
        CONNECTION_UNKNOWN,
        CONNECTION_ETHERNET,
        CONNECTION_WIFI,
        CONNECTION_4G,
        CONNECTION_3G,
        CONNECTION_2G,
        CONNECTION_UNKNOWN_CELLULAR,
        CONNECTION_BLUETOOTH,
        CONNECTION_NONE
    }

    /**
     * A connected network: its interface name, type and handle.
     */
    public static class NetworkInformation {
        public final String name;
        public final ConnectionType type;
        public final long handle;

        public NetworkInformation(String name, ConnectionType type, long handle) {
            this.name = name;
            this.type = type;
            this.handle = handle;
        }

        @Override
        public String toString() {
            return "NetworkInformation{" + name + ", " + type + ", " + handle + "}";
        }
    }

    public interface Observer {
        void onConnectionTypeChanged(ConnectionType newConnectionType);

        void onNetworkConnect(NetworkInformation networkInfo);

        void onNetworkDisconnect(long networkHandle);
    }

    private final Observer observer;
    private final Context context;
    private ConnectionType connectionType;
    private NetworkInformation network;
    private boolean registered;
    /**
     * Holds the last handle given out; it is incremented before use, so handles run 1, 2, 3 and so
     * on.
     */
    private long networkHandles;

    public NetworkMonitorAutoDetect(Observer observer, Context context) {
        this.observer = observer;
        // destroy must unregister from the same context that registered, so the context chosen
        // here is stored and used by both.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        connectionType = readConnectionType();
        // A network already up at construction is recorded but not reported to the observer; only
        // later changes are.
        network = connectionType == ConnectionType.CONNECTION_NONE ? null : new NetworkInformation(networkName(), connectionType, ++networkHandles);
        this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    /**
     * Synchronized with onReceive, so once this returns no broadcast gets past the registered
     * check. A second call does nothing.
     */
    public synchronized void destroy() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionType newType;
        NetworkInformation connected = null;
        NetworkInformation lost = null;
        synchronized (this) {
            if (!registered) {
                return;
            }
            newType = readConnectionType();
            // A broadcast that leaves the type as it was reports nothing, for example a move
            // between two Wi-Fi networks, which keeps the old handle.
            if (newType == connectionType) {
                return;
            }
            connectionType = newType;
            // Losing all connection only drops the old network. Any other change drops the old one
            // and connects a new one with a fresh handle. Example: Wi-Fi with handle 1 moving to
            // 4G gives type 4G, then disconnect 1, then connect 2.
            if (newType == ConnectionType.CONNECTION_NONE) {
                lost = network;
                network = null;
            } else {
                lost = network;
                network = new NetworkInformation(networkName(), newType, ++networkHandles);
                connected = network;
            }
        }
        // Called after the lock is released, so a slow observer does not hold up destroy or the
        // next broadcast.
        observer.onConnectionTypeChanged(newType);
        // lost is null when moving from no connection to a network.
        if (lost != null) {
            observer.onNetworkDisconnect(lost.handle);
        }
        if (connected != null) {
            observer.onNetworkConnect(connected);
        }
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private String networkName() {
        NetworkInfo info = activeNetwork();
        // With no active network the name is empty.
        return info == null ? "" : info.getTypeName();
    }

    private ConnectionType readConnectionType() {
        NetworkInfo info = activeNetwork();
        // An active network that is not yet connected counts as no connection.
        if (info == null || !info.isConnected()) {
            return ConnectionType.CONNECTION_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectionType.CONNECTION_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return ConnectionType.CONNECTION_WIFI;
            // WiMAX is reported as 4G, the same as LTE.
            case ConnectivityManager.TYPE_WIMAX:
                return ConnectionType.CONNECTION_4G;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return ConnectionType.CONNECTION_BLUETOOTH;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return ConnectionType.CONNECTION_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return ConnectionType.CONNECTION_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return ConnectionType.CONNECTION_4G;
                    // Any mobile subtype not listed here becomes unknown cellular.
                    default:
                        return ConnectionType.CONNECTION_UNKNOWN_CELLULAR;
                }
            default:
                return ConnectionType.CONNECTION_UNKNOWN;
        }
    }
}
