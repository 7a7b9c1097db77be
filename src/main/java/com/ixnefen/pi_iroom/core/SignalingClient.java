/*
 * Holds the state of a signaling connection: a connection state flag, the set of joined peers, and
 * the converter, logger and callbacks it was built with. getState and getJoinedPeers expose that
 * state to other threads. parseSigMessage turns the first argument of an incoming event into a
 * SigMessage.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.data.SigMessage;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.SigMessageCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.annotation.Nonnull;

public class SignalingClient {
    public static final String TAG = "SigClient";//SigClient

    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int MAX_RETRIES = 5;
    public static final int RETRY_DELAY_MS = 1000;

    /**
     * Values for state; the field starts at STATE_CONNECTED.
     */
    public static final int STATE_CLOSING = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public static final String EVENT_REGISTER = "REGISTER";
    public static final String EVENT_FORWARD = "FORWARD";

    private CountDownLatch connectLatch;
    /**
     * Volatile so getState on any thread sees the latest value passed to setState.
     */
    private volatile int state = STATE_CONNECTED;

    /**
     * A set, so a peer id is held once however often it is added.
     */
    private final Set<String> joinedPeers = new HashSet<>();
    private final Logger logger;
    private final JsonConverter jsonConverter;
    private final PIiRoomShared.PeerCallback peerCallback;
    private final ErrorReporter transport;
    private final SigMessageCallback sink;

    public SignalingClient(String url, JsonConverter jsonConverter, Logger logger, PIiRoomShared.PeerCallback peerCallback, ErrorReporter transport, SigMessageCallback sink, int timeout,
                           int retries, int delay) {
        this.jsonConverter = jsonConverter;
        this.logger = logger;
        this.peerCallback = peerCallback;
        this.transport = transport;
        this.sink = sink;
    }

    private SigMessage parseSigMessage(Object[] data) {
        SigMessage msg;
        // Only a non-empty array whose first element is a String is parsed; anything else is
        // logged and yields null.
        if (data == null || data.length == 0 || !(data[0] instanceof String)) {
            logger.e(TAG,"handleMessage invalid args");
            return null;
        }
        msg = jsonConverter.parseSigMessage((String) data[0]);
        return msg;
    }

    @Nonnull
    private List<String> toList(String... args) {
        // Copies the varargs into a new modifiable list.
        List<String> list = new ArrayList<>();
        for (String a : args) {
            list.add(a);
        }
        return list;
    }

    public List<String> getJoinedPeers() {
        // Returns a copy, so callers can change the list without touching joinedPeers.
        return new ArrayList<>(joinedPeers);
    }

    public int getState() {
        return state;
    }

    private void setState(int state){
        this.state = state;
    }

    private void dispatchEvent(String eventName, Object... args){

    }

    public void onOpen(){

    }

    public void onForward(String fromUid,String to,String body,String ... obxChatDests){

    }

    public void onRegister(String failedUid,String ...failedUids){

    }

    public void onUnregister(String successUid,String...successUids){

    }
}
