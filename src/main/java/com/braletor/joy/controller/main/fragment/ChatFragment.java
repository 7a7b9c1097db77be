/*
 * Shows the list of chat conversations, with a header for the latest contest and a footer holding
 * the contest entry, invite links and an empty-list guide. Lists arrive in three ways: a stream of
 * received conversations subscribed in onLazyInitView; one-shot loads on becoming visible, on
 * pull-to-refresh or on an IM connection change; and EventBus events that reset the header or
 * list. The header reads a JSON snapshot stored under "latest_contest_info" and rewrites it when
 * marked read. Every path that replaces, removes or clears entries also shows the footer guide
 * when the list ends up empty and hides it otherwise.
 */
package com.braletor.joy.controller.main.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.ChatBaseBinding;
import com.braletor.joy.binding.InviteContestBaseBinding;
import com.braletor.joy.binding.MessageItemBaseBinding;
import com.braletor.joy.controller.login.events.LogoutEvent;
import com.braletor.joy.controller.main.adapter.ConversationAdapter;
import com.braletor.joy.controller.main.viewmodel.ChatViewModel;
import com.braletor.joy.im.IMUtils;
import com.braletor.joy.im.types.IMConversation;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.CashEvent;
import com.braletor.joy.utils.events.JoinEvent;
import com.braletor.joy.utils.events.KickEvent;
import com.braletor.joy.widget.NavigationHelper;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.common.widget.PullRefreshHeader;
import com.evlaza.model.cash_fights.types.LatestContest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.ZonedDateTime;

@Route(path = "/chat/fragment")
public class ChatFragment extends BaseAppFragment<ChatViewModel, ChatBaseBinding> {

  @Inject
  EventBus eventBus;
  @Inject
  Gson gson;
  /**
   * Passed to ConversationAdapter, and also asked to fetch online statuses after active refreshes.
   */
  @Inject
  OnlineManager conversationHelper;
  private ConversationAdapter conversationAdapter;
  private MessageItemBaseBinding headerBinding;
  private InviteContestBaseBinding footerBinding;
  /**
   * True until the first onSupportVisible, so only that first automatic refresh asks for online
   * statuses.
   */
  private boolean firstLoad = true;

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
  protected void initView(View view) {
    // The pull-down header spans the full width and takes its height from the
    // refresh_layout_header_height dimension.
    binding.refreshLayout.setRefreshHeader(new PullRefreshHeader(activity),
        ViewGroup.LayoutParams.MATCH_PARENT, getResources()
            .getDimensionPixelSize(R.dimen.refresh_layout_header_height));
    binding.refreshLayout.setOnRefreshListener(this::onRefresh);

    conversationAdapter = new ConversationAdapter(conversationHelper);
    conversationAdapter.bindToRecyclerView(binding.recyclerView);

    headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ui_conversation_header, null, false);

    // Must follow the header inflation above, since it writes into the header's text and badge
    // views.
    refreshLatestContest();

    bindClick(headerBinding.getRoot(), this::onFriendsHeaderClick);

    conversationAdapter.addHeaderView(headerBinding.getRoot());

    footerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ui_conversation_footer, null, false);

    // The contest entry is static: it logs an analytics event and opens the joy match route
    // without touching fragment state.
    bindClick(footerBinding.joyContest, ChatFragment::onJoyMatchClick);

    footerBinding.inviteLayout.setNavigationHelper(new NavigationHelper(activity));

    conversationAdapter.addFooterView(footerBinding.getRoot());

    conversationAdapter.setOnItemClickListener(this::onItemClick);
    conversationAdapter.setOnItemLongClickListener(this::onItemLongClick);
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    refreshConversations(true);
  }

  private void onFriendsHeaderClick(View view) throws Exception {
    openFriendsAndMarkRead();
  }

  private static void onJoyMatchClick(TextView view) throws Exception {
    AnalyticsLogger.logEvent("custom_joy_contest_click");
    ARouter.getInstance().build("/joy_match/activity").navigation();
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Positions at or past the data size are ignored, so taps that do not map to a conversation do
    // nothing; the id is parsed as a long for the message screen route.
    if (position < conversationAdapter.getData().size()) {
      ARouter.getInstance().build("/im_message/activity").withLong("target_id",
          Long.parseLong(conversationAdapter.getData().get(position).id())).navigation();
      // Stores the value markRead returns at the same position, so the row is rebound as read
      // while the message screen opens.
      conversationAdapter.setData(position, conversationAdapter.getData().get(position).markRead());
    }
  }

  private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    if (position < conversationAdapter.getData().size()) {
      showDeleteDialog(conversationAdapter.getData().get(position));
    }
    // Returning true consumes the long press so it is not also delivered as a normal click, even
    // when the position was ignored.
    return true;
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);

    // The received-conversation stream and the connection-status stream are subscribed once here,
    // not on every visibility change.
    loadConversations();
    observeConnectionStatus();
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Example: the first display calls refreshConversations(true) and fetches online statuses;
    // later returns to this fragment pass false and only reload the list.
    refreshConversations(firstLoad);
    firstLoad = false;
  }

  private void observeConnectionStatus() {
    addDisposable(viewModel.observeConnectionStatus()
        .subscribe(this::onConnectionStatusChanged, RxUtils.ignoreErrorConsumer));
  }

  private void onConnectionStatusChanged(
      RongIMClient.ConnectionStatusListener.ConnectionStatus status) throws Exception {
    // The status value itself is not inspected; any change reloads the list, without online
    // statuses, when IMUtils reports a current user who is connected.
    if (IMUtils.isCurrentUser() && IMUtils.isConnected()) {
      refreshConversations(false);
    }
  }

  private void showDeleteDialog(IMConversation conversation) {
    new LifecycleMaterialDialog.Builder(activity).setContent(R.string.chat_delete)
        .setPositiveText(R.string.chat_delete_sure)
        .setNegativeText(R.string.text_cancel)
        .setPositiveCallback((dialog, which) -> onDeleteConfirmed(conversation, dialog, which))
        .buildAndShow();
  }

  private void onDeleteConfirmed(IMConversation conversation, MaterialDialog dialog,
      DialogAction which) {
    // setFriendRemark is called with the conversation id; false results are filtered out and
    // errors are swallowed, so the row is removed only on a true result.
    addDisposable(viewModel.setFriendRemark(conversation.id())
        .filter(ChatFragment::isSuccess)
        .subscribe(success -> ChatFragment.this.removeConversation(conversation, success), RxUtils.ignoreErrorConsumer));
  }

  private static boolean isSuccess(Boolean b) throws Exception {
    return b;
  }

  private void removeConversation(IMConversation conversation, Boolean b) throws Exception {
    // indexOf compares against the entry captured at long-press time; if no entry matches, nothing
    // is removed, but JoinEvent is still posted.
    int index = conversationAdapter.getData().indexOf(conversation);
    if (index >= 0) {
      conversationAdapter.remove(index);
      footerBinding.joyContestGuide.setVisibility(conversationAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }
    eventBus.post(new JoinEvent());

  }

  private void loadConversations() {
    addDisposable(
        viewModel.observeReceivedConversations().subscribe(this::showConversations, RxUtils.ignoreErrorConsumer));
  }

  private void showConversations(List<IMConversation> conversations) throws Exception {
    // Updates from the received-conversation stream replace the whole list but leave the
    // pull-to-refresh state and online statuses untouched.
    conversationAdapter.replaceData(conversations);
    footerBinding.joyContestGuide.setVisibility(conversations.size() > 0 ? View.GONE : View.VISIBLE);
  }

  private void refreshConversations(boolean isActive) {
    // A failed load still stops the pull-to-refresh spinner through onRefreshError.
    addDisposable(viewModel.loadConversations()
        .subscribe(c -> onConversationsRefreshed(isActive, c),  this::onRefreshError));
  }

  private void onConversationsRefreshed(boolean isActive, List<IMConversation> c)
      throws Exception {
    // Ends any pull-to-refresh animation as successful before the data swap.
    binding.refreshLayout.finishRefresh(true);
    conversationAdapter.replaceData(c);
    footerBinding.joyContestGuide.setVisibility(c.size() > 0 ? View.GONE : View.VISIBLE);
    if (isActive) {
      // Only refreshes with isActive true, which are the first display and manual pulls, request
      // statuses for every id in the new list.
      conversationHelper.requestOnlineStatuses(getConversationIds(c));
    }
  }

  private void onRefreshError(Throwable throwable) throws Exception {
    RxUtils.ignoreErrorConsumer.accept(throwable);
    // Without this the refresh header would keep spinning after a failed pull.
    binding.refreshLayout.finishRefresh(false);
  }

  /**
   * Converts each string id with Long.parseLong, keeping list order; an empty list gives an empty
   * id list.
   */
  private List<Long> getConversationIds(List<IMConversation> c) {
    List<Long> ids = new ArrayList<>(c.size());
    for (IMConversation message : c) {
      ids.add(Long.parseLong(message.id()));
    }
    return ids;
  }

  private void refreshLatestContest() {
    // An empty string means no contest has been stored, which takes the else branch and blanks the
    // header.
    String json = DefaultPrefs.getString("latest_contest_info", "");
    if (!TextUtils.isEmpty(json)) {
      LatestContest contest = gson.fromJson(json, new TypeToken<LatestContest>() {
      }.getType());
      // The message names the contest user and the pool kind: type "cash" picks
      // bonus_pool_cash_match, and any other type, including null, picks bonus_pool_joy_match.
      headerBinding.battleMessage.setText(
          getString(R.string.chat_battle_message, contest.user().getUsername(),
              TextUtils.equals("cash", contest.type())
                  ? getString(
                  R.string.bonus_pool_cash_match) : getString(R.string.bonus_pool_joy_match)));
      // The stored timestamp is read as epoch seconds, placed in the device's default zone and
      // shown as relative time.
      headerBinding.battleTime.setText(TimeUtils.formatRelative(
          ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond(contest.timestamp()),
              org.threeten.bp.ZoneId.systemDefault())));
      headerBinding.battleUnread.setVisibility(contest.unread() ? View.VISIBLE : View.GONE);
    } else {
      headerBinding.battleMessage.setText("");
      headerBinding.battleTime.setText("");
      headerBinding.battleUnread.setVisibility(View.GONE);
    }
  }

  private void openFriendsAndMarkRead() {
    ARouter.getInstance().build("/friends/activity").navigation();
    // The badge's visibility doubles as the unread flag, so the stored JSON is rewritten only
    // while the badge is shown; navigation happens either way.
    if (headerBinding.battleUnread.getVisibility() == View.VISIBLE) {
      String json = DefaultPrefs.getString("latest_contest_info", "");
      if (!TextUtils.isEmpty(json)) {
        LatestContest contest = gson.fromJson(json, new TypeToken<LatestContest>() {
        }.getType());
        // Stores the markRead result as fresh JSON, so the next refreshLatestContest reparses the
        // contest as read.
        DefaultPrefs.putString("latest_contest_info",
            gson.toJson(contest.markRead()));
      }
      headerBinding.battleUnread.setVisibility(View.GONE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onContestEvent(CashEvent event) {
    // A CashEvent reparses the stored contest snapshot on the main thread to update the header.
    refreshLatestContest();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogoutEvent(LogoutEvent event) {
    refreshLatestContest();
    // Clears the adapter's backing list in place and redraws it, then shows the guide directly
    // since the list is now empty; the header is first refreshed from whatever snapshot is stored.
    conversationAdapter.getData().clear();
    conversationAdapter.notifyDataSetChanged();
    footerBinding.joyContestGuide.setVisibility(View.VISIBLE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshOnlineEvent(KickEvent event) {
    // Only rebinds every row; the data list is not reloaded.
    conversationAdapter.notifyDataSetChanged();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_chat;
  }

}
