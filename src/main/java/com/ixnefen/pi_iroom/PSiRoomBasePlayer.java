/*
 * Plays one peer's stream in a PIVideoView, placed as a child of a drag layout at the position of
 * a window allocated from UserWindowManager. The view stays invisible until startPlay. The role
 * picks the source: creator uses the peer's linkUrl with mode 2, otherwise its encUrl with mode 1,
 * and changeRole switches between them on the live view. startPlay, stopPlay and restart always do
 * their work on the main thread. Player listener callbacks keep a buffering flag and a stall
 * counter that checkWarningTime reads. The first rendered frame reports success once through
 * PlayerCallback. After stopPlay the view is null, and the getters fall back to null, 0 or -1.
 */
package com.ixnefen.pi_iroom;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowManager;
import com.ixnefen.pi_iroom.window.WindowDragLayout;
import com.ixnefen.transcoder.PSLog;

import net.powerinfo.player.IMediaPlayer;
import net.powerinfo.videoview.PIVideoView;

// 管理一路拉流播放的 PIVideoView 及其所在的用户窗口
public class PSiRoomBasePlayer implements IMediaPlayer.OnInfo2Listener, PIVideoView.PIVideoViewListener {
    protected final String ownUid;
    protected final Activity activity;
    protected final WindowDragLayout container;
    protected final PeerInfo peerInfo;
    protected final PlayerCallback callback;
    /**
     * Volatile because changeRole can update it while UI-thread runnables read it through getUrl.
     */
    protected volatile boolean isCreatorRole;
    private final UserWindowManager userWindowManager;
    private static final String TAG = "PSiRoomBasePlayer";
    private PIVideoView videoView;
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTED = 1;
    /**
     * Set to 1 by doStartPlay and onBufferingStart, back to 0 on render start or buffering end.
     */
    private int buffering = 0;//当前的拉流状态 0 正常     1 缓冲中
    private int warningTimeCount = 0;//拉流卡顿的次数
    //接收到第一帧回调 生命周期一直保存 其他接收到一帧数据的不再回调
    private boolean receiveSuccessNotified = false;

    //MediaPlayer的Completed事件回调
    private volatile boolean playerCompleted;

    /**
     * 创建播放器并将其放入分配到的用户窗口中，初始时不可见
     */
    PSiRoomBasePlayer(String ownUid, long psdemuxId, PeerInfo peerInfo, boolean isCreatorRole, Activity activity, WindowDragLayout container, PlayerCallback callback, UserWindowManager userWindowManager) {
        this.ownUid = ownUid;
        this.peerInfo = peerInfo;
        this.isCreatorRole = isCreatorRole;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.userWindowManager = userWindowManager;
        PSLog.s(TAG, "new PSiRoomBasePlayer " + getUrl(isCreatorRole));
        videoView = new PIVideoView(this.activity);
        videoView.psInitMode(getMode(isCreatorRole), "");
        // The window is keyed by the peer uid; doStopPlay releases it under the same uid.
        UserWindow window = this.userWindowManager.allocWindow("", peerInfo.getUid(), null, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(window.getWidth(), window.getHeight());
        lp.topMargin = window.getTop();
        // setMarginStart needs API 17; older devices fall back to a plain left margin.
        if (Build.VERSION.SDK_INT >= 17) {
            lp.setMarginStart(window.getLeft());
        } else {
            lp.leftMargin = window.getLeft();
        }
        this.container.addView(videoView);
        videoView.setLayoutParams(lp);
        videoView.setTag(window);
        // Only a remote peer's player with a non-zero demux id shares it. The own-uid player
        // exposes its id through getPsdemuxId, and the sub-link index comes from this peer's
        // encUrl.
        if (!TextUtils.equals(peerInfo.getUid(), ownUid) && psdemuxId != 0) {
            int index = parseMlinkIndex(peerInfo);
            PSLog.s(TAG, "setPsdemux " + index + " " + psdemuxId);
            videoView.setPsdemux(index, psdemuxId);
        }
        videoView.setParams(1);
        videoView.setVideoPath(getUrl(isCreatorRole));
        videoView.addPIVideoViewListener(this);
        videoView.addInfo2Listener(this);
        // 开始播放前先不显示
        videoView.setVisibility(View.INVISIBLE);
    }

    /**
     * 从 encUrl 中 "mlinks" 之后、"_" 之前的部分解析出子路序号
     *
     * @param peerInfo 对方PeerInfo
     * @return mlinkIndex
     */
    static int parseMlinkIndex(PeerInfo peerInfo) {
        // Example: encUrl "base/mlinks3_1/name?p" gives the substring "mlinks3_1/name?p", then
        // "3_1", then 3. Without "mlinks" in the URL, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException. A non-numeric index throws NumberFormatException.
        String encUrl = peerInfo.getEncUrl();
        String shortUrl = encUrl.substring(encUrl.indexOf("mlinks"));
        shortUrl = shortUrl.substring("mlinks".length(), shortUrl.indexOf('/'));
        String[] tmps = shortUrl.split("_");
        return Integer.parseInt(tmps[0]);
    }

    /**
     * Meant for the own-uid player. For another peer it only logs and still returns the value. It
     * returns 0 once stopPlay has cleared the view.
     */
    long getPsdemuxId() {
        if (!TextUtils.equals(peerInfo.getUid(), ownUid)) {
            PSLog.e(TAG, "call getPsdmux on participant");
        }
        if (videoView != null) {
            return videoView.getPsdemux();
        } else {
            return 0;
        }
    }

    void changeRole(boolean toCreatorRole) {
        PSLog.s(TAG, "changeRole " + toCreatorRole + " " + peerInfo);
        if (toCreatorRole == isCreatorRole) {
            PSLog.s(TAG, "changeRole for the same role: " + isCreatorRole);
            return;
        }
        // The role flag changes only when setPSMode returns 0. On any other result, the old role
        // and its URL stay in force.
        if (videoView.setPSMode(getMode(toCreatorRole), getUrl(toCreatorRole)) == 0) {
            isCreatorRole = toCreatorRole;
        }
    }

    void startPlay() {
        PSLog.s(TAG, "startPlay");
        // Runs inline on the main thread, otherwise posts to the Activity's UI thread, so the view
        // is touched only there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doStartPlay();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doStartPlay();
                }
            });
        }
    }

    @UiThread
    private void doStartPlay() {
        PSLog.s(TAG, "doStartPlay");
        // Marks buffering before start so checkWarningTime counts stalls until the first frame
        // arrives or buffering ends.
        buffering = 1;
        videoView.setVisibility(View.VISIBLE);
        videoView.start();
    }

    /**
     * Counts one stall per call only while buffering. With receiveFailTimeout 30 and no frame
     * arriving, calls 1 to 30 return true and call 31 returns false. Any render start or buffering
     * end resets the count to 0.
     */
    protected boolean checkWarningTime() {
        if (buffering == 1) {
            if (++warningTimeCount > PSiRoom.receiveFailTimeout) {
                return false;
            }
        }
        Log.d(TAG, "WarningTimeCount " + warningTimeCount);
        return true;
    }

    void stopPlay()  {
        PSLog.s(TAG, "stopPlay");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doStopPlay();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doStopPlay();
                }
            });
        }
    }

    private void doStopPlay() {
        PSLog.s(TAG, "doStopPlay");
        // Null view means already stopped, so a second stopPlay does nothing.
        if (videoView != null) {
            videoView.stopPlayback();
            userWindowManager.releaseWindow(peerInfo.getUid(), null);
            // Removes the view only if it still sits in this container.
            if (videoView.getParent().equals(container)) {
                container.removeView(videoView);
            }
            videoView = null;
        }
    }

    /**
     * 注册PIVideoView监听器
     *
     * @param listener PIVideoViewListener
     */
    void addVideoViewListener(PIVideoView.PIVideoViewListener listener) {
        if (videoView != null)
            videoView.addPIVideoViewListener(listener);
        else
            PSLog.e(TAG, "registerIjkVideoViewListener when IjkVideoView is null");
    }

    public PIVideoView getVideoView() {
        return videoView;
    }

    /**
     * Set by onPlayerCompleted and cleared by restart.
     */
    public boolean isCompleted() {
        return playerCompleted;
    }

    public void restart() {
        // Cleared before the restart is posted, so isCompleted reads false at once even when
        // doRestart runs later.
        playerCompleted = false;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doRestart();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doRestart();
                }
            });
        }
    }

    private void doRestart() {
        PSLog.s(TAG, "restart player " + getUrl(isCreatorRole));
        if (videoView == null) {
            return;
        }
        // suspend followed by resume reopens the current path on the same view. It does nothing
        // once the view is stopped.
        videoView.suspend();
        videoView.resume();
    }

    @Override
    public void onClosed() {
    }

    @Override
    public boolean onInfo(final int what, int arg1, int arg2, Object obj) {
        switch (what) {
        }
        return false;
    }

    @Override
    public void onAudioRenderingStart() {
        // An audio start counts as a render start, so an audio-only stream also clears stalls and
        // reports success.
        onVideoRenderingStart();
    }

    @Override
    public void onVideoRenderingStart() {
        buffering = 0;
        warningTimeCount = 0;
        // Only the first render in this player's life calls onReceiveSuccess, including across
        // restart.
        if (!receiveSuccessNotified) {
            receiveSuccessNotified = true;
            callback.onReceiveSuccess(peerInfo);
        }
    }

    @Override
    public void onPlayerCompleted() {
        PSLog.e(TAG, "onPlayerCompleted " + getUrl(isCreatorRole));
        playerCompleted = true;
    }

    @Override
    public void onBufferingUpdate(int i) {
    }

    @Override
    public void onBufferingStart() {
        // Playback stalled, so checkWarningTime starts counting again.
        buffering = 1;
    }

    @Override
    public void onBufferingEnd() {
        // Resets both fields, the same as a render start, but sends no success callback.
        buffering = 0;
        warningTimeCount = 0;
    }

    private String getUrl(boolean isCreatorRole) {
        return isCreatorRole ? peerInfo.getLinkUrl() : peerInfo.getEncUrl();
    }

    public long getExtraTimestamp() {
        return videoView == null ? -1 : videoView.getExtraTs();
    }

    /**
     * Creator mode 2 and other mode 1 are passed to both psInitMode and setPSMode.
     */
    private int getMode(boolean isCreatorRole) {
        return isCreatorRole ? 2 : 1;
    }

    /**
     * Receives the peer whose stream first rendered.
     */
    interface PlayerCallback {
        void onReceiveSuccess(PeerInfo peerInfo);
    }
}
