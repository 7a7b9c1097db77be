/*
 * Hosts four bottom tabs (home, contest, chat and self) as root child fragments and switches
 * between them. initView loads the four fragments from ARouter routes, shows the injected tab
 * first, wires the tab clicks, handles any push content that opened the screen and starts watching
 * the IM connection. Contest and chat open only after App.requireLogin passes, and chat also needs
 * a Rong IM connection. selectTab and the login and logout events switch tabs through performClick
 * on the tab views. Back presses return to home, or, on home, exit after a second quick press.
 */
package com.braletor.joy.controller.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.MainBinding2;
import com.braletor.joy.controller.login.events.LoginSuccessEvent;
import com.braletor.joy.controller.login.events.LogoutEvent;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.im.IMUtils;
import com.braletor.joy.push.types.CustomPushContent;
import com.braletor.joy.utils.arouter.ARouterUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;

import io.rong.imlib.RongIMClient;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@Route(path = "/home/fragment")
public class HomeFragment extends BaseAppFragment<MainViewModel, MainBinding2> {

    @Inject
    EventBus eventBus;

    @Autowired(name = "push_content")
    CustomPushContent mPushContent;
    @Autowired(name = "current_tab")
    int mCurrentTab;

    private long lastBackPressTime;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView(View view) {
        int layoutId = R.id.controller;

        MainFragment mainFragment = (MainFragment) ARouter.getInstance().build("/main/fragment").navigation();
        HomeContestPagerFragment contestFragment = (HomeContestPagerFragment) ARouter.getInstance().build("/home_contest_pager/fragment").navigation();
        ChatControllerFragment conversationFragment = (ChatControllerFragment) ARouter.getInstance().build("/chat_controller/fragment").navigation();
        SelfInfoFragment selfFragment = (SelfInfoFragment) ARouter.getInstance().build("/self_info/fragment").navigation();

        // The fragments are indexed in this order, 0 to 3, matching mCurrentTab and the tab
        // selectors below. An injected current_tab of 2 starts on the chat fragment.
        loadMultiRootFragment(
                layoutId,
                mCurrentTab,
                mainFragment,
                contestFragment,
                conversationFragment,
                selfFragment
        );


        binding.homeTab.setSelected(mCurrentTab == 0);
        binding.contestTab.setSelected(mCurrentTab == 1);
        binding.chatTab.setSelected(mCurrentTab == 2);
        binding.selfTab.setSelected(mCurrentTab == 3);

        bindClick(binding.homeTab, this::onHomeTabClick);
        bindClick(binding.contestTab, this::onContestTabClick);
        bindClick(binding.chatTab, this::onChatTabClick);
        bindClick(binding.selfTab, this::onSelfTabClick);

        handlePushContent(mPushContent);

        subscribeConnectionStatus();

    }

    private void onHomeTabClick(ImageView imageView) throws Exception {
        binding.homeTab.setSelected(true);
        binding.chatTab.setSelected(false);
        binding.selfTab.setSelected(false);
        binding.contestTab.setSelected(false);

        MainFragment mainFragment = findChildFragment(MainFragment.class);
        // mCurrentTab is checked before it is set to 0. A tap on the home tab while it is already
        // selected therefore scrolls to top or refreshes, rather than only reselecting.
        if (mCurrentTab == 0) {
            mainFragment.scrollToTopOrRefresh();
        }

        mCurrentTab = 0;
        showHideFragment(mainFragment);
    }


    private void onContestTabClick(ImageView imageView) throws Exception {
        if (App.getInstance().requireLogin()) {
            binding.chatTab.setSelected(false);
            binding.homeTab.setSelected(false);
            binding.selfTab.setSelected(false);
            binding.contestTab.setSelected(true);

            mCurrentTab = 1;
            showHideFragment(findChildFragment(HomeContestPagerFragment.class));
        }
    }


    private void onChatTabClick(ImageView imageView) throws Exception {
        if (App.getInstance().requireLogin()) {
            // Switches to chat only when connected or connecting with a token. While a plain
            // connect is in progress it only toasts. Otherwise it starts a connect and toasts, and
            // the user must tap again once connected.
            if (!IMUtils.isConnected() && !IMUtils.isConnectingWithToken()) {
                if (IMUtils.isConnecting()) {
                    Timber.d("click chat tab, im server connecting");
                    ToastUtils.showNormal(R.string.text_loading);
                } else {
                    viewModel.connectRongIm();
                    ToastUtils.showNormal(R.string.text_loading);
                    Timber.d("click chat tab, IM Current Connection Status " + RongIMClient.getInstance().getCurrentConnectionStatus().getValue());
                }
            } else {
                binding.chatTab.setSelected(true);
                binding.homeTab.setSelected(false);
                binding.selfTab.setSelected(false);
                binding.contestTab.setSelected(false);


                mCurrentTab = 2;
                showHideFragment(findChildFragment(ChatControllerFragment.class));
            }
        }
    }

    private void onSelfTabClick(ImageView imageView) throws Exception {
        binding.chatTab.setSelected(false);
        binding.homeTab.setSelected(false);
        binding.contestTab.setSelected(false);
        binding.selfTab.setSelected(true);

        mCurrentTab = 3;
        showHideFragment(findChildFragment(SelfInfoFragment.class));
    }


    @Override
    public boolean onBackPressedSupport() {
        MainFragment mainFragment = (MainFragment) findChildFragment(MainFragment.class);
        boolean show = mainFragment.canExit();
        // Back is consumed in every case. It counts toward leaving only on the home tab when the
        // main fragment can exit; otherwise it returns to home. lastBackPressTime starts at 0, so
        // the first press always toasts: a press at 5000 ms toasts, and one at 5600 ms, 600 ms
        // later, finishes the activity.
        if (show && mCurrentTab == 0) {


            // A second back press within one second leaves the app
            if (System.currentTimeMillis() - lastBackPressTime < 1000) {
                activity.finish();
            } else {
                ToastUtils.showNormal(R.string.quit_evlaza);
            }
            lastBackPressTime = System.currentTimeMillis();
        } else {
            selectTab(0);
        }
        return true;
    }



    @Override
    public void onResume() {
        super.onResume();


        // Each resume while logged in refreshes unread counts for the current IM user, subscribes
        // to push popups again and refreshes view model data. Resumes while logged out do nothing
        // here.
        if (App.isLoggedIn()) {

            if (IMUtils.isCurrentUser()) {
                viewModel.refreshUnread();
            }

            subscribePushContent();

            viewModel.refreshOnResume();
        }

    }

    /**
     * Priority 2 makes EventBus deliver this on the main thread before lower-priority subscribers.
     * It sends the user back to the home tab unless already there.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        if (mCurrentTab != 0) {
            selectTab(0);
        }

    }

    private void subscribePushContent() {
        // Each push popup is reposted unchanged on the EventBus for other subscribers. Errors are
        // dropped through ignoreErrorConsumer.
        addDisposable(viewModel.observePushPopup().subscribe(this::postPushEvent, RxUtils.ignoreErrorConsumer));
    }

    private void postPushEvent(CustomPushContent pushContent) throws Exception {
        eventBus.post(pushContent);
    }

    private void subscribeConnectionStatus() {
        addDisposable(viewModel.observeConnectionStatus().subscribe(this::onConnectionStatusChanged, RxUtils.ignoreErrorConsumer));
    }

    /**
     * The status argument is not read. The current state comes from IMUtils.
     */
    private void onConnectionStatusChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) throws Exception {

        if (IMUtils.isConnected()) {
            if (IMUtils.isCurrentUser()) {
                viewModel.refreshUnread();
            }
        }
    }




    /**
     * Any position other than 0, 1 or 2, negatives included, selects the self tab. performClick
     * goes through the tab's click handling, so the login and IM checks still decide whether
     * contest or chat opens.
     */
    public void selectTab(int position) {
        if (position == 0) {
            binding.homeTab.performClick();
        } else if (position == 1) {
            binding.contestTab.performClick();
        } else if (position == 2) {
            binding.chatTab.performClick();

        } else {
            binding.selfTab.performClick();
        }
    }

    /**
     * subPosition is used only for the chat tab. It is passed to ChatControllerFragment.selectTab
     * after the chat tap is handled.
     */
    public void selectTabWithSubIndex(int position, int subPosition) {
        if (position == 0) {
            binding.homeTab.performClick();
        } else if (position == 1) {
            binding.contestTab.performClick();
        } else if (position == 2) {

            binding.chatTab.performClick();
            ChatControllerFragment fragment = findChildFragment(ChatControllerFragment.class);
            fragment.selectTab(subPosition);

        } else {
            binding.selfTab.performClick();
        }

    }




    public void handlePushContent(final CustomPushContent pushContent) {

        if (pushContent != null) {
            // Battle pushes and redirect urls are handled independently, so one push can both
            // reach the view model and navigate.
            if (pushContent.isJoyBattle() || pushContent.isCashBattle()) {
                viewModel.handleBattlePush(pushContent);
            }

            if (!TextUtils.isEmpty(pushContent.redirect_url())) {
                ARouterUtils.navigate(pushContent.redirect_url());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout also returns to home. Any exception from the tap is printed rather than passed
        // on.
        try {
            selectTab(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
