package com.braletor.joy.controller.joy_match.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.app.di.AppModule;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.JoyMatchBinding;
import com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.widget.ActivityNavigator;
import com.braletor.joy.widget.JoyContestItem;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.net.NetworkHelper;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.common.types.ActivityBanner;

import javax.inject.Inject;

import org.greenrobot.eventbus.c;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/joy_match/fragment")
@RuntimePermissions
public class JoyMatchFragment extends BaseAppFragment<JoyMatchViewModel, JoyMatchBinding> {
    @Inject c eventBus;
    @Inject NetworkHelper networkManager;
    @Inject AdRewardRepository adRewardRepository;

    private MatchConfig matchConfig;
    private AdLifecycleObserver adObserver;

    @Autowired(name = "guide") boolean mGuide;

    @Override
    protected c getEventBus() {
        return eventBus;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.setViewModel(viewModel);
        binding.setFragment(this);

        // Enter opens an activity banner; exit shows a reward video ad.
        binding.includeLayout.setActions(new ActivityNavigator() {
            @Override
            public void onEnter() {
                AnalyticsLogger.logEvent3("custom_home_event_click");

                // Banner load errors are ignored, so a failed load just shows nothing.
                addDisposable(viewModel.loadActivityBanners()
                        .a(this::showBannerActivity, RxUtils.ignoreErrorConsumer));
            }

            private void showBannerActivity(ActivityBanner activityBanner) throws Exception {
                showDynamicActivity(getChildFragmentManager(), activityBanner);
            }

            @Override
            public void onExit() {
                AnalyticsLogger.logEvent3("custom_free_joy_click");

                adObserver.showRewardVideoAd("direct_joy", this::showRewardDialog);
            }

            private void showRewardDialog(AdRewardInfo adReward) throws Exception {
                DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), adReward);
            }
        });
    }

    @Override
    protected void setupViews(View rootView) {
        StatusBarUtils.applyStatusBarPadding(activity, 0, binding.rootLayout);

        bindClick(binding.backImage, this::onCloseClicked);
        bindClick(binding.subtitleText, this::onRewardButtonClicked);

        // adObserver exists only from here until onDestroyView4 sets it to null. Every
        // showRewardVideoAd call relies on that window.
        adObserver = new AdLifecycleObserver(activity, adRewardRepository);
        addObserver(adObserver);

        viewModel.refreshBalance();

        if (mGuide) {
            // Posted so the guide runs after contestItem is laid out, because showGuideOverlay
            // reads its on-screen position.
            binding.contestItem.post(this::showGuide);
        }

        // Prepared before loadBroadcasts starts adding entries to the view.
        binding.danMuView.prepare();
        loadBroadcasts();
        loadUserProperty();
    }

    private void onCloseClicked(ImageView imageView) throws Exception {
        activity.finish();
    }

    private void onRewardButtonClicked(TextView textView) throws Exception {
        adObserver.showRewardVideoAd("direct_joy", this::showRewardAd);
    }

    private void showRewardAd(AdRewardInfo info) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
    }

    private void loadUserProperty() {
        addDisposable(App.getInstance().getUserPropertyStream()
                .a(io.reactivex.a.b.a_2.a())
                .a((io.reactivex.d.f<UserProperty>) this::showJoyAmount, RxUtils.ignoreErrorConsumer));
    }

    private void showJoyAmount(UserProperty userProperty) throws Exception {
        binding.bottomText.setText(NumberFormatter.formatCount(userProperty.joy_amount()));
    }

    private void loadBroadcasts() {
        addDisposable(viewModel.createBroadcastStream(this)
                .a((io.reactivex.d.f<BroadcastInfo>) this::addDanmu, RxUtils.ignoreErrorConsumer));
    }

    /**
     * Each broadcast becomes one non-touchable danmaku with a 24dp avatar, 14sp text and a
     * transparent background. Sizes are converted to pixels for the current screen.
     */
    private void addDanmu(BroadcastInfo broadcastInfo) throws Exception {
        DanMuModel danmaku = new DanMuModel();

        danmaku.enableTouch(false);
        danmaku.setDisplayType(1);
        danmaku.setPriority(50);
        danmaku.marginRight = ScreenUtils.dpToPx(8);
        danmaku.textBackground = ContextCompat.getDrawable(activity, R.drawable.bg_transparent);
        danmaku.textBackgroundPaddingTop = ScreenUtils.dpToPx(12);
        danmaku.textBackgroundPaddingBottom = ScreenUtils.dpToPx(12);
        danmaku.textSize = DimensionUtil.spToPx(activity, 14);
        danmaku.textColor = ContextCompat.getColor(activity, R.color.textColorPrimary);
        danmaku.textMarginLeft = ScreenUtils.dpToPx(7);

        danmaku.text = broadcastInfo.text();
        danmaku.avatar = broadcastInfo.avatar();
        danmaku.avatarHeight = ScreenUtils.dpToPx(24);
        danmaku.avatarWidth = ScreenUtils.dpToPx(24);
        danmaku.avatarStrokes = true;

        binding.danMuView.add(danmaku);
    }

    @Override
    protected void onDestroyView4() {
        super.onDestroyView4();

        // Released together with the view. Clearing adObserver keeps the fragment from holding it
        // past this point.
        binding.danMuView.release();
        adObserver = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Wakes the danmaku view when shown; onSupportInvisible puts it back to sleep.
        binding.danMuView.forceWake();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        binding.danMuView.forceSleep();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JoyMatchFragmentPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * The guide key includes the uid, so it is tracked per user. Exceptions are printed and
     * swallowed, so a guide failure never blocks the screen.
     */
    private void showGuide() {
        try {
            com.a.a.a.a_2.a(this)
                    .a("newbie_joy_contest_" + App.getUid2())
                    .a(AppModule.isIdeBuild)
                    .a(com.a.a.a.d.a_2.a().a(false)
                            .a(R.layout.ui_guide_joy_contest, new int[] {})
                            .a((view, controller) -> showGuideOverlay(view, controller)))
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Aligns the guide's copy of the contest item with the real contestItem. For example, a
     * contestItem at y = 640 px gets topMargin 640. The cast throws unless the parent is a
     * RelativeLayout.
     */
    private void showGuideOverlay(View view, com.a.a.a.a.b controller) {
        int[] contestLocationOnScreen = new int[2];
        binding.contestItem.getLocationOnScreen(contestLocationOnScreen);

        JoyContestItem joyContestItem = view.findViewById(R.id.joy_contest);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) joyContestItem.getLayoutParams();
        layoutParams.topMargin = contestLocationOnScreen[1];
        joyContestItem.setLayoutParams(layoutParams);

        bindClick(joyContestItem, this::onGuideItemClicked);
        bindClick(view.findViewById(R.id.skip), skip -> onSkipClicked(view, controller, skip));
        startTapAnimation(view.findViewById(R.id.tap));
    }

    /**
     * Starts a level-1 joy match with guide set to true, then closes this activity.
     */
    private void onGuideItemClicked(JoyContestItem item) throws Exception {
        com.alibaba.android.arouter.b.a_2.a().a("/match/activity")
                .withParcelable("match_config", MatchConfig.joyLevel_1())
                .withBoolean("guide", true)
                .navigation();
        activity.finish();
    }

    /**
     * Asks for confirmation first. Confirming stops the tap animation and closes the guide.
     */
    private void onSkipClicked(View view, com.a.a.a.a.b controller, View skip) throws Exception {
        DialogHelper.showSkipGuideDialog(activity, (dialog, which) -> dismissGuide(view, controller, dialog, which));
    }

    private static void dismissGuide(View view, com.a.a.a.a.b controller, com.afollestad.materialdialogs.f dialog, com.afollestad.materialdialogs.b which) {
        view.findViewById(R.id.tap).clearAnimation();
        controller.b();
    }

    /**
     * Moves the tap hint 30 px down and back, taking 1 s each way, repeating until dismissGuide
     * clears it.
     */
    private void startTapAnimation(View view) {
        TranslateAnimation tap = new TranslateAnimation(0, 0, 0, 30);
        tap.setInterpolator(new LinearInterpolator());
        tap.setRepeatCount(Animation.INFINITE);
        tap.setRepeatMode(Animation.REVERSE);
        tap.setDuration(1000);
        view.startAnimation(tap);
    }

    /**
     * 开始匹配
     */
    public void startMatch(MatchConfig data) {
        // Returns without doing anything while isWidgetEnabled is false.
        if (!App.getInstance().isWidgetEnabled()) {
            return;
        }

        if (networkManager.isNetworkAvailable()) {
            // The check blocks only when the fee is strictly greater than the balance. A fee of
            // 100 with balance 100 proceeds; with balance 99 it shows the insufficient dialog.
            if (data.entrance_fee() > App.getInstance().getJoyAmount()) {
                DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(), this::onRewardAdClicked);
            } else {
                if (!PermissionUtils.hasPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"})) {
                    // Stored so the denied and never-ask callbacks, which receive no argument,
                    // still know which match to open.
                    matchConfig = data;
                    JoyMatchFragmentPermissionHelper.requestAudioPermission(this, data);
                } else {
                    navigateToMatch(data);
                }
            }
        } else {
            new LifecycleMaterialDialog.Builder(activity)
                    .setContent(R.string.network_error)
                    .setPositiveText(R.string.text_i_known)
                    .buildAndShow();
        }
    }

    private void onRewardAdClicked(View view) {
        adObserver.showRewardVideoAd("direct_joy", this::showRewardAdInfo);
    }

    private void showRewardAdInfo(AdRewardInfo info) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
    }

    private void navigateToMatch(MatchConfig data) {
        AnalyticsLogger.logEventWithContentType("custom_joy_match_balance", String.valueOf(data.entrance_fee()));

        com.alibaba.android.arouter.b.a_2.a().a("/match/activity")
                .withParcelable("match_config", data)
                .navigation();
    }

    @OnShowRationale("android.permission.RECORD_AUDIO")
    void showRecordAudioRationale(permissions.dispatcher.b request) {
        DialogHelper.showMicrophonePermissionDialog(activity, request);
    }

    @NeedsPermission("android.permission.RECORD_AUDIO")
    void startMatchWithPermission(MatchConfig data) {
        navigateToMatch(data);
    }

    /**
     * A denial still opens the match; without a stored config it does nothing.
     */
    @OnPermissionDenied("android.permission.RECORD_AUDIO")
    void onAudioPermissionDenied() {
        if (matchConfig != null) {
            navigateToMatch(matchConfig);
        }
    }

    /**
     * Here the match opens only after the user confirms the settings dialog.
     */
    @OnNeverAskAgain("android.permission.RECORD_AUDIO")
    void onAudioNeverAskAgain() {
        if (matchConfig != null) {
            DialogHelper.showMicrophoneSettingsDialog((Context) activity, (dialog, which) -> this.onDialogConfirmed(dialog, which));
        }
    }

    private void onDialogConfirmed(com.afollestad.materialdialogs.f dialog, com.afollestad.materialdialogs.b which) {
        navigateToMatch(matchConfig);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_joy_match;
    }
}
