/*
 * Shows one paged friend list chosen by mPage: 0 loads through viewModel.loadJoyFriends, and any
 * other value loads through loadCashFriends. Pull-to-refresh and the load-more footer both go
 * through loadFriends, which reads nextPage; onPageLoaded advances it and asks for online statuses
 * of the new rows. Tapping a row's vs view stores selectedUid and opens the contest picker with
 * request code 10. The forwarded result returns through onContest, which asks the view model for a
 * battle and then opens the match screen. The action button sends a friend request and updates
 * that row's status in place.
 */
package com.braletor.joy.controller.friends.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.FriendsBinding;
import com.braletor.joy.binding.ItemIconTextBinding;
import com.braletor.joy.controller.friends.adapter.FriendAdapter;
import com.braletor.joy.controller.friends.viewmodel.FriendsViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.KickEvent;
import com.braletor.joy.widget.LoadMoreView;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.evlaza.common.utils.net.ErrorUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.PullRefreshHeader;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.user_info.types.FriendWithGameRecord;
import com.evlaza.model.user_info.types.UserRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import onactivityresult.ActivityResult;
import onactivityresult.OnActivityResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 好友界面
 * 包括recent joy match | Recent Cash match
 * 两个tab对应的子fragment
 */
@Route(path = "/friend_pager/fragment")
public class FriendPagerFragment extends BaseAppFragment<FriendsViewModel, FriendsBinding> {

  // 0 for joy friend list page
  // 1 for cash friend list page
  @Autowired(name = "friend_pager")
  int mPage;

  @Inject EventBus eventBus;
  @Inject OnlineManager onlineStatusManager;

  @Override protected EventBus getEventBus() {
    return eventBus;
  }

  private FriendAdapter friendAdapter;

  /**
   * Uid of the friend whose vs view was tapped last. onContest reads it back when the picker's
   * result arrives.
   */
  private long selectedUid;

  @Inject AdRewardRepository adRewardRepository;
  /**
   * Created in initView and cleared in onViewDestroyed. onRewardAdClick uses it to show the reward
   * video ad.
   */
  private AdLifecycleObserver adLifecycleObserver;

  @Override protected void bindViewModel() {
    super.bindViewModel();
    binding.setViewModel(viewModel);
  }

  /**
   * The 1-based page to request next. reload resets it to 1, and onPageLoaded raises it only when
   * more data may follow, so after the last page it keeps that page's number.
   */
  private int nextPage = 1;

  private void onBackClick(View view) {
    activity.finish();
  }

  @Override protected void initView(View view) {
    binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
    binding.refreshLayout.setRefreshHeader(new PullRefreshHeader(activity), -1,
        getResources().getDimensionPixelSize(R.dimen.refresh_layout_header_height));
    binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

    friendAdapter = new FriendAdapter(onlineStatusManager);
    friendAdapter.bindToRecyclerView(binding.recyclerView);
    friendAdapter.setOnItemChildClickListener(
        (adapter, view1, position) -> onChildClick(adapter, view1, position));
    friendAdapter.setOnItemClickListener(
        (adapter, view1, position) -> onItemClick(adapter, view1, position));
    // The empty view's texts and click target depend on mPage, so mPage must already hold the
    // value injected from the arguments.
    setupEmptyView();
    friendAdapter.setLoadMoreView(new LoadMoreView());
    friendAdapter.setEnableLoadMore(true);
    // Load-more requests nextPage, which the previous onPageLoaded has already advanced.
    friendAdapter.setOnLoadMoreListener(() -> loadFriends(), binding.recyclerView);

    adLifecycleObserver = new AdLifecycleObserver(activity, adRewardRepository);
    addLifecycleObserver(adLifecycleObserver);
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    reload();
  }

  private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (view.getId() == R.id.action) {
      // R.id.action sends a friend request. The only other child id FriendAdapter registers is
      // R.id.vs, which opens the contest picker.
      onAddFriendClick(friendAdapter.getData().get(position));
    } else {
      AnalyticsLogger.logEvent("custom_friend_battle");
      // Stored before navigating, because onContest needs it when the result comes back.
      selectedUid = friendAdapter.getData().get(position).user().getUid();

      ARouter.getInstance()
          .build("/select_contest/activity")
          .withTransition(R.anim.fade_in, R.anim.base_hold)
          .withString("type", "type_recent")
          .navigation(activity, 10);
    }
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // 进入聊天界面
    if (position < friendAdapter.getData().size()
        && friendAdapter.getData().get(position).user().isFriend()) {
      ARouter.getInstance()
          .build("/im_message/activity")
          .withLong("target_id", friendAdapter.getData().get(position).user().getUid())
          .navigation();
    }
  }

  @Override protected void onViewDestroyed() {
    super.onViewDestroyed();
    adLifecycleObserver = null;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Routes the result to this fragment's @OnActivityResult methods, here onContest for request
    // code 10 with RESULT_OK.
    ActivityResult.onResult(requestCode, resultCode, data).into(this);
  }

  @OnActivityResult(requestCode = 10, resultCodes = Activity.RESULT_OK)
  public void onContest(Intent data) {
    MatchConfig matchConfig = data.getParcelableExtra("match_config");
    if (matchConfig != null) {
      addDisposable(viewModel.battleWithFriend(selectedUid, matchConfig)
          .subscribe(result -> onContestResult(matchConfig, result), createErrorConsumer()));
    }
  }

  private void onContestResult(MatchConfig matchConfig, BooleanResult result) throws Exception {
    // If isSuccess is false nothing happens. Errors from the call go to createErrorConsumer
    // instead.
    if (result.isSuccess()) {
      startMatch(matchConfig, selectedUid);
    }
  }

  public Consumer<Throwable> createErrorConsumer() {
    return e -> handleError(e);
  }

  private void handleError(Throwable e) throws Exception {
    // Codes 20702 and 20602 each get their own dialog, and the first dialog's button starts a
    // reward ad through onRewardAdClick. Any other code falls back to RxUtils.errorConsumer.
    int code = ErrorUtils.getErrorCode(e);
    if (code == 20702) {
      DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(), v -> onRewardAdClick(v));
    } else if (code == 20602) {
      DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
    } else {
      RxUtils.errorConsumer.accept(e);
    }
  }

  private void onRewardAdClick(View v) {
    // The callback opens the reward dialog with the AdRewardInfo it receives.
    adLifecycleObserver.showRewardVideoAd("direct_joy", info -> showRewardDialog(info));
  }

  private void showRewardDialog(AdRewardInfo adRewardInfo) throws Exception {
    DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), adRewardInfo);
  }

  private void onAddFriendClick(FriendWithGameRecord friendWithGameRecord) {
    // These two statuses are the ones in which FriendAdapter enables the button; a tap on a row
    // with status 1 or 3 does nothing.
    if (friendWithGameRecord.user().getStatus() == 0
        || friendWithGameRecord.user().getStatus() == 2) {
      addDisposable(viewModel.sendFriendRequest(friendWithGameRecord.user(), "game")
          .subscribe(userRequest -> updateRequestStatus(friendWithGameRecord, userRequest), RxUtils.errorConsumer));
    }
  }

  private void updateRequestStatus(FriendWithGameRecord friendWithGameRecord,
      UserRequest userRequest) throws Exception {
    // The row is looked up again because the list may have been refreshed while the request was in
    // flight. If no equal item remains, index is -1 and nothing changes.
    int index = friendAdapter.getData().indexOf(friendWithGameRecord);
    if (index >= 0) {
      friendWithGameRecord.user().setStatus(userRequest.status());
      // setData replaces the row and redraws it, so bindActionButton shows the status the server
      // returned.
      friendAdapter.setData(index, friendWithGameRecord);
    }
  }

  private void setupEmptyView() {
    ItemIconTextBinding binding =
        android.databinding.DataBindingUtil.inflate(getLayoutInflater(), R.layout.ui_empty_view, null, false);
    friendAdapter.setEmptyView(binding.getRoot());
    // An mPage other than 0 or 1 keeps the layout's default texts and adds no click handler.
    if (mPage == 1) {
      binding.titleView.setText(R.string.friends_cash_match);
      binding.subtitleView.setText(R.string.friends_recent_cash_empty);
      bindClick(binding.titleView, v -> onCashMatchClick(v));
    } else if (mPage == 0) {
      binding.titleView.setText(R.string.bonus_pool_leaderboard_joy_match);
      binding.subtitleView.setText(R.string.friends_recent_joy_empty);
      bindClick(binding.titleView, v -> onJoyMatchClick(v));
    }
  }

  private static void onCashMatchClick(TextView v) throws Exception {
    AnalyticsLogger.logEvent("custom_cash_contest_click");
    ARouter.getInstance().build("/cash_match/activity").navigation();
  }

  private static void onJoyMatchClick(TextView v) throws Exception {
    AnalyticsLogger.logEvent("custom_joy_contest_click");
    ARouter.getInstance().build("/joy_match/activity").navigation();
  }

  @Override public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // autoRefresh shows the header and fires the refresh listener set in initView, which reloads
    // from page 1. The first load therefore waits until this lazy init runs.
    binding.refreshLayout.autoRefresh();
  }

  private void reload() {
    // Both known pages reset to page 1 and load; any other mPage value does nothing here.
    if (mPage == 1) {
      nextPage = 1;
      loadFriends();
    } else if (mPage == 0) {
      nextPage = 1;
      loadFriends();
    }
  }

  private void loadFriends() {
    Observable<Pair<Integer, List<FriendWithGameRecord>>> source;
    // Only 0 selects the joy list; every other value, including out-of-range ones, loads the cash
    // list.
    if (mPage == 0) {
      source = viewModel.loadJoyFriends(nextPage);
    } else {
      source = viewModel.loadCashFriends(nextPage);
    }
    addDisposable(source.subscribe(npair -> onPageLoaded(npair), error -> onLoadError(error)));
  }

  private void onPageLoaded(Pair<Integer, List<FriendWithGameRecord>> npair) throws Exception {
    // npair.first is the page number the rows belong to, and npair.second holds the rows. A page
    // of 20 rows counts as full.
    if (npair.first == 1) {
      friendAdapter.setNewData(npair.second);
      // A short first page, for example 12 rows, ends load-more at once and leaves nextPage at 1.
      // A full first page of 20 rows sets nextPage to 2.
      if (npair.second.size() < 20) {
        friendAdapter.loadMoreEnd();
      } else {
        nextPage = npair.first + 1;
        friendAdapter.loadMoreComplete();
      }
      // Only first-page loads close the pull header; later pages finish through the load-more
      // footer.
      binding.refreshLayout.finishRefresh(true);
    } else {
      friendAdapter.addData(npair.second);
      // Load-more stops after page 5 or after any page shorter than 20. For example, page 4 with
      // 20 rows sets nextPage to 5, and page 5 with 20 rows ends the list, so at most 100 rows
      // load.
      if (npair.first != 5 && npair.second.size() >= 20) {
        nextPage = npair.first + 1;
        friendAdapter.loadMoreComplete();
      } else {
        friendAdapter.loadMoreEnd();
      }
    }

    // Requests online state only for this page's uids. FriendAdapter reads the results from the
    // same OnlineManager when it binds rows.
    onlineStatusManager.requestOnlineStatuses(extractUids(npair.second));
  }

  private void onLoadError(Throwable error) throws Exception {
    RxUtils.errorConsumer.accept(error);

    // nextPage is 1 during a refresh, so only a failed first-page load closes the header as
    // failed. A failed later page marks load-more failed, so its footer offers a retry.
    if (nextPage == 1) {
      binding.refreshLayout.finishRefresh(false);
    } else {
      friendAdapter.loadMoreFail();
    }
  }

  private List<Long> extractUids(List<FriendWithGameRecord> friends) {
    List<Long> uids = new ArrayList<>(friends.size());
    for (FriendWithGameRecord friendWithGameRecord : friends) {
      uids.add(friendWithGameRecord.user().getUid());
    }
    return uids;
  }

  private void startMatch(MatchConfig matchConfig, long selectedUid) {
    // Both branches open the same match screen with the config and the friend's uid. They differ
    // only in the analytics event name, and each event is tagged with the entrance fee.
    if (matchConfig.isJoyType()) {
      AnalyticsLogger.logEventWithContentType("custom_friend_joy_battle",
          String.valueOf(matchConfig.entrance_fee()));

      ARouter.getInstance()
          .build("/match/activity")
          .withParcelable("match_config", matchConfig)
          .withLong("friend_uid", selectedUid)
          .navigation();
    } else {
      AnalyticsLogger.logEventWithContentType("custom_friend_cash_battle",
          String.valueOf(matchConfig.entrance_fee()));

      ARouter.getInstance()
          .build("/match/activity")
          .withParcelable("match_config", matchConfig)
          .withLong("friend_uid", selectedUid)
          .navigation();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshOnlineEvent(KickEvent event) {
    // Redraws every row so FriendAdapter reads the online info again; the event's own fields are
    // not used.
    friendAdapter.notifyDataSetChanged();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_friend_pager;
  }
}
