/*
 * Hosts a game inside a WebView and bridges it to the app. initView builds the web view, adds the
 * voice room fragment when there is one, exposes this fragment to page script as TzAndroid and
 * TzNative, and asks the view model for the game URL; if that request fails, a locally built URL
 * is used instead. Page script calls the @JavascriptInterface methods for loading, ads, sharing,
 * signing and navigation, while the native side drives the game through javascript:TzGame calls on
 * resume, pause, music and ad results. The routed play type chooses the quit dialog text, whether
 * touches and load time are tracked, and what happens when the game asks to hide.
 */
package com.braletor.joy.controller.play_game.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import timber.log.Timber;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ishumei.smantifraud.SmAntiFraud;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.app.di.AppModule;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.PlayGameBinding2;
import com.braletor.joy.controller.main.fragment.NewbieGuideDialog;
import com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModel;
import com.braletor.joy.controller.web_view.types.AdChannelInfo;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.ShareUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.analytics.AnalyticsWebInterface;
import com.braletor.joy.utils.arouter.ARouterUtils;
import com.braletor.joy.utils.events.GameExitEvent;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.braletor.joy.widget.webview.JsEvent;
import com.braletor.joy.widget.webview.JsWebView;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.platform.DeviceInfo;
import com.evlaza.common.utils.platform.RandomStrUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.auth.types.SignInfo;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.base.types.SchemeInfo;
import com.evlaza.model.base.types.ShareText;
import com.evlaza.model.base.types.WebEvent;
import com.evlaza.model.cash_fights.types.FightResult;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.user_info.types.Self;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 真正的玩游戏界面
 */
@Route(path = "/play_game/fragment")
public class PlayGameFragment extends BaseAppFragment<PlayGameViewModel, PlayGameBinding2> {
    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    @Inject
    AdRewardRepository adRewardRepository;
    @Inject
    EnergyCycleWindow gameLoadingController;

    /**
     * initView dereferences mGame without a null check, so it must be set by the time the view is
     * built.
     */
    @Autowired(name = "game", required = true)
    Game mGame;
    @Autowired(name = "play_type", required = true)
    String mPlayType;
    @Autowired(name = "guide")
    boolean mGuide;

    /**
     * Passed unchanged to the view model both when opening the game and when building the fallback
     * URL.
     */
    @Autowired(name = "extra_param")
    HashMap<String, String> mExtraParam;
    @Autowired
    long fight_id; // 对战结果查询

    // im 内嵌游戏

    /** im 传过来的-ID */
    @Autowired
    long target_uid;
    /** im 传过来的-聊天窗口UUID */
    @Autowired
    String message_uid;
    /** IM 当前的语音房间ID */
    @Autowired
    long voice_room_id;

    /**
     * Created in initView and set to null by destroyWebView; lifecycle callbacks that run after
     * teardown see null and skip it.
     */
    JsWebView gameWebView;
    private AdLifecycleObserver adLifecycleObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_game;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView(View v) {
        // Landscape games get a different holder icon; portrait games keep the layout's default.
        if (!mGame.isPortrait()) {
            binding.rightIcon.setImageResource(R.drawable.ic_play_game_holder_land);
        }

        // Registered as a lifecycle observer; showAd depends on this reference, and
        // onViewDestroyed drops it.
        adLifecycleObserver = new AdLifecycleObserver(activity, adRewardRepository);
        addLifecycleObserver(adLifecycleObserver);

        initWebView();

        // 语音
        showVoiceFragment();

        // Js-Native 通讯

        gameWebView.addJavascriptInterface(this, "TzAndroid");
        // The same object is exposed under two names, so page script can reach its annotated
        // methods through either one.
        gameWebView.addJavascriptInterface(this, "TzNative");
        gameWebView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");

        gameWebView.setLoadProgressAction(this::setLoadProgress);
        gameWebView.setJsBridgeAction(this::handleJsBridgeAction);

        // 返回
        bindClick(binding.leftIcon, this::onBackClick);
        // 游戏音乐开关
        bindClick(binding.centerIcon, this::toggleMusic);
        // Only in test builds does tapping the loading overlay hide it and reset the progress bar
        // without waiting for the game.
        if (AppModule.isTestBuild) {
            bindClick(binding.rootLayout, this::hideLoadingLayout);
        }

        // The preference holds 0 when music is muted and 1 otherwise, with a default of 1, so the
        // button starts unselected unless the player muted it before.
        binding.centerIcon.setSelected(DefaultPrefs.getInt("game_voice", 1) == 0);

        // Multiplayer games hide the back and music buttons, but the system back key still opens
        // the quit dialog.
        if (mGame.isMulti()) {
            binding.leftIcon.setVisibility(View.GONE);
            binding.centerIcon.setVisibility(View.GONE);
        }

        // 加载游戏正式地址
        requestGameUrl();
    }

    private void setLoadProgress(Integer progress) throws Exception {
        binding.progressView.setProgress(progress);
    }

    /**
     * Only the hideGame key is acted on. A guided session shows the training guide, an im_fight
     * session fetches the battle result before finishing, and any other play type posts a
     * GameExitEvent with the play type, game id and event value, then finishes with RESULT_OK.
     */
    private void handleJsBridgeAction(JsEvent c) throws Exception {
        Timber.d("JsBridgeAction, key = " + c.getKey() + ", value = " + c.getValue());
        if (TextUtils.equals(c.getKey(), "hideGame")) {
            // 退出游戏
            if (mGuide) {
                showTrainingGuide();
            } else if (TextUtils.equals(mPlayType, "im_fight")) {
                // 获取对战结果
                fetchFightResult();
            } else {
                eventBus.post(new GameExitEvent(mPlayType, mGame.getId(), c.getValue()));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    private void onBackClick(ImageView btn) throws Exception {
        showQuitDialog();
    }

    private void hideLoadingLayout(RelativeLayout layout) throws Exception {
        layout.setVisibility(View.GONE);
        binding.progressView.reset();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        gameWebView = new JsWebView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.closeLayout.addView(gameWebView, params);

        // Only in contest modes does every touch down or up reset the loading controller's start
        // time.
        if (isContestMode()) {
            gameWebView.setOnTouchListener(this::onWebTouch);
        }

        gameWebView.onResume();
    }

    private boolean onWebTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_UP) {
            gameLoadingController.resetStartTime();
        }
        // Returning false leaves the touch unconsumed, so the web view and the game still receive
        // it.
        return false;
    }

    /**
     * 显示语音聊天
     */
    private void showVoiceFragment() {
        // A zero id, which is the default when the argument is missing, means no voice fragment is
        // added.
        if (voice_room_id != 0) {
            GameVoiceFragment voiceFragment = (GameVoiceFragment) ARouter.getInstance()
                    .build("/game_voice/fragment")
                    .withLong("target_uid", target_uid)
                    .withLong("voice_room_id", voice_room_id)
                    .navigation();

            loadRootFragment(R.id.web_view_controller, voiceFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gameWebView != null) {
            gameWebView.onResume();
            // resume 游戏系统
            try {
                // Tells the page script to resume the game; the catch stops a failing call from
                // breaking the lifecycle callback.
                gameWebView.loadUrl("javascript:TzGame.resume()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gameWebView != null) {
            gameWebView.onPause();
            // pause 游戏系统
            try {
                gameWebView.loadUrl("javascript:TzGame.pause()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();

        // Web destroy
        destroyWebView();

        binding.progressView.reset();

        gameLoadingController.flushTimer();

        adLifecycleObserver = null;
    }

    private void destroyWebView() {
        // The interfaces are removed and the view is detached before destroy; gameWebView is set
        // to null in either case, so a second call, such as onViewDestroyed after a confirmed
        // quit, does nothing.
        if (binding.closeLayout != null && gameWebView != null) {
            gameWebView.removeJavascriptInterface("TzAndroid");
            gameWebView.removeJavascriptInterface("TzNative");
            gameWebView.removeJavascriptInterface("AnalyticsWebInterface");

            binding.closeLayout.removeView(gameWebView);

            gameWebView.removeAllViews();
            gameWebView.destroy();
        }
        gameWebView = null;
    }

    @Override
    public boolean onBackPressed() {
        // Back always opens the quit dialog and reports the press as handled.
        showQuitDialog();
        return true;
    }

    private void requestGameUrl() {

        // The request is added to the fragment's disposables; on success the returned URL starts
        // the game.
        addDisposable(viewModel.openGame(mGame, mExtraParam)
                .subscribe(this::startGame, this::onGameUrlError));
    }

    private void onGameUrlError(Throwable throwable) throws Exception {
        // The error is reported, and the game still starts from a URL built locally from the same
        // game and extra parameters.
        RxUtils.errorConsumer.accept(throwable);
        startGame(viewModel.buildGameUrl(mGame, mExtraParam));
    }

    private void startGame(String url) {
        // The local server is set up before loadUrl, so a cached game is prepared before its URL
        // loads.
        loadGameHtml();
        Timber.d("start game : %s", url);
        gameWebView.loadUrl(url);
        binding.progressView.startAnimation();
    }

    protected void loadGameHtml() {
        // Runs only for cached games. Example: for an html_url with the path
        // /games/abc/index.html, the server gets that URL's authority and the directory
        // /games/abc, trimmed at the last slash.
        if (viewModel.isGameCached(mGame) && gameWebView != null) {
            Uri url = Uri.parse(mGame.getHtml_url());
            gameWebView.initLocalServer(url.getAuthority(),
                    viewModel.getGameFilePath(mGame),
                    url.getPath().substring(0, url.getPath().lastIndexOf('/')),
                    viewModel.isGameLoaded(mGame));
        }
    }

    /**
     * 弹训练游戏新手引导
     */
    private void showTrainingGuide() {
        // The dialog appears only after the reward claim succeeds; on error only the error
        // consumer runs and the activity stays open.
        addDisposable(viewModel.claimTrainingReward()
                .subscribe(this::showTrainingGuideDialog, RxUtils.errorConsumer));
    }

    private void showTrainingGuideDialog(BooleanResult result) throws Exception {
        NewbieGuideDialog gameHintDialog = (NewbieGuideDialog) ARouter.getInstance().build("/newbie_guide/dialog")
                .withString("description", getString(R.string.new_guide_end_training))
                .withString("button_text", getString(R.string.bonus_pool_leaderboard_joy_match))
                .withString("content", getString(R.string.joy_formatter, 200))
                .navigation();
        // Closing the dialog opens the contest page, and confirming it just finishes the activity.
        gameHintDialog.setCloseCallback(this::openContest);
        gameHintDialog.setConfirmCallback(this::finishActivity);
        gameHintDialog.showAllowingStateLoss(getChildFragmentManager(), "TrainingGameGuideDialog");
    }

    private void openContest() {
        AnalyticsLogger.logEvent("custom_joy_contest_click");

        ARouter.getInstance().build("/joy_match/activity")
                .withBoolean("guide", true)
                .navigation();

        activity.finish();
    }

    private void finishActivity() {
        activity.finish();
    }

    /**
     * Guided training uses the guide jump dialog, whose callback finishes the activity; plain
     * training and any unknown type share training_return, and the two contest types each have
     * their own text.
     */
    private void showQuitDialog() {
        if (TextUtils.equals("training", mPlayType)) {
            if (mGuide) {
                DialogHelper.showGoogleGuideJumpDialog(activity, this::finishAfterQuit);
            } else {
                showQuitConfirm(R.string.training_return);
            }
        } else if (TextUtils.equals("joy_champion", mPlayType)) {
            showQuitConfirm(R.string.joy_content_return);
        } else if (TextUtils.equals("happy_challenge", mPlayType)) {
            showQuitConfirm(R.string.happy_content_return);
        } else {
            showQuitConfirm(R.string.training_return);
        }
    }

    private void finishAfterQuit(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }

    private void showQuitConfirm(@StringRes int resId) {
        // Quit is the negative button and continue the positive one; only quit has a callback
        // here.
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(resId)
                .setNegativeText(R.string.cash_match_game_quit)
                .setPositiveText(R.string.cash_match_game_continue)
                .setNegativeCallback(this::onQuitConfirm)
                .buildAndShow();
    }

    private void onQuitConfirm(MaterialDialog dialog, DialogAction which) {
        // The web view is destroyed before finishing, and the result is RESULT_CANCELED, unlike
        // the RESULT_OK of a game that exits normally.
        destroyWebView();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    // 游戏音乐开关
    @SuppressLint("DefaultLocale")
    private void toggleMusic(View btn) {
        // Example: going from unselected to selected stores 0 and sends getVoiceVolume(0) to
        // TzGame.setMusicVolume; Locale.US keeps the decimal separator a dot.
        btn.setSelected(!btn.isSelected());
        int gameVoice = btn.isSelected() ? 0 : 1;
        DefaultPrefs.putInt("game_voice", gameVoice);
        // 设置虚拟机里面的音量
        gameWebView.loadUrl(String.format(Locale.US, "javascript:TzGame.setMusicVolume(%f)",
                viewModel.getVoiceVolume(gameVoice)));
    }

    /**
     * Js-Native 通讯
     */
    @JavascriptInterface
    public void startLoading() {
        // JavaScript interface methods run off the UI thread, so hiding the overlay is posted to
        // the root layout; in contest modes this also starts the loading controller's timer.
        Timber.d("js->native startLoading()");
        binding.rootLayout.post(this::hideLoadingView);
        if (isContestMode()) {
            gameLoadingController.startTimer();
        }
    }

    private void hideLoadingView() {
        binding.rootLayout.setVisibility(View.GONE);
        binding.progressView.reset();
    }

    private boolean isContestMode() {
        // && binds tighter than ||, so joy_champion and happy_challenge always count, multi_player
        // counts only when the game id is not TeenPattiMulti, and every other type gives false.
        return (TextUtils.equals(mPlayType, "joy_champion")
                || TextUtils.equals(mPlayType, "happy_challenge"))
                || TextUtils.equals(mPlayType, "multi_player")
                && !TextUtils.equals(mGame.getId(), "TeenPattiMulti");
    }

    private void fetchFightResult() {
        // The activity finishes on both success and error; on success the result goes back with
        // message_uid.
        addDisposable(viewModel.getBattleResult(fight_id)
                .subscribe(this::onFightResult, this::onFightError));
    }

    private void onFightResult(FightResult fightResult) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("battle_result", fightResult);
        intent.putExtra("message_uid", message_uid);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void onFightError(Throwable e) throws Exception {
        RxUtils.errorConsumer.accept(e);
        activity.finish();
    }

    /**
     * Only logs the callback id; nothing is sent back to the page.
     */
    @JavascriptInterface
    public void userCard(String callBackId) {
        Timber.d("js->native userCard(%s)", callBackId);
    }

    @JavascriptInterface
    public void showRewardVideoAd(String params) {
        // Parsed on the bridge thread, then the ad is shown on the UI thread.
        AdChannelInfo adChannelInfo = gson.fromJson(params,
                new TypeToken<AdChannelInfo>() {
                }.getType());

        activity.runOnUiThread(() -> showAd(adChannelInfo));
    }

    private void showAd(AdChannelInfo info) {
        adLifecycleObserver.showRewardVideoAd(info.channel(), this::onAdRewardResult);
    }

    private void onAdRewardResult(AdRewardInfo adRewardInfo) throws Exception {
        // The page is told true for a fake or real reward and false for an error; only a real
        // reward may also show the reward dialog.
        if (adRewardInfo.isFake()) {
            try {
                gameWebView.loadUrl(String.format("javascript:TzGame.showedRewardVideoAd(%s)", true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adRewardInfo.isError()) {
            try {
                gameWebView.loadUrl(String.format("javascript:TzGame.showedRewardVideoAd(%s)", false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                gameWebView.loadUrl(String.format("javascript:TzGame.showedRewardVideoAd(%s)", true));
            } catch (Exception e) {
                e.printStackTrace();
            }
            DialogHelper.showAdRewardDialogIfNeeded(activity, getChildFragmentManager(), adRewardInfo);
        }
    }

    @JavascriptInterface
    public void shareText(String params) {
        // Empty params, or requireLogin() returning false, end the call silently.
        if (TextUtils.isEmpty(params) || !App.getInstance().requireLogin()) {
            return;
        }
        ShareText shareText = gson.fromJson(params,
                new TypeToken<ShareText>() {
                }.getType());
        // With no package name, the text goes to the share chooser; otherwise it goes to that app
        // if it is installed, and a toast is shown if it is not.
        if (TextUtils.isEmpty(shareText.package_name())) {
            activity.runOnUiThread(() -> copyText(shareText));
        } else {
            activity.runOnUiThread(() -> shareToApp(shareText));
        }
    }

    private void copyText(ShareText shareText) {
        ShareUtils.shareTextChooser(activity, shareText.text());
    }

    private void shareToApp(ShareText shareText) {
        if (DeviceInfo.isAppInstalled(activity, shareText.package_name())) {
            ShareUtils.sendTextToPackage(shareText.text(), shareText.package_name());
        } else {
            ToastUtils.showNormal(R.string.chat_invite_error);
        }
    }

    @JavascriptInterface
    public String getSign() {
        // Returns SignInfo as JSON. Example: the signed string is token=T, timestamp=S and
        // random_str=R joined with no separators and followed by mac_key=K, with S in seconds; its
        // SHA-1 digest is hex-encoded in lowercase.
        long timestamp = System.currentTimeMillis() / 1000;
        String random_str = RandomStrUtils.generate().toString();
        Self self = App.getSelf();
        StringBuilder sBuilder = new StringBuilder()
                .append("token=")
                .append(self.getToken())
                .append("timestamp=")
                .append(timestamp)
                .append("random_str=")
                .append(random_str);
        String hexString = new String(Hex.encodeHex(DigestUtils.sha1(sBuilder.toString() + "mac_key=" + self.getMac_key()))).toLowerCase();
        String r = gson.toJson(SignInfo.create(timestamp,
                random_str,
                hexString,
                SmAntiFraud.getDeviceId(),
                App.getInstance().getChannel()));

        return r;
    }

    @JavascriptInterface
    public void openAppPage(String params) {
        Timber.d("openAppPage --- %s", params);
        // Empty params are ignored; otherwise the page field of the parsed SchemeInfo goes to the
        // router helper.
        if (!TextUtils.isEmpty(params)) {
            SchemeInfo schemeInfo = gson.fromJson(params, new TypeToken<SchemeInfo>() {
            }.getType());
            ARouterUtils.navigate(schemeInfo.page());
        }
    }

    @JavascriptInterface
    public void handleWebEvent(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Timber.d("handleWebEvent -- %s", msg);
            // Malformed JSON or a failure while posting is caught and dropped, so the page's call
            // returns normally.
            try {
                WebEvent webEvent = gson.fromJson(msg, new TypeToken<WebEvent>() {
                }.getType());
                getEventBus().post(webEvent);
            } catch (Exception ignored) {

            }
        }
    }

    @JavascriptInterface
    public void closeWeb() {
        // The bridge thread hands the finish to the UI thread, with RESULT_CANCELED as for a
        // confirmed quit.
        activity.runOnUiThread(this::closeWebAndFinish);
    }

    private void closeWebAndFinish() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
