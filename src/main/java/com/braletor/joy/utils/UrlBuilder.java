/*
 * Builds URL strings by appending query parameters to a base URL. Builder collects key-value pairs
 * in insertion order, and its build method returns a UrlBuilder whose own build joins those pairs
 * onto the base. The static helpers prefill a Builder with the current user's session, device and
 * locale values to make web, fight and match URLs.
 */
package com.braletor.joy.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.braletor.joy.app.App;
import com.evlaza.common.utils.platform.RandomStrUtils;
import com.evlaza.model.db.user.User;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * URL 参数拼接工具
 */
public final class UrlBuilder {

    private Map<String, String> params;

    private String baseUrl;

    private UrlBuilder(Map<String, String> params, String baseUrl) {
        this.params = params;
        this.baseUrl = baseUrl;
    }

    private static String encode(String p) {
        return Uri.encode(p);
    }


    public String build() {
        StringBuilder builder = new StringBuilder(baseUrl);

        // Chooses the joiner from the last ?. With none, ? is added, so base /a becomes /a?k=v.
        // When one appears after the first character, & is added, so /a?p=1 becomes /a?p=1&k=v. A
        // ? at index 0 adds no joiner.
        int index = builder.lastIndexOf("?");
        if (index == -1) {
            builder.append('?');
        } else if (index > 0) {
            builder.append('&');
        }

        StringBuilder pb = new StringBuilder();
        // Keys are appended as given, and values as the Builder stored them, already encoded when
        // put was used; with no params, the result is the base plus the joiner alone.
        if (params != null && params.size() > 0) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = params.get(key);
                pb.append(key)
                        .append('=')
                        .append(value)
                        .append('&');
            }
            // Drops the & left after the last pair.
            pb.deleteCharAt(pb.length() - 1);
        }
        return builder.append(pb).toString();
    }

    public static class Builder {

        private Map<String, String> params;
        private String baseUrl;

        public Builder(String baseUrl) {
            this.baseUrl = baseUrl;
            // LinkedHashMap keeps parameters in the order they were first put; putting a key again
            // replaces its value but keeps its original position.
            this.params = new LinkedHashMap<>();
        }

        public Builder put(String key, Object value) {
            return putWithEncoding(key, value, true);
        }

        public Builder putWithEncoding(String key, Object value, boolean shouldEncode) {
            if (shouldEncode) {
                // String.valueOf turns a null value into the text null before encoding, and
                // Uri.encode escapes characters such as spaces, so a b becomes a%20b.
                params.put(key, encode(String.valueOf(value)));
            } else {
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        public UrlBuilder build() {
            // A null or empty base URL is rejected here.
            if (TextUtils.isEmpty(baseUrl)) {
                throw new NullPointerException("baseUrl can not be null");
            }
            return new UrlBuilder(params, baseUrl);
        }
    }

    public static String buildWebUrl(String route) {
        return withCommonParams("https://web-app-new.site.example" + route).build().build();
    }

    public static String buildFightUrl(String route, User opponent, long fightId, String type) {
        return withCommonParams("https://web-app-new.site.example" + route)
                .put("opponent_uid", opponent.getUid())
                .put("opponent_name", opponent.getUsername())
                .put("fight_id", fightId)
                .put("fight_type", type)
                .build()
                .build();
    }

    public static String buildMatchUrl(long uid, String token) {
        // The match endpoint can be overridden through the joy.ws.match system property; uid and
        // token are the only parameters added.
        return new Builder(System.getProperty("joy.ws.match", "wss://match.site.example"))
                .put("uid", uid)
                .put("token", token)
                .build()
                .build();
    }

    /**
     * Reads user, locale and channel values from App on each call, so URLs built before and after
     * a profile or language change differ; app_version is a fixed string and is not read from the
     * package.
     */
    public static Builder withCommonParams(String route) {
        return new Builder(route)
                .put("uid", App.getUid2())
                .put("token", App.getSelf().getToken())
                .put("avatar_url", App.getSelf().getAvatar_url())
                .put("nickname", App.getSelf().getUsername())
                .put("gender", App.getSelf().getGender())
                .put("device_id", RandomStrUtils.getDeviceId())
                .put("app_version", "2.1.0")
                .put("app_language", App.getInstance().getLocale().getLanguage())
                .put("device_language", App.getInstance().getSystemLocale().getLanguage())
                .put("app_channel", App.getInstance().getChannel())
                .put("device_country", App.getInstance().getSystemLocale().getCountry().toLowerCase())
                .put("device_timezone", org.threeten.bp.ZoneId.systemDefault().getId());
    }
}
