/*
 * Singleton that is injected with a Context and reports whether the device has an active network
 * that is connected.
 */
package com.evlaza.common.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkHelper {

    private final Context context;

	@Inject
	NetworkHelper(Context context) {
		this.context = context;
	}

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Throws NullPointerException right away if the connectivity service is unavailable.
        com.google.common.base.Preconditions.checkNotNull(connectivityManager);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false, and so does one that exists but is not connected yet.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
