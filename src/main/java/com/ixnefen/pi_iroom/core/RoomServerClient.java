/*
 * Sends room-membership requests to the room server and turns each reply into a callback. Each
 * method builds a request body and hands it to sendRequest. sendRequest tags the body with a fresh
 * request id and retries through RoomServerDispatcher.callRoomServer, using settings read from
 * PIiRoomShared. An empty reply ends in onFailure(10000), and a reply that parses to null ends in
 * onFailure(10001). Otherwise onResponse gets the parsed object, or the raw string for
 * postRoomServer. All of this runs on the calling thread, so the callback fires before the method
 * returns.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.ConfigResult;
import com.ixnefen.pi_iroom.data.ReportAliveRequest;
import com.ixnefen.pi_iroom.data.ReportAliveResult;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.List;

public class RoomServerClient {

    static final String ROOM_SERVER_TAG = "RoomServer";

    /**
     * The dispatcher checks for CHANGE_PATH to use its response cache and sends PRELOAD_PATH
     * requests itself; every other path goes straight through.
     */
    static final String NEW_HB_PATH = "/rooms/memberships/new_hb/";
    static final String CHANGE_PATH = "/rooms/memberships/change/";
    static final String REFRESH_PATH = "/rooms/memberships/refresh/";
    static final String CONFIG_PATH = "/rooms/memberships/config/";
    static final String PRELOAD_PATH = "/rooms/memberships/preload/";

    /**
     * Seeded from the clock when the class loads and shared by every instance; nextRequestId
     * advances it under the class lock, so concurrent callers never get the same number.
     */
    private static long requestIdCounter = System.currentTimeMillis();
    private final JsonConverter jsonConverter;
    /**
     * Volatile so that a uid set through setUid on one thread is seen by the next sendRequest on
     * another; here it only feeds the request id.
     */
    private volatile String uid;
    private final String deviceId;
    private final String clientSdkVersion;
    private final RoomServerDispatcher dispatcher;

    /**
     * An empty callback. Use {@link #noopCallback() noopCallback} to get an instance.
     *
     */
    private static final RsCallback EMPTY_CALLBACK = new RsCallback() {
        @Override
        public void onResponse(Object result) {

        }

        @Override
        public void onFailure(int code) {

        }
    };

    /**
     * Get an empty callback.
     *
     * @param <T> type of parameter in {@link RsCallback#onResponse(Object) onResponse}
     * @return a shared instance
     */
    @SuppressWarnings("unchecked")
    public static <T> RsCallback<T> noopCallback() {
        // The same do-nothing instance is returned for every T, and neither of its methods reads
        // its argument.
        return EMPTY_CALLBACK;
    }

    @ObjectiveCName("initWithClientSdkVersion:deviceId:rsCacheManager:jsonConverter:logger:uid:")
    public RoomServerClient(String clientSdkVersion, String deviceId, RoomServerDispatcher dispatcher,
                            JsonConverter jsonConverter, Logger logger, String uid) {
        this.dispatcher = dispatcher;
        this.jsonConverter = jsonConverter;
        this.clientSdkVersion = clientSdkVersion;
        this.deviceId = deviceId;
        this.uid = uid;
    }

    /**
     * For uid "u1" and a counter standing at 41, this yields "UniqueReqId: u1_42" followed by
     * CRLF, and a null uid appears as the text "null". The dispatcher also calls this for preload
     * requests.
     */
    static String buildUniqueReqId(String uid) {
        return "UniqueReqId: " + uid + "_" + nextRequestId() + "\r\n";
    }

    private static synchronized long nextRequestId() {
        return ++requestIdCounter;
    }

    // invoke callback with parsed result or error code
    void changeMemberships(boolean skipCache, String groupId, String uid, String roomId, boolean onlyPush,
                           List<CmdSpec> cmds, String clientRole, String clientVersion, RsCallback<ChangeRefreshResultSpec> callback) {
        // skipCache is passed through, so when it is false a change request may be answered from
        // the dispatcher's response cache.
        String json = sendRequest(skipCache, CHANGE_PATH,
                ChangeRefreshRequestSpec.change(clientSdkVersion, deviceId, groupId, uid, roomId, onlyPush, cmds, clientRole, clientVersion));

        if (TextUtils.isEmpty(json)) {
            // 10000 marks a reply that was still empty after every retry; 10001 below marks a
            // reply that could not be parsed.
            callback.onFailure(10000);
            return;
        }
        ChangeRefreshResultSpec result = jsonConverter.parseChangeRefreshResult(json);
        if (result != null) {
            callback.onResponse(result);
        } else {
            callback.onFailure(10001);
        }
    }

    // invoke callback with parsed result or error code
    void refreshMemberships(String groupId, String uid, String roomId, List<UsCapSpec> subs,
                            RsCallback<ChangeRefreshResultSpec> callback) {
        // Refresh always bypasses the cache, and the dispatcher sends REFRESH_PATH through its
        // default branch without rewriting proxy urls, so the rewrite is done here instead.
        String json = sendRequest(true, REFRESH_PATH,
                ChangeRefreshRequestSpec.refresh(clientSdkVersion, deviceId, groupId, uid, roomId, subs));

        if (TextUtils.isEmpty(json)) {
            callback.onFailure(10000);
            return;
        }
        ChangeRefreshResultSpec result = jsonConverter.parseChangeRefreshResult(json);
        if (result != null) {
            // Mutates result in place, swapping each fifth play url for its resolved form before
            // the caller sees it.
            dispatcher.rewriteProxyUrls(result);
        }
        if (result != null) {
            callback.onResponse(result);
        } else {
            callback.onFailure(10001);
        }
    }

    // invoke callback with parsed result or error code
    void sendHeartbeat(String groupId, String nuid, List<String> srids,
                       RsCallback<ReportAliveResult> callback) {
        // The request object is passed unserialized, and the dispatcher converts a
        // ReportAliveRequest to JSON itself.
        String json = sendRequest(true, NEW_HB_PATH,
                ReportAliveRequest.create(groupId, deviceId, clientSdkVersion, nuid, srids));

        if (TextUtils.isEmpty(json)) {
            callback.onFailure(10000);
            return;
        }
        ReportAliveResult result = jsonConverter.parseReportAliveResult(json);
        if (result != null) {
            callback.onResponse(result);
        } else {
            callback.onFailure(10001);
        }
    }

    // invoke callback with raw result or error code
    @ObjectiveCName("postRoomServerWithUrl:body:callback:")
    public void postRoomServer(String path, String body, RsCallback<String> callback) {
        // The reply is not parsed, so the only failure code here is 10000, and any non-empty
        // string reaches onResponse.
        String json = sendRequest(true, path, body);
        if (TextUtils.isEmpty(json)) {
            callback.onFailure(10000);
            return;
        }
        callback.onResponse(json);
    }

    public void fetchConfig(String groupId, RsCallback<ConfigResult> callback) {
        // The body is serialized here, so the dispatcher forwards it as a plain string; nuid and
        // srids are left null for a config fetch.
        String json = sendRequest(true, CONFIG_PATH,
                jsonConverter.reportRequestToJson(ReportAliveRequest.create(groupId, deviceId, clientSdkVersion, null, null)));
        if (TextUtils.isEmpty(json)) {
            callback.onFailure(10000);
            return;
        }
        ConfigResult result = jsonConverter.parseConfigResult(json);
        if (result != null) {
            callback.onResponse(result);
        } else {
            callback.onFailure(10001);
        }
    }

    private String sendRequest(boolean skipCache, String path, Object body) {
        // Built once per call, so every retry below carries the same request id.
        String reqId = buildUniqueReqId(uid);
        String groupId = PIiRoomShared.getGroupId();
        int ndSelect = PIiRoomShared.getNdSelect();
        int retries = PIiRoomShared.getRxRetry();
        int timeout = PIiRoomShared.getRxTimeout();
        String response = null;
        // The first try plus rx_retry retries (rx_retry 0: no retry). The loop stops at the first
        // non-empty response; without one callers report 10000.
        while (retries >= 0) {
            response = dispatcher.callRoomServer(ndSelect, groupId, path, reqId,
                    body, timeout, skipCache);
            if (!TextUtils.isEmpty(response)) {
                break;
            }
            retries--;
        }
        return response;
    }

    /**
     * Only requests started after this call use the new uid; a request already inside sendRequest
     * keeps the id it built.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
}
