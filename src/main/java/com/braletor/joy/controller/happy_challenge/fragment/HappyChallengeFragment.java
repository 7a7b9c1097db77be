/*
 * Hosts the happy challenge entry screen. It shows the cash balance, two prize cards, two counters
 * that refresh on a timer and a danmaku strip of reward broadcasts, and it turns a tap on a card
 * into a match start. A start request first passes the checks in startChallenge: network, funds,
 * birthday and age. It then goes through the location permission flow in
 * HappyChallengeFragmentPermissions and an optional area check in startLocationChallenge, and only
 * then opens the process fragment with the chosen config. The danmaku view is prepared, woken, put
 * to sleep and released in step with the fragment's view and visibility callbacks.
 */
package com.braletor.joy.controller.happy_challenge.fragment;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.google.android.gms.common.api.ResolvableApiException;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.braletor.joy.BuildConfig;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.HappyChallengeBinding;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.cash_match.fragment.ProficientLockDialog;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModel;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.GameDelayRandomizer;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.events.OrderEvent;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.braletor.joy.widget.location.LocationUtils;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.net.NetworkHelper;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.AspectRatioLayout;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.championship.types.HappyChallengeConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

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

@Route(path = "/happy_challenge/fragment")
@RuntimePermissions
public class HappyChallengeFragment
        extends BaseAppFragment<HappyChallengeViewModel, HappyChallengeBinding> {

    /**
     * HappyChallengeFragment_MembersInjector assigns these three fields directly, so they must not
     * be private.
     */
    @Inject
    EventBus eventBus;

    @Inject
    NetworkHelper networkMonitor;

    @Inject
    CurrentLocationProvider locationProvider;

    /**
     * onUnlockAdvancedFieldEvent sets this flag when an OrderEvent arrives, and onSupportVisible
     * consumes it, so the lock dialog waits until the screen is visible again.
     */
    private boolean advancedUnlocked;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_happy_challenge;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        // Exposes the view model to the layout's data binding expressions.
        binding.setViewModel(viewModel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the helper, which resumes the pending challenge start on a grant
        // or shows the denial dialog on a refusal. Without this call the location flow stops after
        // the system prompt.
        HappyChallengeFragmentPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The danmaku view is woken on each visibility and put to sleep in onSupportInvisible, so
        // broadcasts do not keep animating while the fragment is hidden.
        binding.danMuView.forceWake();
        viewModel.restoreUnlockState();
        // The flag is cleared before the dialog is shown, so one OrderEvent gives at most one
        // dialog even if visibility changes again.
        if (advancedUnlocked) {
            advancedUnlocked = false;
            showProficientLockDialog();
        }
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Pairs with prepare() in initView: the danmaku view is released together with the
        // fragment's view.
        binding.danMuView.release();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        binding.danMuView.forceSleep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlockAdvancedFieldEvent(OrderEvent event) {
        advancedUnlocked = true;
    }

    @Override
    protected void initView(View root) {
        StatusBarUtils.applyTopInset(activity, 0, binding.topBarLayout);

        bindClick(binding.backButton, this::onBackClicked);
        observeBalance();
        highlightPrizeText();
        bindClick(binding.recordView, HappyChallengeFragment::openRecordsPage);
        bindClick(binding.rankView, HappyChallengeFragment::openRankPage);
        bindClick(binding.primaryChallengeLayout, this::onPrimaryCardClicked);
        bindClick(binding.advancedChallengeLayout, this::onAdvancedCardClicked);
        bindClick(binding.helpButton, this::showRuleDialog);
        bindClick(binding.shapedLayout, this::onAdvancedLockClicked);
        // The view model decides the advanced card's lock state. Taps on shapedLayout open the
        // unlock dialog through onAdvancedLockClicked.
        viewModel.checkAdvancedUnlock();
        // prepare() runs before subscribeBroadcasts because each emitted broadcast adds a model to
        // this view.
        binding.danMuView.prepare();
        subscribeBroadcasts();
        startStatsRefresh();
    }

    private void onBackClicked(ImageView v) throws Exception {
        activity.finish();
    }

    private static void openRecordsPage(TextView v) throws Exception {
        // Both web pages open in full-screen mode with a white back icon, and UrlBuilder turns the
        // relative path into the page address.
        ARouter.getInstance().build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/records/happy-challenge.html"))
                .withString("screen_mode", "full_screen")
                .withString("back_icon_color", "#FFFFFF")
                .navigation();
    }

    private static void openRankPage(TextView v) throws Exception {
        ARouter.getInstance().build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/rank/happy-challenge/current"))
                .withString("screen_mode", "full_screen")
                .withString("back_icon_color", "#FFFFFF")
                .navigation();
    }

    private void onPrimaryCardClicked(AspectRatioLayout v) throws Exception {
        startChallenge(HappyChallengeConfig.primary());
    }

    private void onAdvancedCardClicked(AspectRatioLayout v) throws Exception {
        startChallenge(HappyChallengeConfig.advanced());
    }

    private void showRuleDialog(ImageView v) throws Exception {
        new HappyChallengeRuleDialog().show(getChildFragmentManager(), "HappyChallengeRuleDialog");
    }

    private void onAdvancedLockClicked(ShapeRelativeLayout v) throws Exception {
        showProficientLockDialog();
    }

    /**
     * interval(0, 10, SECONDS) emits at once and then every 10 seconds, so the counters are filled
     * on first display. An error ends the stream, but ignoreErrorConsumer keeps it from crashing
     * the screen.
     */
    private void startStatsRefresh() {
        addDisposable(Observable.interval(0, 10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateStats, RxUtils.ignoreErrorConsumer));
    }

    private void updateStats(Long count) throws Exception {
        // The tick count is ignored; each tick writes a long value and a short value from
        // GameDelayRandomizer into the two counter views.
        binding.challengePlayerCountView.setText(String.valueOf(GameDelayRandomizer.getInstance().randomLongDelay()));
        binding.playerCountView.setText(String.valueOf(GameDelayRandomizer.getInstance().randomShortDelay()));
    }

    private void subscribeBroadcasts() {
        // The view model builds the broadcast stream with this fragment as its argument, and each
        // emitted BroadcastInfo becomes one danmaku item.
        addDisposable(viewModel.createRewardBroadcast(this)
                .subscribe(this::showDanmaku, RxUtils.ignoreErrorConsumer));
    }

    private void showDanmaku(BroadcastInfo info) throws Exception {
        // Every broadcast gets a new model with touch disabled, display type 1 and priority 50. It
        // has a 24 dp stroked avatar and 14 sp text in the primary text color, and the dp and sp
        // sizes are converted to pixels for the current screen.
        final DanMuModel danMuModel = new DanMuModel();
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
        danMuModel.text = info.text();
        danMuModel.avatar = info.avatar();
        danMuModel.avatarHeight = ScreenUtils.dpToPx(24);
        danMuModel.avatarWidth = ScreenUtils.dpToPx(24);
        danMuModel.avatarStrokes = true;
        binding.danMuView.add(danMuModel);
    }

    private void showProficientLockDialog() {
        // The cast assumes the route resolves to a ProficientLockDialog. showAllowingStateLoss
        // lets the dialog appear even after the fragment's state is saved, which matters when
        // onSupportVisible calls this method.
        final ProficientLockDialog dialog = (ProficientLockDialog) ARouter.getInstance()
                .build("/proficient_lock/dialog")
                .withString("lock_type", "happy_challenge_advanced")
                .navigation();
        dialog.showAllowingStateLoss(getChildFragmentManager(), "ProficientLockDialog");
    }

    private void startChallenge(final HappyChallengeConfig config) {
        // The checks run in this order and the first failure stops the start: network, then funds,
        // then a missing birthday, then age under 18. Only after all of them does the location
        // permission flow begin.
        if (networkMonitor.isNetworkAvailable()) {
            // The balance is divided by 100 with integer division before it is compared with
            // entrance_fee. For example, 599 becomes 5 and fails a fee of 6, while 600 becomes 6
            // and passes.
            long userCoins = App.getInstance().getUserProperty().cash_balance().balance() / 100L;
            if (userCoins < config.entrance_fee()) {
                DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
            } else if (TextUtils.isEmpty(App.getSelf().getBirthday())) {
                DialogHelper.showAgeRestrictionDialog(activity);
            } else if (TimeUtils.yearDifference(App.getSelf().getBirthday()) < 18) {
                ToastUtils.showNormal(R.string.cash_match_not_eighteen);
            } else {
                // The helper calls startLocationChallenge at once if both location permissions are
                // held, or later through the pending request once the user grants them.
                HappyChallengeFragmentPermissions.checkLocationPermission(this, config);
            }
        } else {
            new LifecycleMaterialDialog.Builder(activity)
                    .setContent(R.string.network_error)
                    .setPositiveText(R.string.text_i_known)
                    .buildAndShow();
        }
    }

    private void highlightPrizeText() {
        // A Link only styles text that contains its exact string, so these literals must match
        // what happy_content_eight_win renders for 6 and for 60.
        final Link sixLinkBuilder = new Link("₹6")
                .setTextColor(ContextCompat.getColor(activity, R.color.red_light))
                .setUnderlined(false)
                .setBold(true);

        final Link sixtyLinkBuilder = new Link("₹60")
                .setTextColor(ContextCompat.getColor(activity, R.color.red_light))
                .setUnderlined(false)
                .setBold(true);

        binding.primaryForTopView.setText(getString(R.string.happy_content_eight_win, 6));
        binding.forTopView.setText(getString(R.string.happy_content_eight_win, 60));

        // build() runs after setText because it styles the text already in each view.
        LinkBuilder.on(binding.primaryForTopView).addLink(sixLinkBuilder).build();
        LinkBuilder.on(binding.forTopView).addLink(sixtyLinkBuilder).build();
    }

    private void observeBalance() {
        // Follows the user property stream, so the balance label updates on the main thread each
        // time the property changes.
        addDisposable(App.getInstance()
                .getUserPropertyStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateBalance, RxUtils.ignoreErrorConsumer));
    }

    private void updateBalance(UserProperty userProperty) throws Exception {
        // formatAmount receives the raw balance, while startChallenge divides it by 100 before
        // comparing it with the fee.
        binding.cashBalanceView.setText(NumberFormatter
                .formatAmount(userProperty.cash_balance().balance()));
    }


    @OnShowRationale({android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION})
    void showLocationRationale(final PermissionRequest request) {
        DialogHelper.showLocationPermissionDialog(activity, request);
    }

    @NeedsPermission({android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION})
    void startLocationChallenge(final HappyChallengeConfig config) {
        if (BuildConfig.LIMIT_LOCATION && DialogHelper.isCashContestLocationCheckDue()) {
            // The location lookup runs on the io scheduler, and the result is handled on the main
            // thread, where toasts and navigation happen.
            addDisposable(locationProvider.observeLocation()
                    .map(locationProvider::isLimitArea)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(limit -> onLocationChecked(config, limit), this::onLocationError));
        } else {
            openProcessFragment(config);
        }
    }

    private void onLocationChecked(HappyChallengeConfig config, Boolean limit) throws Exception {
        // A restricted area stops the start with a toast. Only a passing check records the current
        // time, as epoch seconds, before the start goes on.
        if (limit) {
            ToastUtils.showInfo(R.string.cash_match_not_support);
        } else {
            DialogHelper.saveCashContestLocationTime(org.threeten.bp.Instant.now().getEpochSecond());
            openProcessFragment(config);
        }
    }

    private void onLocationError(Throwable throwable) throws Exception {
        // For a ResolvableApiException the user goes through the location settings resolution
        // flow. Any other error goes to the shared ignore consumer and shows a generic toast. In
        // both cases the start does not continue from here.
        if (throwable instanceof ResolvableApiException) {
            LocationUtils.startResolution(activity, (ResolvableApiException)throwable);
        } else {
            RxUtils.ignoreErrorConsumer.accept(throwable);
            ToastUtils.showInfo(R.string.error_default);
        }
    }

    @OnPermissionDenied({android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationDenied() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
    }

    @OnNeverAskAgain({android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationNeverAskAgain() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
    }


    private void openProcessFragment(HappyChallengeConfig config) {
        // The cast assumes the route resolves to a HappyChallengeProcessFragment. The chosen
        // config travels to it as the parcelable argument "config".
        startFragment((HappyChallengeProcessFragment) ARouter.getInstance()
                .build("/happy_challenge/process_fragment")
                .withParcelable("config", config)
                .navigation());
    }

}
