/*
 * Stand-in for the Tapjoy SDK (com.tapjoy.Tapjoy): a plain ad network in this process. connect()
 * succeeds (on the main thread, like the SDK's callbacks); placements then load one rewarded
 * video each. A shown video counts as watched only when a test calls
 * TJPlacement.completeShowingVideo(); closing it otherwise reports no completion.
 */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {

    private static volatile boolean connected;
    private static Context context;
    private static boolean debugEnabled;
    private static String userConsent;

    private Tapjoy() {
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags,
                               TJConnectListener listener) {
        Tapjoy.context = context.getApplicationContext();
        post(() -> {
            if (sdkKey == null || sdkKey.isEmpty()) {
                listener.onConnectFailure();
                return;
            }
            connected = true;
            listener.onConnectSuccess();
        });
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    static Context context() {
        return context;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
