/*
 * Converts MIME type strings into a set of Matisse MimeType values.
 */
package com.braletor.joy.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zhihu.matisse.MimeType;

import java.util.EnumSet;
import java.util.Set;

public final class MediaTypeUtils {

    /**
     * Duplicates collapse because the result is an EnumSet; for example image/png, image/png and
     * text/plain give PNG plus JPEG, the JPEG coming from the fallback.
     */
    public static Set<MimeType> parseMediaTypes(@NonNull String[] types) {
        Set<MimeType> set = EnumSet.noneOf(MimeType.class);
        for (String type : types) {
            set.add(parseMediaType(type));
        }
        return set;
    }

    private static MimeType parseMediaType(@NonNull String type) {
        // image
        MimeType mediaType = MimeType.JPEG;
        if (TextUtils.equals("image/jpeg", type)) {
            mediaType = MimeType.JPEG;
        } else if (TextUtils.equals("image/png", type)) {
            mediaType = MimeType.PNG;
        } else if (TextUtils.equals("image/gif", type)) {
            mediaType = MimeType.GIF;
        } else if (TextUtils.equals("image/x-ms-bmp", type)) {
            mediaType = MimeType.BMP;
        } else if (TextUtils.equals("image/webp", type)) {
            mediaType = MimeType.WEBP;
        } else // video
            if (TextUtils.equals("video/mpeg", type)) {
                mediaType = MimeType.MPEG;
            } else if (TextUtils.equals("video/mp4", type)) {
                mediaType = MimeType.MP4;
            } else if (TextUtils.equals("video/quicktime", type)) {
                mediaType = MimeType.QUICKTIME;
            } else if (TextUtils.equals("video/3gpp", type)) {
                mediaType = MimeType.THREEGPP;
            } else if (TextUtils.equals("video/3gpp2", type)) {
                mediaType = MimeType.THREEGPP2;
            } else if (TextUtils.equals("video/x-matroska", type)) {
                mediaType = MimeType.MKV;
            } else if (TextUtils.equals("video/webm", type)) {
                mediaType = MimeType.WEBM;
            } else if (TextUtils.equals("video/mp2ts", type)) {
                mediaType = MimeType.TS;
            } else if (TextUtils.equals("video/avi", type)) {
                mediaType = MimeType.AVI;
            }

        return mediaType;
    }
}
