/*
 * Static helpers: an empty-string check, device capability checks that debug mode bypasses, and
 * builders that serialize a creator PeerInfo to JSON. Creator URLs use the "mlinkm" path with slot
 * 0, whereas joiners get slot-specific "mlinks" paths in PSiRoomMessage.
 */
package com.ixnefen.pi_iroom;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixnefen.utils.DeviceUtil;

import java.util.Locale;

public final class Utils {

    /**
     * A single Gson instance is shared by both JSON builders.
     */
    private static final Gson GSON = new Gson();

    private Utils() {
    }

    /**
     * Returns true as soon as any argument is null or empty. With no arguments, it returns false.
     */
    public static boolean isAnyEmpty(String... params) {
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                return true;
            }
        }
        return false;
    }

    public static boolean supportGroupChat(Context context) {
        // Group chat requires push-stream support as well as group-chat support. Debug mode passes
        // both checks, and the device is not queried.
        return supportPushStream(context) && (PIiRoom.isDebug() || DeviceUtil.supportGroupChat(context));
    }

    public static boolean supportCreator(Context context) {
        return PIiRoom.isDebug() || DeviceUtil.supportPushStream(context);
    }

    public static boolean supportPushStream(Context context) {
        return PIiRoom.isDebug() || DeviceUtil.supportPushStream(context);
    }

    public static boolean supportAudioGroupChat(Context context) {
        // Audio group chat likewise requires audio push-stream support as well as the audio
        // group-chat check.
        return supportAudioPushStream(context) && (PIiRoom.isDebug() || DeviceUtil.supportAudioGroupChat(context));
    }

    public static boolean supportAudioPushStream(Context context) {
        return PIiRoom.isDebug() || DeviceUtil.supportAudioPushStream(context);
    }

    public static String assembleCreatorInfo(PSiRoom.Config config, long roomId, String uid) {
        // With base "B", roomId 42 and main parameter "m", this gives "B/mlinkm/42?m". The link
        // and enc URLs use their own base and main parameter.
        String pushUrlStr = String.format(Locale.ENGLISH,
                "%s/mlinkm/%s?%s",
                config.pushBaseUrl(),
                String.valueOf(roomId),
                config.pushMainUrlParam());
        String linkUrlStr = String.format(Locale.ENGLISH,
                "%s/mlinkm/%s?%s",
                config.linkBaseUrl(),
                String.valueOf(roomId),
                config.linkMainUrlParam());
        String encUrlStr = String.format(Locale.ENGLISH,
                "%s/mlinkm/%s?%s",
                config.encBaseUrl(),
                String.valueOf(roomId),
                config.encMainUrlParam());
        // The creator is given slot 0, and the result is this PeerInfo as Gson JSON.
        PeerInfo creatorInfo = new PeerInfo(uid, 0, pushUrlStr, linkUrlStr, encUrlStr);
        return GSON.toJson(creatorInfo);
    }

    public static String assembleLegacyCreatorInfo(String publicBaseUrl, String privateBaseUrl, String mainUrlParam, String subUrlParam, long roomId, String uid, boolean isPublicMode) {
        String mainUrlStr;
        // isPublicMode selects which base URL and URL parameter form the enc URL, and whether the
        // "mlinkm" segment is included.
        if (isPublicMode) {
            mainUrlStr = String.format(Locale.ENGLISH,
                    "%s/%s?%s",
                    privateBaseUrl,
                    String.valueOf(roomId),
                    subUrlParam);
        } else {
            mainUrlStr = String.format(Locale.ENGLISH,
                    "%s/mlinkm/%s?%s",
                    publicBaseUrl,
                    String.valueOf(roomId),
                    mainUrlParam);
        }
        // Only the enc URL is filled in; the push and link URLs are empty strings.
        PeerInfo creatorInfo = new PeerInfo(uid, 0, "", "", mainUrlStr);
        return GSON.toJson(creatorInfo);
    }
}
