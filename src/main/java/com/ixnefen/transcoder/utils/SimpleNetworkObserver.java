/*
 * Keeps the connected networks keyed by their handle and turns the monitor's connect and
 * disconnect events into two narrower callbacks. One fires when a network arrives while the map is
 * empty, the other when a network that was known leaves. Both subclass callbacks run outside the
 * lock.
 */
package com.ixnefen.transcoder.utils;

import com.ixnefen.third_party.NetworkMonitorAutoDetect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Network observer that keeps the connected networks and tells subclasses when the first network
 * connects after none was, and which network went away.
 */
public abstract class SimpleNetworkObserver implements NetworkMonitorAutoDetect.Observer {
    private final Map<Long, NetworkMonitorAutoDetect.NetworkInformation> networks = new LinkedHashMap<>();

    @Override
    public final void onNetworkConnect(NetworkMonitorAutoDetect.NetworkInformation networkInfo) {
        boolean first;
        // The emptiness check and the put share one lock, so when two networks connect at once
        // only one of them sees the map empty.
        synchronized (networks) {
            first = networks.isEmpty();
            // A handle that is already present is replaced, not counted twice.
            networks.put(networkInfo.handle, networkInfo);
        }
        if (first) {
            onNetworkFirstConnect(networkInfo);
        }
    }

    @Override
    public final void onNetworkDisconnect(long networkHandle) {
        NetworkMonitorAutoDetect.NetworkInformation networkInfo;
        synchronized (networks) {
            networkInfo = networks.remove(networkHandle);
        }
        // A handle that was never seen or was already removed gives null, and nothing is reported.
        if (networkInfo != null) {
            onNetworkDisconnect(networkInfo);
        }
    }

    protected abstract void onNetworkDisconnect(NetworkMonitorAutoDetect.NetworkInformation networkInfo);

    protected abstract void onNetworkFirstConnect(NetworkMonitorAutoDetect.NetworkInformation networkInfo);
}
