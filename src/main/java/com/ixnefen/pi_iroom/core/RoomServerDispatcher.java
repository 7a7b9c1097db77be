/*
 * Sits between RoomServerClient and LiveBaseApi: it serializes request bodies, posts them and logs
 * each request and reply. For membership change requests it also keeps a time-limited response
 * cache. Replies are stored in ResponseCache under a PreloadKey built from nd select, group id,
 * append flag and the room commands. preloadRooms and preloadFromRefresh fill that cache ahead of
 * time, and callRoomServer reads it for change requests whose commands all qualify. Before a
 * successful result is cached or returned, rewriteProxyUrls replaces its proxy url. ResponseCache
 * methods are synchronized, so cache access from several threads is serialized.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.aosp.SparseArrayCompat;
import com.ixnefen.pi_iroom.api.AliyunResolver;
import com.ixnefen.pi_iroom.api.LiveBaseApi;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PreloadRequest;
import com.ixnefen.pi_iroom.data.ReportAliveRequest;
import com.ixnefen.pi_iroom.utils.Converter;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper on LiveBaseApi, hits local cache and refactors response
 */
public class RoomServerDispatcher {

    private final static String TAG = "RoomServer";

    /**
     * preloadRooms rejects, without posting, any batch larger than this.
     */
    private static final int MAX_PRELOAD_ROOMS = 8;
    /**
     * 600000 ms is ten minutes; both defaults can be changed later through setTtl and setCapacity.
     */
    private static final long DEFAULT_TTL_MS = 600000;
    private static final int DEFAULT_CAPACITY = 256;

    private final JsonConverter jsonConverter;
    private final String clientSdkVersion;
    private final CdnCacheManager httpDnsResolver;
    private final LiveBaseApi liveBase;
    private final String deviceId;
    private final ResponseCache responseCache;
    private final Logger logger;

    @ObjectiveCName("initWithPIiLiveBase:withHttpDnsApi:withJsonConverter:withLogger:withDeviceId:withClientSdkVersion:")
    public RoomServerDispatcher(LiveBaseApi liveBase, AliyunResolver httpDnsApi,
                                JsonConverter jsonConverter, Logger logger, String deviceId, String clientSdkVersion) {
        this.httpDnsResolver = new CdnCacheManager(httpDnsApi, jsonConverter, logger);
        this.liveBase = liveBase;
        this.jsonConverter = jsonConverter;
        this.logger = logger;
        this.deviceId = deviceId;
        this.clientSdkVersion = clientSdkVersion;
        this.responseCache = new ResponseCache(DEFAULT_TTL_MS, DEFAULT_CAPACITY);
    }

    @ObjectiveCName("setTTL:")
    public void setTtl(long ttlMillis) {
        // Expiry is computed from the current ttl at check time, so a new value also applies to
        // entries already stored.
        responseCache.setTtl(ttlMillis);
    }

    @ObjectiveCName("setCapacity:")
    public void setCapacity(int capacity) {
        // Shrinking below the current size evicts entries at once, through evictStale.
        responseCache.setCapacity(capacity);
    }

    /**
     * Caches a successful change/refresh result under the key built from its request.
     *
     * @param ndSelect    nd select
     * @param groupId     the group id
     * @param request     the request the result belongs to
     * @param result      the result to cache
     * @param skipOnExist skip if a cached response already exists
     */
    @ObjectiveCName("preloadWithNdSelect:groupId:request:result:skipOnExist:")
    public void preloadFromRefresh(int ndSelect, String groupId, ChangeRefreshRequestSpec request,
                                   ChangeRefreshResultSpec result, boolean skipOnExist) {
        // Only a successful result (rs_result 0) is cached; null or failed results are dropped
        // without logging.
        if (result == null || result.rs_result() != 0) {
            return;
        }
        // This is the same key callRoomServer builds for a change request with this append flag
        // and room list, so a later matching change can be served from the cache.
        PreloadKey key = new PreloadKey(ndSelect, groupId, request.append(), request.rooms());
        if (responseCache.getCached(key) != null && skipOnExist) return;
        rewriteProxyUrls(result);
        String body = jsonConverter.changeRefreshResultToJson(result);
        responseCache.putCached(key, body);
    }

    /**
     * Preload at most {@link #MAX_PRELOAD_ROOMS} rooms at one time.
     * Will cache responses separately for each room.
     *
     * @param ndSelect nd select
     * @param groupId  the group id
     * @param uid      the user id
     * @param cmds     list of {@link CmdSpec}, should not be more than 8
     */
    @ObjectiveCName("preloadWithNdSelect:groupId:uid:cmds:")
    public void preloadRooms(int ndSelect, String groupId, String uid, List<CmdSpec> cmds) {
        if (cmds == null) {
            return;
        }
        // A batch over the limit is logged and dropped entirely rather than trimmed; an empty list
        // still posts a request.
        if (cmds.size() > MAX_PRELOAD_ROOMS) {
            logger.e(TAG, "preload too many rooms at one time: " + cmds.size() + " > " + MAX_PRELOAD_ROOMS);
            return;
        }
        // Each command becomes its own single-element list, so the server handles every room
        // separately. map links each srid back to that list so that a reply can be matched to its
        // command; a duplicate srid keeps only the last list.
        List<List<CmdSpec>> list = new ArrayList<>();
        Map<String, List<CmdSpec>> map = new HashMap<>(cmds.size());
        for (CmdSpec cmd : cmds) {
            List<CmdSpec> item = Collections.singletonList(cmd);
            list.add(item);
            map.put(cmd.getSrid(), item);
        }
        int retries = PIiRoomShared.getRxRetry();
        int timeout = PIiRoomShared.getRxTimeout();
        // One request id is used for every retry of the preload post.
        String uniqueId = RoomServerClient.buildUniqueReqId(uid);
        String body = jsonConverter.preloadRequestToJson(PreloadRequest.create(groupId, deviceId, clientSdkVersion, uid, list));
        logTraffic(RoomServerClient.PRELOAD_PATH, uniqueId, body, true, false);
        String response = null;
        while (retries >= 0) {
            // Posts straight to LiveBaseApi rather than through callRoomServer, so the preload
            // itself does no cache lookup; rx_retry 1 allows up to two posts.
            response = liveBase.postRoomServer(ndSelect, RoomServerClient.PRELOAD_PATH, uniqueId, body, timeout);
            if (!TextUtils.isEmpty(response)) {
                break;
            }
            retries--;
        }
        logTraffic(RoomServerClient.PRELOAD_PATH, uniqueId, response, false, false);
        List<ChangeRefreshResultSpec> results = jsonConverter.parseChangeRefreshResultList(response);
        if (results == null) {
            return;
        }
        for (ChangeRefreshResultSpec result : results) {
            List<String> peers = result.getJoinedRoomsSafely();
            // Only results naming exactly one joined room can be matched back to their cmd. Any
            // others, and failed results, are not cached.
            if (peers.size() != 1 || result.rs_result() != 0) {
                continue;
            }
            rewriteProxyUrls(result);
            String value = jsonConverter.changeRefreshResultToJson(result);
            // append is false and rooms is the single-command list from map. This key therefore
            // equals the one callRoomServer builds for a non-append change request carrying just
            // that command, under the same nd select and group id.
            PreloadKey key = new PreloadKey(ndSelect, groupId, false, map.get(peers.get(0)));
            responseCache.putCached(key, value);
        }
    }

    /**
     * Rewrites each play target in place. When its url list has a non-empty fifth entry that
     * CdnCacheManager resolves, the resolved url replaces that entry, and the host of the original
     * url is stored at the same index of pzb_data. Returns true if at least one target changed,
     * which tells callers the result must be serialized again.
     */
    boolean rewriteProxyUrls(ChangeRefreshResultSpec result) {
        boolean changed = false;
        List<PlayTargetSpec> playTargets = result.play_targets();
        int urlIndex = 4;
        for (PlayTargetSpec data : playTargets) {
            List<String> urls = data.url();
            // Lists with fewer than five urls have no entry at this index and are left alone.
            if (urls.size() < urlIndex + 1) {
                continue;
            }
            String proxyUrl = urls.get(urlIndex);
            if (TextUtils.isEmpty(proxyUrl)) continue;
            String resolved = httpDnsResolver.resolve(proxyUrl);
            if (!TextUtils.isEmpty(resolved)) {
                urls.set(urlIndex, resolved);
                data.pzb_data().set(urlIndex, httpDnsResolver.extractHost(proxyUrl));
                changed = true;
            }
        }
        return changed;
    }

    String callRoomServer(int ndSelect, String groupId, String path, String uniqueId, Object body,
                          int timeout, boolean skipCache) {
        String str;
        // Only CHANGE_PATH gets special handling; every other path, under the default label listed
        // first, serializes the body and posts it with no cache involved.
        switch (path) {
            default:
                if (body instanceof String) {
                    str = (String) body;
                } else if (body instanceof ReportAliveRequest) {
                    str = jsonConverter.reportRequestToJson((ReportAliveRequest) body);
                } else if (body instanceof ChangeRefreshRequestSpec) {
                    str = jsonConverter.changeRefreshRequestToJson((ChangeRefreshRequestSpec) body);
                } else {
                    logger.e(TAG, "callRoomServer unknown request type");
                    // RoomServerClient treats an empty string as a failed try, so an unknown body
                    // type is retried and then reported as 10000.
                    return "";
                }
                logTraffic(path, uniqueId, str, true, false);
                str = liveBase.postRoomServer(ndSelect, path, uniqueId, str, timeout);
                logTraffic(path, uniqueId, str, false, false);
                return str;
            case RoomServerClient.CHANGE_PATH:
                if (body instanceof ChangeRefreshRequestSpec) {
                    ChangeRefreshRequestSpec request = (ChangeRefreshRequestSpec) body;
                    str = jsonConverter.changeRefreshRequestToJson(request);
                    logTraffic(path, uniqueId, str, true, false);
                    // The cache is used only when every parseable command has push_mode 1 and
                    // play_mode 4; a command whose cmd text does not parse is skipped. For
                    // commands (push 1, play 4) and (push 1, play 2), the loop stops at the second
                    // with isApiChange false, so the cache is neither read nor written. An empty
                    // room list leaves both flags true.
                    boolean isAllCmdEnterOnly = true;
                    boolean isApiChange = true;
                    for (CmdSpec cmd : request.rooms()) {
                        LegacyCmdSpec item = jsonConverter.parseLegacyCmd(cmd.cmd());
                        if (item == null) {
                            continue;
                        }
                        if (item.push_mode() != 1) {
                            isAllCmdEnterOnly = false;
                            isApiChange = false;
                            break;
                        } else if (item.play_mode() != 4) {
                            isApiChange = false;
                            break;
                        }
                    }
                    PreloadKey key = new PreloadKey(ndSelect, groupId, request.append(), request.rooms());
                    // A cached reply is returned without any network call and is logged as a cache
                    // response.
                    if (!skipCache && isAllCmdEnterOnly && isApiChange) {
                        String cached = responseCache.getCached(key);
                        if (!TextUtils.isEmpty(cached)) {
                            logTraffic(path, uniqueId, cached, false, true);
                            return cached;
                        }
                    }
                    String response = liveBase.postRoomServer(ndSelect, path, uniqueId, str, timeout);
                    logTraffic(path, uniqueId, response, false, false);
                    // A failed reply, or one that does not parse, is returned unchanged and not
                    // cached, and the caller parses it again.
                    ChangeRefreshResultSpec result = jsonConverter.parseChangeRefreshResult(response);
                    if (result != null && result.rs_result() == 0) {
                        // Success.
                        // Rewriting urls
                        if (rewriteProxyUrls(result)) {
                            // Re-serialized only when a url changed, so the cached and returned
                            // text matches the rewritten result.
                            response = jsonConverter.changeRefreshResultToJson(result);
                        }
                        if (!skipCache && isAllCmdEnterOnly && isApiChange) {
                            responseCache.putCached(key, response);
                        }
                    }
                    return response;
                } else {
                    logger.e(TAG, "callRoomServer bad request type");
                    return "";
                }
        }
    }

    /**
     * Writes one line such as "/rooms/memberships/change/ response(cache) UniqueReqId: u1_42"
     * followed by the body; the request id keeps its trailing CRLF.
     */
    private void logTraffic(String path, String uniqueId, String body, boolean isRequest, boolean hitCache) {
        String suffix;
        if (isRequest) {
            suffix = "request";
        } else {
            if (hitCache) {
                suffix = "response(cache)";
            } else {
                suffix = "response(RS)";
            }
        }
        logger.s(TAG, path + ' ' + suffix + " " + uniqueId + ' ' + body);
    }

    /**
     * Simple and naive cache for bodies.
     */
    static class ResponseCache {

        long ttlMs;

        int capacity;

        final Converter<CacheEntry, Boolean> expiryChecker = new Converter<CacheEntry, Boolean>() {
            @Override
            public Boolean convert(CacheEntry entry) {
                // An entry stored at time t expires once the clock reaches t + ttlMs; with the
                // default ttl, an entry stored at 1000 is stale from 601000 on.
                return entry.timestampMs + ttlMs <= System.currentTimeMillis();
            }
        };

        /**
         * Entries are keyed by PreloadKey.hashCode() alone and equals is never consulted, so keys
         * with the same hash share one slot.
         */
        final SparseArrayCompat<CacheEntry> entries = new SparseArrayCompat<>();

        long lastCleanupMs;

        /**
         * @param ttlMs    time to live of cached entries
         * @param capacity max count for cached entries
         */
        ResponseCache(long ttlMs, int capacity) {
            this.ttlMs = ttlMs;
            this.capacity = capacity;
        }

        synchronized String getCached(PreloadKey key) {
            int hash = key.hashCode();
            CacheEntry hit = entries.get(hash);
            if (hit == null) {
                return null;
            }
            // An expired hit is removed and reported as a miss, and the rest of the cache is then
            // swept.
            if (expiryChecker.convert(hit)) {
                entries.remove(hash);
                evictStale();
                return null;
            }
            return hit.json;
        }

        /**
         * Sweeps first, so at capacity one entry is dropped before the new one goes in; a key
         * whose hash is already present replaces that entry and its timestamp.
         */
        synchronized void putCached(PreloadKey key, String json) {
            // Evict stale entries
            evictStale();
            // Add entry
            entries.put(key.hashCode(), new CacheEntry(json, System.currentTimeMillis()));
        }

        synchronized void evictStale() {
            int size;
            // Evict first entry when full
            while ((size = entries.size()) >= capacity && size > 0) {
                entries.removeAt(0);
            }
            // The full scan runs at most once per ttl period; between scans, only the capacity
            // trim above applies.
            if (lastCleanupMs + ttlMs > System.currentTimeMillis()) {
                return;
            }
            lastCleanupMs = System.currentTimeMillis();
            List<Integer> staleKeys = new ArrayList<>();
            // Stale keys are collected first and removed afterwards, since removing inside the
            // loop would shift the indexes being walked.
            for (int i = 0, count = entries.size(); i < count; i++) {
                if (expiryChecker.convert(entries.valueAt(i))) {
                    staleKeys.add(entries.keyAt(i));
                }
            }
            // Remove each dirty key
            for (Integer key : staleKeys) {
                entries.remove(key);
            }
        }

        synchronized void setTtl(long ttlMs) {
            this.ttlMs = ttlMs;
        }

        synchronized void setCapacity(int capacity) {
            this.capacity = capacity;
            evictStale();
        }
    }

    static class CacheEntry {

        final String json;
        final long timestampMs;

        CacheEntry(String json, long timestampMs) {
            this.json = json;
            this.timestampMs = timestampMs;
        }
    }

    /**
     * Identifies a cached reply by nd select, group id, append flag and the exact command list;
     * List.equals compares rooms element by element, so order matters.
     */
    static class PreloadKey {

        final int ndSelect;
        final String groupId;
        final boolean append;
        final List<CmdSpec> rooms;

        PreloadKey(int ndSelect, String groupId, boolean append, List<CmdSpec> rooms) {
            this.ndSelect = ndSelect;
            this.groupId = groupId;
            this.append = append;
            this.rooms = rooms;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier hash; a null rooms list adds nothing, so it hashes like
            // the same key without that last step.
            int result = ndSelect;
            result = 31 * result + (groupId.hashCode());
            result = 31 * result + (append ? 1 : 0);
            result = rooms != null
                    ? 31 * result + rooms.hashCode()
                    : result;
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PreloadKey key = (PreloadKey) o;

            if (ndSelect != key.ndSelect) return false;
            if (append != key.append) return false;
            if (!groupId.equals(key.groupId)) return false;
            return rooms.equals(key.rooms);
        }
    }
}
