/*
 * Stand-in for the IM SDK's push module (io.rong.push): the hooks that hand it FCM's raw IM pushes
 * and token refreshes. It keeps what it was handed, per push type; there is no IM push service
 * here to forward them to.
 */
package io.rong.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<String> rawData = new ArrayList<>();
    private final EnumSet<PushType> tokenRefreshed = EnumSet.noneOf(PushType.class);

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onPushRawData(Context context, PushType pushType, String data) {
        rawData.add(data);
    }

    public synchronized void onTokenRefresh(Context context, PushType pushType) {
        tokenRefreshed.add(pushType);
    }

    /** The raw IM pushes handed over so far, oldest first. */
    public synchronized List<String> receivedRawData() {
        return new ArrayList<>(rawData);
    }

    public synchronized boolean isTokenRefreshed(PushType pushType) {
        return tokenRefreshed.contains(pushType);
    }
}
