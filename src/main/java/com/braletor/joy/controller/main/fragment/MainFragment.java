/*
 * Builds the home tab, which shows a pull-to-refresh three-column game grid with a header holding
 * an activity banner, Lottie shortcuts and a horizontal recommend row. initView wires the views
 * and starts every load, and the Rx results land in the adapters through disposables the base
 * fragment tracks. A first-login newbie guide and the attendance reward share state: newbieMode,
 * guideDone and pendingPresent hold the attendance dialog back until the guide ends. The reward
 * flow then chains dialogs: login reward, then the rewarded ad, then cash convert, then the daily
 * activity banner. EventBus events for game launches and login success feed into the same paths.
 */
package com.braletor.joy.controller.main.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.app.di.AppModule;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.ActivityMainBinding;
import com.braletor.joy.binding.MainFragmentBinding;
import com.braletor.joy.controller.login.events.LoginSuccessEvent;
import com.braletor.joy.controller.main.adapter.MainAdapter;
import com.braletor.joy.controller.main.adapter.RecommendAdapter;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.AppUpdater;
import com.braletor.joy.utils.BannerImageLoader;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.GameDelayRandomizer;
import com.braletor.joy.utils.NotificationHelper;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.arouter.ARouterUtils;
import com.braletor.joy.utils.events.GameEvent;
import com.braletor.joy.widget.EmptyView;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.common.widget.PullRefreshHeader;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.common.types.DynamicActivityInfo;
import com.evlaza.model.common.types.HomeRecommend;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.types.FusionGame;
import com.evlaza.model.joy.types.AttendancePresent;
import com.evlaza.model.joy.types.LoginReward;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@Route(path = "/main/fragment")
public class MainFragment extends BaseAppFragment<MainViewModel, MainFragmentBinding> {

    /**
     * Passed to AdLifecycleObserver in initView so that the rewarded-video ads can report their
     * results.
     */
    @Inject
    AdRewardRepository rewardRepository;

    @Inject
    EventBus eventBus;

    /**
     * Holds the FusionGame grid, with the header view added at adapter position 0.
     */
    private MainAdapter mainAdapter;
    /**
     * Inflated only in initView, so the visibility callbacks check it for null before touching the
     * banner or the animations.
     */
    private ActivityMainBinding headerBinding;
    /**
     * Shows the rewarded videos for free joy and for the login reward. It is set to null in
     * onViewDestroyed.
     */
    private AdLifecycleObserver adObserver;
    /**
     * Empty, error and loading state for the recommend row. It is cleared and released in
     * onViewDestroyed.
     */
    private EmptyView emptyView;
    private RecommendAdapter recommendAdapter;
    /**
     * Starts false so the first onResume, which follows initView's own loads, skips the balance
     * refresh. Only later resumes refresh the balances.
     */
    private boolean hasResumed;
    /**
     * True only while a new user, flagged in onLoginSuccessEvent, is going through the guide. It
     * is reset when refreshUserState sees a logged-in user.
     */
    private boolean newbieMode;
    /**
     * Set when the guide is confirmed, tapped through or skipped. showPendingPresent consumes it.
     */
    private boolean guideDone;
    /**
     * An attendance result held back by handlePresent during newbie mode, shown later by
     * showPendingPresent.
     */
    private AttendancePresent pendingPresent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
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

    /**
     * Needs all three conditions at once. It clears guideDone and pendingPresent after showing, so
     * a held present appears at most once. It is called from onResume, markGuideDone and
     * onTrainingSkipConfirmed, so the present can appear when the guide ends or when the user
     * returns from the training game.
     */
    private void showPendingPresent() {
        if (newbieMode && guideDone && pendingPresent != null) {
            guideDone = false;
            showPresent(pendingPresent);
            pendingPresent = null;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatusBarUtils.apply(activity);
        // This callback can fire before initView has built the header, so the null check guards
        // the first call.
        if (headerBinding != null) {
            // Banner autoplay and the four Lottie loops run only while the tab is visible, and
            // onSupportInvisible pauses them again.
            headerBinding.banner.startAutoPlay();
            headerBinding.lottieTask.playAnimation();
            headerBinding.lottieGrab.playAnimation();
            headerBinding.lottieSpin.playAnimation();
            headerBinding.lottieFreeJoy.playAnimation();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (headerBinding != null) {
            headerBinding.banner.stopAutoPlay();
            headerBinding.lottieTask.pauseAnimation();
            headerBinding.lottieGrab.pauseAnimation();
            headerBinding.lottieSpin.pauseAnimation();
            headerBinding.lottieFreeJoy.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows initView, which already loads state. Later resumes, for example
        // after returning from a game or an ad, refresh both balances for logged-in users.
        if (hasResumed && App.isLoggedIn()) {
            viewModel.refreshJoyBalance();
            viewModel.refreshCashBalance();
        }
        // Set after the check so that only the very first resume is skipped.
        hasResumed = true;
        showPendingPresent();
    }

    @Override
    protected void initView(View view) {
        PullRefreshHeader header = new PullRefreshHeader(activity);
        // The header height comes from a dimension resource, and its width matches the parent.
        binding.refreshLayout.setRefreshHeader(header, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.refresh_layout_header_height));
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        bindClick(binding.avatarView, MainFragment::openEditProfile);
        // Attendance data observed here goes to handlePresent, which either shows the reward now
        // or holds it for the newbie guide.
        viewModel.getAttendanceData().observe(this, this::handlePresent);
        adObserver = new AdLifecycleObserver(activity, rewardRepository);
        // Registered as a lifecycle observer so the ad helper follows the fragment's lifecycle.
        addLifecycleObserver(adObserver);
        mainAdapter = new MainAdapter();
        mainAdapter.setOnItemClickListener(this::onGameItemClick);
        // Three spans must match the modulo-3 offsets in the decoration below and the width
        // computed in showTrainingOverlay.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setFocusable(false);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Position 0 is the header; the grid items share the gutters across three columns.
                if (position != 0) {
                    // Left and right gutters per column are 10/3.33, 6.67/6.67 and 3.33/10 dp.
                    // Each column gives up 13.33 dp in total, so the three cells keep equal width,
                    // and each gap between columns is 3.33 + 6.67 = 10 dp. Positions 1, 4 and 7
                    // take the left column, 2 and 5 the middle, and 3 and 6 the right.
                    if (position % 3 == 1) {
                        // Every grid item also gets a 10 dp top offset and no bottom offset.
                        outRect.set(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(3.3333335F), 0);
                    } else if (position % 3 == 0) {
                        outRect.set(ScreenUtils.dpToPx(3.3333335F), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), 0);
                    } else {
                        outRect.set(ScreenUtils.dpToPx(6.6666665F), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(6.6666665F), 0);
                    }
                }
            }
        });
        // Binding must come before addHeaderView so that the header attaches to this RecyclerView.
        mainAdapter.bindToRecyclerView(binding.recyclerView);
        // The header is inflated with no parent, and the adapter places it in the list.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ui_home_main_header, null, false);
        headerBinding.setViewModel(viewModel);
        mainAdapter.addHeaderView(headerBinding.getRoot());
        bindClick(headerBinding.timeBenefitLayout, this::onTimeRewardClick);
        bindClick(headerBinding.freeJoyLayout, this::onFreeJoyClick);
        // The banner and the recommend adapter must exist before the loads below deliver data into
        // them.
        initBanner();
        initRecommendList();
        // The load calls start the streams for games, banners, recommendations, the user state and
        // the version. They then show at most the notification prompt and the newbie dialog, each
        // guarded by its own preference flag.
        loadFusionGames();
        loadBanners(false);
        loadRecommends();
        refreshUserState();
        loadVersionInfo();
        checkNotificationPermission();
        showNewbieDialog();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Balances refresh only when requireLogin reports a login. The recommends, games and
        // banners refresh either way.
        if (App.getInstance().requireLogin()) {
            viewModel.refreshBalances();
        }
        viewModel.loadHomeRecommend();
        viewModel.refreshGames();
        // Passes true where initView passes false, so a pull refresh asks fetchActivityBanners to
        // update its preferences.
        loadBanners(true);
        // The spinner stops right away and does not wait for the loads it started, which report
        // through their own observers.
        binding.refreshLayout.finishRefresh(true);
    }

    private static void openEditProfile(SimpleDraweeView view) throws Exception {
        ARouter.getInstance().build("/edit_profile/activity").navigation();
    }

    private void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position from the click listener indexes the adapter data directly.
        FusionGame game = mainAdapter.getData().get(position);
        AnalyticsLogger.logEventWithContentType("custom_mini_game_click", game.getName());
        ARouter.getInstance()
                .build("/training/activity")
                .withParcelable("game", game)
                .navigation();
    }

    private void onTimeRewardClick(RelativeLayout view) throws Exception {
        // The attendance request goes out only for a logged-in user. requireLogin decides what
        // happens otherwise.
        if (App.getInstance().requireLogin()) {
            AnalyticsLogger.logEvent("custom_main_time_reward");
            loadAttendance();
        }
    }

    private void onFreeJoyClick(LinearLayout view) throws Exception {
        showFreeJoyAd();
    }

    private void refreshUserState() {
        if (App.isLoggedIn()) {
            // A logged-in user seen here is never treated as a newbie, which lets any attendance
            // result show right away in handlePresent.
            newbieMode = false;
            viewModel.refreshOnResume();
        }
        // Runs for both logged-in and guest users.
        viewModel.pollNewMessages();
    }

    /**
     * Home keeps nothing that back should undo first, so the home tab may always offer to exit.
     */
    public boolean canExit() {
        return true;
    }

    public void scrollToTopOrRefresh() {
        // The host may call this before the view exists or after it is gone.
        if (binding == null) {
            return;
        }
        // Only reacts while the list is idle, so a tap during a fling or drag is ignored.
        if (binding.recyclerView.getLayoutManager() != null && binding.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // If the first visible item is not the header, the list jumps to the top without
            // animation. If it already shows the header, the same tap starts a pull refresh.
            if (((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0) {
                ((GridLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            } else {
                binding.refreshLayout.autoRefresh();
            }
        }
    }

    private void initRecommendList() {
        recommendAdapter = new RecommendAdapter();
        recommendAdapter.setOnItemClickListener(this::onRecommendClick);
        headerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter.bindToRecyclerView(headerBinding.recyclerView);
        emptyView = new EmptyView(activity);
        emptyView.setErrorRetryCallback(this::onEmptyRetry);
        // The empty view belongs to the recommend row, not to the game grid.
        recommendAdapter.setEmptyView(emptyView);
    }

    private void onRecommendClick(BaseQuickAdapter adapter, View view, int position) {
        // Each recommend item carries its own target URL, which ARouterUtils resolves.
        ARouterUtils.navigate(recommendAdapter.getData().get(position).to_url());
        AnalyticsLogger.logEventWithContentType("custom_recommend_click", recommendAdapter.getData().get(position).name());
    }

    private void onEmptyRetry() {
        // The loading state is shown after the request is issued. onRecommendsLoaded later
        // replaces it with the data, the empty state or the error state.
        viewModel.loadHomeRecommend();
        emptyView.showLoading();
    }

    private void loadRecommends() {
        // The observer is attached before both loads, so the cached list and then the network list
        // each reach onRecommendsLoaded.
        viewModel.getRecommendData().observe(this, this::onRecommendsLoaded);
        viewModel.loadCachedRecommend();
        viewModel.loadHomeRecommend();
    }

    private void onRecommendsLoaded(List<HomeRecommend> homeRecommends) {
        // A null list stands for a failed load and shows the retry state. An empty list is a
        // successful but empty result.
        if (homeRecommends == null) {
            Timber.d("Refresh Recommend error");
            emptyView.showError();
        } else {
            Timber.d("Refresh Recommend size: %d", homeRecommends.size());
            // The data is replaced even when empty, so stale items are cleared before the empty
            // state shows.
            recommendAdapter.replaceData(homeRecommends);
            if (homeRecommends.size() == 0) {
                emptyView.showEmpty();
            }
        }
    }

    private void initBanner() {
        headerBinding.banner.setImageLoader(new BannerImageLoader());
        headerBinding.banner.setIndicatorGravity(6);
        headerBinding.banner.setBannerAnimation(Transformer.Default);
        // Slides advance every 3000 ms while autoplay runs.
        headerBinding.banner.setDelayTime(3000);
        List<DynamicActivityInfo> titles = new ArrayList<>();
        // Starts with an empty list and fills later through updateBanners, which calls
        // banner.update with the fetched activities.
        headerBinding.banner.setImages(titles);
        // The click handler looks up the position in the list captured here, the same object
        // passed to setImages.
        headerBinding.banner.setOnBannerListener(position -> onBannerClick(titles, position));
        headerBinding.banner.start();
    }

    private static void onBannerClick(List titles, int position) {
        ARouterUtils.navigate(((DynamicActivityInfo) titles.get(position)).url());
        AnalyticsLogger.logEventWithContentType("custom_banner_click", String.valueOf(((DynamicActivityInfo) titles.get(position)).id()));
    }

    private void loadBanners(boolean updatePrefs) {
        // Errors go to RxUtils.ignoreErrorConsumer, so a failed fetch leaves the current banners
        // in place.
        addDisposable(viewModel.fetchActivityBanners(updatePrefs)
                .subscribe(activityBanner -> updateBanners(activityBanner), RxUtils.ignoreErrorConsumer));
    }

    private void updateBanners(ActivityBanner activityBanner) throws Exception {
        headerBinding.banner.update(activityBanner.activities());
    }

    private void loadFusionGames() {
        // A subscription to the game stream, after which refreshGames asks for a reload. Each list
        // the stream emits replaces the grid data.
        addDisposable(viewModel.observeFusionGames()
                .subscribe(list -> refreshGames(list), RxUtils.ignoreErrorConsumer));
        viewModel.refreshGames();
    }

    private void refreshGames(List<FusionGame> fusionGames) throws Exception {
        mainAdapter.replaceData(fusionGames);
    }

    @Override
    protected void onViewDestroyed() {
        // Drops the ad observer and releases the empty view's views once the view is gone. It runs
        // after the base class teardown.
        super.onViewDestroyed();
        adObserver = null;
        if (emptyView != null) {
            emptyView.clearViews();
            emptyView = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunGameEvent(GameEvent game) {
        // Events with an empty or null id are ignored.
        if (!TextUtils.isEmpty(game.getGameId())) {
            // This one id opens the multiplayer contest screen directly. Any other id is looked up
            // and launched in multi-player mode.
            if (TextUtils.equals(game.getGameId(), "SnakeWarMulti")) {
                AnalyticsLogger.logEvent("custom_multi_contest_click");
                ARouter.getInstance()
                        .build("/multiplayer_contest/activity")
                        .navigation();
            } else {
                playGameById(game.getGameId());
            }
        }
    }

    private void playGameById(String gameId) {
        // A lookup error is ignored, so no game screen opens for an unknown id.
        addDisposable(viewModel.fetchGameById(gameId)
                .subscribe(game -> openMultiPlayerGame(game),
                        RxUtils.ignoreErrorConsumer));
    }

    private static void openMultiPlayerGame(Game game) throws Exception {
        ARouter.getInstance()
                .build("/play_game/activity")
                .withParcelable("game", game)
                .withString("play_type", "multi_player")
                .navigation();
    }

    private void showNewbieDialog() {
        // Only a guest who has never seen it gets the dialog. The flag is written right after
        // showing, so it appears at most once while the preference persists.
        if (App.isLoggedIn() || AppPrefs.getBoolean("newbie_reward_guide", false)) {
            return;
        }

        // showAllowingStateLoss lets the dialog commit even after the state has been saved.
        new NewbieDialog().showAllowingStateLoss(getChildFragmentManager(), "NewbieDialogFragment");

        AppPrefs.putBoolean("newbie_reward_guide", true);
    }

    private void loadActivityBanners(boolean daily) {
        // Empty banner responses are dropped by hasActivities before any dialog is considered.
        // Unlike loadBanners, errors here go to RxUtils.errorConsumer.
        addDisposable(viewModel.fetchActivityBanners(daily)
                .filter(activityBanner -> hasActivities(activityBanner))
                .subscribe(activityBanner -> maybeShowActivity(daily, activityBanner),
                        RxUtils.errorConsumer)
        );
    }

    private static boolean hasActivities(ActivityBanner activityBanner) throws Exception {
        return activityBanner.activities().size() > 0;
    }

    private void maybeShowActivity(boolean daily, ActivityBanner activityBanner) throws Exception {
        // In daily mode the dialog appears only for a newer activity id. With a stored id of 5, an
        // incoming 7 shows it and 5 does not. When nothing is stored, the default of -1 lets any
        // id of 0 or more through. Outside daily mode the dialog always shows.
        if (daily) {
            int max_id = DefaultPrefs.getInt("max_activity_banner_id", -1);
            if (activityBanner.max_activity_id() > max_id) {
                showActivityDialog(activityBanner);
            }
        } else {
            showActivityDialog(activityBanner);
        }
    }

    private void showActivityDialog(ActivityBanner activityBanner) {
        ((DynamicActivityFragment) ARouter.getInstance().build("/dynamic_activity/fragment")
                .withParcelable("activity_banner", activityBanner)
                .navigation())
                .showAllowingStateLoss(getChildFragmentManager(), "DynamicActivityFragment");
    }

    private void showFreeJoyAd() {
        // Used by the header button and by both attendance dialogs. The ad plays only for a
        // logged-in user, under the direct_joy placement.
        if (App.getInstance().requireLogin()) {
            AnalyticsLogger.logEvent("custom_free_joy_click");
            adObserver.showRewardVideoAd("direct_joy", this::onFreeJoyRewarded);
        }
    }

    private void onFreeJoyRewarded(AdRewardInfo info) throws Exception {
        // The dialog and the balance update both use the same reward info from the ad callback.
        showJoyRewardDialog(info);
        viewModel.applyRewardBalances(info);
    }

    private void showJoyRewardDialog(AdRewardInfo info) {
        // A null or zero joy amount skips the dialog. Balances are still applied by the caller.
        if (info.joy_amount() != null && info.joy_amount() > 0) {
            RewardDialogFragment dialogFragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
                    .withCharSequence("content", getString(R.string.joy_formatter, info.joy_amount()))
                    .withString("description", getString(R.string.home_timebonus_double_bonus, info.joy_amount()))
                    .withParcelable("icon", FrescoImageHelper.resourceUri(R.drawable.ic_joy_reward_header, activity.getPackageName()))
                    .withString("button_text", getString(R.string.bonus_pool_leaderboard_joy_match))
                    .navigation();
            // Closing the reward dialog leads to the joy contest screen.
            dialogFragment.setCloseListener(MainFragment::openJoyContest);
            dialogFragment.showAllowingStateLoss(getChildFragmentManager(), "PresentHourlyDialog");
        }
    }

    private static void openJoyContest(View v) {
        AnalyticsLogger.logEvent("custom_joy_contest_click");
        ARouter.getInstance().build("/joy_match/activity").navigation();
    }

    /**
     * Priority 1 puts this handler ahead of lower-priority subscribers to LoginSuccessEvent in the
     * same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // A new user enters newbie mode and gets the guide. Other users leave it, so attendance
        // shows at once.
        if (App.getSelf().isIs_new()) {
            newbieMode = true;
            showNewbieGuide();
        } else {
            newbieMode = false;
        }
        // Reloads the games if the grid is still empty at login, for example after a failed first
        // load.
        if (mainAdapter.getData().size() == 0) {
            viewModel.refreshGames();
        }
    }

    private void showNewbieGuide() {
        NewbieGuideDialog dialog = (NewbieGuideDialog) ARouter.getInstance().build("/newbie_guide/dialog")
                .withBoolean("show_newbie", true)
                .withString("description", getString(R.string.new_guide_start_success_a))
                .withString("button_text", getString(R.string.cash_match_training))
                .withString("content", getString(R.string.joy_formatter, 500))
                .navigation();
        // Closing the dialog starts the on-screen training guide, while confirming it marks the
        // guide done and releases any held attendance present.
        dialog.setCloseCallback(this::startTrainingGuide);
        dialog.setConfirmCallback(this::markGuideDone);
        dialog.showAllowingStateLoss(getChildFragmentManager(), "NewbieGuideDialog");
    }

    private void markGuideDone() {
        guideDone = true;
        showPendingPresent();
    }

    private void startTrainingGuide() {
        try {
            NewbieGuide.with(this)
                    .setLabel("newbie_training_" + App.getUid())
                    .alwaysShow(AppModule.isIdeBuild)
                    .addGuidePage(GuidePage.newInstance().setEverywhereCancelable(false).setLayoutRes(R.layout.ui_guide_training_filed, new int[0])
                            .setOnLayoutInflatedListener(this::showTrainingOverlay))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTrainingOverlay(View view, Controller controller) {
        ((GridLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        TextView textView = view.findViewById(R.id.players);
        textView.setText(getString(R.string.home_training_number, GameDelayRandomizer.getInstance().randomDelayFor("LinkupSingle")));
        RelativeLayout itemView = view.findViewById(R.id.game_layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
        // The left margin and the width repeat the grid math: the 10 dp outer gutter, and the
        // screen width minus 40 dp of gutters split three ways. On a 360 dp screen that gives (360
        // - 40) / 3 ≈ 106.7 dp, the width of one grid cell.
        params.topMargin = ScreenUtils.dpToPx(58) + ScreenUtils.getStatusBarHeight();
        params.leftMargin = ScreenUtils.dpToPx(10);
        params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40)) / 3;
        itemView.setLayoutParams(params);
        // Tapping the highlighted card ends the guide and launches the training game. Skipping
        // goes through a confirmation dialog instead.
        bindClick(itemView, v -> onTrainingTapped(view, controller, v));
        SimpleDraweeView icon = view.findViewById(R.id.icon);
        String cover = ImageUrlUtils.toXLargeThumb("https://static.example/games/icons/single/LinkupSingle.png");
        icon.setImageURI(cover);
        bindClick(view.findViewById(R.id.skip), v -> onTrainingSkipClick(view, controller, (View) v));
        startTapAnimation(view.findViewById(R.id.tap));
    }

    private void onTrainingTapped(View view, Controller controller, RelativeLayout v) throws Exception {
        // The looping tap animation is stopped before the guide layer is removed.
        view.findViewById(R.id.tap).clearAnimation();
        controller.remove();
        // guideDone is set without calling showPendingPresent here. The held present shows in
        // onResume after the training game returns.
        guideDone = true;
        loadTrainingGame();
    }

    private void onTrainingSkipClick(View view, Controller controller, View v2) throws Exception {
        // The guide ends only in the positive callback of this dialog, so cancelling keeps the
        // overlay up.
        DialogHelper.showMicrophoneSettingsDialog(activity,
                (dialog, which) -> onTrainingSkipConfirmed(view, controller, dialog, which));
    }

    private void onTrainingSkipConfirmed(View view, Controller controller, MaterialDialog dialog, DialogAction which) {
        view.findViewById(R.id.tap).clearAnimation();
        guideDone = true;
        controller.remove();
        // Unlike a tap on the game, a skip shows any held attendance present right away.
        showPendingPresent();
    }

    private void startTapAnimation(View tap) {
        // TranslateAnimation deltas are in pixels. The hint moves 30 px up and left over 1000 ms
        // and reverses forever until clearAnimation is called.
        TranslateAnimation animation = new TranslateAnimation(0, -30, 0, -30);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(1000);
        tap.startAnimation(animation);
    }

    private void loadTrainingGame() {
        // Fetches the game named by getLinkupGame and opens it in training mode with the guide
        // flag set. Errors are ignored.
        addDisposable(viewModel.getLinkupGame()
                .subscribe(game -> startTrainingGame(game),
                        RxUtils.ignoreErrorConsumer));
    }

    private static void startTrainingGame(Game game) throws Exception {
        ARouter.getInstance()
                .build("/play_game/activity")
                .withParcelable("game", game)
                .withBoolean("guide", true)
                .withString("play_type", "training")
                .navigation();
    }

    private void checkNotificationPermission() {
        // The prompt is skipped if notifications are already on or it was shown before. The flag
        // is set whichever button the user picks, so it appears at most once.
        if (NotificationHelper.isNotificationEnabled(activity) || DefaultPrefs.getBoolean("notification_settings", false)) {
            return;
        }

        new LifecycleMaterialDialog.Builder(activity).setTitle(R.string.permission_notice_bonus)
                .setContent(R.string.permission_notice_bonus_open)
                .setPositiveText(R.string.permission_setting)
                .setNegativeText(R.string.text_cancel)
                .setPositiveCallback(this::onPermissionDialogConfirm)
                .buildAndShow();

        DefaultPrefs.putBoolean("notification_settings", true);
    }

    private void onPermissionDialogConfirm(MaterialDialog dialog, DialogAction which) {
        // The positive button only opens the system settings for the app. The result is not
        // checked here.
        NotificationHelper.openAppSettings(activity);
    }

    private void loadVersionInfo() {
        addDisposable(viewModel.getLatestVersion()
                .subscribe(this::checkUpgrade, RxUtils.ignoreErrorConsumer));
    }

    private void checkUpgrade(VersionInfo versionInfo) throws Exception {
        if (versionInfo.need_upgrade()) {
            // force_update is a nullable Boolean, so null counts as not forced. A forced upgrade
            // always opens the screen, while an optional one goes through AppUpdater's prompt
            // check.
            if (versionInfo.force_update() != null && versionInfo.force_update()) {
                ARouter.getInstance().build("/upgrade/activity")
                        .withParcelable("version_info", versionInfo)
                        .greenChannel()
                        .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(activity,
                                R.anim.fade_in, R.anim.base_hold))
                        .navigation();
            } else if (AppUpdater.isPromptAllowed()) {
                // Marked before navigating, so the optional prompt is recorded even if the user
                // backs out.
                AppUpdater.markPrompted();
                ARouter.getInstance().build("/upgrade/activity")
                        .withParcelable("version_info", versionInfo)
                        .greenChannel()
                        .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(activity,
                                R.anim.fade_in, R.anim.base_hold))
                        .navigation();
            }
        }
    }

    private void loadAttendance() {
        // Errors go to RxUtils.errorConsumer, and no dialog opens.
        addDisposable(viewModel.fetchHourlyAttendance()
                .subscribe(attendancePresent -> onAttendanceLoaded(attendancePresent),
                        RxUtils.errorConsumer));
    }

    private void onAttendanceLoaded(AttendancePresent present) throws Exception {
        // If the user has already collected today's present, the time-reward intro shows.
        // Otherwise the daily present shows. Both dialogs close into showFreeJoyAd.
        if (present.has_received()) {
            showTimeRewardDialog();
        } else {
            showDailyPresentDialog(present);
        }
    }

    private void showTimeRewardDialog() {
        // The content line is a fixed string, not an amount, because nothing remains to collect
        // here.
        RewardDialogFragment dialogFragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
                .withString("description", getString(R.string.home_timebonus_description))
                .withParcelable("icon", FrescoImageHelper.resourceUri(R.drawable.ic_time_of_reward_countdown, activity.getPackageName()))
                .withString("button_text", getString(R.string.home_timebonus_description_button))
                .withBoolean("hide_anim", true)
                .withInt("button_drawable_start", R.drawable.ic_ad_play)
                .withInt("content_color", Color.WHITE)
                .withCharSequence("content", getString(R.string.bonus_pool_time_reward))
                .navigation();
        // Closing this dialog offers the rewarded free-joy ad.
        dialogFragment.setCloseListener(MainFragment.this::onTimeRewardAction);
        dialogFragment.showAllowingStateLoss(getChildFragmentManager(), "PresentIntroduction");
    }

    private void onTimeRewardAction(View v) {
        showFreeJoyAd();
    }

    private void showDailyPresentDialog(AttendancePresent attendancePresent) {
        RewardDialogFragment dialogFragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
                .withCharSequence("content", getString(R.string.joy_present_formatter, attendancePresent.joy_amount()))
                .withString("description", getString(R.string.bonus_pool_daily_package_comment))
                .withParcelable("icon", FrescoImageHelper.resourceUri(R.drawable.ic_joy_reward_header, activity.getPackageName()))
                .withString("button_text", getString(R.string.home_timebonus_obtain_button))
                .withInt("button_drawable_start", R.drawable.ic_ad_play)
                .navigation();
        dialogFragment.setCloseListener(MainFragment.this::onDailyRewardAction);
        dialogFragment.showAllowingStateLoss(getChildFragmentManager(), "PresentHourlyDialog");
    }

    private void onDailyRewardAction(View v) {
        showFreeJoyAd();
    }

    /**
     * Receives attendance data from the LiveData observer set in initView.
     */
    private void handlePresent(AttendancePresent attendancePresent) {
        // While the newbie guide runs, the attendance dialog waits until the guide is done.
        if (newbieMode) {
            pendingPresent = attendancePresent;
            return;
        }

        showPresent(attendancePresent);
    }

    private void showPresent(AttendancePresent attendancePresent) {
        // An uncollected present starts the login-reward chain. An already collected one skips
        // straight to the cash convert step.
        if (!attendancePresent.has_received()) {
            showLoginRewardFragment(attendancePresent);
        } else {
            showCashConvertDialog();
        }
    }

    private void showLoginRewardFragment(AttendancePresent attendancePresent) {
        // The dialog shows the user's streak through continuous_count.
        LoginRewardDialogFragment dialogFragment = (LoginRewardDialogFragment) ARouter.getInstance().build("/login_reward/fragment")
                .withInt("continuous_count", attendancePresent.continuous_count())
                .navigation();
        // The callback plays the rewarded ad and claims the reward. Dismissal moves on to the cash
        // convert dialog, so both paths continue the chain.
        dialogFragment.setCallback(this::showLoginRewardAd);
        dialogFragment.setDismissCallback(this::showCashConvertDialog);
        dialogFragment.showAllowingStateLoss(getChildFragmentManager(), "LoginRewardDialogFragment");
    }

    private void showCashConvertDialog() {
        // The dialog is shown only while the cash_convert_show preference is false. Either way the
        // chain ends by checking the daily activity banner.
        if (!DefaultPrefs.getBoolean("cash_convert_show", false)) {
            CashConvertDialog dialog = (CashConvertDialog) ARouter.getInstance().build("/cash_convert/dialog")
                    .withBoolean("newbie", newbieMode)
                    .navigation();
            dialog.setDismissCallback(this::onCashConvertDone);
            dialog.showAllowingStateLoss(getChildFragmentManager(), "CashConvertDialog");
        } else {
            loadActivityBanners(true);
        }
    }

    private void onCashConvertDone() {
        loadActivityBanners(true);
    }

    private void showLoginRewardAd(LoginReward loginReward) {
        // The login reward from the dialog is captured so that claimLoginReward can add it to the
        // ad's reward.
        adObserver.showRewardVideoAd("daily_attendance", rewardInfo -> claimLoginReward(loginReward, rewardInfo));
    }

    private void claimLoginReward(LoginReward loginReward, AdRewardInfo info) throws Exception {
        // The dialog shows the combined totals, while applyRewardBalances receives only the ad's
        // reward info.
        showLoginRewardDialog(info, loginReward);
        viewModel.applyRewardBalances(info);
    }

    public void showLoginRewardDialog(AdRewardInfo info, LoginReward loginReward) {
        RewardDialogFragment dialogFragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
                .withCharSequence("content", getString(R.string.daily_bonus_joy_coin,
                        (info.joy_amount() == null ? 0 : info.joy_amount()) + loginReward.joy_reward(), (info.chip_amount() == null ? 0 : info.chip_amount()) + loginReward.chip_amount()))
                .withString("description", getString(R.string.daily_bonus_done, (info.joy_amount() == null ? 0 : info.joy_amount()) + loginReward.joy_reward(),
                        (info.chip_amount() == null ? 0 : info.chip_amount()) + loginReward.chip_amount()))
                .withParcelable("icon", FrescoImageHelper.resourceUri(R.drawable.ic_dialog_login_reward_header, activity.getPackageName()))
                .withInt("content_color", ContextCompat.getColor(activity, R.color.red_light))
                .navigation();
        // Closing the dialog opens the joy match screen.
        dialogFragment.setCloseListener(MainFragment::openJoyMatch);
        dialogFragment.showAllowingStateLoss(getChildFragmentManager(), "PresentHourlyDialog");
    }

    private static void openJoyMatch(View v) {
        ARouter.getInstance().build("/joy_match/activity").navigation();
    }
}
