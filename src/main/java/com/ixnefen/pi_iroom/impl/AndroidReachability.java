/*
 * Tracks network connectivity for the room and passes it to the native streaming layers and to one
 * registered callback. start builds a NetworkMonitorAutoDetect whose observer sends each
 * connection-type change through notifyConnectionType. That method updates the native network
 * type, then maps the monitor's type onto the API's ConnectionType. stop destroys the monitor and
 * clears the callback. stop and notifyConnectionType share the object lock, so a change delivered
 * after stop reaches no listener. notifyNetworkChanged works on its own, pushing an
 * available/unavailable flag to native code.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.Reachability;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.third_party.NetworkMonitorAutoDetect;
import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.utils.SimpleNetworkObserver;
import com.ixnefen.utils.DeviceUtil;

import net.powerinfo.player.PIMediaPlayer;

public class AndroidReachability implements Reachability {

    private static final String TAG = "AndroidReachability";

    private final Context context;
    private final Logger logger;

    private ReachabilityCallback connectionListener;
    private NetworkMonitorAutoDetect networkMonitor;

    public AndroidReachability(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    @Override
    public synchronized void start(ReachabilityCallback eventListener) {
        this.connectionListener = eventListener;
        // The observer ignores disconnect and first-connect callbacks; only connection-type
        // changes go on, through notifyConnectionType.
        this.networkMonitor =
            new NetworkMonitorAutoDetect(
                new SimpleNetworkObserver() {
                    @Override
                    protected void onNetworkDisconnect(NetworkMonitorAutoDetect.NetworkInformation networkInfo) {
                    }

                    @Override
                    protected void onNetworkFirstConnect(NetworkMonitorAutoDetect.NetworkInformation networkInfo) {
                    }

                    @Override
                    public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType) {
                        notifyConnectionType(connectionType);
                    }
                },
                this.context);

        logger.s(TAG, "started");
    }

    @Override
    public void notifyNetworkChanged(boolean networkAvailable) {
        // The native layer gets 1 when the network is available and 0 otherwise; a global player
        // refresh follows only when it becomes available.
        PSJNILib.onNetWorkChange(networkAvailable ? 1 : 0);
        if (networkAvailable) {
            PIMediaPlayer.psglobal_refresh();
        }
    }

    @Override
    public synchronized void stop() {
        if (networkMonitor != null) {
            networkMonitor.destroy();
            networkMonitor = null;
        }
        // Once the listener is null, any connection-type change that arrives later stops at the
        // null check in notifyConnectionType.
        connectionListener = null;
        logger.s(TAG, "stopped");
    }

    private synchronized void notifyConnectionType(NetworkMonitorAutoDetect.ConnectionType connectionType) {
        // The native network type is refreshed on every change, before the listener check, so it
        // still runs when no listener is set.
        PIiLiveBaseJNI.setNetworkIpvx(DeviceUtil.getNetworkType());
        if (connectionListener == null) {
            return;
        }

        // Each listed monitor type maps to the API constant of the same name; any other value
        // becomes CONNECTION_UNKNOWN.
        switch (connectionType) {
            case CONNECTION_ETHERNET:
                connectionListener.onConnectionTypeChanged(ConnectionType.CONNECTION_ETHERNET);
                break;

            case CONNECTION_WIFI:
                connectionListener.onConnectionTypeChanged(ConnectionType.CONNECTION_WIFI);
                break;

            case CONNECTION_4G:
                connectionListener.onConnectionTypeChanged(ConnectionType.CONNECTION_4G);
                break;

            case CONNECTION_3G:
                connectionListener.onConnectionTypeChanged(ConnectionType.CONNECTION_3G);
                break;

            case CONNECTION_2G:
                connectionListener.onConnectionTypeChanged(ConnectionType.CONNECTION_2G);
                break;

            case CONNECTION_UNKNOWN_CELLULAR:
                connectionListener.onConnectionTypeChanged(
                    ConnectionType.CONNECTION_UNKNOWN_CELLULAR);
                break;

            case CONNECTION_BLUETOOTH:
                connectionListener.onConnectionTypeChanged(ConnectionType.CONNECTION_BLUETOOTH);
                break;

            case CONNECTION_NONE:
                connectionListener.onConnectionTypeChanged(ConnectionType.CONNECTION_NONE);
                break;

            default:
                connectionListener.onConnectionTypeChanged(ConnectionType.CONNECTION_UNKNOWN);
                break;
        }
    }
}
