/*
 * Runs a multiplayer contest lobby screen: it shows the user's joy balance and a scrolling danmaku
 * feed of broadcasts, and turns a tap on the contest tile into a match. Joy contests go from
 * checkEntryConditions straight to startMatch. Cash contests first pass balance, birthday and age
 * checks, then the location permission helper and, when due, a location-area check before
 * startMatch. startMatch asks the view model for a fight, stores fightConfig and fightInfo, loads
 * the game and opens the game activity with request code 11. When the game ends, a GameExitEvent
 * or a non-OK activity result opens the result fragment with code 12, and its OK result re-runs
 * the entry checks with the stored config.
 */
package com.braletor.joy.controller.multiplayer_contest.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.google.android.gms.common.api.ResolvableApiException;
import com.braletor.joy.BuildConfig;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.MultiplayerContestBroadcastBinding;
import com.braletor.joy.controller.multiplayer_contest.MultiplayerContestActivity;
import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.GameExitEvent;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.widget.ActivityNavigator;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.braletor.joy.widget.location.LocationUtils;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.AspectRatioLayout;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.multi_fight.types.MultiFightConfig;
import com.evlaza.model.multi_fight.types.MultiFightInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/multiplayer_contest/fragment")
@RuntimePermissions
public class MultiplayerContestFragment extends BaseAppFragment<MultiplayerContestViewModel, MultiplayerContestBroadcastBinding> {
    /**
     * Set by MultiplayerContestFragment_MembersInjector and needed before joinMatchWithLocation
     * can run an area check.
     */
    @Inject
    CurrentLocationProvider locationProvider;
    @Inject
    EventBus eventBus;

    /**
     * Config and fight of the latest created match, set together in onMatchCreated.
     * showFightResult does nothing while either is null, and onFragmentResult reuses fightConfig
     * for a rematch.
     */
    private MultiFightConfig fightConfig;
    private MultiFightInfo fightInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multiplayer_contest;
    }

    @Override
    protected EventBus getEventBus() {
        return this.eventBus;
    }

    /**
     * Reached through MultiplayerContestPermissionHelper once both location permissions are held
     * or granted.
     */
    @NeedsPermission({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    void joinMatchWithLocation(MultiFightConfig config) {
        // The area check runs only when BuildConfig.LIMIT_LOCATION is true and the saved check
        // time says a new check is due; otherwise the match starts at once.
        if (!BuildConfig.LIMIT_LOCATION || !DialogHelper.isCashContestLocationCheckDue()) {
            startMatch(config);
            return;
        }

        // Reads a location on an io thread and maps it to whether it lies in a limited area. The
        // answer is handled on the main thread, where the toasts and startMatch run.
        addDisposable(locationProvider.observeLocation()
                .map(locationProvider::isLimitArea)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(limited -> onLocationChecked(config, limited),
                        this::onLocationError));
    }

    /**
     * A limited area blocks the match with a toast. Otherwise the current epoch second is saved as
     * the last check time, which later entries test through isCashContestLocationCheckDue, and the
     * match starts.
     */
    private void onLocationChecked(MultiFightConfig config, Boolean locationLimited) throws Exception {
        if (locationLimited) {
            ToastUtils.showInfo(R.string.cash_match_not_support);
        } else {
            DialogHelper.saveCashContestLocationTime(org.threeten.bp.Instant.now().getEpochSecond());
            startMatch(config);
        }
    }

    /**
     * A ResolvableApiException can be fixed through a system dialog, so the resolution flow is
     * started instead of failing. Any other error goes to the shared ignore consumer and shows a
     * generic error toast.
     */
    private void onLocationError(Throwable error) throws Exception {
        if (error instanceof ResolvableApiException) {
            LocationUtils.startResolution(activity, (ResolvableApiException) error);
        } else {
            RxUtils.ignoreErrorConsumer.accept(error);
            ToastUtils.showInfo(R.string.error_default);
        }
    }

    @OnShowRationale({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    void showRationale(PermissionRequest request) {
        DialogHelper.showLocationPermissionDialog(activity, request);
    }

    @OnPermissionDenied({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    void onPermissionDenied() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
    }

    @OnNeverAskAgain({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    void onPermissionNeverAskAgain() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
    }

    /**
     * Binds the view model to the layout and wires the more-menu. onEnter loads an activity banner
     * and shows it in the child fragment manager; onExit plays a reward video and shows the joy
     * reward dialog with its reward.
     */
    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        binding.setViewModel(viewModel);

        binding.moreMenu.setActions(new ActivityNavigator() {
            @Override
            public void onEnter() {
                AnalyticsLogger.logEvent("custom_home_event_click");

                // Banner load errors are swallowed, so a failed load simply opens nothing.
                addDisposable(viewModel.loadActivityBanner()
                        .subscribe(this::openBanner, RxUtils.ignoreErrorConsumer));
            }

            private void openBanner(ActivityBanner banner) throws Exception {
                showDynamicActivity(getChildFragmentManager(), banner);
            }

            @Override
            public void onExit() {
                // The cast requires the host to be MultiplayerContestActivity; any other host
                // throws ClassCastException.
                AnalyticsLogger.logEvent("custom_free_joy_click");

                ((MultiplayerContestActivity) activity)
                        .showRewardVideoAd("direct_joy", this::openAdReward);
            }

            private void openAdReward(AdRewardInfo rewardInfo) throws Exception {
                DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), rewardInfo);
            }
        });
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();

        // Counterpart of prepare in initView.
        binding.danmakuView.release();
    }

    /**
     * Binds clicks, starts the balance subscription, then prepares the danmaku view before
     * subscribing to broadcasts, so the view is ready when showDanmu adds the first item.
     */
    @Override
    protected void initView(View view) {
        StatusBarUtils.applyTopInset(activity, 0, binding.topBarLayout);

        bindClick(binding.backView, this::onBackClick);
        bindClick(binding.joyContestLayout, this::onJoyTenClick);
        bindClick(binding.winJoyRankIcon, MultiplayerContestFragment::openRankPage);

        fetchUserProperty();

        binding.danmakuView.prepare();

        subscribeBroadcasts();
    }

    private void onBackClick(ImageView view) throws Exception {
        activity.finish();
    }

    /**
     * The contest tile always enters with the joy_10 config.
     */
    private void onJoyTenClick(AspectRatioLayout view) throws Exception {
        checkEntryConditions(MultiFightConfig.joy_10());
    }

    /**
     * Static because it uses no fragment state; opens the current joy rank web page full screen
     * through the web view route.
     */
    private static void openRankPage(ImageView view) throws Exception {
        AnalyticsLogger.logEventWithContentType("custom_multiplayer_arena_joy_rank", "SnakeWarMulti");

        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/rank/multigame/joy/current"))
                .withString("screen_mode", "full_screen")
                .withString("back_icon_color", "#FFFFFF")
                .navigation();
    }

    /**
     * Each broadcast becomes one danmaku item. Errors are ignored, and an error also ends the Rx
     * stream, so no further broadcasts arrive after one.
     */
    private void subscribeBroadcasts() {
        addDisposable(viewModel.createBroadcastStream(this)
                .subscribe(this::showDanmu, RxUtils.ignoreErrorConsumer));
    }

    /**
     * Builds a danmaku item that does not react to touch: transparent background with 12dp
     * vertical padding, 14sp primary-colour text, and a 24 by 24 dp stroked avatar. Display type 1
     * and priority 50 go to the library as given.
     */
    private void showDanmu(BroadcastInfo broadcastInfo) throws Exception {
        DanMuModel danMuModel = new DanMuModel();
        danMuModel.enableTouch(false);
        danMuModel.setDisplayType(1);
        danMuModel.setPriority(50);
        danMuModel.marginRight = ScreenUtils.dpToPx(8);
        danMuModel.textBackground = ContextCompat.getDrawable(activity, R.drawable.bg_transparent);
        danMuModel.textBackgroundPaddingTop = ScreenUtils.dpToPx(12);
        danMuModel.textBackgroundPaddingBottom = ScreenUtils.dpToPx(12);
        danMuModel.textSize = DimensionUtil.spToPx(activity, 14);
        danMuModel.textColor = ContextCompat.getColor(activity, R.color.textColorPrimary);
        danMuModel.textMarginLeft = ScreenUtils.dpToPx(7);

        danMuModel.text = broadcastInfo.text();
        danMuModel.avatar = broadcastInfo.avatar();
        danMuModel.avatarHeight = ScreenUtils.dpToPx(24);
        danMuModel.avatarWidth = ScreenUtils.dpToPx(24);
        danMuModel.avatarStrokes = true;

        binding.danmakuView.add(danMuModel);
    }

    /**
     * Wakes the feed when the fragment is shown; onSupportInvisible puts it to sleep again while
     * hidden.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        binding.danmakuView.forceWake();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        binding.danmakuView.forceSleep();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 11 matches the one openGame passes to the game route.
        final int REQUEST_CODE_OPEN_GAME = 11;
        // A non-OK return from the game still opens the result page, with a null score, so the
        // fight reaches a result even without a GameExitEvent.
        if (requestCode == REQUEST_CODE_OPEN_GAME && resultCode != Activity.RESULT_OK) {
            showFightResult(null);
        }
    }

    /**
     * Delivered on the main thread. Only exits with play type multi_player, the value openGame
     * passes, open the result page with the reported score.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResultEvent(GameExitEvent gameExitEvent) {
        if (TextUtils.equals("multi_player", gameExitEvent.getPlayType())) {
            showFightResult(gameExitEvent.getScore());
        }
    }

    /**
     * Does nothing unless this fragment created a match. Otherwise it builds the result fragment
     * from the stored config, the fight id and the score, which may be null, and starts it with
     * code 12 for onFragmentResult to match.
     */
    private void showFightResult(String gameScore) {
        if (fightConfig == null || fightInfo == null) {
            return;
        }

        MultiFightResultFragment fragment = (MultiFightResultFragment) ARouter.getInstance()
                .build("/multi_fight_result/fragment")
                .withParcelable("config", fightConfig)
                .withLong("fight_id", fightInfo.id())
                .withString("game_score", gameScore)
                .navigation();

        final int REQUEST_CODE_FIGHT_RESULT = 12;
        startForResult(fragment, REQUEST_CODE_FIGHT_RESULT);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        final int REQUEST_CODE_FIGHT_RESULT = 12;
        // An OK result from the result page re-runs checkEntryConditions with the same config, so
        // a rematch faces the same fee and checks again.
        if (REQUEST_CODE_FIGHT_RESULT == requestCode) {
            if (resultCode == Activity.RESULT_OK && fightConfig != null) {
                checkEntryConditions(fightConfig);
            }
        }
    }

    /**
     * Keeps the wallet text in step with the app-wide user property stream, updating on the main
     * thread; errors are ignored.
     */
    private void fetchUserProperty() {
        addDisposable(App.getInstance()
                .getUserPropertyStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showJoyAmount, RxUtils.ignoreErrorConsumer));
    }

    private void showJoyAmount(UserProperty userProperty) throws Exception {
        binding.walletView.setText(NumberFormatter.formatCount(userProperty.joy_amount()));
    }

    /**
     * Joy contests only need the joy balance to cover the fee; when it is short, a dialog offers a
     * reward video. Cash contests check balance, then a birthday on file, then age, and only then
     * start the location permission flow.
     */
    private void checkEntryConditions(MultiFightConfig config) {
        long amount;
        if (config.isJoyType()) {
            amount = App.getInstance().getJoyAmount();
            if (config.entrance_fee() > amount) {
                DialogHelper.showJoyInsufficientDialog(activity,
                        getChildFragmentManager(),
                        this::onDirectJoyClick);
                return;
            }
            startMatch(config);
        } else {
            // Long division by 100 drops the remainder before the fee comparison: a balance of
            // 1999 gives 19, which fails a fee of 20.
            amount = App.getInstance().getUserProperty().cash_balance().balance() / 100L;
            if (config.entrance_fee() > amount) {
                DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
            } else if (TextUtils.isEmpty(App.getSelf().getBirthday())) {
                DialogHelper.showAgeRestrictionDialog(activity);
            } else if (TimeUtils.yearDifference(App.getSelf().getBirthday()) < 18) {
                ToastUtils.showNormal(R.string.cash_match_not_eighteen);
            } else {
                MultiplayerContestPermissionHelper.checkAndRequest(this, config);
            }
        }
    }

    /**
     * Runs the same reward-video path as the menu's onExit, reached from the insufficient-joy
     * dialog.
     */
    private void onDirectJoyClick(View v) {
        ((MultiplayerContestActivity) activity)
                .showRewardVideoAd("direct_joy", this::showAdReward);
    }

    private void showAdReward(AdRewardInfo rewardInfo) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), rewardInfo);
    }

    private void startMatch(MultiFightConfig config) {
        onVisible();

        // Uses the fixed game id SnakeWarMulti with the config's type and entrance fee; failures
        // go to RxUtils.errorConsumer and no game opens.
        addDisposable(viewModel.requestMultiFight("SnakeWarMulti", config.type(), config.entrance_fee())
                .subscribe(multiFightInfo -> onMatchCreated(config, multiFightInfo), RxUtils.errorConsumer));
    }

    /**
     * Stores fight and config before the game loads, so showFightResult can later pair the game's
     * result with this fight.
     */
    private void onMatchCreated(MultiFightConfig config, MultiFightInfo multiFightInfo) throws Exception {
        fightInfo = multiFightInfo;
        fightConfig = config;
        requestGame("SnakeWarMulti", multiFightInfo);
    }

    private void requestGame(String gameId, MultiFightInfo multiFightInfo) {
        AnalyticsLogger.logEventWithContentType("custom_multiplayer_arena_joy", gameId);

        addDisposable(viewModel.loadGameById(gameId)
                .subscribe(game -> openGame(multiFightInfo, game),
                        RxUtils.errorConsumer));
    }

    /**
     * Passes the fight's win_expect to the game as a string in extra_param. The activity is
     * started with code 11 so onActivityResult can recognise its return.
     */
    private void openGame(MultiFightInfo multiFightInfo, Game game) throws Exception {
        this.onInvisible();

        HashMap<String, String> map = new HashMap<>();
        map.put("win_expect", String.valueOf(multiFightInfo.win_expect()));

        final int REQUEST_CODE_OPEN_GAME = 11;
        ARouter.getInstance()
                .build("/play_game/activity")
                .withString("play_type", "multi_player")
                .withParcelable("game", game)
                .withSerializable("extra_param", map)
                .navigation(activity, REQUEST_CODE_OPEN_GAME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper grants the pending request, or shows the denied or never-ask dialog.
        MultiplayerContestPermissionHelper.handleRequestResult(this, requestCode, grantResults);
    }
}
