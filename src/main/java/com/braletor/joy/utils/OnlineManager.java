/*
 * Keeps one WebSocket open to the online-status service for the logged-in user and caches the
 * statuses it pushes. connect opens the socket and subscribes to it. Incoming text arrays of
 * OnlineInfo go into a uid-keyed LongSparseArray, and each batch posts a KickEvent.
 * requestOnlineStatus and requestOnlineStatuses send uid arrays over the same url, so they do
 * nothing until connect has set it. A foreground listener registered in the constructor reconnects
 * after the socket has closed, until disconnect removes it.
 */
package com.braletor.joy.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.app.App;
import com.braletor.joy.utils.events.KickEvent;
import com.braletor.joy.ws.WebSocketConfig;
import com.braletor.joy.ws.WebSocketHelper;
import com.braletor.joy.ws.WebSocketSubscriber;
import com.braletor.joy.ws.types.OnlineInfo;
import com.evlaza.common.utils.platform.ForegroundObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import okio.ByteString;

@Singleton
public class OnlineManager {
    private final Gson gson;
    private final org.greenrobot.eventbus.EventBus eventBus;
    private final OkHttpClient httpClient;
    private boolean connected;
    private boolean needReconnect;
    private Disposable disposable;
    private String wsUrl;
    private LongSparseArray<OnlineInfo> onlineInfos;
    private ForegroundObserver.ForegroundListener accountListener;

    @Inject
    public OnlineManager(OkHttpClient okHttpClient, Gson gson, org.greenrobot.eventbus.EventBus eventBus) {
        this.gson = gson;
        this.eventBus = eventBus;

        // Read and write timeouts of 0 mean none, so an idle socket isn't cut; the 10 second ping
        // keeps the socket alive and detects a dead link instead.
        this.httpClient = okHttpClient.newBuilder()
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .pingInterval(10, TimeUnit.SECONDS)
                .build();

        onlineInfos = new LongSparseArray<>();

        accountListener = new ForegroundObserver.ForegroundListener() {

            @Override
            public void onBecameForeground() {
                // needReconnect is set only by onClose, so coming to the foreground reconnects
                // just after a closed socket and only while the user is logged in.
                if (needReconnect && App.isLoggedIn()) {
                    connect();
                    needReconnect = false;
                }
            }

            @Override
            public void onBecameBackground() {
            }
        };

        ForegroundObserver.getInstance().addListener(accountListener);
    }

    public void connect() {
        // Dropping the old subscription first keeps at most one active subscription from this
        // manager when connect is called repeatedly.
        disposeConnection();

        if (!App.isLoggedIn()) {
            return;
        }

        wsUrl = new UrlBuilder.Builder(System.getProperty("joy.ws.online", "wss://online.example"))
                .put("uid", App.getUid())
                .put("token", App.getSelf().getToken())
                .build()
                .build();

        // The config, with unlimited retries and a timeout of 3, is registered only while that url
        // isn't connected.
        if (!WebSocketHelper.isConnected(wsUrl)) {
            WebSocketHelper.addListener(wsUrl, new WebSocketConfig
                    .WebSocketConfigBuilder()
                    .setClient(httpClient)
                    .setTimeout(3L)
                    .setRetryCount(Integer.MAX_VALUE)
                    .setScheduler(io.reactivex.schedulers.Schedulers.newThread())
                    .build());
        }

        WebSocketHelper.observe(wsUrl)
                .subscribe(new WebSocketSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        connected = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The disposable is kept so disposeConnection can cancel this subscription
                        // later.
                        disposable = d;
                    }

                    @Override
                    protected void onOpen(@NonNull WebSocket webSocket) {
                        super.onOpen(webSocket);
                        connected = true;
                    }

                    @Override
                    protected void onMessage(@NonNull String message) {
                        super.onMessage(message);
                        handleOnlineMessage(message);
                    }

                    @Override
                    protected void onMessage(@NonNull ByteString string) {
                        super.onMessage(string);
                    }

                    @Override
                    protected void onReconnect() {
                        super.onReconnect();
                        connected = false;
                    }

                    @Override
                    protected void onClose() {
                        super.onClose();
                        // Marks that the foreground listener should reconnect the next time the
                        // app comes to the front.
                        needReconnect = true;
                        connected = false;
                    }
                });
    }

    public void disconnect() {
        // After this the manager no longer reconnects on foreground, because the listener is only
        // added in the constructor.
        if (accountListener != null) {
            ForegroundObserver.getInstance().removeListener(accountListener);
        }

        disposeConnection();
    }

    public void requestOnlineStatuses(List<Long> uidList) {
        if (uidList == null || uidList.size() <= 0) {
            return;
        }

        int pageSize = 50;
        // Uids go out in pages of 50; for example 120 uids give ceil(2.4) = 3 pages: 0 to 49, 50
        // to 99, and a last page of 100 to 119.
        int pages = (int) Math.ceil((double) uidList.size() / pageSize);

        List<List<Long>> list = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            // The last page ends at the list size, so a short final page never reads past the end.
            if (i == pages - 1) {
                list.add(uidList.subList(i * pageSize, uidList.size()));
            } else {
                list.add(uidList.subList(i * pageSize, (i + 1) * pageSize));
            }
        }

        for (List<Long> longList : list) {
            String message = toJsonArray(longList).toString();
            sendMessage(message);
        }
    }

    public void requestOnlineStatus(long uid) {
        JsonArray array = new JsonArray(1);
        array.add(uid);
        sendMessage(array.toString());
    }

    public LongSparseArray<OnlineInfo> getOnlineInfos() {
        return onlineInfos;
    }

    private JsonArray toJsonArray(List<Long> list) {
        JsonArray array = new JsonArray(list.size());
        for (Long e : list)
            array.add(e);
        return array;
    }

    private void sendMessage(String message) {
        // Messages are dropped silently while the user is logged out or before connect has built
        // wsUrl.
        if (App.isLoggedIn() && !TextUtils.isEmpty(wsUrl)) {
            WebSocketHelper.send(wsUrl, message);
        }
    }

    private void disposeConnection() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    private void handleOnlineMessage(String message) {
        try {
            // Bad JSON throws into the catch below, and a literal null yields a null list whose
            // loop also throws, so the cache is left untouched either way.
            List<OnlineInfo> onlineInfoList = gson.fromJson(message, new TypeToken<List<OnlineInfo>>() {}.getType());

            // Entries replace earlier ones with the same uid, so the array holds the latest status
            // per user.
            for (OnlineInfo onlineInfo : onlineInfoList) {
                onlineInfos.put(onlineInfo.uid(), onlineInfo);
            }

            eventBus.post(new KickEvent());

        } catch (Exception e) {
            Timber.e(e, "handle online message error");
        }
    }
}
