/*
 * Drives the cash match home screen: it shows the user's joy amount and cash balance, scrolls
 * broadcast entries as danmu, runs the newbie reward and daily privilege card dialogs at startup,
 * and gates entry into a match. startMatch runs a fixed chain of checks and then asks for location
 * and audio permission through CashMatchPermissions, which calls back into the annotated methods
 * here. Entry then passes an optional area check and an optional privilege card offer before
 * routing to the match screen. pendingConfig carries the chosen config across the permission
 * callbacks, and pendingProficientLock carries an OrderEvent until the next onResume.
 */
package com.braletor.joy.controller.cash_match.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.RECORD_AUDIO;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.gson.Gson;
import com.braletor.joy.BuildConfig;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.CashMatchBinding;
import com.braletor.joy.controller.cash_match.viewmodel.CashMatchViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.AttendanceTimeUtils;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.AdEvent;
import com.braletor.joy.utils.events.LoginEvent;
import com.braletor.joy.utils.events.OrderEvent;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.widget.ActivityNavigator;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.braletor.joy.widget.location.LocationUtils;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.net.ErrorUtils;
import com.evlaza.common.utils.net.NetworkHelper;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.common.types.ActivityBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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

@Route(path = "/cash_match/fragment")
@RuntimePermissions
public class CashMatchFragment extends BaseAppFragment<CashMatchViewModel, CashMatchBinding> {
    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    @Inject
    NetworkHelper networkHelper;
    @Inject
    CurrentLocationProvider locationProvider;
    @Inject
    AdRewardRepository adRewardRepository;

    /**
     * Config of the match being entered. The audio denial and settings callbacks take no arguments
     * and resume entry from here. It is set before each audio request and is not cleared in this
     * class.
     */
    private MatchConfig pendingConfig;
    /**
     * Created in initView and set to null in onViewDestroyed; the free joy and privilege card
     * reward ads both go through it.
     */
    private AdLifecycleObserver adLifecycleObserver;
    /**
     * Set by onUnlockAdvancedFieldEvent and consumed by the next onResume, so the lock dialog is
     * shown once per event.
     */
    private boolean pendingProficientLock;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_match;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        binding.setCashMatchViewModel(viewModel);
        binding.setFragment(this);

        // The contest item's enter action shows every activity banner the view model emits. Its
        // exit action plays the "direct_joy" reward ad and shows the reward dialog with the info
        // the ad callback supplies.
        binding.contestItem.setActions(new ActivityNavigator() {

            @Override
            public void onEnter() {
                AnalyticsLogger.logEvent("custom_home_event_click");
                // Errors are swallowed, so a failed banner load shows nothing.
                addDisposable(viewModel.loadActivityBanners()
                        .subscribe(this::showBanner, RxUtils.ignoreErrorConsumer));
            }

            private void showBanner(ActivityBanner config) throws Exception {
                showDynamicActivity(getChildFragmentManager(), config);
            }

            @Override
            public void onExit() {
                AnalyticsLogger.logEvent("custom_free_joy_click");
                adLifecycleObserver.showRewardVideoAd("direct_joy", this::showRewardDialog);
            }

            private void showRewardDialog(AdRewardInfo rewardInfo) throws Exception {
                DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), rewardInfo);
            }
        });
    }

    @Override
    protected void initView(View view) {
        // 状态栏
        StatusBarUtils.setStatusBarColor(activity, 0, binding.rootLayout);

        bindClick(binding.avatarImage, this::onAvatarClicked);

        // Registered as a lifecycle observer so it follows this fragment's lifecycle; the contest
        // actions above rely on it existing once the view is set up.
        adLifecycleObserver = new AdLifecycleObserver(activity, adRewardRepository);
        addLifecycleObserver(adLifecycleObserver);

        // init danmu
        binding.danMuView.prepare();

        observeBroadcasts();
        checkNewbieReward();

        viewModel.loadNewbieFieldCount();
        viewModel.loadAdvancedFieldUnlock();
        viewModel.loadPrivilegedCardCount();

        loadUserProperty();
    }

    /**
     * Closes the whole hosting activity, not just this fragment.
     */
    private void onAvatarClicked(ImageView view) throws Exception {
        activity.finish();
    }

    private void loadUserProperty() {
        // Observed on the main thread because bindUserProperty writes to views; every emission
        // rebinds both texts.
        addDisposable(App.getInstance().getUserPropertyStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindUserProperty, RxUtils.ignoreErrorConsumer));
    }

    private void bindUserProperty(UserProperty property) throws Exception {
        binding.joyAmountText.setText(NumberFormatter.formatCount(property.joy_amount()));
        // refreshButton shows the formatted cash balance, not a label.
        binding.refreshButton.setText(NumberFormatter.formatAmount(property.cash_balance().balance()));
    }

    /**
     * Every outcome ends in an attempt to show the daily privilege card dialog. A user who is not
     * new, or who already has the "contest_card_reward" flag, goes straight there. Otherwise the
     * claim runs first, and a successful claim shows the newbie dialog before it.
     */
    private void checkNewbieReward() {
        if (!App.getSelf().isIs_new() || DefaultPrefs.getBoolean("contest_card_reward", false)) {
            showPrivilegeCardDailyDialog();
            return;
        }

        addDisposable(viewModel.claimNewbieReward()
                .subscribe(this::onNewbieRewardClaimed,
                        this::onNewbieRewardError));
    }

    /**
     * The flag is stored whatever the result, so the claim is not attempted again.
     */
    private void onNewbieRewardClaimed(BooleanResult result) throws Exception {
        DefaultPrefs.putBoolean("contest_card_reward", true);
        if (result.isSuccess()) {
            showNewbieRewardDialog();
        } else {
            showPrivilegeCardDailyDialog();
        }
    }

    /**
     * Error code 20214 is treated like a finished claim: the flag is stored and the error is
     * ignored. Any other error is reported and leaves the flag unset, so the claim runs again the
     * next time initView does.
     */
    private void onNewbieRewardError(Throwable error) throws Exception {
        if (ErrorUtils.getErrorCode(error) == 20214) {
            DefaultPrefs.putBoolean("contest_card_reward", true);
            RxUtils.ignoreErrorConsumer.accept(error);
        } else {
            RxUtils.errorConsumer.accept(error);
        }
        showPrivilegeCardDailyDialog();
    }

    private void showNewbieRewardDialog() {
        eventBus.post(new AdEvent());
        NewbieRewardDialog dialog = (NewbieRewardDialog) ARouter.getInstance()
                .build("/newbie_reward/dialog")
                .navigation();
        // Chains the daily dialog after this one is dismissed rather than showing both at once.
        dialog.setDismissCallback(this::showPrivilegeCardDailyDialog);
        dialog.show(getChildFragmentManager(), "RewardDialogFragment");
    }

    /**
     * The dialog shows only when the time stored under "privilege_card_daily_time" fails
     * isStoredDateMatchingMinuteBucket. PrivilegeCardDailyDialog writes that key when it opens, so
     * showing it suppresses later shows for as long as the check keeps matching.
     */
    private void showPrivilegeCardDailyDialog() {
        if (!AttendanceTimeUtils.isStoredDateMatchingMinuteBucket("privilege_card_daily_time")) {
            PrivilegeCardDailyDialog dialog = new PrivilegeCardDailyDialog();
            dialog.show(getChildFragmentManager(), "PrivilegeCardDailyDialog");
        }
    }

    private void observeBroadcasts() {
        // Each broadcast becomes one danmu entry; stream errors are ignored.
        addDisposable(viewModel.getBroadcasts(this)
                .subscribe(this::addDanMu, RxUtils.ignoreErrorConsumer));
    }

    /**
     * Builds one DanMuModel per broadcast with touch disabled. Sizes are converted to pixels: 8dp
     * right margin, 12dp padding above and below the text background, 14sp text, 7dp text margin
     * and a stroked 24dp square avatar.
     */
    private void addDanMu(BroadcastInfo info) throws Exception {
        DanMuModel dm = new DanMuModel();
        dm.enableTouch(false);
        dm.setDisplayType(1);
        dm.setPriority(50);
        dm.marginRight = ScreenUtils.dpToPx(8);

        dm.textBackground = ContextCompat.getDrawable(activity, R.drawable.bg_transparent);
        dm.textBackgroundPaddingTop = ScreenUtils.dpToPx(12);
        dm.textBackgroundPaddingBottom = ScreenUtils.dpToPx(12);
        dm.textSize = DimensionUtil.spToPx(activity, 14);
        dm.textColor = ContextCompat.getColor(activity, R.color.textColorPrimary);
        dm.textMarginLeft = ScreenUtils.dpToPx(7);
        dm.text = info.text();

        dm.avatar = info.avatar();
        dm.avatarHeight = ScreenUtils.dpToPx(24);
        dm.avatarWidth = ScreenUtils.dpToPx(24);
        dm.avatarStrokes = true;

        binding.danMuView.add(dm);
    }

    @Override
    protected void onViewDestroyed() {
        // Releases the danmu view and drops the ad observer together with the view.
        super.onViewDestroyed();
        binding.danMuView.release();
        adLifecycleObserver = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Wake and sleep pair with visibility so the danmu runs only while this fragment is
        // visible; counts are refreshed on every return to view.
        binding.danMuView.forceWake();
        viewModel.refreshCounts();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        binding.danMuView.forceSleep();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before navigating, so a second resume does not show the dialog
        // again.
        if (pendingProficientLock) {
            pendingProficientLock = false;
            ProficientLockDialog dialog =
                    (ProficientLockDialog) ARouter
                            .getInstance()
                            .build("/proficient_lock/dialog")
                            .withString("lock_type", "cash_contest_beginner")
                            .navigation();
            dialog.showAllowingStateLoss(getChildFragmentManager(), "ProficientLockDialog");
        }
    }

    /**
     * Forwards to CashMatchPermissions, which routes by request code to the annotated handlers
     * below. Without this call none of the permission callbacks would run. The lint warning is
     * suppressed because the routing is done by hand here.
     */
    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CashMatchPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlockAdvancedFieldEvent(OrderEvent event) {
        // Only sets a flag; the dialog itself waits for onResume.
        pendingProficientLock = true;
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its own message and
     * stops entry: widget enabled, beginner lock, network, balance, birthday, age, location
     * permission, audio permission. After them come the area check and the privilege card offer.
     */
    public void startMatch(MatchConfig config) {
        if (!App.getInstance().isWidgetEnabled()) {
            return;
        }

        // An entrance fee of 60 needs a beginner competent count of at least 5. For example, a
        // count of 3 shows the lock dialog and nothing later is checked.
        if (config.entrance_fee() == 60) {
            int competentCount = DialogHelper.getBeginnerCompetentCount();
            if (competentCount < 5) {
                ProficientLockDialog dialog =
                        (ProficientLockDialog) ARouter
                                .getInstance()
                                .build("/proficient_lock/dialog")
                                .withString("lock_type", "cash_contest_beginner")
                                .navigation();
                dialog.showAllowingStateLoss(getChildFragmentManager(), "ProficientLockDialog");
                return;
            }
        }

        if (!networkHelper.isNetworkAvailable()) {
            new LifecycleMaterialDialog.Builder(activity)
                    .setContent(R.string.network_error)
                    .setPositiveText(R.string.text_i_known)
                    .buildAndShow();
            return;
        }

        UserProperty userProperty = App.getInstance().getUserProperty();
        // The balance is divided by 100 using integer division before the comparison. A balance of
        // 5999 gives 59, so a fee of 60 shows the insufficient cash dialog, while 6000 gives 60
        // and passes.
        if (config.entrance_fee() > (userProperty.cash_balance().balance() / 100L)) {
            DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
            return;
        }

        if (TextUtils.isEmpty(App.getSelf().getBirthday())) {
            DialogHelper.showAgeRestrictionDialog(activity);
            return;
        }

        // Any value below 18 blocks entry. An empty birthday was already stopped above, so
        // yearDifference never sees one.
        int old = TimeUtils.yearDifference(App.getSelf().getBirthday());
        if (old < 18) {
            ToastUtils.showNormal(R.string.cash_match_not_eighteen);
            return;
        }

        if (!PermissionUtils.hasPermissions(activity, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)) {
            // Entry continues from the permission flow: once location is granted,
            // proceedWithLocation requests audio and carries the config forward.
            CashMatchPermissions.requestLocation(this, config);
            return;
        }

        if (!PermissionUtils.hasPermissions(activity, RECORD_AUDIO)) {
            // Stored before the request because the audio denial callbacks receive no config.
            pendingConfig = config;
            CashMatchPermissions.requestAudio(this, config);
            return;
        }

        checkLocationAndProceed(config);
    }

    @OnShowRationale({ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    void showLocationRationale(PermissionRequest request) {
        DialogHelper.showLocationPermissionDialog(activity, request);
    }

    /**
     * Runs once location is granted and moves straight on to the audio permission.
     */
    @NeedsPermission({ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    void proceedWithLocation(MatchConfig config) {
        pendingConfig = config;
        CashMatchPermissions.requestAudio(this, config);
    }

    /**
     * A plain denial and "never ask again" show the same settings prompt, and entry stops in both
     * cases.
     */
    @OnPermissionDenied({ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    void onLocationPermissionDenied() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
    }

    @OnNeverAskAgain({ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    void onLocationNeverAskAgain() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
    }

    @OnShowRationale(RECORD_AUDIO)
    void showAudioRationale(PermissionRequest request) {
        DialogHelper.showMicrophonePermissionDialog(activity, request);
    }

    @NeedsPermission(RECORD_AUDIO)
    void onAudioPermissionGranted(MatchConfig config) {
        checkLocationAndProceed(config);
    }

    /**
     * A denied microphone does not block entry; it continues when a config is pending.
     */
    @OnPermissionDenied(RECORD_AUDIO)
    void onAudioPermissionDenied() {
        if (null != pendingConfig) {
            checkLocationAndProceed(pendingConfig);
        }
    }

    /**
     * When the system will not ask again, a settings dialog opens and entry resumes once it is
     * dismissed.
     */
    @OnNeverAskAgain(RECORD_AUDIO)
    void onAudioNeverAskAgain() {
        if (null != pendingConfig) {
            DialogHelper.showMicrophoneSettingsDialog((Context) activity, this::onAudioSettingsDismissed);
        }
    }

    private void onAudioSettingsDismissed(@NonNull MaterialDialog d, @NonNull DialogAction w) {
        checkLocationAndProceed(pendingConfig);
    }

    /**
     * The area lookup only runs when the build sets LIMIT_LOCATION and isCashContestLocationCheckDue
     * returns true. Otherwise entry continues as not limited.
     */
    private void checkLocationAndProceed(MatchConfig config) {
        if (BuildConfig.LIMIT_LOCATION && DialogHelper.isCashContestLocationCheckDue()) {
            // Each emitted location is mapped to a limited-area flag. The check time is saved only
            // for a not-limited result, on the io thread before the switch to the main thread
            // delivers the flag.
            addDisposable(locationProvider.observeLocation()
                    .map(locationProvider::isLimitArea)
                    .doOnNext(CashMatchFragment::saveLocationTimeIfNotLimited)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(limited -> onLocationChecked(config, limited),
                            this::handleLocationError));
        } else {
            handleLocationLimit(config, false);
        }
    }

    private static void saveLocationTimeIfNotLimited(Boolean limit) throws Exception {
        if (!limit) {
            DialogHelper.saveCashContestLocationTime(org.threeten.bp.Instant.now().getEpochSecond());
        }
    }

    private void onLocationChecked(MatchConfig config, Boolean limit) throws Exception {
        handleLocationLimit(config, limit);
    }

    /**
     * A resolvable location error starts the system resolution flow, while any other error shows a
     * generic toast. Entry stops in both cases.
     */
    private void handleLocationError(Throwable t) throws Exception {
        if (t instanceof ResolvableApiException) {
            LocationUtils.startResolution(activity, (ResolvableApiException) t);
        } else {
            RxUtils.ignoreErrorConsumer.accept(t);
            ToastUtils.showInfo(R.string.error_default);
        }
    }

    /**
     * The card is offered only when four things hold: the fee is 6 or 60, the user holds at least
     * one card, and the give-up time stored under "give_up_using_privilege_card" fails
     * isStoredDateMatchingMinuteBucket. For example, a fee of 6 with 2 cards and no give-up shows
     * the dialog, while a fee of 10 starts the match directly.
     */
    private void checkPrivilegeCard(MatchConfig config) {
        boolean needUsePrivilegeCard = (config.entrance_fee() == 6
                || config.entrance_fee() == 60);

        int cardCount = App.getInstance().getUserProperty().privilege_card();

        boolean isGiveUpBuyPrivilegeCard = AttendanceTimeUtils.isStoredDateMatchingMinuteBucket(
                "give_up_using_privilege_card");

        if (!needUsePrivilegeCard || cardCount <= 0 || isGiveUpBuyPrivilegeCard) {
            startMatchActivity(config, false);
        } else {
            PrivilegeCardUseDialog dialog = new PrivilegeCardUseDialog();
            dialog.setCallback(it -> onPrivilegeCardChoice(config, it));
            dialog.showAllowingStateLoss(getChildFragmentManager(), "PrivilegeCardUseDialog");
        }
    }

    /**
     * Choosing the card plays a reward ad, and the match starts with the card only from the ad's
     * reward callback. Declining stores the give-up time, which stops further offers while the
     * bucket check matches. It then tells the view model, starts the match without a card and
     * posts a LoginEvent.
     */
    private void onPrivilegeCardChoice(MatchConfig config, Boolean use) {
        if (use) {
            adLifecycleObserver.showRewardVideoAd("direct_use_privilege_card",
                    it -> onPrivilegeCardAdRewarded(config, it));
        } else {
            AttendanceTimeUtils.storeCurrentTime("give_up_using_privilege_card");
            viewModel.giveUpPrivilegedCard();
            startMatchActivity(config, false);

            eventBus.post(new LoginEvent());
        }
    }

    private void onPrivilegeCardAdRewarded(MatchConfig config, AdRewardInfo it) throws Exception {
        startMatchActivity(config, true);
    }

    private void startMatchActivity(MatchConfig config, boolean isUsingPrivilegeCard) {
        // The entrance fee is logged as the content type before routing to the match activity with
        // the config and card flag.
        AnalyticsLogger.logEventWithContentType("custom_cash_match_balance",
                String.valueOf(config.entrance_fee()));

        ARouter.getInstance()
                .build("/match/activity")
                .withParcelable("match_config", config)
                .withBoolean("privilege_card", isUsingPrivilegeCard)
                .navigation();
    }


    /**
     * A limited area ends entry with a toast; otherwise entry moves on to the privilege card
     * check.
     */
    private void handleLocationLimit(MatchConfig config, boolean limit) {
        if (limit) {
            ToastUtils.showInfo(R.string.cash_match_not_support);
        } else {
            checkPrivilegeCard(config);
        }
    }

}
