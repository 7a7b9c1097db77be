/*
 * Stand-in for the Tapjoy SDK (com.tapjoy): connection result callback.
 */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
