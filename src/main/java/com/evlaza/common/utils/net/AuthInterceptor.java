/*
 * OkHttp interceptor that signs each outgoing request. It removes the Auth-Type header, chooses a
 * scheme from its value (Token when absent), appends signed query parameters and, for Basic and
 * Statistic, an Authorization header, then sets User-Agent and passes the request on. Each
 * signature is the lowercase hex SHA-1 of key=value fields joined with no separators, and the
 * timestamp in seconds and random_str inside it are also sent as query parameters. Setter fields
 * are volatile, and the token and MAC key are written and read under the instance lock so they
 * stay a matching pair.
 */
package com.evlaza.common.utils.net;

import android.net.Uri;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Base64;

import com.ishumei.smantifraud.SmAntiFraud;

import com.evlaza.common.di.module.config.OkHttpConfigBase;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import timber.log.Timber;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.threeten.bp.ZoneId;

/**
 * 功能：一般请求，增加auth认证
 */

public class AuthInterceptor implements Interceptor {
    private OkHttpConfigBase config;
    private volatile String token;
    private volatile long uid;
    private volatile String macKey;
    private volatile String appChannel;

    /**
     * Defaults used until setLanguage supplies non-empty values; the locale provides
     * device_language and the lowercased device_country.
     */
    private String language = "hi";
    private Locale locale = new Locale("hi", "IN");


    public AuthInterceptor(OkHttpConfigBase config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers originHeaders = request.headers();
        Headers.Builder hBuilder = new Headers.Builder();
        int size = originHeaders.size();
        String authType = "Token";
        // Copies every header except Auth-Type, which only selects the scheme and is not sent; if
        // it appears more than once, the last value wins.
        for (int i = 0; i < size; i++) {
            if(!TextUtils.equals(originHeaders.name(i), "Auth-Type")) {
                hBuilder.add(originHeaders.name(i), originHeaders.value(i));
            } else {
                authType = originHeaders.value(i);
            }
        }

        // Rebuilt on the copied headers so the Auth-Type header is left out of the request that
        // goes out.
        Request.Builder builder = request.newBuilder().headers(hBuilder.build());

        // ThirdParty leaves the URL and headers untouched apart from User-Agent, and any
        // unrecognised value falls through to token signing.
        switch (authType) {
            case "Basic":
                addBasicAuth(builder, request.url(), System.currentTimeMillis() / 1000);
                break;
            case "ThirdParty":
                //do nothing
                break;
            case "Statistic":
                addStatisticAuth(builder, request.url(), System.currentTimeMillis() / 1000);
                break;
            // "Token" and any other type
            default:
                addTokenAuth(builder, request.url(), System.currentTimeMillis() / 1000);
                break;
        }

        // Added after the scheme has run, for every scheme including ThirdParty.
        builder.addHeader("User-Agent", config.getUserAgent());
        return chain.proceed(builder.build());
    }

    /**
     * Builds an HTTP Basic header value from id:pass encoded as UTF-8 and Base64 without line
     * breaks; returns an empty string if UTF-8 encoding is unavailable.
     */
    private String basicAuth(String clientId, String clientPass) {
        String str = clientId + ":" + clientPass;
        String ret;
        try {
            ret = "Basic " + Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        return ret;
    }

    /**
     * Synchronized with the read in addTokenAuth so a request always sees a token and MAC key that
     * were set together.
     */
    public synchronized void setToken(String token, String macKey) {
        this.token = token;
        this.macKey = macKey;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    /**
     * An empty language or null locale keeps the current value, so either one can be updated
     * alone.
     */
    public void setLanguage(String language, Locale locale) {
        if(!TextUtils.isEmpty(language)) {
            this.language = language;
        }
        if(locale != null) {
            this.locale = locale;
        }
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Signs with the user's token and MAC key; the token itself is also sent as a query parameter
     * beside its MAC.
     */
    void addTokenAuth(Request.Builder builder, HttpUrl httpUrl, long timestamp) {
        String token;
        String macKey;
        // Both are copied under the lock so a concurrent setToken cannot change one between the
        // two reads.
        synchronized (this) {
            token = this.token;
            macKey = this.macKey;
        }
        // Missing credentials are only logged; signing and sending continue.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(macKey)) {
            Timber.e(new RuntimeException("token auth error"), "token or mac_key is null");
        }
        // The device id is used as random_str and is also sent separately as device_id.
        String randomStr = config.getDeviceId();
        String mac = "token=" + token
                + "timestamp=" + timestamp
                + "random_str=" + randomStr;

        mac += "mac_key=" + macKey;

        // For token t, timestamp 100, device id d and key k, the hashed text is
        // token=ttimestamp=100random_str=dmac_key=k, and the 20-byte digest becomes 40 hex
        // characters.
        mac = new String(org.apache.commons.codec.binary.Hex.encodeHex(org.apache.commons.codec.digest.DigestUtils.sha1(mac))).toLowerCase();

        // Parameters are appended after any already on the URL; the time zone id is URI-encoded
        // before being added.
        builder.url(httpUrl.newBuilder()
                .addQueryParameter("app_version", config.getVersion())
                .addQueryParameter("app_version_code", String.valueOf(25))
                .addQueryParameter("app_language", language)
                .addQueryParameter("device_language", locale.getLanguage())
                .addQueryParameter("device_country", locale.getCountry().toLowerCase())
                .addQueryParameter("device_timezone", Uri.encode(ZoneId.systemDefault().getId()))
                .addQueryParameter("device_id", config.getDeviceId())
                .addQueryParameter("timestamp", String.valueOf(timestamp))
                .addQueryParameter("random_str", randomStr)
                .addQueryParameter("mac", mac)
                .addQueryParameter("token", token)
                .addQueryParameter("app_channel", appChannel)
                .addQueryParameter("shumei_device_id", SmAntiFraud.getDeviceId())
                .build());
    }

    /**
     * Signs with the app's client credentials instead of a user token: the MAC key is the hex
     * SHA-1 of client id followed by client pass, and the MAC hashes
     * timestamp=<s>random_str=<r>mac_key=<that hex>. Tests can pass a fixed timestamp.
     */
    @VisibleForTesting
    void addBasicAuth(Request.Builder builder, HttpUrl httpUrl, long timestamp) {
        String randomStr = config.getDeviceId();
        String mac = "timestamp=" + timestamp
                + "random_str=" + randomStr;

        String macKey = config.getBasicAuthClientId() + config.getBasicAuthClientPass();
        // Commons Codec encodeHex already produces lowercase digits, so this key is lowercase
        // without a toLowerCase call.
        macKey = new String(org.apache.commons.codec.binary.Hex.encodeHex(org.apache.commons.codec.digest.DigestUtils.sha1(macKey)));

        mac += "mac_key=" + macKey;
        mac = new String(org.apache.commons.codec.binary.Hex.encodeHex(org.apache.commons.codec.digest.DigestUtils.sha1(mac))).toLowerCase();

        builder.url(httpUrl.newBuilder()
                .addQueryParameter("app_version", config.getVersion())
                .addQueryParameter("app_version_code", String.valueOf(25))
                .addQueryParameter("app_language", language)
                .addQueryParameter("device_id", config.getDeviceId())
                .addQueryParameter("device_language", locale.getLanguage())
                .addQueryParameter("device_country", locale.getCountry().toLowerCase())
                .addQueryParameter("device_timezone", Uri.encode(ZoneId.systemDefault().getId()))
                .addQueryParameter("timestamp", String.valueOf(timestamp))
                .addQueryParameter("random_str", randomStr)
                .addQueryParameter("mac", mac)
                .addQueryParameter("app_channel", appChannel)
                .addQueryParameter("shumei_device_id", SmAntiFraud.getDeviceId())
                .build());

        // The same client credentials are also sent as a standard Basic Authorization header.
        builder.addHeader("Authorization", basicAuth(config.getBasicAuthClientId(), config.getBasicAuthClientPass()));
    }

    /**
     * Same MAC and Authorization header as addBasicAuth, but the query carries uid and a fixed
     * android platform in place of the language, locale, time zone and device id parameters.
     */
    void addStatisticAuth(Request.Builder builder, HttpUrl httpUrl, long timestamp) {
        String randomStr = config.getDeviceId();
        String mac = "timestamp=" + timestamp
                + "random_str=" + randomStr;

        String macKey = config.getBasicAuthClientId() + config.getBasicAuthClientPass();
        macKey = new String(org.apache.commons.codec.binary.Hex.encodeHex(org.apache.commons.codec.digest.DigestUtils.sha1(macKey)));

        mac += "mac_key=" + macKey;
        mac = new String(org.apache.commons.codec.binary.Hex.encodeHex(org.apache.commons.codec.digest.DigestUtils.sha1(mac))).toLowerCase();

        // uid is 0 until setUid is called, since the long field starts at zero.
        builder.url(httpUrl.newBuilder()
                .addQueryParameter("timestamp", String.valueOf(timestamp))
                .addQueryParameter("random_str", randomStr)
                .addQueryParameter("mac", mac)
                .addQueryParameter("uid", String.valueOf(uid))
                .addQueryParameter("app_platform", "android")
                .addQueryParameter("app_version", config.getVersion())
                .addQueryParameter("app_version_code", String.valueOf(25))
                .addQueryParameter("app_channel", appChannel)
                .addQueryParameter("shumei_device_id", SmAntiFraud.getDeviceId())
                .build());

        builder.addHeader("Authorization", basicAuth(config.getBasicAuthClientId(), config.getBasicAuthClientPass()));
    }
}
