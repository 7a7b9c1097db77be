/*
 * Shows the championship screen. initView binds the back, first and second images to finishing the
 * activity or to routing to the happy challenge and joy champion screens. It then prepares
 * danMuView and subscribes to the user property stream and to the view model's broadcast stream.
 * Each BroadcastInfo becomes a non-touchable item added to danMuView, and the user's joy_amount
 * fills primaryText. Visibility callbacks wake and sleep danMuView, and view destruction releases
 * it. An InviteEvent is posted on the injected bus each time the view is set up.
 */
package com.braletor.joy.controller.championship.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.ChampionshipBaseBinding;
import com.braletor.joy.controller.championship.viewmodel.ChampionshipViewModel;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.InviteEvent;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.braletor.joy.utils.types.UserProperty;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.widget.AspectRationImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/championship/fragment")
public class ChampionshipFragment extends BaseAppFragment<ChampionshipViewModel, ChampionshipBaseBinding> {

    @Inject
    EventBus eventBus;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_championship;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        // Exposes the view model to the layout's data binding expressions.
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtils.adjustStatusBar(activity, 0, binding.rootLayout);

        bindClick(binding.backImage, this::onBackClicked);
        bindClick(binding.secondImage, ChampionshipFragment::onJoyClicked);
        bindClick(binding.firstImage, ChampionshipFragment::onHappyChallengeClicked);

        // Prepared before loadBroadcasts subscribes, since showDanmu adds items to this view.
        binding.danMuView.prepare();

        loadUserProperty();
        loadBroadcasts();

        // Posted on every initView call, so a recreated view posts it again.
        eventBus.post(new InviteEvent());
    }

    private void onBackClicked(ImageView view) throws Exception {
        activity.finish();
    }

    /**
     * Static because it uses no fragment state; logs the click, then routes to
     * /joy_champion/activity.
     */
    private static void onJoyClicked(AspectRationImageView view) throws Exception {
        AnalyticsLogger.logEvent("custom_championship_joy_click");
        ARouter.getInstance().build("/joy_champion/activity").navigation();
    }

    private static void onHappyChallengeClicked(AspectRationImageView view) throws Exception {
        ARouter.getInstance().build("/happy_challenge/activity").navigation();
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        binding.danMuView.release();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        binding.danMuView.forceWake();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        binding.danMuView.forceSleep();
    }

    /**
     * Passes this fragment to the view model's stream and sends each item to showDanmu. An error
     * is ignored but still ends the subscription.
     */
    private void loadBroadcasts() {
        addDisposable(
                viewModel.createBroadcastStream(this)
                        .subscribe(this::showDanmu, RxUtils.ignoreErrorConsumer)
        );
    }

    /**
     * Builds a fresh model for each item: not touchable, display type 1, priority 50, 14 sp text
     * in the primary colour on a transparent background with 12 dp padding above and below, and a
     * stroked 24 by 24 dp avatar from the broadcast.
     */
    private void showDanmu(BroadcastInfo info) throws Exception {
        DanMuModel model = new DanMuModel();
        model.enableTouch(false);
        model.setDisplayType(1);
        model.setPriority(50);
        model.marginRight = ScreenUtils.dpToPx(8);
        model.textBackground = ContextCompat.getDrawable(activity, R.drawable.bg_transparent);
        model.textBackgroundPaddingTop = ScreenUtils.dpToPx(12);
        model.textBackgroundPaddingBottom = ScreenUtils.dpToPx(12);
        model.textSize = DimensionUtil.spToPx(activity, 14);
        model.textColor = ContextCompat.getColor(activity, R.color.textColorPrimary);
        model.textMarginLeft = ScreenUtils.dpToPx(7);
        model.text = info.text();
        model.avatar = info.avatar();
        model.avatarHeight = ScreenUtils.dpToPx(24);
        model.avatarWidth = ScreenUtils.dpToPx(24);
        model.avatarStrokes = true;

        binding.danMuView.add(model);
    }

    /**
     * Observes on the main thread because showJoyAmount writes to a view. An ignored error still
     * stops further updates.
     */
    private void loadUserProperty() {
        addDisposable(
                App.getInstance()
                        .getUserPropertyStream()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showJoyAmount, RxUtils.ignoreErrorConsumer)
        );
    }

    private void showJoyAmount(UserProperty userProperty) throws Exception {
        // NumberFormatter decides how the raw joy_amount is displayed.
        binding.primaryText.setText(NumberFormatter.formatCount(userProperty.joy_amount()));
    }
}
