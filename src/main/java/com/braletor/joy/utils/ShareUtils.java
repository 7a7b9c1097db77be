/*
 * Builds and sends share links and images. shareLink turns a ShareInfo into a short Firebase
 * Dynamic Link and caches it in LocalePrefs under the lowercase hex MD5 of the ShareInfo url, so
 * later shares skip the network. On a rate-limit error it falls back to a long link built locally.
 * shareInviteLink feeds it invite URLs built with UrlBuilder, and the per-app share methods pass
 * the resulting link to an ACTION_SEND intent. loadShareImage caches downloaded images in external
 * files storage, named by the same MD5 scheme.
 */
package com.braletor.joy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.config.LocalePrefs;
import com.evlaza.common.utils.file.FileUtils;
import com.evlaza.common.utils.file.StoragePaths;
import com.evlaza.common.utils.platform.DeviceInfo;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.base.types.ShareInfo;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

/**
 * This is just a util for share logics.
 */
public final class ShareUtils {

    /**
     * 分享邀请链接
     */
    public static void shareInviteLink(@Nullable Activity activity,
                                       Consumer<String> consumer) {

        // Both invite URLs carry the invite code from DefaultPrefs; only the one from
        // buildInviteUrl also carries the avatar, username and language.
        final ShareInfo shareInfo = ShareInfo.create(
                buildBaseInviteUrl("/invite"),
                buildInviteUrl("/invite"),
                "https://www.site.example"
        );

        shareLink(activity, shareInfo, consumer);
    }

    /**
     * 分享链接，优先使用缓存的短链接
     */
    public static void shareLink(@Nullable Activity activity, ShareInfo shareInfo,
                                 Consumer<String> consumer) {

        final String url = shareInfo.url();
        // The key is the MD5 of the url written as 32 lowercase hex characters, the same key that
        // onShortLinkComplete and onShortLinkCompleteNoActivity write, so any change must be made
        // in all three places.
        final String cacheKey = new String(org.apache.commons.codec.binary.Hex.encodeHex(
                org.apache.commons.codec.digest.DigestUtils.md5(url))).toLowerCase();
        // The empty default makes a missing entry and a stored empty string look the same; both
        // lead to a new short-link request.
        final String result = LocalePrefs.getString(cacheKey, "");

        if (TextUtils.isEmpty(result)) {

            // An empty fallback url becomes null, so the builder sets no fallback rather than an
            // empty Uri. These parameters repeat those in buildDynamicLinkUrl, so the short link
            // and the rate-limit fallback point to the same target only while the two builders
            // stay in step.
            com.google.android.gms.tasks.Task task = FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLink(Uri.parse(shareInfo.url()))
                    .setDomainUriPrefix("https://links.site.example")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder()
                            .setFallbackUrl(TextUtils.isEmpty(shareInfo.android_fallback_url())
                                    ? null
                                    : Uri.parse(shareInfo.android_fallback_url()))
                            .build())
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.example.app")
                            .setFallbackUrl(TextUtils.isEmpty(shareInfo.ios_fallback_url())
                                    ? null
                                    : Uri.parse(shareInfo.ios_fallback_url()))
                            .build())
                    .setGoogleAnalyticsParameters(
                            new DynamicLink.GoogleAnalyticsParameters.Builder()
                                    .setCampaign("app-share")
                                    .build())
                    .buildShortDynamicLink(2);

            // With an activity, the listeners are bound to it and the Tasks API drops them once
            // the activity stops, so the consumer may never be called; without one, they stay
            // registered until the task finishes.
            if (activity != null) {
                // Listeners registered without an executor run on the main thread, so on a cache
                // miss the consumer is called there, while on a cache hit it runs on the caller's
                // thread.
                task.addOnFailureListener(activity, (com.google.android.gms.tasks.OnFailureListener) e -> {
                    onDynamicLinkError(consumer, shareInfo, e);
                })
                        .addOnCompleteListener(activity, (com.google.android.gms.tasks.OnCompleteListener<Object>) task1 -> {
                            onShortLinkComplete(consumer, shareInfo, task1);
                        });
            } else {
                // The activity-less handlers do the same work as the activity-bound ones; only the
                // listener lifetime differs.
                task.addOnFailureListener((com.google.android.gms.tasks.OnFailureListener) e -> {
                    onDynamicLinkErrorNoActivity(consumer, shareInfo, e);

                })
                        .addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener<Object>) task1 -> {
                            onShortLinkCompleteNoActivity(consumer, shareInfo, task1);
                        });
            }
        } else {
            // A cached link goes to the consumer at once, and an exception from the consumer is
            // printed and swallowed rather than propagated.
            try {
                consumer.accept(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs every failure but calls the consumer only for an ApiException with status 429; for any
     * other error the consumer is never called, so the caller gets no signal that sharing failed.
     */
    private static void onDynamicLinkError(Consumer<String> consumer, ShareInfo shareInfo, Exception
            exception) {
        if (exception instanceof ApiException) {
            timber.log.Timber.e(exception, "DynamicLinks error : %d, %s", ((ApiException) exception).getStatusCode(),
                    ((ApiException) exception).getStatusMessage());

            if (((ApiException) exception).getStatusCode() == 429) {
                // 请求过多时退回到长链接
                try {
                    // The long link is not cached, so the next share of the same url tries the
                    // short-link request again.
                    consumer.accept(buildDynamicLinkUrl(shareInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else  {
            timber.log.Timber.e(exception, "DynamicLinks error");
        }
    }

    /**
     * On success the link is stored under the url's cache key and passed on. A failure is left to the
     * failure listener.
     */
    private static void onShortLinkComplete(Consumer<String> consumer, ShareInfo shareInfo,
                                            com.google.android.gms.tasks.Task task1) {
        if (task1.isSuccessful()) {
            // The cast is needed because the raw Task has no type parameter; this line runs only
            // after isSuccessful, where getResult does not throw.
            String url = ((ShortDynamicLink) task1.getResult()).getShortLink().toString();
            // Stores the link under the same key shareLink reads, so later shares of this url hit
            // the cache until LocalePrefs is cleared, which LogoutHelper does on logout.
            LocalePrefs.putString(new String(org.apache.commons.codec.binary.Hex.encodeHex(org.apache.commons.codec.digest.DigestUtils.md5(shareInfo.url()))).toLowerCase(), url);
            timber.log.Timber.d("ShortDynamicLink Successful : %s", url);
            try {
                consumer.accept(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same behaviour as onDynamicLinkError, for listeners registered without an activity.
     */
    private static void onDynamicLinkErrorNoActivity(Consumer<String> consumer, ShareInfo
            shareInfo, Exception exception) {
        if (exception instanceof ApiException) {
            timber.log.Timber.e(exception, "DynamicLinks error : %d, %s", ((ApiException) exception).getStatusCode(),
                    ((ApiException) exception).getStatusMessage());

            if (((ApiException) exception).getStatusCode() == 429) {
                // 请求过多时退回到长链接
                try {
                    consumer.accept(buildDynamicLinkUrl(shareInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else  {
            timber.log.Timber.e(exception, "DynamicLinks error");
        }
    }

    /**
     * Same as onShortLinkComplete, including the cache write, for the path without an activity.
     */
    private static void onShortLinkCompleteNoActivity(Consumer<String> consumer,
                                                      ShareInfo shareInfo, com.google.android.gms.tasks.Task task1) {
        if (task1.isSuccessful()) {
            String url = ((ShortDynamicLink) task1.getResult()).getShortLink().toString();
            LocalePrefs.putString(new String(org.apache.commons.codec.binary.Hex.encodeHex(org.apache.commons.codec.digest.DigestUtils.md5(shareInfo.url()))).toLowerCase(), url);
            timber.log.Timber.d("ShortDynamicLink Successful : %s", url);
            try {
                consumer.accept(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the long link locally with buildDynamicLink, which makes no network request, and
     * returns its Uri as a string; this is the value used when short-link creation is
     * rate-limited.
     */
    private static String buildDynamicLinkUrl(ShareInfo shareInfo) {
        return FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(shareInfo.url()))
                .setDomainUriPrefix("https://links.site.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder()
                        .setFallbackUrl(TextUtils.isEmpty(shareInfo.android_fallback_url())
                                ? null
                                : Uri.parse(shareInfo.android_fallback_url()))
                        .build())
                .setIosParameters(new DynamicLink.IosParameters.Builder("com.example.app")
                        .setFallbackUrl(TextUtils.isEmpty(shareInfo.ios_fallback_url())
                                ? null
                                : Uri.parse(shareInfo.ios_fallback_url()))
                        .build())
                .setGoogleAnalyticsParameters(
                        new DynamicLink.GoogleAnalyticsParameters.Builder()
                                .setCampaign("app-share")
                                .build())
                .buildDynamicLink()
                .getUri()
                .toString();
    }

    /**
     * Shares only when the target package is installed and otherwise shows chat_invite_error; the
     * link arrives asynchronously through shareInviteLink, so the send may happen after this
     * method returns.
     */
    public static void shareViaWhatsApp(Activity activity) {
        if (DeviceInfo.isAppInstalled(activity, "com.whatsapp")) {
            shareInviteLink(activity, url -> {
                shareTextToWhatsApp(url);
            });
        } else {
            ToastUtils.showNormal(R.string.chat_invite_error);
        }
    }


    /**
     * Declared to throw only so it fits the Consumer lambda; sendTextToPackage catches its own
     * failures.
     */
    private static void shareTextToWhatsApp(String url) throws Exception {
        sendTextToPackage(url, "com.whatsapp");
    }

    /**
     * 发送图片到WhatsApp
     */
    public static void shareImageToWhatsApp(Uri imageUri, String message) {
        // The image goes in EXTRA_STREAM and the message in EXTRA_TEXT;
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open a content Uri, and
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-activity context.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.setType("image/jpeg");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Any start failure, such as the package being absent, is ignored, so the caller is not
        // told that the share did not happen.
        try {
            App.getInstance().startActivity(share);
        } catch (Exception e) {
            // 无法启动时忽略
        }
    }

    public static void shareViaFacebook(Activity activity) {
        if (DeviceInfo.isAppInstalled(activity, "com.facebook.katana")) {
            shareInviteLink(activity, url -> {
                shareTextToFacebook(url);
            });
        } else {
            ToastUtils.showNormal(R.string.chat_invite_error);
        }
    }

    private static void shareTextToFacebook(String url) throws Exception {
        sendTextToPackage(url, "com.facebook.katana");
    }

    /**
     * Sends plain text to one named package with ACTION_SEND; setPackage skips the chooser, and
     * any failure to start, such as no matching activity, is swallowed.
     */
    public static void sendTextToPackage(String url, String packageName) {
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        shareIntent.setPackage(packageName);
        try {
            App.getInstance().startActivity(shareIntent);
        } catch (Exception e) {
            // 无法启动时忽略
        }
    }

    /**
     * 通过系统选择器分享文本
     */
    public static void shareTextChooser(Context context, String url) {
        // Unlike sendTextToPackage, this starts through the context it is given and shows a
        // chooser titled Share Link, so the user picks the target app.
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share Link"));
        } catch (Exception e) {
            // 无法启动时忽略
        }
    }

    /**
     * 创建邀请的url
     */
    public static String buildInviteUrl(String path) {
        // UrlBuilder.put URL-encodes each value; an invite code missing from DefaultPrefs becomes
        // an empty value, and a null avatar or username becomes the text null.
        return new UrlBuilder.Builder("https://share.site.example" + path)
                .put("invite_code", DefaultPrefs.getString("pref_invite_code", ""))
                .put("avatar_url", App.getSelf().getAvatar_url())
                .put("username", App.getSelf().getUsername())
                .put("lang", App.getInstance().getLocale().getLanguage())
                .build().build();
    }

    /**
     * 创建邀请的url
     */
    public static String buildBaseInviteUrl(String path) {
        return new UrlBuilder.Builder("https://share.site.example" + path)
                .put("invite_code", DefaultPrefs.getString("pref_invite_code", ""))
                .build().build();
    }

    /**
     * 加载图片文件
     */
    public static Observable<File> loadShareImage(String url) {
        // Observable.create runs fetchShareImage on the subscribing thread, so the caller must
        // supply a background scheduler for the blocking download; an exception thrown inside goes
        // to onError.
        return Observable.create((ObservableOnSubscribe<File>) emitter -> {
            fetchShareImage(url, emitter);
        });
    }

    private static void fetchShareImage(String url, ObservableEmitter<File> emitter) throws Exception {
        // The name is the lowercase hex MD5 of the url plus .png, so each url maps to one file and
        // repeated loads reuse it.
        String name = new String(org.apache.commons.codec.binary.Hex.encodeHex(
                org.apache.commons.codec.digest.DigestUtils.md5(url))).toLowerCase() + ".png";

        File file = new File(StoragePaths.getExternalFilesPath(App.getInstance(), "")
                + File.separator + name);

        if (file.exists()) {
            emitter.onNext(file);
            emitter.onComplete();

        } else {
            File actual = FileUtils.downloadFile(App.getInstance().getOkHttpClient(), url,
                    file.getAbsolutePath());

            // A null result is turned into an error carrying a NullPointerException, so
            // subscribers see onError rather than a stream that completes empty.
            if (actual == null) {
                emitter.onError(new NullPointerException());

            } else {
                emitter.onNext(actual);
                emitter.onComplete();
            }
        }
    }
}
