/*
 * Bottom-sheet screen where the user picks either a game or a match config, which goes back to the
 * caller through setResult. Hiding the sheet triggers its callback, which finishes the activity,
 * so each successful path sets the result first and then hides the sheet. selectGame and
 * selectMatchConfig store the choice in pendingGame or pendingMatchConfig and clear the other
 * field. The permission handlers read these fields when a request is denied. A cash match config
 * must pass the unlock, balance, age, location and microphone checks, and then optionally an area
 * check, before it is returned. A joy config needs only enough joy and the microphone step.
 */
package com.braletor.joy.controller.select_contest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.gms.common.api.ResolvableApiException;
import com.braletor.joy.BuildConfig;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseViewModelActivity;
import com.braletor.joy.binding.SelectContestBinding;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.braletor.joy.widget.location.LocationUtils;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.game.Game;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 选择比赛的权限申请：
 * 1. 匹配前申请录音权限
 * 2. 现金场需要位置权限，在限制大区时不可进入
 */
@Route(path = "/select_contest/activity")
@RuntimePermissions
public class SelectContestActivity extends BaseViewModelActivity<SelectContestViewModel, SelectContestBinding> {

    /**
     * Used only by checkLocationAndJoin to observe the location and test it against the limited
     * area.
     */
    @Inject
    CurrentLocationProvider locationHelper;
    @Inject
    EventBus eventBus;
    @Inject
    AdRewardRepository adRewardRepository;

    /**
     * Filled from the intent extra "type"; the value "type_recent" gives a single joy page with
     * the tab indicator hidden.
     */
    @Autowired
    String type;

    private BottomSheetBehavior bottomSheetBehavior;
    private ContestPagerAdapter pagerAdapter;
    /**
     * The choice being processed; each select method sets one of these and nulls the other, and
     * the denial handlers fall back on them.
     */
    private MatchConfig pendingMatchConfig;
    private Game pendingGame;

    /**
     * Created in initData and nulled in onDestroy; onWatchAdClicked relies on it being present.
     */
    private AdLifecycleObserver adLifecycleObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_contest;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced only on versions below O; on O and later the requested orientation is
        // left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 竖屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        StatusBarUtils.setTranslucent(this, 0, null);

        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initData() {
        adLifecycleObserver = new AdLifecycleObserver(this, adRewardRepository);
        // Registered with the lifecycle so the observer can follow the activity's lifecycle while
        // it serves reward ads.
        addLifecycleObserver(adLifecycleObserver);

        bottomSheetBehavior = BottomSheetBehavior.from(binding.container);
        // 先隐藏
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Registered only after the initial hide above, so that setState call happens before any
        // callback is attached.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    // Every path that hides the sheet ends here, so setResult must already have
                    // been called by then.
                    SelectContestActivity.this.finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // 向下滑动 slideOffset 会减小
                binding.divider.setAlpha(1 - Math.abs(slideOffset));
            }
        });

        // 延迟一点显示出拉出的动画
        binding.container.postDelayed(this::collapseSheet, 200);
        // throttleFirst lets the first click through and drops further clicks for 250 ms, so one
        // hide is issued per burst.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(binding.divider)
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideSheetOnClick, RxUtils.ignoreErrorConsumer));

        // Started before the game list loads; the result is not used in this method.
        viewModel.checkAdvancedField();

        if (TextUtils.equals("type_recent", type)) {
            showGameList(null);
        } else {
            // In the default mode the game list loads first, and the pager with its two pages is
            // built once it arrives.
            addDisposable(viewModel.loadDoubleGames()
                    .subscribe(this::showGameList, RxUtils.errorConsumer));
        }
    }

    private void collapseSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void hideSheetOnClick(Object o) throws Exception {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void showGameList(List<Game> games) {
        pagerAdapter = new ContestPagerAdapter(this, viewModel, games);
        binding.viewPager.setAdapter(pagerAdapter);
        setupTabs();

        // 恢复上次选中的 tab
        int tab = DefaultPrefs.getInt("contest_latest_select_tab", 0);
        // The saved index is applied only if it fits: a saved 1 with a single page (count 1) is
        // ignored and page 0 stays selected.
        if (tab < pagerAdapter.getCount()) {
            binding.viewPager.setCurrentItem(tab);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adLifecycleObserver = null;
    }

    private void setupTabs() {
        // In recent mode no navigator is created, so the selected tab is not saved in that mode.
        if (TextUtils.equals(type, "type_recent")) {
            // 隐藏 tab
            binding.indicator.setVisibility(View.GONE);
            return;
        }

        int arrayId = TextUtils.equals("type_recent", type) ? R.array.google_contest_title_recent : R.array.google_contest_title;
        final String[] mTitleDataList = getResources().getStringArray(arrayId);

        // Each page change stores its position, which showGameList reads back the next time the
        // pager is built.
        CommonNavigator commonNavigator = new CommonNavigator(this) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                DefaultPrefs.putInt("contest_latest_select_tab", position);
            }
        };
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(SelectContestActivity.this, R.color.textColor_grey));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(SelectContestActivity.this, R.color.colorAccent));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                // A title click moves the pager, and ViewPagerHelper.bind below keeps the
                // indicator in step with swipes.
                colorTransitionPagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return colorTransitionPagerTitleView;
            }

            private void selectTab(int index, View view) {
                binding.viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(ContextCompat.getColor(SelectContestActivity.this, R.color.colorAccent));
                // In match-edge mode the line spans the title width, inset by 24 dp on each side.
                indicator.setXOffset(ScreenUtils.dpToPx(24));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                return indicator;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }


    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        binding.setViewModel(viewModel);
    }

    /**
     * Hides the sheet; the sheet callback then finishes the activity, with whatever result has
     * been set so far.
     */
    public void dismissSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results for codes 13 and 14 go to the helper, which resolves the request it
        // stored.
        PermissionRequestHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRecordAudioRationale(final PermissionRequest request) {
        // Called by the helper with the stored request, so the dialog can resume or cancel the
        // request.
        DialogHelper.showMicrophonePermissionDialog(SelectContestActivity.this, request);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void proceedWithAudioPermission(MatchConfig config, Game game) {
        // A config takes priority over a game; when both are null nothing happens. The location
        // flow reaches here with a config and a null game.
        if (config != null) {
            checkLocationAndJoin(config);
        } else if (game != null) {
            finishWithGame(game);
        }
    }

    // 用户拒绝录音权限时仍继续之前的选择
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onRecordAudioDenied() {
        if (pendingMatchConfig != null) {
            checkLocationAndJoin(pendingMatchConfig);
        } else if (pendingGame != null) {
            finishWithGame(pendingGame);
        }
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordAudioNeverAskAgain() {
        if (pendingMatchConfig != null) {
            // Confirming the settings dialog resumes the pending choice, the same way a plain
            // denial does.
            DialogHelper.showMicrophoneSettingsDialog(this, (d, which) -> onConfigDialogConfirmed(d, which));
        } else if (pendingGame != null) {
            DialogHelper.showMicrophoneSettingsDialog(this, (d, which) -> onGameDialogConfirmed(d, which));
        }
    }

    private void onConfigDialogConfirmed(MaterialDialog dialog, DialogAction dialogAction) {
        // 继续之前选择的比赛
        checkLocationAndJoin(pendingMatchConfig);
    }

    private void onGameDialogConfirmed(MaterialDialog dialog, DialogAction dialogAction) {
        // 返回之前选择的游戏
        finishWithGame(pendingGame);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showLocationRationale(final PermissionRequest request) {
        // Called with the stored location request; proceeding from the dialog re-requests with
        // code 14.
        DialogHelper.showLocationPermissionDialog(SelectContestActivity.this, request);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void proceedWithLocationPermission(MatchConfig config) {
        PermissionRequestHelper.startWithAudioPermission(SelectContestActivity.this, config, null);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationDenied() {
        // A location denial stops the cash match; only the dialog is shown and no result is set.
        PermissionUtils.showPermissionDialog(this, R.string.permission_open_permission_location);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationNeverAskAgain() {
        PermissionUtils.showPermissionDialog(this, R.string.permission_open_permission_location);
    }

    /**
     * 选择游戏
     */
    public void selectGame(Game game) {
        // Clearing pendingMatchConfig keeps the denial handlers on the game path.
        pendingGame = game;
        pendingMatchConfig = null;
        PermissionRequestHelper.startWithAudioPermission(SelectContestActivity.this, null, game);
    }

    private void finishWithGame(Game game) {
        Intent data = new Intent();
        data.putExtra("game", game);
        setResult(RESULT_OK, data);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * 当用户选择一场比赛
     */
    public void selectMatchConfig(MatchConfig config) {
        pendingMatchConfig = config;
        pendingGame = null;

        //  joy 场次
        if (pendingMatchConfig.isJoyType()) {
            // 检查是否具备足够的 joy
            if (App.getInstance().getJoyAmount() < pendingMatchConfig.entrance_fee()) {
                DialogHelper.showJoyInsufficientDialog(SelectContestActivity.this,
                        getSupportFragmentManager(),
                        this::onWatchAdClicked);
                return;
            }

            // A joy config goes to the audio step first; checkLocationAndJoin then returns it
            // without any area check.
            PermissionRequestHelper.startWithAudioPermission(SelectContestActivity.this, pendingMatchConfig, null);
            return;
        }

        // 60 场次需要先解锁
        if (pendingMatchConfig.entrance_fee() == 60) {
            // A fee of exactly 60 needs a beginner count of at least 5: with 4, the unlock toast
            // is shown and the flow stops.
            if (DialogHelper.getBeginnerCompetentCount() < 5) {
                ToastUtils.showNormal(R.string.im_cash_top_unlock);
                return;
            }
        }

        // 检测现有的余额是否足够
        if (App.getInstance().getUserProperty().cash_balance().balance() / 100L < pendingMatchConfig.entrance_fee()) {
            // Integer division: a balance of 5999 gives 59, which is below a fee of 60, so this
            // dialog is shown.
            DialogHelper.showCashInsufficientDialog(getSupportFragmentManager());
            return;
        }

        // An empty birthday is caught here so yearDifference is never called with it.
        if (TextUtils.isEmpty(App.getSelf().getBirthday())) {
            DialogHelper.showAgeRestrictionDialog(this);
            return;
        }

        // The value returned by TimeUtils.yearDifference must be at least 18 to continue.
        if (TimeUtils.yearDifference(App.getSelf().getBirthday()) < 18) {
            ToastUtils.showNormal(R.string.cash_match_not_eighteen);
            return;
        }

        // 检查地址权限
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Location is requested first; once it is granted, proceedWithLocationPermission
            // starts the audio request, so both permissions are asked in turn.
            PermissionRequestHelper.startWithLocationPermission(SelectContestActivity.this, pendingMatchConfig);
            return;
        }

        // 检查录音权限
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionRequestHelper.startWithAudioPermission(SelectContestActivity.this, pendingMatchConfig, null);
            return;
        }

        // Both permissions are already held, so the flow goes straight to the area check.
        checkLocationAndJoin(pendingMatchConfig);
    }

    private void onWatchAdClicked(View view) {
        // When the reward video completes, the reward dialog is shown; the joy check is not run
        // again automatically.
        adLifecycleObserver.showRewardVideoAd("direct_joy", this::onRewardAdCompleted);
    }

    private void onRewardAdCompleted(AdRewardInfo info) throws Exception {
        DialogHelper.showJoyRewardDialog(this, getSupportFragmentManager(), info);
    }

    /**
     * Joy contests skip the area check. Cash contests look up the location only when
     * LIMIT_LOCATION is set and isCashContestLocationCheckDue returns true; otherwise they join with
     * limitArea false.
     */
    private void checkLocationAndJoin(MatchConfig config) {
        // Joy configs are returned at once, without a location lookup.
        if (config.isJoyType()) {
            returnMatchConfig(config);
        } else {
            // The lookup is subscribed on the io scheduler, and results are delivered on the main
            // thread, where joinMatch may show a toast or set the result.
            if (BuildConfig.LIMIT_LOCATION && DialogHelper.isCashContestLocationCheckDue()) {
                // 监听地址状态
                addDisposable(locationHelper.observeLocation()
                        .map(locationHelper::isLimitArea)
                        .doOnNext(limitArea -> saveLocationCheckTime(limitArea))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(limitArea -> joinWithLocationResult(config, limitArea), throwable -> handleLocationError(throwable)));
            } else {
                // Without the area check, limitArea is false, so joinMatch always returns the
                // config.
                joinMatch(config, false);
            }
        }
    }

    /**
     * Called for every emitted result, ahead of joinWithLocationResult; a limited result writes
     * nothing.
     */
    private static void saveLocationCheckTime(Boolean limitArea) throws Exception {
        if (!limitArea) {
            // 不在限制大区，记录本次检查时间
            DialogHelper.saveCashContestLocationTime(org.threeten.bp.Instant.now().getEpochSecond());
        }
    }

    private void joinWithLocationResult(MatchConfig config, Boolean limitArea) throws Exception {
        joinMatch(config, limitArea);
    }

    private void handleLocationError(Throwable throwable) throws Exception {
        // A resolvable error starts the settings resolution so the user can fix location settings;
        // no result is set on this path.
        if (throwable instanceof ResolvableApiException) {
            LocationUtils.startResolution(this, (ResolvableApiException) throwable);
        } else {
            RxUtils.ignoreErrorConsumer.accept(throwable);
            // Any other error only shows a generic toast, and the sheet stays open.
            ToastUtils.showInfo(R.string.error_default);
        }
    }

    private void joinMatch(MatchConfig config, boolean limitArea) {
        // 在限制区域不可进入比赛
        if (limitArea) {
            // The sheet stays open and no result is set, so the user can pick another contest.
            ToastUtils.showInfo(R.string.cash_match_not_support);
        } else {
            returnMatchConfig(config);
        }
    }

    private void returnMatchConfig(MatchConfig config) {
        Intent data = new Intent();
        data.putExtra("match_config", config);
        // The result is set before hiding, because hiding finishes the activity through the sheet
        // callback.
        setResult(RESULT_OK, data);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
