/*
 * Rewrites image URLs on four fixed static hosts by appending an image-processing query that
 * converts the image to WebP or resizes it. URLs on any other host, and empty ones, come back
 * unchanged. GIFs are resized to PNG and are never converted to WebP.
 */
package com.evlaza.common.utils;

import android.text.TextUtils;

import com.evlaza.common.utils.ui.ScreenUtils;

public final class ImageUrlUtils {

    /**
     * Pixel sizes worked out once from 40, 80, 50 and 100 dp when the class is initialized, so
     * they follow the screen density at that moment.
     */
    private static final int THUMB_SIZE_SMALL = ScreenUtils.dpToPx(40);
    private static final int THUMB_SIZE_LARGE = ScreenUtils.dpToPx(80);
    private static final int THUMB_SIZE_MEDIUM = ScreenUtils.dpToPx(50);
    private static final int THUMB_SIZE_XLARGE = ScreenUtils.dpToPx(100);

    private static boolean isStaticHostUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith("https://static-app.cdn-one.example") ||
                url.startsWith("https://static-app.cdn-two.example") ||
                url.startsWith("https://game-static.cdn-one.example") ||
                url.startsWith("https://game-static.cdn-two.example")) {
            return true;
        }

        return false;
    }
    
    public static String toWebp(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (isStaticHostUrl(url) && !url.endsWith(".webp") && !isGif(url)) {
            return appendQuery(url, "?x-oss-process=image/format,webp");
        } else {
            return url;
        }
    }

    public static String toSmallThumb(String url) {
        return resizeSquare(url, THUMB_SIZE_SMALL);
    }

    public static String toLargeThumb(String url) {
        return resizeSquare(url, THUMB_SIZE_LARGE);
    }

    public static String toMediumThumb(String url) {
        return resizeSquare(url, THUMB_SIZE_MEDIUM);
    }

    public static String toXLargeThumb(String url) {
        return resizeSquare(url, THUMB_SIZE_XLARGE);
    }

    public static String resizeSquare(String url, int size) {
        return resize(url, size, size);
    }

    public static String resize(String url, int height, int width) {
        // isStaticHostUrl also returns false for null or empty input, so those come back
        // unchanged.
        if (!isStaticHostUrl(url)) {
            return url;
        }

        if (isGif(url)) {
            // Height comes before width in the query, matching the parameter order. For example,
            // resize(u, 80, 120) on a static-host JPEG appends
            // "?x-oss-process=image/resize,h_80,w_120,limit_0/format,webp".
            return appendQuery(url, String.format("?x-oss-process=image/resize,h_%d,w_%d/format,png", height, width));
        } else {
            return appendQuery(url, String.format("?x-oss-process=image/resize,h_%d,w_%d,limit_0/format,webp", height, width));
        }
    }

    private static boolean isGif(String url) {
        return url.endsWith(".gif");
    }

    private static String appendQuery(String url, String query) {
        return url + query;
    }
}
