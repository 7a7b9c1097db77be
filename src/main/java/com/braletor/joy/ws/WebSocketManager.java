package com.braletor.joy.ws;

import com.braletor.joy.ws.types.WebSocketInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import timber.log.Timber;

/**
 * One websocket per tag (the tag is the socket's URL). observe() opens it on the first subscriber
 * and shares it; a failed connection is retried after the config's timeout (seconds), up to its
 * retry count, announcing each retry; a socket the server closes ends the stream. It closes when
 * the last subscriber leaves.
 */
public final class WebSocketManager {

    private static final WebSocketManager INSTANCE = new WebSocketManager();

    private final Map<String, WebSocketConfig> configs = new HashMap<>();
    private final Map<String, Observable<WebSocketInfo>> observables = new HashMap<>();
    private final Map<String, WebSocket> openSockets = new HashMap<>();
    private final Map<String, List<String>> pending = new HashMap<>();

    private WebSocketManager() {
    }

    public static WebSocketManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(String tag, WebSocketConfig config) {
        configs.put(tag, config);
    }

    public synchronized boolean isConnected(String tag) {
        return openSockets.containsKey(tag);
    }

    /** Sends on the open socket; dropped when the socket is not open. */
    public void send(String tag, String message) {
        WebSocket socket;
        synchronized (this) {
            socket = openSockets.get(tag);
        }
        if (socket != null) {
            socket.send(message);
        } else {
            Timber.w("websocket %s not open, message dropped", tag);
        }
    }

    /** Sends on the open socket, or once it opens. */
    public void publish(String tag, String message) {
        WebSocket socket;
        synchronized (this) {
            socket = openSockets.get(tag);
            if (socket == null) {
                List<String> queue = pending.get(tag);
                if (queue == null) {
                    queue = new ArrayList<>();
                    pending.put(tag, queue);
                }
                queue.add(message);
                return;
            }
        }
        socket.send(message);
    }

    public synchronized Observable<WebSocketInfo> observe(String tag) {
        Observable<WebSocketInfo> observable = observables.get(tag);
        if (observable == null) {
            WebSocketConfig config = configs.get(tag);
            observable = Observable.<WebSocketInfo>create(emitter -> new Connection(tag, config, emitter).open())
                    .doFinally(() -> forget(tag))
                    .share();
            observables.put(tag, observable);
        }
        return observable;
    }

    private synchronized void forget(String tag) {
        observables.remove(tag);
        openSockets.remove(tag);
        pending.remove(tag);
    }

    private synchronized List<String> opened(String tag, WebSocket socket) {
        openSockets.put(tag, socket);
        List<String> queue = pending.remove(tag);
        return queue != null ? queue : new ArrayList<>();
    }

    private synchronized void lost(String tag, WebSocket socket) {
        if (openSockets.get(tag) == socket) {
            openSockets.remove(tag);
        }
    }

    /** One subscription's socket, with its retries. */
    private final class Connection extends WebSocketListener {
        private final String tag;
        private final OkHttpClient client;
        private final long timeout;
        private final int retryCount;
        private final Scheduler scheduler;
        private final ObservableEmitter<WebSocketInfo> emitter;
        private int retries;
        private WebSocket socket;

        Connection(String tag, WebSocketConfig config, ObservableEmitter<WebSocketInfo> emitter) {
            this.tag = tag;
            this.client = config != null && config.client != null ? config.client : new OkHttpClient();
            this.timeout = config != null ? config.timeout : 0;
            this.retryCount = config != null ? config.retryCount : 0;
            this.scheduler = config != null && config.scheduler != null
                    ? config.scheduler : Schedulers.io();
            this.emitter = emitter;
            emitter.setCancellable(this::cancel);
        }

        synchronized void open() {
            if (emitter.isDisposed()) {
                return;
            }
            Request request = new Request.Builder().url(tag).build();
            socket = client.newWebSocket(request, this);
        }

        private synchronized void cancel() {
            if (socket != null) {
                lost(tag, socket);
                socket.close(1000, "closed by the app");
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            retries = 0;
            List<String> queued = opened(tag, webSocket);
            if (!emitter.isDisposed()) {
                emitter.onNext(WebSocketInfo.open(webSocket));
            }
            for (String message : queued) {
                webSocket.send(message);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (!emitter.isDisposed()) {
                emitter.onNext(WebSocketInfo.message(webSocket, text));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            if (!emitter.isDisposed()) {
                emitter.onNext(WebSocketInfo.message(webSocket, bytes));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            lost(tag, webSocket);
            if (!emitter.isDisposed()) {
                emitter.onNext(WebSocketInfo.close());
                emitter.onComplete();
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            lost(tag, webSocket);
            if (emitter.isDisposed()) {
                return;
            }
            if (retries < retryCount) {
                retries++;
                Timber.d(t, "websocket %s failed, retry %d", tag, retries);
                emitter.onNext(WebSocketInfo.reconnect());
                scheduler.scheduleDirect(this::open, timeout, TimeUnit.SECONDS);
            } else {
                emitter.onNext(WebSocketInfo.close());
                emitter.onError(t);
            }
        }
    }
}
