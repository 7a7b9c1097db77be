/*
 * Holds a device capability bit word, an audio latency and a screencast rotation. These values
 * come from PIiLiveBaseJNI.PI_get_audio_delay and are cached in SharedPreferences for one day.
 * setNdSelect either loads the cache or starts a background fetch. Until the fetch finishes, the
 * statics keep Integer.MIN_VALUE and getCapabilities falls back to DEFAULT_CAPABILITIES. Each
 * support or disable query tests one bit through isCapabilityBitSet, some ORed with a BuildConfig
 * test flag. The class also formats a device id, reads system properties through getprop and
 * chooses an IP stack from the local interfaces.
 */
package com.ixnefen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ixnefen.libaec.BuildConfig;
import com.ixnefen.libaec.Logging;
import com.ixnefen.ps_native.PIiLiveBaseJNI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public final class DeviceUtil {
    /**
     * 延时未记录
     */
    public static final int LATENCY_NOT_RECORDED = 0;
    /**
     * 延时未查询到
     */
    public static final int LATENCY_NOT_RETRIEVED = -1;
    /**
     * 延时正在查询
     */
    public static final int LATENCY_RETRIEVING = -2;
    /**
     * 查询不到延时时默认的延时
     */
    public static final int FALLBACK_LATENCY = 150;

    /**
     * 是否支持语音群聊
     */
    public static final int WB_BIT_GROUP_CHAT = 0;
    /**
     * 是否不能切换声学模式
     */
    public static final int WB_BIT_NOT_MODIFY_AUDIO_SETTING = 1;
    /**
     * 是否使用16k音频采集
     */
    public static final int WB_BIT_USE_16K_AUDIO_CAPTURE = 2;
    /**
     * 是否使用v16预览
     */
    public static final int WB_BIT_USE_V16_PREVIEW = 3;
    /**
     * 是否不需要推流
     */
    public static final int WB_BIT_NOT_PUSH_STREAM = 4;
    /**
     * 是否支持音频推流
     */
    public static final int WB_BIT_AUDIO_PUSH_STREAM = 5;
    /**
     * 是否支持音频群聊
     */
    public static final int WB_BIT_AUDIO_GROUP_CHAT = 6;
    /**
     * 是否使用v19预览
     */
    public static final int WB_BIT_USE_V19_PREVIEW = 7;
    /**
     * 是否切换声学模式不需要重新音频采集
     */
    public static final int WB_BIT_DISABLE_AEC_SWITCH_RESTART_AUDIO_CAPTURE = 8;
    /**
     * Bit 9 has no query method here; disableCbr reads bit 10.
     */
    @Deprecated
    public static final int WB_BIT_USE_CBR = 9;
    /**
     * 是否关闭cbr
     */
    public static final int WB_BIT_DISABLE_CBR = 10;
    /**
     * 是否不使用GL渲染
     */
    public static final int WB_BIT_NO_GL = 11;
    /**
     * 编码时是否互换NV21与NV12
     */
    public static final int WB_BIT_CODEC_REVERSE_NV21_NV12 = 12;
    /**
     * 限制编码最小分辨率为256x192
     */
    public static final int WB_BIT_CODEC_LIMIT_MIN_RESOLUTION_256x192 = 13;
    /**
     * 是否不需要同时编码多路视频
     */
    public static final int WB_BIT_DISABLE_MULTIPLE_VENC_SIMULTANEOUSLY = 14;
    /**
     * 是否不需要立体声采集
     */
    public static final int WB_BIT_DISABLE_STEREO_AUDIO_CAPTURE = 15;
    /**
     * 是否不需要编码h265
     */
    public static final int WB_BIT_DISABLE_HEVC = 16;
    /**
     * 是否支持MP
     */
    public static final int WB_BIT_SUPPORT_MP = 17;
    /**
     * 是否支持uac
     */
    public static final int WB_BIT_SUPPORT_UAC_A50 = 18;

    /**
     * 默认是支持语音群聊和设置声学模式
     */
    private static final int DEFAULT_CAPABILITIES = (1 << WB_BIT_GROUP_CHAT) | (1 << WB_BIT_AUDIO_PUSH_STREAM) | (1 << WB_BIT_AUDIO_GROUP_CHAT);


    private static final String TAG = "DeviceUtil";
    private static final String PREF_FILE_NAME = "iLive-sdk-pref";
    private static final String KEY_CONFIG_LAST_TS = "PREF_KEY_CONFIG_LAST_TS";
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms. A cached config whose saved timestamp is younger than this
     * is reused without a fetch.
     */
    private static final long CONFIG_INTERVAL_MS = 1L * 24 * 3600 * 1000;
    private static final String KEY_DEVICE_CAPABILITIES = "PREF_KEY_DEVICE_CAPABILITIES";
    private static final String KEY_AUDIO_LATENCY = "PREF_KEY_AUDIO_LATENCY";
    private static final String KEY_SCREENCAST_ROTATION = "PREF_KEY_SCREENCAST_ROTATION";

    /**
     * Property names read by isMiUI; a non-empty value for any one of them makes it return true.
     */
    private static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";

    /**
     * When false, getCapabilities returns DEFAULT_CAPABILITIES and ignores fetched or debug
     * values.
     */
    private static boolean sWbEnabled = true;
    /**
     * Integer.MIN_VALUE means not loaded. Any negative value counts as missing in getCapabilities
     * and isCapabilityBitSet. It is volatile because the fetch thread writes it while other
     * threads read it.
     */
    private static volatile int sDeviceCapabilities = Integer.MIN_VALUE;
    /**
     * Returned raw by getAudioLatency, so callers may see Integer.MIN_VALUE or a negative fetched
     * value.
     */
    private static volatile int sAudioLatency = Integer.MIN_VALUE;

    private static volatile int sScreencastRotation;
    private static int sAudioDelayCache = Integer.MIN_VALUE;

    private DeviceUtil() {
    }

    /**
     * 开关全局wb
     */
    public static void setWbEnable(boolean enable) {
        sWbEnabled = enable;
    }

    /**
     * 直接设置能力值，以测试调试设备能力
     */
    public static void setDeviceCapabilitiesForDebug(int capabilities) {
        sDeviceCapabilities = capabilities;
    }

    /**
     * 设置某位，以测试调试设备能力
     */
    public static void setDeviceCapabilitiesForDebug(int bit, int value) {
        // Works on the current word, so while it is still Integer.MIN_VALUE the result stays
        // negative and getCapabilities keeps returning defaults. Example: on 97 (bits 0, 5, 6),
        // bit 18 with value 1 gives 97 | 262144 = 262241.
        if (value == 0) {
            sDeviceCapabilities = ~(1 << bit) & sDeviceCapabilities;
        } else {
            sDeviceCapabilities = (value << bit) | sDeviceCapabilities;
        }
    }

    /**
     * 获取当前设备的id
     */
    public static String getDeviceId() {
        // Gives "MANUFACTURER MODEL Android RELEASE (ID INCREMENTAL)", with Locale.ENGLISH so the
        // formatting does not depend on the user's locale.
        return String.format(Locale.ENGLISH, "%s %s Android %s (%s %s)",
                Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.ID, Build.VERSION.INCREMENTAL);
    }

    /**
     * 检测是否需要服务器配置
     */
    public static void setNdSelect(Context context, int ndSelect) {
        // Once both values are non-negative, later calls do nothing for the rest of the process.
        if (sAudioLatency >= 0 && sDeviceCapabilities >= 0) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        long lastTs = sp.getLong(KEY_CONFIG_LAST_TS, 0);
        // A missing timestamp reads as 0, so the difference exceeds one day and a fetch starts. A
        // fresh cache is used only if both latency and capabilities in it are non-negative;
        // rotation is loaded but not checked.
        if (System.currentTimeMillis() - lastTs < CONFIG_INTERVAL_MS) {
            sAudioLatency = sp.getInt(KEY_AUDIO_LATENCY, Integer.MIN_VALUE);
            sDeviceCapabilities = sp.getInt(KEY_DEVICE_CAPABILITIES, Integer.MIN_VALUE);
            sScreencastRotation = sp.getInt(KEY_SCREENCAST_ROTATION, 0);
            if (sAudioLatency >= 0 && sDeviceCapabilities >= 0) {
                return;
            }
        }

        // Passes the application context, so the background thread does not hold the caller's
        // context.
        fetchAudioDelay(context.getApplicationContext(), ndSelect);
    }

    /**
     * 通过服务器设置延时
     */
    private static void fetchAudioDelay(final Context context, final int ndSelect) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result must have at least three entries: latency, capabilities and rotation,
                // in that order; a null or shorter array changes nothing.
                int[] ret = PIiLiveBaseJNI.PI_get_audio_delay(ndSelect, 8000);
                if (ret != null && ret.length >= 3) {
                    int latency = ret[0];
                    int capabilities = ret[1];
                    int rotation = ret[2];
                    Logging.d(TAG, "PIS result: " + latency
                            + " " + capabilities + " " + rotation);
                    // 45 becomes 0 while 270 is kept; negative multiples such as -90 also pass,
                    // since -90 % 90 is 0.
                    if (rotation % 90 != 0) {
                        rotation = 0;
                    }
                    // Assigned even when negative, but saved only when latency and capabilities
                    // are both non-negative. A bad result is therefore used in memory but not
                    // cached, and the next setNdSelect fetches again.
                    sScreencastRotation = rotation;
                    sDeviceCapabilities = capabilities;
                    sAudioLatency = latency;
                    if (latency >= 0 && capabilities >= 0) {
                        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
                        prefs.edit()
                                .putInt(KEY_DEVICE_CAPABILITIES, capabilities)
                                .putInt(KEY_SCREENCAST_ROTATION, rotation)
                                .putInt(KEY_AUDIO_LATENCY, latency)
                                .putLong(KEY_CONFIG_LAST_TS, System.currentTimeMillis())
                                .apply();
                    }
                }
            }
        }).start();
    }

    /**
     * 获取音频延时
     */
    public static int getAudioLatency(Context context) {
        // The context is not used.
        return sAudioLatency;
    }

    /**
     * 是否支持群聊
     */
    public static boolean supportGroupChat(Context context) { //true 支持
        // With the default word 97, bit 0 is set, so this returns true before any config is
        // loaded.
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_GROUP_CHAT);
    }

    /**
     * 切换声学模式
     */
    public static boolean supportModifyAudioSetting(Context context) {
        int capabilities = getCapabilities();
        // Inverted bit: with the default word bit 1 is clear, so modifying the audio setting is
        // allowed.
        return !isCapabilityBitSet(capabilities, WB_BIT_NOT_MODIFY_AUDIO_SETTING);
    }

    public static boolean use16KAudioRecord(Context context) { //true 使用16k采集音频
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_USE_16K_AUDIO_CAPTURE);
    }

    /**
     * Worked cases: on SDK 23 with bits 3 and 7 clear and noGL false, the result is 21. Setting
     * bit 7 gives 19. On SDK 18 the result is 16 whatever the bits say. The context is not used.
     */
    public static int codecApiLevel(Context context) {
        boolean v16 = (isCapabilityBitSet(getCapabilities(), WB_BIT_USE_V16_PREVIEW) || noGL() || BuildConfig.TEST_FORCE_V16);
        boolean fallbackToV19 = isCapabilityBitSet(getCapabilities(), WB_BIT_USE_V19_PREVIEW);
        if (Build.VERSION.SDK_INT >= 19 && !v16) {
            if (Build.VERSION.SDK_INT >= 21 && !fallbackToV19) {
                return 21;
            } else {
                return 19;
            }
        } else {
            return 16;
        }
    }

    /**
     * 是否非推流设备
     */
    public static boolean supportPushStream(Context context) {
        int capabilities = getCapabilities();
        return !isCapabilityBitSet(capabilities, WB_BIT_NOT_PUSH_STREAM);
    }

    /**
     * 是否支持音频推流
     */
    public static boolean supportAudioPushStream(Context context) {
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_AUDIO_PUSH_STREAM);
    }

    /**
     * 是否支持音频群聊
     */
    public static boolean supportAudioGroupChat(Context context) {
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_AUDIO_GROUP_CHAT);
    }

    /**
     * 是否切换声学模式不需要重启声音采集
     */
    public static boolean supportAecSwitchRestartAudioCapture() {
        return !isCapabilityBitSet(getCapabilities(), WB_BIT_DISABLE_AEC_SWITCH_RESTART_AUDIO_CAPTURE)
                && !BuildConfig.TEST_AEC_NO_AC_RESTART;
    }

    /**
     * Also true when the VBR test flag is set.
     */
    public static boolean disableCbr() {
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_DISABLE_CBR)
                || BuildConfig.TEST_FORCE_VBR;
    }

    /**
     * 不需要gl渲染
     */
    public static boolean noGL() {
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_NO_GL)
                || BuildConfig.TEST_FORCE_NGL;
    }

    public static boolean codecReverseNv21Nv12() {
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_CODEC_REVERSE_NV21_NV12);
    }

    public static boolean codecLimitMinResolution256x192() {
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_CODEC_LIMIT_MIN_RESOLUTION_256x192);
    }

    /**
     * Passes null because codecApiLevel ignores its context; a level below 19 means 16.
     */
    public static boolean disableMultipleVencSimultaneously() {
        int capabilities = getCapabilities();
        return codecApiLevel(null) < 19
                || isCapabilityBitSet(capabilities, WB_BIT_DISABLE_MULTIPLE_VENC_SIMULTANEOUSLY);
    }

    public static boolean disableStereoAudioCapture() {
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_DISABLE_STEREO_AUDIO_CAPTURE);
    }

    public static boolean disableHevc() {
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_DISABLE_HEVC);
    }

    public static boolean supportMp() {
        int capabilities = getCapabilities();
        return isCapabilityBitSet(capabilities, WB_BIT_SUPPORT_MP)
                || BuildConfig.TEST_FORCE_SUPPORT_MP;
    }

    public static boolean supportUacA50() {
        return isCapabilityBitSet(getCapabilities(), WB_BIT_SUPPORT_UAC_A50)
                || BuildConfig.TEST_FORCE_SUPPORT_UAC_A50;
    }

    /**
     * 屏幕采集旋转角度 0/90/180/270
     */
    public static int screencastRotation() {
        return sScreencastRotation;
    }

    /**
     * True only when codecApiLevel returns 19 or 21.
     */
    public static boolean supportBeautify(Context context) {
        return Build.VERSION.SDK_INT >= 19 &&
                codecApiLevel(context) >= 19;
    }

    /**
     * Runs up to three getprop processes and stops at the first non-empty answer; a null from
     * getSystemProperty counts as empty.
     */
    public static boolean isMiUI() {
        String miuiVersionCode = getSystemProperty(MIUI_VERSION_CODE_PROP);
        if (!TextUtils.isEmpty(miuiVersionCode)) {
            return true;
        }
        String miuiVersionName = getSystemProperty(MIUI_VERSION_NAME_PROP);
        if (!TextUtils.isEmpty(miuiVersionName)) {
            return true;
        }
        String miuiStorage = getSystemProperty(MIUI_STORAGE_PROP);
        return !TextUtils.isEmpty(miuiStorage);
    }

    /**
     * Returns 1 for IPv4 only, 2 for IPv6 only and 3 for both, with 1 as the fallback when neither
     * is usable. The test flag forces 2. Any exception while walking the interfaces is swallowed,
     * keeping the flags found so far.
     */
    public static int getNetworkType() {
        if (BuildConfig.TEST_FORCE_IPV6) {
            return 2;
        }

        boolean supportV4 = false;
        boolean supportV6 = false;

        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface netInterface = nis.nextElement();
                Enumeration<InetAddress> interfaceAddresses = netInterface.getInetAddresses();
                while (interfaceAddresses.hasMoreElements()) {
                    InetAddress interfaceAddress = interfaceAddresses.nextElement();
                    Logging.d(TAG, "getNetworkType Network: " + interfaceAddress.toString());
                    if (interfaceAddress instanceof Inet4Address) {
                        supportV4 = supportV4 || isUsableIpv4((Inet4Address) interfaceAddress);
                    } else if (interfaceAddress instanceof Inet6Address) {
                        supportV6 = supportV6 || isUsableIpv6((Inet6Address) interfaceAddress);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        Logging.d(TAG, "getNetworkType supportV4? " + supportV4 + " supportV6? " + supportV6);
        if (supportV4 && supportV6) {
            // 网络支持ipv4&ipv6双栈
            return 3;
        }
        if (supportV4) {
            // 网络支持ipv4，使用ipv4
            return 1;
        }
        if (supportV6) {
            // 网络支持ipv6，使用ipv6
            return 2;
        }
        // 无网络或者其他情况，使用ipv4
        return 1;
    }

    /**
     * Any non-loopback IPv4 address counts, including private ranges.
     */
    private static boolean isUsableIpv4(Inet4Address address) {
        return !address.isLoopbackAddress();
    }

    /**
     * Excludes loopback, site-local (fec0::/10) and link-local (fe80::/10) addresses. An interface
     * with only an fe80:: address does not count as IPv6.
     */
    private static boolean isUsableIpv6(Inet6Address address) {
        return !address.isLoopbackAddress()
                && !address.isSiteLocalAddress()
                && !address.isLinkLocalAddress();
    }


    /**
     * Example: with sWbEnabled true and the word still Integer.MIN_VALUE or -1, the result is
     * DEFAULT_CAPABILITIES, 1 + 32 + 64 = 97.
     */
    private static int getCapabilities() {
        return sWbEnabled && sDeviceCapabilities >= 0 ? sDeviceCapabilities : DEFAULT_CAPABILITIES;
    }

    /**
     * Runs the getprop command and returns the first output line. It returns null on IOException
     * or when there is no output. The process is destroyed in finally either way.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }


    /**
     * A negative word yields false for every bit, so bit 31 can never read as set. Example: 97
     * with offset 5 gives mask 32, and 97 & 32 == 32 returns true; offset 1 gives 97 & 2 == 0, so
     * false.
     */
    private static boolean isCapabilityBitSet(int capabilities, int bitOffset) {
        int bit = 1 << bitOffset;
        return capabilities >= 0 && (capabilities & bit) == bit;
    }
}
