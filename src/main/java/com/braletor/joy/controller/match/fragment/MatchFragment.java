/*
 * Hosts the match screen: it opens the match socket through the view model, loads a nested
 * matching fragment, and handles socket messages for errors, stream changes, successful matches
 * and departures. A match success that carries a voice room id joins that room with each emitted
 * live config, but only if audio recording is permitted. The transcoder callback then starts a
 * waveform ticker, and the peer-audio callback applies the mute state and adds a level listener.
 * The mic and mute buttons keep their state in DefaultPrefs, where selected means off. The peer,
 * the room widget and the waveform subscription are torn down together by releasePlayer.
 */
package com.braletor.joy.controller.match.fragment;

import android.Manifest;
import android.databinding.Observable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseLiveFragment;
import com.braletor.joy.binding.MatchFragmentBinding;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.events.CashEvent;
import com.braletor.joy.ws.types.ErrorReceiveData;
import com.braletor.joy.ws.types.MatchSuccessData;
import com.braletor.joy.ws.types.MessageBody;
import com.braletor.joy.ws.types.StreamChangeData;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.cash_fights.types.LatestContest;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.common.types.LiveConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import net.powerinfo.videoview.PIVideoView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Route(path = "/match/fragment")
public class MatchFragment extends BaseLiveFragment<MatchViewModel, MatchFragmentBinding> {

    /**
     * This key is required, yet the injector only logs when it is absent, and handleMatchSuccess
     * dereferences it without a null check.
     */
    @Autowired(name = "match_config", required = true)
    MatchConfig mMatchConfig;

    /**
     * Compared with the matched user's uid to decide whether to report an invite. It is reset to 0
     * once the matched user leaves.
     */
    @Autowired(name = "friend_uid")
    long mUid;

    @Autowired(name = "accept")
    boolean mAccept;

    /**
     * Passed with mUid to setInvite, and cleared to null at the same points where mUid is reset.
     */
    @Autowired(name = "im_message_uid")
    String mMessageUID;

    @Autowired(name = "guide")
    boolean mGuide;

    @Autowired(name = "target_game_id")
    String mTargetGameId;

    @Inject
    Gson gson;

    @Inject
    EventBus eventBus;

    private Disposable waveformDisposable;

    /**
     * Taken from a match success that carries a voice room id and stays -1 until then. It is the
     * room key when looking up the opponent's player.
     */
    private long voiceRoomId = -1;

    /**
     * Kept so that onViewDestroyed can unregister the same instance that initView added.
     */
    private Observable.OnPropertyChangedCallback stateCallback;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    protected void initView(View view) {

        viewModel.setBattleMode(mGuide);
        viewModel.connectMatchSocket();

        viewModel.setMatchConfig(mMatchConfig);

        observeMessages();

        // The nested fragment receives only the friend uid, the accept flag and the target game
        // id; the config and the invite message id stay here.
        loadRootFragment(R.id.controller, (MatchingFragment) ARouter.getInstance().build("/matching/fragment")
                .withLong("friend_uid", mUid)
                .withBoolean("accept", mAccept)
                .withString("target_game_id", mTargetGameId)
                .navigation());


        bindClick(binding.rightImage, this::onMicClick);
        bindClick(binding.centerImage, this::onMuteClick);

        // Without the record permission both buttons start selected (off), whatever the prefs say.
        // With it, the prefs default to true, so both buttons start on.
        boolean granted = PermissionUtils.hasPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO});

        binding.rightImage.setSelected(!granted || !DefaultPrefs.getBoolean("voice_room_microphone", true));
        binding.centerImage.setSelected(!granted || !DefaultPrefs.getBoolean("voice_room_mute", true));
        // Selected only when the stored game_voice is 0; its default of 1 leaves the button
        // unselected.
        binding.leftImage.setSelected(DefaultPrefs.getInt("game_voice", 1) == 0);

        // Once the matched user is gone (-1), shut down the voice room and forget the invite
        stateCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == BR.uid) {
                    if (viewModel.matchUserLiveData.getUid() == -1) {
                        releasePlayer();
                        mMessageUID = null;
                        mUid = 0;
                    }
                }
            }
        };
        viewModel.matchUserLiveData.addOnPropertyChangedCallback(stateCallback);
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Unregistering first means later uid changes can no longer reach this fragment once its
        // view is gone.
        viewModel.matchUserLiveData.removeOnPropertyChangedCallback(stateCallback);
        releasePlayer();
    }

    /**
     * Selected means the microphone is muted. The toggled state goes to peer.toggleMute, and its
     * inverse is stored as voice_room_microphone, which is how initView reads it back. Without the
     * permission the state stays as it is and a dialog is shown.
     */
    private void onMicClick(View view) {
        if (PermissionUtils.hasPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO})) {
            view.setSelected(!view.isSelected());
            if (peer != null) {
                peer.toggleMute(view.isSelected());
            }
            DefaultPrefs.putBoolean("voice_room_microphone", !view.isSelected());
            if (view.isSelected()) {
                // Clears the right waveform at once; after this, the isVoiceMuted filter drops
                // later ticks.
                binding.rightSonic.clearPulses();
            }
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Selected means the opponent's audio is muted. The player is found by voiceRoomId and the
     * matched uid. With no matched user (-1), only the icon and the pref change, and
     * onReceivePeerAudioSuccess applies the state later.
     */
    private void onMuteClick(View view) {
        if (PermissionUtils.hasPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO})) {
            view.setSelected(!view.isSelected());
            if (peer != null) {
                if (viewModel.matchUserLiveData.getUid() != -1L) {
                    PIVideoView videoView = peer.getPlayer2(String.valueOf(voiceRoomId), String.valueOf(viewModel.matchUserLiveData.getUid()));
                    if (videoView != null) {
                        videoView.psAudioMute(view.isSelected() ? 1 : 0);
                    }
                }
            }
            DefaultPrefs.putBoolean("voice_room_mute", !view.isSelected());
            if (view.isSelected()) {
                binding.leftSonic.clearPulses();
            }
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(R.string.cash_match_game_unopened_permission)
                .setPositiveText(R.string.text_i_known)
                .buildAndShow();
    }

    private void observeMessages() {
        addDisposable(viewModel.getMatchEvents()
                .subscribe(this::handleMessage, RxUtils.ignoreErrorConsumer));
    }

    /**
     * Dispatches on the message kind and casts the payload to the matching type; any other kind is
     * ignored.
     */
    private void handleMessage(MessageBody messageBody) throws Exception {
        if (messageBody.isError()) {
            handleError((ErrorReceiveData) messageBody.getData());
        } else if (messageBody.isStreamChange()) {
            handleStreamChange((StreamChangeData) messageBody.getData());
        } else if (messageBody.isMatchSuccess()) {
            // Runs first, so voiceRoomId is already stored when handleMatchSuccess runs.
            subscribeLiveConfig((MatchSuccessData) messageBody.getData());
            handleMatchSuccess((MatchSuccessData) messageBody.getData());
        } else if (messageBody.isLeave()) {
            // A leave message clears the invite, so a later match with the same user no longer
            // calls setInvite.
            mMessageUID = null;
            mUid = 0;
        }
    }

    /**
     * Battle-type configs skip everything here. Otherwise the opponent, the current epoch second
     * and the config type are saved as JSON, a CashEvent is posted, and the invite is reported
     * only for the friend this fragment was opened with. Example: opened with friend_uid 42, a
     * match with uid 42 calls setInvite(mMessageUID, 42), while a match with uid 7 does not.
     */
    private void handleMatchSuccess(MatchSuccessData data) {
        if (!mMatchConfig.isBattleType()) {
            DefaultPrefs.putString("latest_contest_info", gson.toJson(LatestContest.create(data.user(), org.threeten.bp.Instant.now().getEpochSecond(), mMatchConfig.type())));
            eventBus.post(new CashEvent());

            if (mUid == data.user().getUid()) {
                viewModel.setInvite(mMessageUID, mUid);
            }
        }
    }

    private void subscribeLiveConfig(MatchSuccessData data) {
        // A null id leaves voiceRoomId unchanged and joins nothing. Without the record permission
        // the id is still stored, but no room is joined.
        if (data.voice_room_id() != null) {
            voiceRoomId = data.voice_room_id();

            if (PermissionUtils.hasPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO})) {
                // Each live config emitted triggers another join, always under the current user's
                // uid.
                addDisposable(viewModel.observeLiveConfig()
                        .subscribe(this::joinVoiceRoom, RxUtils.ignoreErrorConsumer));
            }
        }
    }

    private void joinVoiceRoom(LiveConfig liveConfig) throws Exception {
        joinRoom(String.valueOf(App.getCurrentUid()), liveConfig);
        startRoomWidget(String.valueOf(voiceRoomId));
    }

    /**
     * Codes not listed fall through with no action. Code 1003 also sets the novice count to 10 and
     * finishes the activity.
     */
    private void handleError(ErrorReceiveData errorReceiveData) {
        switch (errorReceiveData.errcode()) {
            case 1001:
            case 1002:
                ToastUtils.showInfo(R.string.error_default);
                break;
            case 1003:
                ToastUtils.showNormal(R.string.content_cash_end_new);
                DialogHelper.setNoviceCount(10);
                activity.finish();
                break;
            case 2001:
                // 点券不足弹出充值框
                DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
                break;
            case 2002:
                // 对方点券不足
                ToastUtils.showNormal(R.string.text_cash_opponent_not_enough);
                break;
            case 3001:
                // 欢乐豆不足弹出获取框
                DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(), this::onDirectJoinClick);
                break;
            case 3002:
                // 对方欢乐豆不足
                ToastUtils.showNormal(R.string.text_joy_opponent_not_enough);
                break;
        }
    }

    /**
     * The hosting activity must be a MatchActivity, or this cast throws. The reward info it
     * returns is shown in a dialog.
     */
    private void onDirectJoinClick(View view) {
        ((MatchActivity) activity).showRewardVideo("direct_joy",
                this::showRewardDialog);
    }

    private void showRewardDialog(AdRewardInfo adRewardInfo) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), adRewardInfo);
    }

    /**
     * Passes the socket payload into the peer; it is dropped while there is no peer.
     */
    private void handleStreamChange(StreamChangeData data) {
        if (peer != null)
            peer.onMessageInput(data.message());
    }

    /**
     * The outgoing side of handleStreamChange. An empty livesId falls back to the matched user's
     * uid as the third value. toUid and livesId must parse as longs, or NumberFormatException is
     * thrown.
     */
    @Override
    public void onMessageOutput2(String toUid, String livesId, String message) {
        StreamChangeData data = TextUtils.isEmpty(livesId) ?
                StreamChangeData.create(Long.parseLong(toUid), message, viewModel.matchUserLiveData.getUid()) :
                StreamChangeData.create(Long.parseLong(toUid), message, Long.parseLong(livesId));
        viewModel.sendStreamChange(data);
    }

    @Override
    public Object createWindowContainer(String level, String uid1, String uid2) {
        // Every window goes into the same container, whatever the level or uids.
        return binding.container;
    }

    @Override
    public void onTranscoderCreated() {
        super.onTranscoderCreated();
        // Applies the mic button's current state as soon as the transcoder exists, so a mute
        // chosen earlier takes effect, then starts the waveform.
        if (peer != null) {
            peer.toggleMute(binding.rightImage.isSelected());
            startWaveform();
        }
    }

    @Override
    public void onReceivePeerAudioSuccess(long level, String uid1) {
        super.onReceivePeerAudioSuccess(level, uid1);
        if (peer != null) {
            PIVideoView videoView = peer.getPlayer2(String.valueOf(level), uid1);
            if (videoView != null) {
                // The new player picks up the mute button's current state, then gets volume
                // callbacks routed to onAudioLevel.
                videoView.psAudioMute(binding.centerImage.isSelected() ? 1 : 0);
                videoView.psSwitchVolumeChangeCallback(true, (short) 200, 1000F);
                videoView.addInfo2Listener(this::onAudioLevel);
            }
        }
    }

    /**
     * Only event 110005 drives the left waveform, and only while the opponent is not muted. A
     * positive code pulses it; zero or a negative code clears it.
     */
    private boolean onAudioLevel(int event, int code, int level, Object i) {
        if (event == 110005 && !binding.centerImage.isSelected()) {
            if (code > 0) {
                binding.leftSonic.pulse();
            } else {
                binding.leftSonic.clearPulses();
            }
        }
        return false;
    }

    @Override
    public void onLeftAlliRoom() {
        super.onLeftAlliRoom();
        viewModel.stopLive();
    }

    @Override
    public void onError(int i, String message) {
        super.onError(i, message);
        Timber.d("PowerInfo onError(%d, %s)", i, message);
        // Only the listed codes release the player; any other code returns after logging and keeps
        // the peer.
        switch (i) {
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2029:
            case 2030:
            case 2023:
                break;
            default:
                return;
        }
        releasePlayer();
    }

    /**
     * Works even with no peer: it still nulls the fields and disposes the waveform, so the uid
     * callback, onError and onViewDestroyed can each call it in any order.
     */
    private void releasePlayer() {
        if (peer != null) peer.forceShutdown();
        peer = null;
        this.roomWidget = null;
        disposeWaveform();
    }

    private void disposeWaveform() {
        // The field is nulled only when the subscription was still live; an already-disposed one
        // stays referenced until startWaveform replaces it.
        if (waveformDisposable != null && !waveformDisposable.isDisposed()) {
            waveformDisposable.dispose();
            waveformDisposable = null;
        }
    }

    private void startWaveform() {
        // Disposing first stops repeated transcoder callbacks from stacking two tickers.
        disposeWaveform();

        // Each tick samples the local recording amplitude before switching to the main thread for
        // view access. Samples are dropped while the mic is muted, and a positive value pulses the
        // waveform. doFinally clears the pulses when the stream ends or is disposed.
        waveformDisposable = viewModel.countdown(Integer.MAX_VALUE)
                .map(this::sampleAmplitude)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::stopWaveAnimation)
                .filter(this::isVoiceMuted)
                .subscribe(this::updateWaveform, RxUtils.ignoreErrorConsumer);
    }

    private Integer sampleAmplitude(Long aLong) throws Exception {
        return getAudioAmplitude();
    }

    private void stopWaveAnimation() throws Exception {
        binding.rightSonic.clearPulses();
    }

    /**
     * Returns true while the mic button is unselected, that is, while the microphone is on, so
     * only then do samples pass the filter.
     */
    private boolean isVoiceMuted(Integer i) throws Exception {
        return !binding.rightImage.isSelected();
    }

    private void updateWaveform(Integer i) throws Exception {
        if (i > 0) binding.rightSonic.pulse();
    }

    private int getAudioAmplitude() {
        // Yields 0 when there is no peer or transcoder, and updateWaveform treats 0 as silence.
        return peer == null || peer.getTranscoder() == null ? 0 : peer.getTranscoder().getAudioRecordAmplitude();
    }

}
