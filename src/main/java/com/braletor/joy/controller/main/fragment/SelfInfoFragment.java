/*
 * Profile tab that binds MainViewModel to its layout and opens the guide and notification web
 * pages. Each time the tab becomes visible, it sets a light status bar. For a logged-in user it
 * also asks the view model to refresh the energy reward and the chip balance; logged-out visits
 * skip both. Tapping the nickname copies its text to the clipboard.
 */
package com.braletor.joy.controller.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.MainBinding4;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.utils.ClipboardHelper;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.evlaza.common.utils.platform.StatusBarUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/self_info/fragment")
public class SelfInfoFragment extends BaseAppFragment<MainViewModel, MainBinding4> {

    /**
     * Returned by getEventBus for the base class and set by SelfInfoFragment_MembersInjector.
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

        StatusBarUtils.setStatusBarLight(activity);
        if (App.isLoggedIn()) {
           viewModel.refreshEnergyReward();
           viewModel.refreshChipBalance();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    protected void initView(View rootView) {
        bindClick(binding.nicknameText, this::onNicknameClick);
        bindClick(binding.guidesLayout, this::onGuidesClick);
        bindClick(binding.notificationButton, SelfInfoFragment::onNotificationClick);
     }

    private void onNicknameClick(TextView view) throws Exception {
        String nickname = binding.nicknameText.getText().toString();
        // A blank nickname leaves the clipboard untouched.
        if (!TextUtils.isEmpty(nickname)) {
            ClipboardHelper.copyToClipboard(activity, nickname);
        }
    }

    /**
     * This click logs custom_guides_click, and openStrategyPage also logs custom_main_guide, so
     * one tap records two events.
     */
    private void onGuidesClick(LinearLayout view) throws Exception {
        AnalyticsLogger.logEvent("custom_guides_click");
        openStrategyPage();
    }

    private static void onNotificationClick(ImageView view) throws Exception {
        // Opens the notification page full screen in light mode.
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/notification"))
                .withString("screen_mode", "full_screen")
                .withBoolean("light_mode", true)
                .navigation();
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    private void openStrategyPage() {
        AnalyticsLogger.logEvent("custom_main_guide");

        // greenChannel makes ARouter skip its interceptors for this route, while the notification
        // route above goes through them.
        ARouter.getInstance()
                .build("/web_view/activity")
                .greenChannel()
                .withString("url", UrlBuilder.buildWebUrl("/intro/strategy.html"))
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_info;
    }

}
