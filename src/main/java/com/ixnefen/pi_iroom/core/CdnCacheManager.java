/*
 * Rewrites a stream URL so that its host is replaced by an IP address from an HTTP DNS service,
 * and caches each domain's IP in a bounded, expiring in-memory cache. resolve extracts the host
 * and checks the cache. On a miss it calls fetchDomainInfo, which sends the domain to the resolve
 * endpoint, parses the JSON reply and takes the first IP of the first result. That result's ttl
 * also becomes the cache's cleanup interval. Every DnsCache method that touches entries or the
 * interval is synchronized, so one manager can be shared across threads.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.aosp.SparseArrayCompat;
import com.ixnefen.pi_iroom.api.AliyunResolver;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.data.AliyunDNSResponse;
import com.ixnefen.pi_iroom.data.DomainInfo;
import com.ixnefen.pi_iroom.utils.Converter;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CdnCacheManager {

    private static final String TAG = "CdnCacheManager";
    //最大缓存条目数
    private static final int MAX_CACHE_SIZE = 256;
    /**
     * The endpoint can be overridden with the joy.live.httpdns system property, which is read once
     * when the class loads.
     */
    private static final String DNS_RESOLVE_URL = System.getProperty("joy.live.httpdns", "http://umc.danuoyi.alicdn.com/multi_dns_resolve");
    private final JsonConverter jsonConverter;
    private final AliyunResolver httpClient;
    private final Logger logger;

    private final DnsCache cache;

    @ObjectiveCName("initWithHttpDnsApi:withJsonConverter:withLogger:")
    CdnCacheManager(AliyunResolver httpClient, JsonConverter jsonConverter, Logger logger) {
        this.httpClient = httpClient;
        this.logger = logger;
        this.jsonConverter = jsonConverter;
        cache = new DnsCache(MAX_CACHE_SIZE);
    }

    /**
     * Returns the URL with its host replaced by the IP, or null when the lookup fails or no slash
     * follows the host. A cached IP is reused until its entry expires. On a miss the fresh IP is
     * cached together with the ttl from the reply.
     */
    public String resolve(String url) {
        String domain = extractHost(url);
        String ip = cache.get(domain);
        if (ip == null) {
            DomainInfo domainInfo = fetchDomainInfo(domain);
            if (domainInfo == null) {
                return null;
            }
            ip = domainInfo.ip();
            cache.put(domain, ip, domainInfo.ttl());
        }
        String playUrl = replaceHost(url, ip);
        logger.s(TAG, "resolve " + url + " to " + playUrl);
        return playUrl;
    }

    /**
     * Returns null for an empty reply, an unparsable reply, an empty dns list, or a first result
     * with no IPs. Only the first result and its first IP are used; the port is carried along, but
     * resolve reads only ip and ttl.
     */
    private DomainInfo fetchDomainInfo(String domain) {
        String response = httpClient.callAliyun(DNS_RESOLVE_URL, domain);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        AliyunDNSResponse resp = jsonConverter.parseAliyunDNSResponse(response);
        if (resp == null || resp.dns() == null || resp.dns().size() <= 0) {
            return null;
        }
        AliyunDNSResponse.DnsResult dnsResult = resp.dns().get(0);
        // This runs before the IP check, so even a result with no IPs changes the cleanup
        // interval.
        cache.setCleanupInterval(dnsResult.ttl());

        List<AliyunDNSResponse.IPAddress> ips = dnsResult.ips();
        if (ips != null && ips.size() > 0) {
            return DomainInfo.create(ips.get(0).ip(), dnsResult.port(), dnsResult.ttl());
        }
        return null;
    }

    public String extractHost(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        int startIndex = input.indexOf("//") + 2;
        int endIndex = input.indexOf("/", startIndex);

        if (startIndex < endIndex) {
            return input.substring(startIndex, endIndex);
        } else {
            return "";
        }
    }

    private String replaceHost(String input, String ip) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(ip)) {
            return null;
        }
        int startIndex = input.indexOf("//") + 2;
        int endIndex = input.indexOf("/", startIndex);

        if (startIndex < endIndex) {
            return input.substring(0, startIndex) + ip + input.substring(endIndex);
        } else {
            return null;
        }
    }

    /**
     * Entries are keyed by domain.hashCode(). The stored domain lets get reject a different domain
     * that has the same hash, while put simply replaces whatever entry shares that hash.
     */
    static class DnsCache {
        int maxSize;
        long cleanupIntervalMs;
        long lastCleanupTime;
        final Converter<DnsCacheEntry, Boolean> expiryChecker = new Converter<DnsCacheEntry, Boolean>() {
            @Override
            public Boolean convert(DnsCacheEntry entry) {
                // An entry counts as expired once the wall clock reaches expireTime, including
                // that exact millisecond.
                return entry.expireTime <= System.currentTimeMillis();
            }
        };
        final SparseArrayCompat<DnsCacheEntry> entries = new SparseArrayCompat<>();

        synchronized String get(String domain) {
            int key = domain.hashCode();
            DnsCacheEntry entry = entries.get(key);
            if (entry == null || !domain.equals(entry.domain)) {
                return null;
            }
            // An expired hit is removed at once and also triggers a pass over the whole cache.
            if (expiryChecker.convert(entry)) {
                entries.remove(key);
                evictExpired();
                return null;
            }

            return entry.ip;
        }

        DnsCache(int maxSize) {
            this.maxSize = maxSize;
        }

        synchronized void put(String domain, String ip, long ttl) {
            // Runs before the insert so the new entry has room: with 256 entries present, index 0
            // is dropped once, leaving 255, and the insert brings the count back to 256.
            evictExpired();
            DnsCacheEntry entry = new DnsCacheEntry(ip, System.currentTimeMillis() + ttl);
            entry.domain = domain;
            entries.put(domain.hashCode(), entry);
        }

        synchronized void evictExpired() {
            //淘汰第一条数据
            while (entries.size() >= maxSize && entries.size() > 0) {
                entries.removeAt(0);
            }

            // 缓存过期
            if (lastCleanupTime + cleanupIntervalMs > System.currentTimeMillis()) {
                return;
            }
            lastCleanupTime = System.currentTimeMillis();
            // Keys are collected first and removed afterwards, because removing inside the loop
            // would shift the indexes still being walked.
            List<Integer> removes = new ArrayList<>();
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                DnsCacheEntry entry = entries.valueAt(i);
                if (expiryChecker.convert(entry)) {
                    removes.add(entries.keyAt(i));
                }
            }

            // 过期失效
            for (Integer key : removes) {
                entries.remove(key);
            }
        }

        synchronized void setCleanupInterval(long intervalMs) {
            this.cleanupIntervalMs = intervalMs;
        }
    }

    static class DnsCacheEntry {
        final String ip;
        final long expireTime;
        String domain;

        DnsCacheEntry(String ip, long expireTime) {
            this.ip = ip;
            this.expireTime = expireTime;
        }
    }

}
