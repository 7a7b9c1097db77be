/*
 * Holds the room SDK's shared integer codes, its process-wide request settings, its callback
 * contract and a builder for session configuration. The codes fall into groups: join and leave
 * results, request and feature errors, signalling modes, play and stream modes, roles, and AEC
 * modes. Callers pass these codes into Config or compare them against values they receive. Request
 * timing starts at DEFAULT_RS_TIMEOUT_THRESHOLD and three retries. getRxConfig can replace both
 * from a server fetch on a background thread, so getRxTimeout and getRxRetry return whichever
 * values were written last. Config objects come from Config.builder(), which pre-fills every
 * property before build() checks that none is missing.
 */
package com.ixnefen.pi_iroom;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.core.RoomServerClient;
import com.ixnefen.pi_iroom.data.ConfigResult;
import com.ixnefen.pi_iroom.data.RoomConfig;
import com.ixnefen.pi_iroom.data.RxConfigSpec;
import com.ixnefen.pi_iroom.utils.RsCallback;

/**
 * Every member is static or a nested type, so no state belongs to an instance of this class;
 * ObjectiveCName fixes the name it is exported under for Objective-C.
 */
@ObjectiveCName("PIiRoomShared")
public class PIiRoomShared {


    /**
     * Join 成功
     */
    public static final int RS_RESULT_SUCCESS = 0;


    /**
     * 传入房间 id 格式不正确
     */
    @Deprecated
    public static final int RS_RESULT_ERROR_INVALID_ROOM_ID = 1001;

    /**
     * 传入的 uid 不合法
     */
    @Deprecated
    public static final int RS_RESULT_ERROR_INVALID_UID = 1002;

    /**
     * 操作不被允许
     */
    @Deprecated
    public static final int RS_RESULT_ERROR_OPERATION_NOT_ALLOWED = 1009;

    /**
     * 操作失败
     */
    @Deprecated
    public static final int RS_RESULT_ERROR_OPERATION_FAIL = 1010;

    /**
     * 加入一个不存在的房间。
     */
    public static final int RS_RESULT_ERROR_JOIN_NOT_EXIST_ROOM = 1101;

    /**
     * 退出一个不存在的房间。
     */
    public static final int RS_RESULT_ERROR_LEAVE_NOT_EXIST_ROOM = 1102;

    /**
     * 退出未加入过的房间。
     */
    public static final int RS_RESULT_ERROR_LEAVE_NOT_JOINED_ROOM = 1103;

    /**
     * 用户加入的房间数量超过上限。
     */
    public static final int RS_RESULT_ERROR_JOIN_FULL_ROOMS = 1104;

    /**
     * 从现有 Slot 离开后申请新 Slot 失败。
     */
    public static final int RS_RESULT_ERROR_LEAVE_ORIGIN_ALLOC_NEW_FAIL = 1105;

    /**
     * 服务端内部数据不一致。
     */
    public static final int RS_RESULT_ERROR_INTERNAL_DATA_INCONSISTENT = 1106;

    /**
     * 发送 API 请求到 Room Server API 超时。
     */
    public static final int ERR_RS_API_TIMEOUT = 10000;

    /**
     * 未知错误。
     */
    public static final int ERR_RS_UNKNOWN = 10001;


    /**
     * 房间内最大人数
     */
    public static final int DEFAULT_ROOM_SIZE = 9;

    /**
     * 发给 RoomServer 的请求的超时
     */
    public static final int DEFAULT_RS_TIMEOUT_THRESHOLD = 5000;

    /**
     * A value for Config's sigMode property, and the one builder() selects unless the caller
     * overrides it; together with SDK_SIG and MIX_SIG it spans 0 to 2.
     */
    public static final int APP_SIG = 0;

    /**
     * The second of the three signalling-mode values accepted by Config.Builder.sigMode.
     */
    public static final int SDK_SIG = 1;

    /**
     * The third signalling-mode value; Builder.sigMode accepts any int, so a value outside 0 to 2
     * reaches RoomConfig unchanged.
     */
    public static final int MIX_SIG = 2;

    /**
     * 最小流数量
     */
    public static final int MIN_SLOT = 0;

    /**
     * 最大流数量
     */
    public static final int MAX_SLOT = 8;

    /**
     * Starts at DEFAULT_RS_TIMEOUT_THRESHOLD (5000) and is overwritten by applyRxConfig when a
     * fetched config carries rx_config; volatile, so a write made on the fetch thread is seen by
     * other threads calling getRxTimeout.
     */
    static volatile int rxTimeout = DEFAULT_RS_TIMEOUT_THRESHOLD;
    /**
     * Starts at 3 and is replaced from the same response as rxTimeout, but by a separate write, so
     * a reader between the two writes can see the new timeout alongside the old retry count.
     */
    static volatile int rxRetry = 3;
    static final String logTag = "PIiRoom";

    // advanced
    static String groupId;

    /**
     * Sets the process-wide flag that isDebug returns; the flag starts false and stays as last set
     * for every later caller.
     */
    public static void toggleDebug(boolean enable){
        debug = enable;
    }

    private static boolean debug = false;

    public static boolean isDebug(){
        return debug;
    }

    /**
     * Package-private, and read here only through getNdSelect; it holds 0, the Java default, until
     * assigned.
     */
    static int ndSelect;

    /**
     * Package-private like ndSelect, and also 0 until assigned; getRsPort returns it as stored.
     */
    static int rsPort;

    /**
     * Returns the static groupId, which is null until assigned; fetchRxConfig and getRxConfig have
     * their own groupId parameter, which shadows this field and leaves it unchanged.
     */
    public static String getGroupId() {
        return groupId;
    }

    public static int getNdSelect() {
        return ndSelect;
    }

    public static int getRsPort() {
        return rsPort;
    }

    /**
     * Returns 5000 until a successful fetch whose response has a non-null rx_config replaces the
     * value.
     */
    public static int getRxTimeout() {
        return rxTimeout;
    }

    /**
     * Returns 3 until the same kind of successful fetch replaces it, and otherwise the last value
     * stored.
     */
    public static int getRxRetry() {
        return rxRetry;
    }

    /**
     * Asks the room server client for the group's configuration and copies the rx timeout and
     * retry into the static fields on success; getRxConfig calls it on a fresh thread.
     */
    private static void fetchRxConfig(RoomServerClient roomServer, final String groupId){
        // Results arrive only through this callback: onResponse may change the shared timing, and
        // onFailure never does.
        roomServer.fetchConfig(groupId, new RsCallback<ConfigResult>() {
            @Override
            public void onResponse(ConfigResult data) {
                // Hands the whole response to applyRxConfig, which decides which parts are
                // applied.
                applyRxConfig(data);
            }

            // A failure drops the error code and keeps rxTimeout and rxRetry as they were, meaning
            // the defaults 5000 and 3 or the values from an earlier successful fetch.
            @Override
            public void onFailure(int errorCode) {
                //no op
            }

            // Declared on the anonymous callback, so only onResponse can reach it.
            public void applyRxConfig(ConfigResult config){
                RxConfigSpec rxConfigSpec = config.rx_config();
                // A response without rx_config changes nothing; otherwise both values are stored
                // without a range check, so a response with rx_timeout 0 would set rxTimeout to 0.
                if(rxConfigSpec != null){
                    rxTimeout = rxConfigSpec.rx_timeout();
                    rxRetry = rxConfigSpec.rx_retry();
                }
            }
        });
    }

    /**
     * The selector maps groupId to the first argument and roomServer to the roomServer: label.
     */
    @ObjectiveCName("getRxConfig:roomServer:")
    public static void getRxConfig(final String groupId, final RoomServerClient roomServer){
        // Starts a new unnamed thread on each call and returns at once, so the caller gets no
        // handle to wait on; when two calls overlap, whichever callback writes later decides the
        // stored values.
        new Thread(() -> fetchRxConfig(roomServer, groupId)).start();
    }

    /**
     *  接口回调
     */
    public interface PeerCallback {

        /**
         * A varargs parameter, so one callback can report several uids, or none.
         */
        @ObjectiveCName("onSigRegisterSuccess:")
        void onSigRegisterSuccess(String... uid);

        /**
         * Takes no arguments, unlike the registration callback above it.
         */
        void onSigConnectSuccess();

        /**
         * The interface has no default methods, so an implementation must define this deprecated
         * long-uid form as well as onLeftiRoom2.
         */
        @ObjectiveCName("onLeftiRoom:")
        @Deprecated
        void onLeftiRoom(long uid);

        /**
         * Carries the uid as a String; the deprecated onLeftiRoom carries it as a long.
         */
        @ObjectiveCName("onLeftiRoom2:")
        void onLeftiRoom2(String uid);

        /**
         * Takes no uid, unlike the two per-room leave callbacks.
         */
        void onLeftAlliRoom();

        /**
         * A deprecated long form that must still be implemented alongside oniRoomDestroyed2.
         */
        @ObjectiveCName("oniRoomDestroyed:")
        @Deprecated
        void oniRoomDestroyed(long uid);

        /**
         * The String-uid form of the room-destroyed callback.
         */
        @ObjectiveCName("oniRoomDestroyed2:")
        void oniRoomDestroyed2(String uid);

        /**
         * Pairs an int code with a String payload; the selector labels the second argument
         * andData:.
         */
        @ObjectiveCName("onError:andData:")
        void onError(int code, String data);

        void onTranscoderCreated();

        /**
         * 接收到对方音频
         */
        @ObjectiveCName("onReceivePeerAudioSuccess2:andUid:")
        void onReceivePeerAudioSuccess2(String parent, String child);

        /**
         * The deprecated variant, which takes the parent as a long where
         * onReceivePeerAudioSuccess2 takes a String; both share the andUid: label for the child.
         */
        @ObjectiveCName("onReceivePeerAudioSuccess:andUid:")
        @Deprecated
        void onReceivePeerAudioSuccess(long parent, String child);

        /**
         * The String-parent video callback, which mirrors the audio pair above.
         */
        @ObjectiveCName("onReceivePeerVideoSuccess2:andUid:")
        void onReceivePeerVideoSuccess2(String parent, String child);

        /**
         * The deprecated long-parent video variant, which must still be implemented.
         */
        @ObjectiveCName("onReceivePeerVideoSuccess:andUid:")
        @Deprecated
        void onReceivePeerVideoSuccess(long parent, String child);

        /**
         *  当加入 iRoom 成功时调用
         */
        @ObjectiveCName("onJoinediRoom2:")
        void onJoinediRoom2(String uid);

        /**
         *  当加入 iRoom 成功时调用
         */
        @Deprecated
        @ObjectiveCName("onJoinediRoom:")
        void onJoinediRoom(long uid);

        /**
         * 一个 Peer 退出房间时调用
         *
         * @param parent 房间号
         * @param child Peer 的 uid 字符串
         */
        @ObjectiveCName("onPeerLeft2:andUid:")
        void onPeerLeft2(String parent, String child);

        /**
         * 一个 Peer 退出房间时调用
         *
         * @param parent 房间号
         * @param child Peer 的 uid
         */
        @Deprecated
        @ObjectiveCName("onPeerLeft:andUid:")
        void onPeerLeft(long parent, String child);

        /**
         * 携带内部消息的字符串回调
         * @param msgStr 内部传递的消息
         */
        @ObjectiveCName("onReceiveAppPrivateData:")
        void onReceiveAppPrivateData(String msgStr);

        /**
         * The Java parameter is named permissionStr, but the selector labels it andVeName:, so
         * Objective-C callers see a different label for the same argument.
         */
        @ObjectiveCName("onPeerVeJoined:andUid:andVeName:")
        void onPeerVeJoined(String parent, String child, String permissionStr);

        /**
         * Has the same label mismatch as onPeerVeJoined: permissionStr in Java, andVeName: in
         * Objective-C.
         */
        @ObjectiveCName("onPeerVeLeft:andUid:andVeName:")
        void onPeerVeLeft(String parent, String child, String permissionStr);

        /**
         * 定时器触发时回调，内容为 json 字符串
         */
        @ObjectiveCName("onPsTimerFired:")
        void onPsTimerFired(String timerJSONStr);

        /**
         * 事件通知
         */
        @ObjectiveCName("onIAEvent2:andUid:andEventContent:")
        void onIAEvent2(String roomId, String uid, String linkEvent);

        /**
         * 事件通知
         */
        @Deprecated
        @ObjectiveCName("onIAEvent:andUid:andEventContent:")
        void onIAEvent(long roomId, String uid, String linkEvent);

        /**
         * Reports the new device as AudioDeviceManager.AudioDevice.
         */
        @ObjectiveCName("onAudioDeviceChanged:")
        void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice);

        /**
         * Reports the new state as a plain boolean.
         */
        @ObjectiveCName("onAecStatusChanged:")
        void onAecStatusChanged(boolean enable);

        /**
         * Takes the sender uid as a String; the deprecated onMessageOutput takes it as a long, and
         * both take the receiver and message as Strings.
         */
        @ObjectiveCName("onMessageOutput2:withReceiveUid:withMessage:")
        void onMessageOutput2(String sendUid, String receiveUid, String message);

        @Deprecated
        @ObjectiveCName("onMessageOutput:withReceiveUid:withMessage:")
        void onMessageOutput(long sendUid, String receiveUid, String message);
    }

    /**
     * An on/off pair, with 1 for enabled and 0 for disabled.
     */
    public static final int FEATURE_ENABLE = 1;
    public static final int FEATURE_DISABLE = 0;

    /**
     * Protocol-mode values 0 to 2; none of them is a property of the Config builder.
     */
    public static final int PROTO_MODE_PSP = 0;
    public static final int PROTO_MODE_PDP_PROXY = 1;
    public static final int PROTO_MODE_PDP_PURE = 2;

    /**
     * 默认播放
     */
    public static final int SDK_PLAY_BOTH = 0;
    /**
     * 只播放视频
     */
    public static final int SDK_PLAY_VIDEO_ONLY = 1;
    /**
     * 只播放音频
     */
    public static final int SDK_PLAY_AUDIO_ONLY = 2;
    /**
     * 都不播
     */
    public static final int SDK_PLAY_NONE = 3;

    /**
     * base for stream
     */
    public static final int STREAM_MODE_NONE = 1;
    /**
     * The stream modes run from 1 to 4, so 0 matches none of them.
     */
    public static final int STREAM_MODE_ALL = 2;
    public static final int STREAM_MODE_PARTIAL = 3;
    public static final int STREAM_MODE_ONLY_ONE = 4;


    /**
     * Role values start at 2, and no constant here is defined for 0 or 1.
     */
    public static final int ROLE_NORMAL = 2;
    public static final int ROLE_VIEWER = 3;
    public static final int ROLE_FLEX = 4;


    /**
     * 播放一路流
     */
    public static final int SCENE_PLAY_TYPE_ONE = 0;
    /**
     * 播放所有流
     */
    public static final int SCENE_PLAY_TYPE_ALL = 1;

    /**
     * 播放流的模式
     */
    public static final int PLAY_STREAM_MODE_MULTI_STREAM = 1;
    /**
     * Play-stream modes run from 1 to 5, with the external CDN mode last.
     */
    public static final int PLAY_STREAM_MODE_LOW_DELAY = 2;
    public static final int PLAY_STREAM_MODE_TRANS_SEG = 3;
    public static final int PLAY_STREAM_MODE_MSC = 4;
    // 播放外部 cdn 的流
    public static final int PLAY_STREAM_MODE_EXTERNAL_CDN = 5;

    /**
     * Leave-origin behaviours use 0 to leave all and 1 to allocate a new slot.
     */
    public static final int LEAVE_ORIGIN_BEHAVIOR_LEAVE_ALL = 0;
    public static final int LEAVE_ORIGIN_BEHAVIOR_ALLOC_NEW_SLOT = 1;


    /* STOP ACTION BEGIN*/
    /**
     * stop streaming
     */
    public static final int STOP_ACTION_STOP_STREAMING = 0;

    /**
     * keep audio streaming
     */
    public static final int STOP_ACTION_KEEP_AUDIO = 1;

    /**
     * keep audio and video
     */
    public static final int STOP_ACTION_KEEP_ALL = 2;
    /* STOP ACTION END*/

    public static final int ERR_FEATURE_GROUP_CHAT = 2000;

    /**
     * 协议帧格式错误
     */
    public static final int ERR_INVALID_MESSAGE = 2004;

    /**
     * The ERR_ codes in this block fall between 2000 and 2040, apart from the RS_RESULT codes at
     * 1001 to 1106 and the ERR_RS_ codes from 10000 up.
     */
    public static final int ERR_RS_CHANGE_ROLE = 2009;

    /**
     * The window-layout errors occupy 2018 to 2022 and cover duplicate z-index, several fullscreen
     * windows, wrong fullscreen z-index, window and view mismatch, and allocation failure.
     */
    public static final int ERR_WINDOW_DUPLICATE_ZINDEX = 2018;
    public static final int ERR_MULTIPLE_FULLSCREEN_WINDOW = 2019;

    /**
     * The wrong z-index on a fullscreen window is a separate code from the multiple-fullscreen
     * case above.
     */
    public static final int ERR_FULLSCREEN_WINDOW_WITH_WRONG_ZINDEX = 2020;

    /**
     * The window and view mismatch and the allocation failure take the next two numbers, 2021 and
     * 2022.
     */
    public static final int ERR_USERWINDOW_AND_VIEW_MISMATCH = 2021;
    public static final int ERR_ALLOC_WINDOW_FAIL = 2022;

    /**
     * 2023 and 2024 follow the window errors and cover transcoder failure and signalling
     * connection failure.
     */
    public static final int ERR_TRANSCODER_FATAL = 2023;
    public static final int ERR_SIG_CONNECT_FAIL = 2024;

    // 超时回调逻辑
    public static final int ERR_HB_TIMEOUT = 2010;
    /**
     * The timeout codes 2010 to 2012 sit numerically between ERR_RS_CHANGE_ROLE (2009) and
     * ERR_INVALID_PLAY_TARGET (2013), although they are declared after both.
     */
    public static final int ERR_PUSH_TIMEOUT = 2011;
    public static final int ERR_BACKGROUND_TIMEOUT = 2012;

    /**
     * Remote Stream Slot not exist
     */
    public static final int ERR_INVALID_PLAY_TARGET = 2013;

    /**
     * 配置格式不满足要求
     */
    public static final int ERR_INVALID_LAYOUT_CONFIG = 2029;

    /**
     * 2030 comes right after the layout-config error at 2029.
     */
    public static final int ERR_MULTIPLE_PEER = 2030;

    /**
     * 2040 is the highest ERR_ code in the 2000 range.
     */
    public static final int ERR_WRONG_NAME = 2040;

    /**
     * A50 状态
     */
    public static final int A50_STATE_DISABLE = 100;
    /**
     * The states step by 100 from 300 to 500, with DISABLE at 100; no constant here has the value
     * 200.
     */
    public static final int A50_STATE_A1 = 300;
    public static final int A50_STATE_A2 = 400;
    public static final int A50_STATE_A3 = 500;

    /**
     * 业务端自定义数据转发范围
     */
    public static final int TARGETS_FILTER_MODE_ACCEPT = 0;
    /**
     * The filter mode is 0 to accept the listed targets or 1 to reject them.
     */
    public static final int TARGETS_FILTER_MODE_REJECT = 1;
    //AEC
    public static final int AEC_FORCE_OFF = 1;
    /**
     * AEC modes run from 1 to 4; builder() defaults to AEC_FORCE_OFF, and no constant here has the
     * value 0.
     */
    public static final int AEC_FORCE_ON = 2;
    public static final int AEC_AUTO = 3;
    public static final int AEC_PREFER_ON = 4;


    /**
     * Both this constructor and Builder's constructor are package-private, so code outside the
     * package must use builder(); the accessors below read fields inherited from RoomConfig.
     */
    public static final class Config extends RoomConfig {
        /**
         * The selector lists the parameters in constructor order, including
         * reportNoneFatalRsTimeout, which Builder always fills with false.
         */
        @ObjectiveCName("initWithSigMode:pushVideo:sdkPlayMode:backgroundBehavior:pushDelayThreshold:pushFailTimeout:pushAndPlayIFrameInterval:onlyPushIFrameInterval:pushAndPlayAVAudioSessionOption:onlyPushAVAudioSessionOption:onlyPlayAVAudioSessionOption:stopPlayOnPause:disableAudioManager:enableA50Support:enableDetectSpeakerAndVolume:reportNoneFatalRsTimeout:reportWarning:aecMode:sdkSigUrl:pushUrlParamsOverride:linkUrlParamsOverride:encUrlParamsOverride:ijkExtraOptions:")
        Config(int sigMode, boolean pushVideo, int sdkPlayMode, int backgroundBehavior, int pushDelayThreshold, int pushFailTimeout, int pushAndPlayIFrameInterval, int onlyPushIFrameInterval, int pushAndPlayAVAudioSessionOption, int onlyPushAVAudioSessionOption, int onlyPlayAVAudioSessionOption, boolean stopPlayOnPause, boolean disableAudioManager, boolean enableA50Support, boolean enableDetectSpeakerAndVolume, boolean reportNoneFatalRsTimeout, boolean reportWarning, int aecMode, String sdkSigUrl, String pushUrlParamsOverride, String linkUrlParamsOverride, String encUrlParamsOverride, Object ijkExtraOptions) {
            // Passes all 23 arguments to RoomConfig in order; the compiler would not catch two
            // same-typed arguments, such as two ints, being swapped.
            super(sigMode, pushVideo, sdkPlayMode, backgroundBehavior, pushDelayThreshold, pushFailTimeout, pushAndPlayIFrameInterval, onlyPushIFrameInterval, pushAndPlayAVAudioSessionOption, onlyPushAVAudioSessionOption, onlyPlayAVAudioSessionOption, stopPlayOnPause, disableAudioManager, enableA50Support, enableDetectSpeakerAndVolume, reportNoneFatalRsTimeout, reportWarning, aecMode, sdkSigUrl, pushUrlParamsOverride, linkUrlParamsOverride, encUrlParamsOverride, ijkExtraOptions);
        }

        /**
         * Pre-fills every property, so builder().build() succeeds alone. The defaults are APP_SIG,
         * push video on, SDK_PLAY_BOTH and STOP_ACTION_STOP_STREAMING. Numbers are 3000 for push
         * delay, 20 for push fail timeout, 10 and 2 for the I-frame intervals, and 13 for each
         * audio session option. Stop-on-pause is on, other flags are off, AEC is AEC_FORCE_OFF,
         * and all String and Object properties are empty strings.
         */
        public static Builder builder() {
            // ijkExtraOptions is an Object property, but its default is an empty String.
            return new Builder().sigMode(APP_SIG).pushVideo(true).sdkPlayMode(SDK_PLAY_BOTH).backgroundBehavior(STOP_ACTION_STOP_STREAMING).pushDelayThreshold(3000).pushFailTimeout(20).pushAndPlayIFrameInterval(10).onlyPushIFrameInterval(2).pushAndPlayAVAudioSessionOption(13).onlyPushAVAudioSessionOption(13).onlyPlayAVAudioSessionOption(13).stopPlayOnPause(true).disableAudioManager(false).enableA50Support(false).enableDetectSpeakerAndVolume(false).reportNoneFatalRsTimeout(false).reportWarning(false).aecMode(AEC_FORCE_OFF).sdkSigUrl("").pushUrlParamsOverride("").linkUrlParamsOverride("").encUrlParamsOverride("").ijkExtraOptions("");
        }

        /**
         * The fields use boxed types so that null marks a property that was never set; primitives
         * would default to 0 or false and hide the omission from build().
         */
        public final static class Builder {
            private Integer sigMode;
            private Boolean pushVideo;
            private Integer sdkPlayMode;
            private Integer backgroundBehavior;
            private Integer pushDelayThreshold;
            private Integer pushFailTimeout;
            private Integer pushAndPlayIFrameInterval;
            private Integer onlyPushIFrameInterval;
            private Integer pushAndPlayAVAudioSessionOption;
            private Integer onlyPushAVAudioSessionOption;
            private Integer onlyPlayAVAudioSessionOption;
            private Boolean stopPlayOnPause;
            private Boolean disableAudioManager;
            private Boolean enableA50Support;
            private Boolean enableDetectSpeakerAndVolume;
            private Boolean reportWarning;
            private Integer aecMode;
            private String sdkSigUrl;
            private String pushUrlParamsOverride;
            private String linkUrlParamsOverride;
            private String encUrlParamsOverride;
            private Object ijkExtraOptions;

            /**
             * Package-private, so outside code always starts from builder() and its defaults
             * rather than an all-null Builder.
             */
            Builder() {
            }

            /**
             * The numeric and boolean setters store any value without a range check, and a later
             * call overwrites an earlier one.
             */
            public Builder sigMode(int sigMode) {
                this.sigMode = sigMode;
                return this;
            }

            public Builder pushVideo(boolean pushVideo) {
                this.pushVideo = pushVideo;
                return this;
            }

            public Builder sdkPlayMode(int sdkPlayMode) {
                this.sdkPlayMode = sdkPlayMode;
                return this;
            }

            public Builder backgroundBehavior(int backgroundBehavior) {
                this.backgroundBehavior = backgroundBehavior;
                return this;
            }

            public Builder pushDelayThreshold(int pushDelayThreshold) {
                this.pushDelayThreshold = pushDelayThreshold;
                return this;
            }

            public Builder pushFailTimeout(int pushFailTimeout) {
                this.pushFailTimeout = pushFailTimeout;
                return this;
            }

            public Builder onlyPushIFrameInterval(int onlyPushIFrameInterval) {
                this.onlyPushIFrameInterval = onlyPushIFrameInterval;
                return this;
            }

            public Builder pushAndPlayAVAudioSessionOption(int pushAndPlayAVAudioSessionOption) {
                this.pushAndPlayAVAudioSessionOption = pushAndPlayAVAudioSessionOption;
                return this;
            }

            public Builder onlyPushAVAudioSessionOption(int onlyPushAVAudioSessionOption) {
                this.onlyPushAVAudioSessionOption = onlyPushAVAudioSessionOption;
                return this;
            }

            public Builder onlyPlayAVAudioSessionOption(int onlyPlayAVAudioSessionOption) {
                this.onlyPlayAVAudioSessionOption = onlyPlayAVAudioSessionOption;
                return this;
            }

            public Builder pushAndPlayIFrameInterval(int pushAndPlayIFrameInterval) {
                this.pushAndPlayIFrameInterval = pushAndPlayIFrameInterval;
                return this;
            }

            public Builder stopPlayOnPause(boolean stopPlayOnPause) {
                this.stopPlayOnPause = stopPlayOnPause;
                return this;
            }

            public Builder disableAudioManager(boolean disableAudioManager) {
                this.disableAudioManager = disableAudioManager;
                return this;
            }

            public Builder enableA50Support(boolean enableA50Support) {
                this.enableA50Support = enableA50Support;
                return this;
            }

            public Builder enableDetectSpeakerAndVolume(boolean enableDetectSpeakerAndVolume) {
                this.enableDetectSpeakerAndVolume = enableDetectSpeakerAndVolume;
                return this;
            }

            /**
             * Ignores its argument and stores nothing, because Builder has no field for this
             * property; build() passes false in its position.
             */
            @Deprecated
            public Builder reportNoneFatalRsTimeout(boolean reportNoneFatalRsTimeout) {
                return this;
            }

            public Builder reportWarning(boolean reportWarning) {
                this.reportWarning = reportWarning;
                return this;
            }

            public Builder aecMode(int aecMode) {
                this.aecMode = aecMode;
                return this;
            }

            /**
             * This setter and the other String and Object setters throw NullPointerException on
             * null, so these properties can only be missing at build() if they were never set.
             */
            public Builder sdkSigUrl(String sdkSigUrl) {
                if (sdkSigUrl == null) {
                    throw new NullPointerException("Null sdkSigUrl");
                }
                this.sdkSigUrl = sdkSigUrl;
                return this;
            }

            public Builder pushUrlParamsOverride(String pushUrlParamsOverride) {
                if (pushUrlParamsOverride == null) {
                    throw new NullPointerException("Null pushUrlParamsOverride");
                }
                this.pushUrlParamsOverride = pushUrlParamsOverride;
                return this;
            }

            public Builder linkUrlParamsOverride(String linkUrlParamsOverride) {
                if (linkUrlParamsOverride == null) {
                    throw new NullPointerException("Null linkUrlParamsOverride");
                }
                this.linkUrlParamsOverride = linkUrlParamsOverride;
                return this;
            }

            public Builder encUrlParamsOverride(String encUrlParamsOverride) {
                if (encUrlParamsOverride == null) {
                    throw new NullPointerException("Null encUrlParamsOverride");
                }
                this.encUrlParamsOverride = encUrlParamsOverride;
                return this;
            }

            public Builder ijkExtraOptions(Object ijkExtraOptions) {
                if (ijkExtraOptions == null) {
                    throw new NullPointerException("Null ijkExtraOptions");
                }
                this.ijkExtraOptions = ijkExtraOptions;
                return this;
            }

            /**
             * Checks every required property before constructing, so one exception names all the
             * missing properties rather than only the first.
             */
            public Config build() {
                // Each missing name is appended with a leading space; for a Builder lacking only
                // sigMode and aecMode, the message becomes "Missing required properties: sigMode
                // aecMode".
                String missing = "";
                if (this.sigMode == null) {
                    missing = missing + " sigMode";
                }
                if (this.pushVideo == null) {
                    missing = missing + " pushVideo";
                }
                if (this.sdkPlayMode == null) {
                    missing = missing + " sdkPlayMode";
                }
                if (this.backgroundBehavior == null) {
                    missing = missing + " backgroundBehavior";
                }
                if (this.pushDelayThreshold == null) {
                    missing = missing + " pushDelayThreshold";
                }
                if (this.pushFailTimeout == null) {
                    missing = missing + " pushFailTimeout";
                }
                if (this.pushAndPlayIFrameInterval == null) {
                    missing = missing + " pushAndPlayIFrameInterval";
                }
                if (this.onlyPushIFrameInterval == null) {
                    missing = missing + " onlyPushIFrameInterval";
                }
                if (this.pushAndPlayAVAudioSessionOption == null) {
                    missing = missing + " pushAndPlayAVAudioSessionOption";
                }
                if (this.onlyPushAVAudioSessionOption == null) {
                    missing = missing + " onlyPushAVAudioSessionOption";
                }
                if (this.onlyPlayAVAudioSessionOption == null) {
                    missing = missing + " onlyPlayAVAudioSessionOption";
                }
                if (this.stopPlayOnPause == null) {
                    missing = missing + " stopPlayOnPause";
                }
                if (this.disableAudioManager == null) {
                    missing = missing + " disableAudioManager";
                }
                if (this.enableA50Support == null) {
                    missing = missing + " enableA50Support";
                }
                if (this.enableDetectSpeakerAndVolume == null) {
                    missing = missing + " enableDetectSpeakerAndVolume";
                }
                if (this.reportWarning == null) {
                    missing = missing + " reportWarning";
                }
                if (this.aecMode == null) {
                    missing = missing + " aecMode";
                }
                if (this.sdkSigUrl == null) {
                    missing = missing + " sdkSigUrl";
                }
                if (this.pushUrlParamsOverride == null) {
                    missing = missing + " pushUrlParamsOverride";
                }
                if (this.linkUrlParamsOverride == null) {
                    missing = missing + " linkUrlParamsOverride";
                }
                if (this.encUrlParamsOverride == null) {
                    missing = missing + " encUrlParamsOverride";
                }
                if (this.ijkExtraOptions == null) {
                    missing = missing + " ijkExtraOptions";
                }
                // An empty string means every check passed and construction can go ahead.
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:" + missing);
                }
                // Unboxes the stored values and passes a literal false for
                // reportNoneFatalRsTimeout, whatever was called on the builder.
                return new Config(sigMode, pushVideo, sdkPlayMode, backgroundBehavior, pushDelayThreshold, pushFailTimeout, pushAndPlayIFrameInterval, onlyPushIFrameInterval, pushAndPlayAVAudioSessionOption, onlyPushAVAudioSessionOption, onlyPlayAVAudioSessionOption, stopPlayOnPause, disableAudioManager, enableA50Support, enableDetectSpeakerAndVolume, false, reportWarning, aecMode, sdkSigUrl, pushUrlParamsOverride, linkUrlParamsOverride, encUrlParamsOverride, ijkExtraOptions);
            }
        }

        /**
         * Config declares no setters; each accessor returns the inherited value that the
         * constructor supplied.
         */
        public int sigMode() {
            return sigMode;
        }

        public boolean pushVideo() {
            return pushVideo;
        }

        public int sdkPlayMode() {
            return sdkPlayMode;
        }

        public int backgroundBehavior() {
            return backgroundBehavior;
        }

        public int pushDelayThreshold() {
            return pushDelayThreshold;
        }

        public int pushFailTimeout() {
            return pushFailTimeout;
        }

        public int pushAndPlayIFrameInterval() {
            return pushAndPlayIFrameInterval;
        }

        public int onlyPushIFrameInterval() {
            return onlyPushIFrameInterval;
        }

        public int pushAndPlayAVAudioSessionOption() {
            return pushAndPlayAVAudioSessionOption;
        }

        public int onlyPushAVAudioSessionOption() {
            return onlyPushAVAudioSessionOption;
        }

        public int onlyPlayAVAudioSessionOption() {
            return onlyPlayAVAudioSessionOption;
        }

        public boolean stopPlayOnPause() {
            return stopPlayOnPause;
        }

        public boolean disableAudioManager() {
            return disableAudioManager;
        }

        public boolean enableA50Support() {
            return enableA50Support;
        }

        public boolean enableDetectSpeakerAndVolume() {
            return enableDetectSpeakerAndVolume;
        }

        public boolean reportWarning() {
            return reportWarning;
        }

        public int aecMode() {
            return aecMode;
        }

        public String sdkSigUrl() {
            return sdkSigUrl;
        }

        public String pushUrlParamsOverride() {
            return pushUrlParamsOverride;
        }

        public String linkUrlParamsOverride() {
            return linkUrlParamsOverride;
        }

        public String encUrlParamsOverride() {
            return encUrlParamsOverride;
        }

        /**
         * Returns the value exactly as passed to the builder, typed as Object, so callers must
         * cast it; with builder() defaults it is an empty String.
         */
        public Object ijkExtraOptions() {
            return ijkExtraOptions;
        }

    }

}
