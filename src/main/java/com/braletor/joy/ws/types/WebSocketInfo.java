/*
 * Immutable event passed from a websocket to its subscribers. The private constructor makes the
 * static factories the only way to build one, and each factory sets just the fields of its kind,
 * leaving the rest null or false. Consumers tell kinds apart by which flag is true or which
 * message is non-null, as WebSocketSubscriber.onNext does.
 */
package com.braletor.joy.ws.types;

import okhttp3.WebSocket;
import okio.ByteString;

/**
 * One event of a websocket: it opened, a text or binary frame arrived, it is reconnecting, or it
 * closed.
 */
public final class WebSocketInfo {

    /**
     * This is null for reconnect and close events, which carry no socket.
     */
    private final WebSocket webSocket;
    private final String stringMsg;
    private final ByteString byteStringMsg;
    private final boolean onOpen;
    private final boolean onReconnect;
    private final boolean onClose;

    private WebSocketInfo(WebSocket webSocket, String stringMsg, ByteString byteStringMsg,
                          boolean onOpen, boolean onReconnect, boolean onClose) {
        this.webSocket = webSocket;
        this.stringMsg = stringMsg;
        this.byteStringMsg = byteStringMsg;
        this.onOpen = onOpen;
        this.onReconnect = onReconnect;
        this.onClose = onClose;
    }

    public static WebSocketInfo open(WebSocket webSocket) {
        return new WebSocketInfo(webSocket, null, null, true, false, false);
    }

    public static WebSocketInfo message(WebSocket webSocket, String text) {
        // Message events set no flag, so they are recognised only by a non-null message. A null
        // text therefore yields an event that matches no kind.
        return new WebSocketInfo(webSocket, text, null, false, false, false);
    }

    public static WebSocketInfo message(WebSocket webSocket, ByteString bytes) {
        return new WebSocketInfo(webSocket, null, bytes, false, false, false);
    }

    public static WebSocketInfo reconnect() {
        return new WebSocketInfo(null, null, null, false, true, false);
    }

    public static WebSocketInfo close() {
        return new WebSocketInfo(null, null, null, false, false, true);
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public String getStringMsg() {
        return stringMsg;
    }

    public ByteString getByteStringMsg() {
        return byteStringMsg;
    }

    public boolean isOnOpen() {
        return onOpen;
    }

    public boolean isOnReconnect() {
        return onReconnect;
    }

    public boolean isOnClose() {
        return onClose;
    }
}
