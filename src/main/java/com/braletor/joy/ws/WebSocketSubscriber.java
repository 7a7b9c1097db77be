/*
 * Turns a stream of WebSocketInfo events into per-kind callbacks. onNext checks each event's
 * fields in a fixed order and calls at most one of the empty hooks, which subclasses override as
 * needed. Stream errors are only logged, and subscribe and complete do nothing.
 */
package com.braletor.joy.ws;

import android.support.annotation.NonNull;

import com.braletor.joy.ws.types.WebSocketInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.WebSocket;

import okio.ByteString;

import timber.log.Timber;

/**
 * Observes a socket's events and hands each to the matching callback; subclasses override those
 * they need.
 */
public abstract class WebSocketSubscriber implements Observer<WebSocketInfo> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * This is final, so subclasses cannot change the dispatch order and can only react through the
     * hooks.
     */
    @Override
    public final void onNext(WebSocketInfo info) {
        // The checks stop at the first match, so an event with several fields set reaches only the
        // earliest hook. An event with none set is dropped silently.
        if (info.isOnOpen()) {
            onOpen(info.getWebSocket());
        } else if (info.getStringMsg() != null) {
            onMessage(info.getStringMsg());
        } else if (info.getByteStringMsg() != null) {
            onMessage(info.getByteStringMsg());
        } else if (info.isOnReconnect()) {
            onReconnect();
        } else if (info.isOnClose()) {
            onClose();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Under RxJava's contract, no further events reach this observer after onError.
        Timber.w(e, "websocket error");
    }

    @Override
    public void onComplete() {
    }

    protected void onOpen(@NonNull WebSocket webSocket) {
    }

    protected void onMessage(@NonNull String text) {
    }

    protected void onMessage(@NonNull ByteString bytes) {
    }

    protected void onReconnect() {
    }

    protected void onClose() {
    }
}
