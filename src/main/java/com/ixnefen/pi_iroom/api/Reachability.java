/*
 * Interface that watches the network connection type. start registers a callback that receives a
 * ConnectionType through onConnectionTypeChanged. notifyNetworkChanged takes a flag for starting
 * monitoring, and stop ends monitoring.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Monitors the network connection type
 */
public interface Reachability {

  @ObjectiveCName("PIReachabilityCallback")
  interface ReachabilityCallback {
    @ObjectiveCName("onConnectionTypeChanged:")
    void onConnectionTypeChanged(ConnectionType connectionType);
  }

  /**
   * CONNECTION_NONE and CONNECTION_UNKNOWN are separate values, as are the cellular generations
   * and CONNECTION_UNKNOWN_CELLULAR.
   */
  @ObjectiveCName("PIConnectionType")
  enum ConnectionType {
    CONNECTION_UNKNOWN,
    CONNECTION_ETHERNET,
    CONNECTION_WIFI,
    CONNECTION_4G,
    CONNECTION_3G,
    CONNECTION_2G,
    CONNECTION_UNKNOWN_CELLULAR,
    CONNECTION_BLUETOOTH,
    CONNECTION_NONE,
  }

  @ObjectiveCName("start:")
  void start(ReachabilityCallback cb);

  @ObjectiveCName("notifyNetWorkChanged:")
  void notifyNetworkChanged(boolean startMonitor);

  void stop();
}
