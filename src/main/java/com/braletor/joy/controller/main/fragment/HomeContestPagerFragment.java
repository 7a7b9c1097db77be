/*
 * Home tab that shows the contest entries, the top three of a cash rank, and live broadcasts
 * scrolling as danmu over the page. initView wires the entry clicks to ARouter routes and prepares
 * the danmu view. onLazyInitView subscribes to the broadcast stream, and addDanmu turns each item
 * into a touchable DanMuModel. Each onSupportVisible makes the status bar transparent, wakes the
 * danmu view and subscribes to getRankList again; onSupportInvisible puts the danmu to sleep. Rank
 * avatars load through Fresco with a hexagon postprocessor.
 */
package com.braletor.joy.controller.main.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.MainBinding3;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.utils.HexagonPostprocessor;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.widget.AspectRatioLayout;
import com.evlaza.model.cash.types.RankData;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/home_contest_pager/fragment")
public class HomeContestPagerFragment extends BaseAppFragment<MainViewModel, MainBinding3> {

    /**
     * Returned by getEventBus for the base class and set by
     * HomeContestPagerFragment_MembersInjector.
     */
    @Inject
    EventBus eventBus;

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
    public void onSupportVisible() {
        super.onSupportVisible();

        // Set on every show, because SelfInfoFragment switches the status bar to light when it
        // becomes visible.
        StatusBarUtils.setStatusBarTransparent(activity);

        binding.danMuView.forceWake();

        observeRank();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        // Pauses the danmu while hidden, and onSupportVisible wakes it again.
        binding.danMuView.forceSleep();
    }

    @Override
    protected void initView(View rootView) {
        bindClick(
                binding.avatar,
                HomeContestPagerFragment::onAvatarClick);

        // clicks.
        bindClick(binding.multiContestLayout, HomeContestPagerFragment::onMultiContestClick);
        bindClick(binding.championLayout, HomeContestPagerFragment::onChampionshipClick);
        bindClick(binding.quizContestLayout, HomeContestPagerFragment::onQuizClick);
        // listenClicks binds one handler to both the "more" text and the whole rank layout, so
        // either one opens the rank web page.
        listenClicks(HomeContestPagerFragment::onMillionaireRankClick, binding.rankMoreText, binding.rankLayout);

        // The danmu view is prepared once here, while later visibility changes only wake it or put
        // it to sleep.
        binding.danMuView.prepare();
    }

    private static void onAvatarClick(SimpleDraweeView view) throws Exception {
        ARouter.getInstance()
                .build("/edit_profile/activity")
                .navigation();
    }

    private static void onMultiContestClick(AspectRatioLayout view) throws Exception {
        AnalyticsLogger.logEvent("custom_multi_contest_click");

        ARouter.getInstance()
                .build("/multiplayer_contest/activity")
                .navigation();
    }

    private static void onChampionshipClick(AspectRatioLayout view) throws Exception {
        AnalyticsLogger.logEvent("custom_championship_click");

        ARouter.getInstance()
                .build("/championship/activity")
                .navigation();
    }

    private static void onQuizClick(AspectRatioLayout view) throws Exception {
        AnalyticsLogger.logEvent("custom_quiz_contest");

        ARouter.getInstance()
                .build("/quiz/activity")
                .navigation();
    }

    private static void onMillionaireRankClick(View view) throws Exception {
        // Opens the current user-cash rank web page full screen with a white back icon; the
        // analytics event is logged after navigation is requested.
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/rank/user-cash/current"))
                .withString("screen_mode", "full_screen")
                .withString("back_icon_color", "#FFFFFF")
                .navigation();


        AnalyticsLogger.logEvent("custom_millionaire_rank");
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The broadcast subscription starts once at init, while rank loading restarts on every
        // onSupportVisible.
        observeBroadcasts();
    }

    private void observeRank() {
        addDisposable(
                viewModel
                        .getRankList()
                        .subscribe(this::showTopRanks, RxUtils.errorConsumer));
    }

    /**
     * Each of the three slots falls back when the list is shorter: an empty avatar URL, which
     * loadAvatar turns into the placeholder, the name "--" and a count of 0. With two entries, for
     * example, slots 1 and 2 show data and slot 3 shows only the fallbacks.
     */
    private void showTopRanks(List<RankData> dataList) throws Exception {
        // rank 1.
        loadAvatar(binding.rank1Avatar, ScreenUtils.dpToPx(72), dataList.size() > 0 ? dataList.get(0).user().getAvatar_url() : "");
        binding.rank1NameText.setText(dataList.size() > 0 ? dataList.get(0).user().getUsername() : "--");
        binding.rank1CashText.setText(NumberFormatter.formatCount(dataList.size() > 0 ? dataList.get(0).score() : 0));

        // rank 2.
        loadAvatar(binding.rank2Avatar, ScreenUtils.dpToPx(62), dataList.size() > 1 ? dataList.get(1).user().getAvatar_url() : "");
        // Slots 2 and 3 are decoded at 62dp, smaller than the 72dp used for first place.
        binding.rank2NameText.setText(dataList.size() > 1 ? dataList.get(1).user().getUsername() : "--");
        binding.rank2CashText.setText(NumberFormatter.formatCount(dataList.size() > 1 ? dataList.get(1).score() : 0));

        // rank 3.
        loadAvatar(binding.rank3Avatar, ScreenUtils.dpToPx(62), dataList.size() > 2 ? dataList.get(2).user().getAvatar_url() : "");
        binding.rank3NameText.setText(dataList.size() > 2 ? dataList.get(2).user().getUsername() : "--");
        binding.rank3CashText.setText(NumberFormatter.formatCount(dataList.size() > 2 ? dataList.get(2).score() : 0));
    }

    /**
     * maxWidth is used for both width and height in ResizeOptions, so it bounds the decoded image
     * as a square.
     */
    private void loadAvatar(SimpleDraweeView imageView, int maxWidth, String avatarUrl) {
        // An empty URL loads the placeholder drawable from the app's resources; any other URL is
        // fetched in its large-thumb form. The postprocessor receives the raw URL either way,
        // including the empty one.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                TextUtils.isEmpty(avatarUrl) ?
                        FrescoImageHelper.resourceUri(R.drawable.ic_placeholder_load_avatar, activity.getPackageName()) :
                        Uri.parse(ImageUrlUtils.toLargeThumb(avatarUrl))
        )

                .setPostprocessor(new HexagonPostprocessor(avatarUrl))
                .setResizeOptions(new ResizeOptions(maxWidth, maxWidth))
                .build();

        // Passing the old controller lets Fresco reuse it when the same view is given a new
        // request on each rank reload.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(imageView.getController())
                .build();
        imageView.setController(controller);
    }

    /**
     * The stream is requested for this fragment, and its errors go to ignoreErrorConsumer.
     */
    private void observeBroadcasts() {
        addDisposable(
                viewModel
                        .observeBroadcastsFor(this)
                        .subscribe(this::addDanmu, RxUtils.ignoreErrorConsumer));
    }

    /**
     * Builds one danmu entry per broadcast. Sizes are converted from dp and sp for the current
     * screen, the text and avatar come from the broadcast, and a touch is dispatched with the same
     * info.
     */
    private void addDanmu(BroadcastInfo info) throws Exception {
        final DanMuModel danMuModel = new DanMuModel();
        danMuModel.enableTouch(true);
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

        // The lambda captures info, so a touch acts on the broadcast that created this entry.
        danMuModel.setOnTouchCallBackListener(model -> HomeContestPagerFragment.this.onDanmuClick(info, model));

        binding.danMuView.add(danMuModel);
    }

    /**
     * Types 0, 1 and 2 open grab-treasure, the wheel and the joy contest through the view model.
     * Any other type value falls through to the quiz screen.
     */
    private void onDanmuClick(BroadcastInfo info, DanMuModel model) {
        if (info.type() == 0) {
            viewModel.openGrabTreasure();
        } else if (info.type() == 1) {
            viewModel.openWheel();
        } else if (info.type() == 2) {
            viewModel.openJoyContest();
        } else {
            ARouter.getInstance()
                    .build("/quiz/activity")
                    .navigation();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_contest_pager;
    }

}
