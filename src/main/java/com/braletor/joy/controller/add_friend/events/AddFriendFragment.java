/*
 * Screen routed at "/add_friend/fragment" that lists friend requests beneath a header with the
 * user's own info, invite code and a search entry. Lists come from AddFriendViewModel's refresh
 * and loadMore streams into FriendRequestAdapter. A tap on a row's button sends or accepts a
 * request, and the returned request replaces that row in place. A long press asks for confirmation
 * and removes the row once the delete completes. Two EventBus subscribers reload the list or mark
 * one row as status 3; every Rx subscription is registered through addDisposable.
 */
package com.braletor.joy.controller.add_friend.events;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.AddFriendBinding;
import com.braletor.joy.binding.UserInfoBinding;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.add_friend.adapter.FriendRequestAdapter;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModel;
import com.braletor.joy.utils.ClipboardHelper;
import com.braletor.joy.utils.events.DurationEvent;
import com.braletor.joy.utils.events.TimeEvent;
import com.braletor.joy.widget.LoadMoreView;
import com.braletor.joy.widget.NavigationHelper;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.PullRefreshHeader;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.user_info.types.UserRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/add_friend/fragment")
public class AddFriendFragment extends BaseAppFragment<AddFriendViewModel, AddFriendBinding>  {
    /**
     * Package-visible so AddFriendFragment_MembersInjector can assign it; getEventBus returns it
     * as-is, so it stays null until that injector has run.
     */
    @Inject EventBus eventBus;
    private FriendRequestAdapter adapter;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        // Exposes the view model to the layout's binding expressions.
        binding.setAddFriendViewModel(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend;
    }

    @Override
    protected void initView(View view) {
        binding.refreshLayout.setRefreshHeader(new PullRefreshHeader(activity),
                -1,
                getResources().getDimensionPixelSize(R.dimen.refresh_layout_header_height));
        // Pull-to-refresh reruns loadRequests, which replaces the whole list instead of appending
        // to it.
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        bindClick(binding.titleBar.getStartView(), this::onBackClick);

        adapter = new FriendRequestAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);

        UserInfoBinding headerBinding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.ui_add_friend_header,
                null,
                false);
        headerBinding.setUserInfo(App.getSelf());

        // Read once here. The header text and the copy click both capture this value, so a code
        // stored later shows only when the view is rebuilt. When the preference is absent the
        // default is empty, and the copy click does nothing.
        final String code = DefaultPrefs.getString("pref_invite_code", "");

        headerBinding.inviteCode.setText(getString(R.string.invite_code_me, code));

        headerBinding.userSearch.setNavigationHelper(new NavigationHelper(activity));

        bindClick(headerBinding.searchUserText, this::openSearch);
        bindClick(headerBinding.inviteCode, v -> copyInviteCode(code, v));

        // The header sits above the request rows; the click handlers below ignore any position at
        // or past the data size.
        adapter.addHeaderView(headerBinding.getRoot());

        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        // Load-more requests come from scrolling this recycler view and append through
        // loadMoreRequests.
        adapter.setOnLoadMoreListener(this::loadMoreRequests, binding.recyclerView);

        adapter.setOnItemLongClickListener(this::onItemLongClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);

        loadRequests();

        // 清除未读消息
        DefaultPrefs.putInt("request_unread_count", 0);
        // The stored counter is zeroed directly above, and the view model is told separately.
        viewModel.clearUnreadRequests();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadRequests();
    }

    private void onBackClick(ImageView view) throws Exception {
        activity.finish();
    }

    private void openSearch(TextView view) throws Exception {
        startFragment((SearchUserFragment) ARouter.getInstance().build("/search_user/fragment").navigation());
    }

    private void copyInviteCode(String code, TextView view) throws Exception {
        if (!TextUtils.isEmpty(code)) {
            ClipboardHelper.copyToClipboard(activity, code);
        }
    }

    /**
     * Returning true consumes the long press, so no ordinary item click follows it.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < adapter.getData().size()) {
            confirmDeleteFriend((UserRequest) this.adapter.getData().get(position));
        }

        return true;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < adapter.getData().size()) {
            onRequestAction((UserRequest) this.adapter.getData().get(position));
        }
    }

    /**
     * Only rows in status 3 open a chat, passing that row's friend_uid as target_id; taps on other
     * rows do nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < this.adapter.getData().size()
                && ((UserRequest) this.adapter.getData().get(position)).status() == 3) {
            ARouter.getInstance().build("/im_message/activity")
                    .withLong("target_id",
                            ((UserRequest) this.adapter.getData().get(position)).friend_uid())
                    .navigation();
        }
    }

    /**
     * Only the positive button has a callback, so the delete runs only after the user confirms.
     */
    private void confirmDeleteFriend(UserRequest friend) {
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(R.string.add_delete_new_friend)
                .setPositiveText(R.string.text_ok)
                .setNegativeText(R.string.text_cancel)
                .setPositiveCallback((dialog, which) -> onDeleteConfirmed(friend, dialog, which))
                .buildAndShow();
    }

    private void onDeleteConfirmed(
            UserRequest friend,
            MaterialDialog dialog, DialogAction which) {
        deleteFriend(friend);
    }

    private void deleteFriend(UserRequest friend) {
        // The request's id() is sent, and the row is removed only when the call completes. On
        // error, RxUtils.errorConsumer handles it and the row stays.
        addDisposable(viewModel.deleteRequest(friend.id())
                .subscribe(() -> removeRequest(friend), RxUtils.errorConsumer));
    }

    private void removeRequest(UserRequest friend) throws Exception {
        // The row is found again by equality instead of the clicked position, since the list may
        // have been refreshed or shifted while the call was running. A value of -1 means the row
        // is gone and nothing is removed.
        int index = adapter.getData().indexOf(friend);
        if (index >= 0) {
            adapter.remove(index);
        }
    }

    /**
     * Status 0 sends a request with the row's channel, and status 2 accepts it by id. Statuses 1
     * and 3 make no call, and the adapter disables their button too.
     */
    private void onRequestAction(UserRequest item) {
        if (item.status() == 0) {
            addDisposable(viewModel.sendFriendRequest(
                    item.user(), item.channel())
                    .subscribe(request -> onAddResult(item, request), RxUtils.errorConsumer));
        } else if (item.status() == 2) {
            addDisposable(viewModel.acceptFriendRequest(item.user(), item.id())
                    .subscribe(request -> onAcceptResult(item, request), RxUtils.errorConsumer));
        }
    }

    private void onAddResult(UserRequest old, UserRequest request) throws Exception {
        updateRequest(old, request);
    }

    private void onAcceptResult(UserRequest old, UserRequest request) throws Exception {
        updateRequest(old, request);
    }

    /**
     * A reply in status 3 also triggers sendChatMessage to the new friend. The row that held old
     * is then replaced by what old.updateRequest(request) returns; if old is no longer in the
     * list, nothing is replaced.
     */
    private void updateRequest(UserRequest old, UserRequest request) {
        if (request.status() == 3) {
            viewModel.sendChatMessage(request.friend_uid());
        }

        int index = adapter.getData().indexOf(old);
        if (index >= 0) {
            adapter.setData(index, old.updateRequest(request));
        }
    }

    private void loadMoreRequests() {
        addDisposable(viewModel.loadMore()
                .subscribe(
                        (List<UserRequest> requests) -> {
                            adapter.addData(requests);

                            // A batch of 20 or more keeps paging open through loadMoreComplete. A
                            // batch of 12, for example, calls loadMoreEnd and stops further
                            // load-more requests.
                            if (requests.size() < 20) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        },
                        e -> {
                            RxUtils.errorConsumer.accept(e);
                            // A failed page shows the load-more failure state and keeps the rows
                            // already loaded.
                            adapter.loadMoreFail();
                        }));
    }

    private void loadRequests() {
        addDisposable(viewModel.refresh()
                .subscribe(
                        (List<UserRequest> requests) -> {
                            // Called with true on success and false on error, so the pull header
                            // always closes.
                            binding.refreshLayout.finishRefresh(true);

                            // Replaces all rows. The same rule of 20 then decides whether paging
                            // stays open.
                            adapter.setNewData(requests);

                            if (requests.size() < 20) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        },
                        e -> {
                            RxUtils.errorConsumer.accept(e);
                            binding.refreshLayout.finishRefresh(false);
                        }));
    }

    /**
     * Default thread mode, so this runs on whichever thread posts the event, unlike
     * onNewFriendEvent, which is pinned to the main thread. It zeroes the unread counter and
     * reloads the whole list.
     */
    @Subscribe
    public void onNewFriendRequestEvent(DurationEvent event) {
        DefaultPrefs.putInt("request_unread_count", 0);
        loadRequests();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewFriendEvent(TimeEvent event) {
        // Looks for the first row whose friend_uid equals event.getTime() and replaces it with
        // updateStatus(3). The break means only that first match changes.
        for (UserRequest friend : adapter.getData()) {
            if (event.getTime() == friend.friend_uid()) {
                int index = adapter.getData().indexOf(friend);
                if (index >= 0) {
                    adapter.setData(index, friend.updateStatus(3));
                }
                break;
            }
        }
    }
}
