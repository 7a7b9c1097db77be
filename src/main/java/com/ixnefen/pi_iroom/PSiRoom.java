/*
 * Public face of the interactive room: role values, error and AEC codes, printf-style stream URL
 * templates, the callback interfaces that hosts implement, and two AutoValue settings types built
 * through builders. applyConfig copies the timeout and threshold values of a built Config into
 * package-level static fields, so code in this package reads them without holding the Config.
 * Those statics are shared by every room object in the process, and the last applied Config wins.
 * PSiRoomBasePlayer reads receiveFailTimeout from them. LayoutConfig describes where and into
 * which Activity the user windows are drawn.
 */
package com.ixnefen.pi_iroom;

import android.app.Activity;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import com.google.auto.value.AutoValue;
import com.ixnefen.pi_iroom.utils.WindowLayoutFactory;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;

import java.util.List;

/**
 * 互动房间对外的类，包含设置类，回调接口类
 */
public class PSiRoom {
    /** 以角色 Creator 加入房间 */
    public static final int ROLE_CREATOR = 1;
    // 作为普通角色加入房间
    public static final int ROLE_NORMAL = 2;
    /** 以角色 Viewer 加入房间 */
    public static final int ROLE_VIEWER = 3;

    /** 群聊功能异常 */
    public static final int ERR_FEATURE_GROUP_CHAT = 1001;

    // 加入房间相关错误码
    /** 房间人数已满 */
    public static final int ERR_ROOM_FULL = 2001;
    /**
     * Join error codes continue the 2001 numbering; message errors follow them from 2004.
     */
    public static final int ERR_ALREADY_JOINED = 2002;
    public static final int ERR_PARTICIPANT_BECOME_VIEWER = 2003;

    // 消息相关错误码
    public static final int ERR_MESSAGE_TYPE_NOT_EXIST = 2004;
    public static final int ERR_MESSAGE_ROOM_ID_DIFFERENT = 2005;
    public static final int ERR_MESSAGE_PEERINFO = 2006;
    public static final int ERR_MESSAGE_NULL = 2007;

    /**
     * Three AEC mode values, distinct from the boolean that onAecStatusChanged reports.
     */
    public static final int AEC_OFF = 1;
    public static final int AEC_ON = 2;
    public static final int AEC_AUTO = 3;

    // 推流与拉流的 URL 格式：基础地址、（子路序号、）流名、参数
    public static final String PUSH_MAIN_LINK_URL = "%s/mlinkm/%s?%s";
    /**
     * Sub-link templates take the link index through %d, so with index 3 the path segment becomes
     * "mlinks3_1". PSiRoomBasePlayer.parseMlinkIndex reads that same segment back out of an
     * encUrl.
     */
    public static final String PUSH_SUB_LINK_URL = "%s/mlinks%d_1/%s?%s";

    public static final String RECEIVE_MAIN_LINK_URL = "%s/mlinkm/%s?%s";
    public static final String RECEIVE_SUB_LINK_URL = "%s/mlinks%d_1/%s?%s";

    public static final String RECEIVE_MAIN_ENC_URL = "%s/mlinkm/%s?%s";
    public static final String RECEIVE_SUB_ENC_URL = "%s/mlinks%d_1/%s?%s";

    /**
     * Unlike the other receive templates, this one has no link segment, only base, stream name and
     * parameters.
     */
    public static final String RECEIVE_MAIN_MSC_URL = "%s/%s?%s";

    // 从 Config 中保存的超时与阈值设置
    static int joinResponseTimeout;
    static int joinConfirmTimeout;
    static int pushDelayThreshold;
    static int pushWarningTimeout;
    static int pushFailTimeout;
    static int receiveFailTimeout;

    /**
     * Copies just the six timing values; URL, delay and flag settings stay on the Config instance.
     */
    static void applyConfig(Config config) {
        joinResponseTimeout = config.joinResponseTimeout();
        joinConfirmTimeout = config.joinConfirmTimeout();
        pushDelayThreshold = config.pushDelayThreshold();
        pushWarningTimeout = config.pushWarningTimeout();
        pushFailTimeout = config.pushFailTimeout();
        receiveFailTimeout = config.receiveFailTimeout();
    }


    // 回调接口

    //基类接口
    public interface RoomUserCallback {
        /**出现错误*/
        void onError(int err, String msg);

        /**接收到消息*/
        void onMessageOutput(String userid, String message);

        /**成功接收到一路流的回调*/
        void onReceivePeerSuccess(String uid);

        /**用户窗口被点击*/
        void onUserWindowClicked(View v, String uid);

        /**AEC状态变化回调*/
        void onAecStatusChanged(boolean off);
    }

    //加入者接口
    @UiThread
    public interface ParticipantCallback extends RoomUserCallback {
        // 加入者 leaveiRoom
        final int LEFT_IROOM_MANUALLY = 1;
        /**加入者的 Peer 被 Creator kick out*/
        final int KICKOUT_BY_CREATOR = 2;
        /**iRoom 被 Creator 结束掉*/
        final int IROOM_DESTROYED_BY_CREATOR = 3;
        /**加入者推流失败等问题导致的退出*/
        final int LEFT_IROOM_BY_FAILURE = 4;

        /**自己退出房间回调，reason 为上面的 LEFT_IROOM_* 等常量*/
        void onLeftiRoom(int reason);

        /**某一路链接退出房间回调*/
        void onPeerLeft(String uid);
    }

    //房主接口
    @UiThread
    public interface CreatorCallback extends RoomUserCallback {
        /**某一路 Peer 加入房间回调，接收成功*/
        void onPeersUpdate(String uid, String username, String avatar, String title);

        /**某一路 Peer 主动离开或者被Creator踢出房间回调*/
        void onPeerLeft(String uid);

        /**
         * The flag is passed through to the creator as reported; this interface attaches no
         * meaning to it.
         */
        void oniRoomDestroyed(boolean closed);
    }

    /**
     * 设置类
     */
    @AutoValue
    public abstract static class Config {
        public abstract boolean pushVideo();

        public abstract String encBaseUrl();

        public abstract String pushBaseUrl();

        public abstract String encMainUrlParam();

        public abstract String encSubUrlParam();

        public abstract String pushMainUrlParam();

        public abstract String pushSubUrlParam();

        public abstract String linkBaseUrl();

        public abstract String linkMainUrlParam();

        public abstract String linkSubUrlParam();

        public abstract int singlePushDelay();

        public abstract int multiPushDelay();

        public abstract int joinResponseTimeout();

        public abstract int joinConfirmTimeout();

        public abstract int pushDelayThreshold();

        public abstract int pushWarningTimeout();

        public abstract int pushFailTimeout();

        public abstract int receiveFailTimeout();

        public abstract boolean stopPlayOnPause();

        public abstract boolean disableAudioManager();

        public static Builder builder() {
            // Presets every property except the three base URLs (push, link, enc). The caller must
            // set those before build(). With defaults, receiveFailTimeout 30 lets a buffering
            // player pass 30 warning checks before failing.
            return new ConfigValue.ConfigBuilder()
                    .pushVideo(true)  // 默认推送视频
                    .pushMainUrlParam("")
                    .pushSubUrlParam("")
                    .linkMainUrlParam("")
                    .linkSubUrlParam("")
                    .encMainUrlParam("")
                    .encSubUrlParam("")
                    .singlePushDelay(2000)
                    .multiPushDelay(500)
                    .joinResponseTimeout(30)
                    .joinConfirmTimeout(30)
                    .pushDelayThreshold(1000)
                    .pushWarningTimeout(15)
                    .pushFailTimeout(15)
                    .receiveFailTimeout(30)
                    .stopPlayOnPause(true) // 默认在 onPause 时停止播放
                    .disableAudioManager(false) // 是否关闭 PSiRoom 内部的音频管理
                    ;
        }

        /**
         * Each setter returns the same Builder so calls chain; build() produces the immutable
         * Config.
         */
        @AutoValue.Builder
        public abstract static class Builder {
            /**
             * 是否推送视频
             */
            public abstract Builder pushVideo(boolean push);

            /**
             * Base address, the first %s in the push templates.
             */
            public abstract Builder pushBaseUrl(String url);

            /**
             * 推送主路的URL参数部分
             */
            public abstract Builder pushMainUrlParam(String param);

            /**
             * 推送某一个小路的URL参数部分
             */
            public abstract Builder pushSubUrlParam(String param);

            /**
             * Parameter strings default to empty, which leaves the query part after '?' empty in
             * the URL templates.
             */
            public abstract Builder encMainUrlParam(String param);

            public abstract Builder encSubUrlParam(String param);

            /**
             * Base address for the creator-side link streams that a player switches to in creator
             * mode.
             */
            public abstract Builder linkBaseUrl(String url);

            public abstract Builder linkMainUrlParam(String param);

            public abstract Builder linkSubUrlParam(String param);

            public abstract Builder encBaseUrl(String url);

            /**
             * Both delays are preset to 2000 and 500 by builder().
             */
            public abstract Builder singlePushDelay(int delay);

            public abstract Builder multiPushDelay(int delay);

            /**
             * 加入房间时等待响应的超时
             */
            public abstract Builder joinResponseTimeout(int timeout);

            /**
             * 加入房间时等待确认的超时
             */
            public abstract Builder joinConfirmTimeout(int timeout);

            /**
             * 推流延迟阈值
             */
            public abstract Builder pushDelayThreshold(int threshold);

            /**
             * 推流警告超时
             */
            public abstract Builder pushWarningTimeout(int timeout);

            /**
             * 推流失败超时
             */
            public abstract Builder pushFailTimeout(int timeout);

            /**
             * 拉流卡顿计数上限，超过视为拉流失败
             */
            public abstract Builder receiveFailTimeout(int timeout);

            /**
             * 是否在 onPause 时 stopPlay，默认为 true
             */
            public abstract Builder stopPlayOnPause(boolean stopPlayOnPause);

            /**
             * 是否关闭 PSiRoom 内部的音频管理，默认为 false
             */
            public abstract Builder disableAudioManager(boolean disableAudioManager);

            /**
             * Produces the immutable Config that applyConfig reads.
             */
            public abstract Config build();
        }
    }

    /**
     * LayoutConfig，动态绘制 PSiRoom 所需的 Views
     */
    @AutoValue
    public abstract static class LayoutConfig {
        /**
         * PSiRoom 所在的 Activity
         */
        public abstract Activity activity();

        /**
         * 动态绘制的 Views 所挂靠的父布局
         */
        public abstract ViewGroup rootLayout();

        /**
         * 用户窗口更新的监听
         */
        public abstract UserWindowUpdateListener userWindowUpdateListener();

        /**
         * 默认为 WindowLayoutFactory 创建的默认界面，可以根据业务需求自定义
         */
        public abstract List<UserWindow> initWindows();

        /**
         * Only initWindows is preset, to WindowLayoutFactory's default windows. activity,
         * rootLayout and userWindowUpdateListener have no default and must be supplied.
         */
        public static Builder builder() {
            return new LayoutConfigValue.LayoutConfigBuilder()
                    .initWindows(WindowLayoutFactory.createDefaultWindows());
        }

        /**
         * Setting initWindows here replaces the default window list built in
         * LayoutConfig.builder().
         */
        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder activity(Activity activity);

            public abstract Builder rootLayout(ViewGroup rootLayout);

            public abstract Builder userWindowUpdateListener(UserWindowUpdateListener windowUpdateListener);

            public abstract Builder initWindows(List<UserWindow> windows);

            public abstract LayoutConfig build();
        }
    }
}
