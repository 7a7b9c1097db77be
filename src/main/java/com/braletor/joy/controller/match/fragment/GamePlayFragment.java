/*
 * Runs an HTML game for mGame and fight mFightData inside a JsWebView that is created at view
 * setup and placed in binding.overlay. initView switches to landscape for non-portrait games,
 * exposes this fragment to the page as "TzAndroid" and "TzNative", then loadGame fetches a URL
 * from the view model, falling back to buildGameUrl on error. The page calls startLoading to hide
 * the loading view and start the session timer. A "hideGame" bridge event or the quit dialog ends
 * in exitToResult, which restores portrait and goes to GameResultFragment; releaseWebView detaches
 * and destroys the web view.
 */
package com.braletor.joy.controller.match.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.AbstractMatchBinding;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.utils.analytics.AnalyticsWebInterface;
import com.braletor.joy.utils.events.GameExitEvent;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.braletor.joy.widget.webview.JsEvent;
import com.braletor.joy.widget.webview.JsWebView;
import com.braletor.joy.ws.types.FightReceiveData;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.db.game.Game;

import timber.log.Timber;

import javax.inject.Inject;

import java.util.Locale;

@Route(path = "/game_play/fragment")
public class GamePlayFragment extends BaseAppFragment<MatchViewModel, AbstractMatchBinding> {
    @Inject
    org.greenrobot.eventbus.EventBus eventBus;
    @Inject
    GameDownloader gameUrlHelper;
    @Inject
    EnergyCycleWindow gameSessionTimer;

    JsWebView webView;

    @Autowired(name = "fight_data", required = true)
    FightReceiveData mFightData;
    @Autowired(name = "game", required = true)
    Game mGame;

    @Override
    protected org.greenrobot.eventbus.EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void initView(View view) {
        // Non-portrait games force landscape; exitToResult switches back to portrait on the way
        // out.
        if (!mGame.isPortrait()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            binding.rightIcon.setImageResource(R.drawable.ic_play_game_holder_land);
        }
        initWebView();

        // The same object is exposed under two names; the page can reach its @JavascriptInterface
        // methods startLoading and userCard.
        webView.addJavascriptInterface(this, "TzAndroid");
        webView.addJavascriptInterface(this, "TzNative");
        webView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");
        webView.setJsBridgeAction(this::handleJsEvent);
        webView.setLoadProgressAction(this::onLoadProgress);
        bindClick(binding.leftIcon, this::onBackClick);

        // Must run after initWebView, because startGame loads into this.webView.
        loadGame(mGame, mFightData);
        // Each volume value is pushed into the page as a TzGame.setMusicVolume call; Locale.US
        // keeps a dot as decimal mark, so 0.5 becomes 0.500000.
        viewModel.getMusicVolume().observe(this, this::setMusicVolume);
    }

    private void handleJsEvent(JsEvent jsEvent) throws Exception {
        Timber.d("JsBridgeAction, key = " + jsEvent.getKey() + ", value = " + jsEvent.getValue());
        if (TextUtils.equals(jsEvent.getKey(), "hideGame")) {
            // Posts the exit with "match_contest", the game id and the event value, then exits
            // with a null marker, unlike the quit dialog, which passes "init" or "start".
            eventBus.post(new GameExitEvent("match_contest", mFightData.game_id(), jsEvent.getValue()));
            exitToResult((String) null);
        }
    }

    private void onLoadProgress(Integer progress) throws Exception {
        binding.progressBar.setProgress(progress);
    }

    private void onBackClick(ImageView view) throws Exception {
        showQuitDialog();
    }

    private void setMusicVolume(Float volume) {
        if (webView != null) {
            webView.loadUrl(String.format(Locale.US, "javascript:TzGame.setMusicVolume(%f)", volume));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        this.webView = new JsWebView(this.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.binding.overlay.addView(this.webView, params);
        // The touch listener is added only when there is no pending match, matching the same
        // condition used for starting the timer in startLoading.
        if (!viewModel.hasPendingMatch()) {
            this.webView.setOnTouchListener(this::onWebTouch);
        }
        this.webView.onResume();
    }

    private boolean onWebTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            gameSessionTimer.resetStartTime();
        }
        // Returning false leaves the touch unconsumed, so the game still receives it after the
        // timer reset.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInstance().setLocale(App.getInstance().getLocale());
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        releaseWebView();
        this.binding.progressBar.reset();
        this.gameSessionTimer.flushTimer();
    }

    @Override
    public boolean onBackPressed() {
        showQuitDialog();
        return true;
    }

    private void releaseWebView() {
        // webView is null after a first release, so a second call (quit dialog, then
        // onViewDestroyed) only re-clears the field.
        if (this.binding.overlay != null && webView != null) {
            webView.removeJavascriptInterface("TzAndroid");
            webView.removeJavascriptInterface("TzNative");
            webView.removeJavascriptInterface("AnalyticsWebInterface");

            // The view is detached from the overlay and emptied before destroy is called.
            this.binding.overlay.removeView(this.webView);
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        this.webView = null;
    }

    private void loadGame(Game game, FightReceiveData data) {
        // On success the returned URL is loaded; any error is swallowed and a locally built URL is
        // used, so the game still starts.
        addDisposable(viewModel.updateGameTimestamp(game, data)
                .subscribe(url -> startGame(url), err -> onLoadGameError(game, data, err)));
    }

    private void onLoadGameError(Game game, FightReceiveData data, Throwable throwable) throws Exception {
        RxUtils.ignoreErrorConsumer.accept(throwable);
        startGame(viewModel.buildGameUrl(game, data));
    }

    private void startGame(String url) {
        // The local server is set up before loadUrl, so the page's first requests can already be
        // served from the game directory.
        injectGameParams();
        Timber.d("start game : %s", url);
        this.webView.loadUrl(url);
        this.binding.progressBar.startAnimation();
    }

    protected void injectGameParams() {
        // Serves a downloaded game from its local directory; for a URL path "/g/x/index.html" the
        // served prefix is "/g/x". The path must contain a '/', or substring receives -1.
        if (this.gameUrlHelper.isGameDownloaded(this.mGame) && webView != null) {
            Uri uri = Uri.parse(this.mGame.getHtml_url());
            this.webView.initLocalServer(uri.getAuthority(),
                    this.gameUrlHelper.getGameDir(mGame),
                    uri.getPath().substring(0, uri.getPath().lastIndexOf('/')),
                    this.gameUrlHelper.isGameReady(this.mGame));
        }
    }

    private void showQuitDialog() {
        LifecycleMaterialDialog.Builder builder = new LifecycleMaterialDialog.Builder(this.activity);
        // Cash matches and other matches show different return warnings in the same dialog layout.
        int message = this.viewModel.getMatchConfig().isCashType() ? R.string.cash_match_game_return : R.string.joy_match_game_return;
        builder.setContent(message)
                .setNegativeText(R.string.cash_match_game_quit)
                .setPositiveText(R.string.cash_match_game_continue)
                .setNegativeCallback(this::onQuitDialogAction).buildAndShow();
    }

    private void onQuitDialogAction(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // Acts only while attached and visible, so a dialog callback arriving after the fragment
        // leaves does nothing.
        if (isAdded() && isVisible()) {
            this.releaseWebView();
            // The container stays visible until startLoading hides it, so quitting before that is
            // reported as "init" and afterwards as "start".
            exitToResult(this.binding.container.getVisibility() == View.VISIBLE ? "init" : "start");
        }
    }

    private void exitToResult(String exitEarlyFrom) {
        if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Builds GameResultFragment through ARouter with the game, the fight id and the exit
        // marker, then hands it to popTo together with this fragment's class.
        popTo(
                (GameResultFragment) ARouter.getInstance().build("/game_result/fragment")
                        .withParcelable("game", mGame)
                        .withLong("fight_id", this.mFightData.fight_id())
                        .withString("exit_early_from", exitEarlyFrom).navigation(),
                GamePlayFragment.class, true);
    }

    /**
     * JavaScript interface methods run off the main thread, so the view change is posted to the
     * container; the timer starts only when no match is pending.
     */
    @JavascriptInterface
    public void startLoading() {
        Timber.d("js->native startLoading()");
        this.binding.container.post(this::hideLoadingView);
        if (!viewModel.hasPendingMatch()) {
            this.gameSessionTimer.startTimer();
        }
    }

    private void hideLoadingView() {
        this.binding.container.setVisibility(View.GONE);
        this.binding.progressBar.reset();
    }

    /**
     * Only logs its argument; the page may call it, but nothing else follows.
     */
    @JavascriptInterface
    public void userCard(String ignore) {
        Timber.d("js->native userCard(%s)", ignore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_play;
    }
}
