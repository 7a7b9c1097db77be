package com.braletor.joy.controller.main.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.ChatBinding2;
import com.braletor.joy.binding.InviteContestBaseBinding;
import com.braletor.joy.controller.login.events.LoginSuccessEvent;
import com.braletor.joy.controller.main.adapter.FriendListAdapter;
import com.braletor.joy.controller.main.viewmodel.ChatViewModel;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.widget.NavigationHelper;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.PullRefreshHeader;
import com.evlaza.model.db.user.User;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/friend_list/fragment")
public class FriendListFragment extends BaseAppFragment<ChatViewModel, ChatBinding2> {

    @Inject
    EventBus eventBus;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }


    private FriendListAdapter adapter;


    @Override
    protected void initViewModel() {
        super.initViewModel();
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView(View rootView) {
        binding.refreshLayout.setRefreshHeader(new PullRefreshHeader(context), -1,
                getResources().getDimensionPixelSize(R.dimen.refresh_layout_header_height));
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        // Adapter
        adapter = new FriendListAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);

        // Inflated with no parent because the adapter takes it as its empty view, shown only while
        // the list has no items.
        InviteContestBaseBinding headerBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.ui_conversation_footer, null, false);
        headerBinding.joyContestGuide.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        headerBinding.divider.setVisibility(View.INVISIBLE);
        bindClicks(headerBinding.joyContest, FriendListFragment::onJoyMatchClick);

        headerBinding.inviteLayout.setNavigationHelper(new NavigationHelper(context));

        adapter.setEmptyView(headerBinding.getRoot());
        adapter.setOnItemClickListener(this::onItemClick);

        // Subscription
        observeFriendList();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private static void onJoyMatchClick(TextView view) throws Exception {
        AnalyticsLogger.logEvent("custom_joy_contest_click");

        ARouter.getInstance()
                .build("/joy_match/activity")
                .navigation();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ARouter.getInstance()
                .build("/im_message/activity")
                .withLong("target_id", adapter.getData().get(position).getUid())
                .navigation();
    }


    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // First refresh happens on init. Login events trigger another, so the list follows the
        // signed-in user.
        refreshData();
    }

    private void observeFriendList() {
        // Load errors are dropped, and the adapter keeps whatever data it last had.
        addSubscription(viewModel.loadFriends().subscribe(this::onFriendsLoaded, RxUtils.ignoreErrorConsumer));
    }

    private void onFriendsLoaded(List<User> friendList) throws Exception {
        adapter.replaceData(friendList);
    }

    private void refreshData() {
        // The success handler does not touch the adapter. List contents change only through
        // onFriendsLoaded.
        addSubscription(viewModel.refreshFriends().subscribe(this::onRefreshSuccess, this::onRefreshError));
    }

    /**
     * hasMore is not used here. The refresh is always closed as successful.
     */
    private void onRefreshSuccess(Boolean hasMore) throws Exception {
        binding.refreshLayout.finishRefresh(true);
    }

    /**
     * The error is reported first, then the header is finished in its failed state so the spinner
     * does not stay open.
     */
    private void onRefreshError(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);

        binding.refreshLayout.finishRefresh(false);
    }

    /**
     * Delivered on the main thread, so refreshData may touch views from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

}
