/*
 * Drives a one-to-one chat with the user mTargetId. It loads and pages messages into a reversed
 * list, sends text, contest and battle invitations through ImMessageViewModel, and keeps each
 * invitation's ContestExtra in the list in step with server commands and local actions. Adapter
 * callbacks store the chosen matchConfig or fightMessage, plus isCreating, messageId and
 * messageUid, in fields. The balance and permission steps read those fields later to decide
 * whether to send a new invitation or accept a received one. When the view is destroyed, the
 * current user's pending invitations are cancelled.
 */
package com.braletor.joy.controller.im_message.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.braletor.joy.BuildConfig;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.ImMessageBinding;
import com.braletor.joy.controller.im_message.adapter.CountdownScheduler;
import com.braletor.joy.controller.im_message.adapter.MessageAdapter;
import com.braletor.joy.controller.im_message.viewmodel.ImMessageViewModel;
import com.braletor.joy.im.types.CmdCancelFightData;
import com.braletor.joy.im.types.CommandCancelContestData;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMCommandMessage;
import com.braletor.joy.im.types.IMContestMessage;
import com.braletor.joy.im.types.IMFightMessage;
import com.braletor.joy.im.types.IMMessage;
import com.braletor.joy.im.types.MessageResult;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.ContentEvent;
import com.braletor.joy.widget.LoadMoreView;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.braletor.joy.widget.bottommenu.BottomMenuFragment;
import com.braletor.joy.widget.bottommenu.BottomMenuItem;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.evlaza.common.utils.platform.NavigationUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.cash_fights.types.FightResult;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.contest.types.BattleInfo;
import com.evlaza.model.db.game.Game;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import onactivityresult.ActivityResult;
import onactivityresult.OnActivityResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.ZonedDateTime;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import static com.evlaza.common.utils.rx.RxUtils.errorConsumer;
import static com.evlaza.common.utils.rx.RxUtils.ignoreErrorConsumer;
import me.yokeyword.fragmentation.SupportHelper;

@Route(path = "/im_message/fragment")
@RuntimePermissions
public class ImMessageFragment extends BaseAppFragment<ImMessageViewModel, ImMessageBinding>
    implements MessageAdapter.MessageActions {

  @Inject EventBus eventBus;
  /**
   * Used only for the cash-contest area check in checkPermissionsAndStart.
   */
  @Inject CurrentLocationProvider locationProvider;
  @Inject AdRewardRepository adRewardRepository;

  /**
   * Peer user's id, copied from the "target_id" argument by ImMessageFragment$$ARouter$$Autowired.
   * It is passed to every invite, cancel and accept call and to each ContestExtra factory.
   */
  @Autowired(name = "target_id")
  long mTargetId;

  private MessageAdapter messageAdapter;
  private LinearLayoutManager layoutManager;

  /**
   * Shared state set by the adapter action handlers and read later by the balance, permission and
   * match steps, which may finish after a dialog or a permission prompt. A non-null matchConfig
   * means a contest flow; the fight actions null it so the audio callbacks fall through to
   * fightMessage.
   */
  private MatchConfig matchConfig;
  private IMFightMessage fightMessage;
  /**
   * True when the user sends a new invitation, false when accepting a received one; startMatch and
   * startFight branch on it.
   */
  private boolean isCreating;
  /**
   * Id and UID of the contest being accepted, stored by onSecondaryAction(IMContestMessage) and
   * read by startMatch, onAcceptResult and onAcceptedContest.
   */
  private int messageId;
  private String messageUid;

  /**
   * Kept in a field so that onViewDestroyed removes the same listener instance it added.
   */
  private View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
    onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
  };
  private AdLifecycleObserver adLifecycleObserver;

  /**
   * Scrolls to the newest message when the list's bottom edge moves up, as when the keyboard
   * opens. For example, oldBottom 1800 and bottom 1100 give 700 > 0, so scrollToBottom is posted
   * 50 ms later. A zero bottom on either side is skipped, and growth is ignored.
   */
  private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    if (bottom == 0 || oldBottom == 0) {
      return;
    }

    if (oldBottom - bottom > 0) {
      binding.recyclerView.postDelayed(() -> scrollToBottom(), 50);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, not only when the view is first created.
    viewModel.requestOnlineSync();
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

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void initView(View view) {
    // Runs before loadMessages and the send calls, none of which take the peer id, so the view
    // model receives it here first.
    viewModel.openUser(mTargetId);

    // Each button's handler is bound exactly as listed: attachButton opens the contest picker,
    // backButton sends text, emojiButton navigates up and sendIcon opens the more menu.
    bindClick(binding.attachButton, this::onSelectContestClick);
    bindClick(binding.backButton, this::onSendClick);
    bindClick(binding.emojiButton, this::onHideKeyboardClick);
    bindClick(binding.sendIcon, this::onMoreClick);

    // 底部到头部方向的线性列表
    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
    binding.recyclerView.setLayoutManager(layoutManager);

    // Starts empty and is filled by loadMessages. Index 0 holds the newest message and sits at the
    // bottom of the reversed layout, so new messages are inserted at 0 and older pages are
    // appended at the end.
    messageAdapter = new MessageAdapter(new ArrayList<>(), this);
    messageAdapter.bindToRecyclerView(binding.recyclerView);

    messageAdapter.setLoadMoreView(new LoadMoreView());
    messageAdapter.setEnableLoadMore(true);
    messageAdapter.setPreLoadNumber(3);
    messageAdapter.closeLoadAnimation();
    // loadMore runs when the list end that holds the oldest loaded messages is reached.
    messageAdapter.setOnLoadMoreListener(this::loadMore, binding.recyclerView);

    binding.recyclerView.setOnTouchListener((View v, MotionEvent event) -> onListTouch(v, event));
    binding.recyclerView.addOnLayoutChangeListener(layoutChangeListener);

    DefaultItemAnimator animator = new DefaultItemAnimator();
    // Turns off change animations so that in-place setData updates, such as a patched
    // ContestExtra, redraw without a change animation.
    animator.setSupportsChangeAnimations(false);
    binding.recyclerView.setItemAnimator(animator);

    // Kept for showRewardAd and nulled in onViewDestroyed.
    adLifecycleObserver = new AdLifecycleObserver(activity, adRewardRepository);
    addLifecycleObserver(adLifecycleObserver);

    addDisposable(RxTextView.textChanges(binding.editMessage)
        .subscribe(this::onInputChanged, ignoreErrorConsumer)
    );

    // The IME send key sends only when isSendAction passes; other editor actions and blank input
    // are dropped.
    addDisposable(RxTextView.editorActions(binding.editMessage)
        .filter(actionId -> isSendAction(actionId))
        .subscribe(this::onEditorAction, ignoreErrorConsumer)
    );

    // Starts the first page load and subscribes to incoming messages and commands, then clears the
    // unread count and starts online polling.
    loadMessages();
    observeMessages();
    observeCommands();

    viewModel.clearUnread();
    viewModel.startOnlinePolling();
    viewModel.showBeginnerHint();
  }

  private void onSelectContestClick(ImageView imageView) throws Exception {
    openContestSelector();
  }

  private void onSendClick(ImageView imageView) throws Exception {
    sendTextMessage();
  }

  private void onHideKeyboardClick(ImageView imageView) throws Exception {
    NavigationUtils.navigateUp(activity);
  }

  private void onMoreClick(ImageView imageView) throws Exception {
    showMoreMenu();
  }

  /**
   * Returns false so the RecyclerView still receives the touch and scrolls; the only effect is
   * hiding the keyboard.
   */
  private boolean onListTouch(View v, MotionEvent event) {
    SupportHelper.hideSoftInput(binding.editMessage);
    return false;
  }

  /**
   * For "  hi " the trimmed text is "hi", so backButton shows; for "   " the trimmed text is
   * empty, so it hides.
   */
  private void onInputChanged(CharSequence sequence) throws Exception {
    binding.backButton.setVisibility(TextUtils.isEmpty(sequence.toString().trim())
        ? View.GONE : View.VISIBLE);
  }

  /**
   * The boxed Integer unboxes for the comparison. The trimmed-text check stops the send key from
   * sending a blank message.
   */
  private boolean isSendAction(Integer actionId) throws Exception {
    return actionId == EditorInfo.IME_ACTION_SEND
        && !TextUtils.isEmpty(binding.editMessage.getText().toString().trim());
  }

  private void onEditorAction(Integer actionId) throws Exception {
    sendTextMessage();
  }

  @Override
  protected void onViewDestroyed() {
    super.onViewDestroyed();
    // Clears the process-wide CountdownScheduler instance when this view goes away.
    CountdownScheduler.getInstance().clear();
    binding.recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
    // Runs while messageAdapter still holds the loaded messages, which it scans.
    cancelExpiredContests();
    adLifecycleObserver = null;
  }

  /**
   * 退出会话后，取消自己未及时响应的契约和格斗邀请
   */
  private void cancelExpiredContests() {
    // An invitation is cancelled only if it was sent by the current user, its ContestExtra is null
    // or has status 0, its UID is non-empty, and secondsBetween(now, messageTime) is below 30.
    // Contests get a cancel command plus a canceled notice; fights go one at a time to
    // cancelFights with same=true.
    for (IMMessage message : messageAdapter.getData()) {
      if (message instanceof IMContestMessage && App.isCurrentUser(message.sender().getUid())) {
        IMContestMessage contestMessage = ((IMContestMessage) message);
        if ((contestMessage.contestExtra() == null || contestMessage.contestExtra().status() == 0)
            && !TextUtils.isEmpty(message.messageUID())
            && TimeUtils.secondsBetween(ZonedDateTime.now(), contestMessage.messageTime()) < 30) {
          viewModel.sendCancelContest(mTargetId, message.messageUID());
          viewModel.sendContestNotice(contestMessage.messageId(), ContestExtra.markCanceled(mTargetId));
        }
      }

      if (message instanceof IMFightMessage
          && App.isCurrentUser(message.sender().getUid())) {
        // Holds at most the one current fight, so cancelFights gets a single-item list and sends
        // one cancel command for it.
        final List<IMFightMessage> list = new ArrayList<>(3);

        IMFightMessage fight = (IMFightMessage) message;
        if ((fight.contestExtra() == null
            || fight.contestExtra().status() == 0)
            && !TextUtils.isEmpty(message.messageUID())
            && TimeUtils.secondsBetween(ZonedDateTime.now(), fight.messageTime()) < 30) {
          list.add(fight);
        }

        if (list.size() > 0) {
          cancelFights(list, true);
        }
      }
    }
  }

  @Override
  public boolean onBackPressed() {
    // Consumes every back press and navigates up.
    NavigationUtils.navigateUp(activity);
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards permission results so the annotated RECORD_AUDIO and location callbacks below can
    // run.
    ImMessagePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Dispatches through ImMessageFragment$$OnActivityResult to onContest or onBattleResult.
    ActivityResult.onResult(requestCode, resultCode, data).into(this);
  }

  @OnActivityResult(requestCode = REQUEST_CONTEST, resultCodes = Activity.RESULT_OK)
  public void onContest(Intent data) {
    // A picked match_config takes precedence over a picked game; an Intent carrying neither does
    // nothing.
    MatchConfig config = data.getParcelableExtra("match_config");
    if (config != null) {
      sendContest(config);
    } else {
      Game game = data.getParcelableExtra("game");
      if (game != null) {
        requestBattle(game);
      }
    }
  }

  @OnActivityResult(requestCode = REQUEST_BATTLE_RESULT, resultCodes = Activity.RESULT_OK)
  public void onBattleResult(Intent data) {
    // fightResult must be present, because result_type is read on it with no null check. "draw"
    // gives create(mTargetId, 1, 1); "not_draw" gives (1, 0) when the current user won and (0, 1)
    // otherwise. Any other type sends and patches nothing.
    FightResult fightResult = data.getParcelableExtra("battle_result");
    String messageUid = data.getStringExtra("message_uid");
    ContestExtra extra = null;

    if (TextUtils.equals(fightResult.result_type(), "draw")) {
      extra = ContestExtra.create(mTargetId, 1, 1);
    }
    // 对局中胜负结果
    else if (TextUtils.equals(fightResult.result_type(), "not_draw")) {
      if (App.isCurrentUser(fightResult.result_winner_uid())) {
        extra = ContestExtra.create(mTargetId, 1, 0);
      } else {
        extra = ContestExtra.create(mTargetId, 0, 1);
      }
    }

    if (extra != null) {
      // The notice needs a local message id and is skipped when the UID is not in the list (-1).
      // In that case patchFightExtra finds nothing and changes nothing.
      int messageId = findMessageId(messageUid);
      if (messageId != -1) {
        viewModel.sendContestNotice(messageId, extra);
      }
      patchFightExtra(messageUid, extra);
    }
  }

  /**
   * Linear scan that returns the first message with an equal UID, or -1. Two null UIDs count as
   * equal under TextUtils.equals.
   */
  private int findMessageId(String messageUid) {
    int messageId = -1;
    for (IMMessage message : messageAdapter.getData()) {
      if (TextUtils.equals(message.messageUID(), messageUid)) {
        messageId = message.messageId();
        break;
      }
    }
    return messageId;
  }

  private void sendTextMessage() {
    String text = binding.editMessage.getText().toString().trim();
    if (!TextUtils.isEmpty(text)) {
      // Clears the input before the send result arrives; a blank or whitespace-only input sends
      // nothing.
      binding.editMessage.setText("");
      addDisposable(viewModel.sendText(text)
          .subscribe(this::onTextSent, ignoreErrorConsumer)
      );
    }
  }

  /**
   * A single message with status SENT or FAILED replaces its earlier copy in place. Any other list
   * is inserted at index 0, the bottom, and scrolled to. onContestSent and onBattleSent follow the
   * same rule.
   */
  private void onTextSent(List<IMMessage> messages) throws Exception {
    if (isSingleSentOrFailed(messages)) {
      replaceMessage(messages.get(0));
    } else {
      messageAdapter.addData(0, messages);
      scrollToBottom();
    }
  }

  private void sendContest(MatchConfig matchConfig) {
    // hasDuplicateContest returns true when no matching pending contest exists, so true means send
    // and false shows the im_cash_same toast.
    if (hasDuplicateContest(matchConfig)) {
      addDisposable(viewModel.sendContestMessage(matchConfig)
          .subscribe(this::onContestSent, ignoreErrorConsumer)
      );
    } else {
      ToastUtils.showNormal(R.string.im_cash_same);
    }
  }

  private void onContestSent(List<IMMessage> messages) throws Exception {
    if (isSingleSentOrFailed(messages)) {
      replaceMessage(messages.get(0));
    } else {
      messageAdapter.addData(0, messages);
      scrollToBottom();
    }
  }

  private void requestBattle(Game game) {
    // Before a new battle is sent, the current user's pending sent battles beyond the first two
    // are cancelled.
    cancelExcessFights();
    addDisposable(viewModel.fetchBattleInfo(game.getId(), mTargetId)
        .subscribe(info -> onBattleInfo(game, info), errorConsumer)
    );
  }

  private void onBattleInfo(Game game, BattleInfo battleInfo) throws Exception {
    sendBattle(battleInfo, game);
  }

  private void sendBattle(BattleInfo battleInfo, Game game) {
    addDisposable(viewModel.sendBattleMessage(battleInfo, game)
        .subscribe(this::onBattleSent, ignoreErrorConsumer)
    );
  }

  private void onBattleSent(List<IMMessage> messages) throws Exception {
    if (isSingleSentOrFailed(messages)) {
      replaceMessage(messages.get(0));
    } else {
      messageAdapter.addData(0, messages);
      scrollToBottom();
    }
  }

  /**
   * The list must be non-empty, because get(0) is read before the size check. For example, one
   * message with status SENT returns true, while two messages return false even if the first is
   * SENT.
   */
  private boolean isSingleSentOrFailed(List<IMMessage> messages) {
    return (messages.get(0).status() == Message.SentStatus.SENT.getValue()
        || messages.get(0).status() == Message.SentStatus.FAILED.getValue())
        && messages.size() == 1;
  }

  /**
   * A contest message from either sender matches when secondsBetween(now, messageTime) is below
   * 30, its ContestExtra is null or has status 0, and both type and entrance_fee equal the new
   * config's. The first match returns false.
   */
  private boolean hasDuplicateContest(MatchConfig matchConfig) {
    List<IMMessage> messages = messageAdapter.getData();
    for (IMMessage message : messages) {
      if (message instanceof IMContestMessage) {
        IMContestMessage contestMessage = (IMContestMessage) message;
        if (TimeUtils.secondsBetween(ZonedDateTime.now(), contestMessage.messageTime()) < 30
            && (contestMessage.contestExtra() == null
            || contestMessage.contestExtra().status() == 0)) {
          if (TextUtils.equals(matchConfig.type(), contestMessage.matchConfig().type())
              && matchConfig.entrance_fee() == contestMessage.matchConfig().entrance_fee()) {
            return false;
          }
        }
      }
    }

    return true;
  }

  private void cancelExcessFights() {
    List<IMMessage> messages = messageAdapter.getData();
    List<IMFightMessage> list = new ArrayList<>(3);
    // Collects, in adapter order, the current user's fight messages that have SENT status, a
    // ContestExtra that is null or has status 0, and secondsBetween below 30.
    for (IMMessage message : messages) {
      if (message instanceof IMFightMessage && App.isCurrentUser(message.sender().getUid())) {
        IMFightMessage fight = (IMFightMessage) message;
        if (TimeUtils.secondsBetween(ZonedDateTime.now(), fight.messageTime()) < 30
            && (fight.contestExtra() == null
              || fight.contestExtra().status() == 0)
            && Message.SentStatus.SENT.getValue() == fight.status()) {
          list.add(fight);
        }
      }
    }

    // Keeps the first two matches and cancels the rest; with four matches, subList(2, 4) cancels
    // the third and fourth. Copying into a new ArrayList detaches the result from list.
    if (list.size() >= 3) {
      List<IMFightMessage> excessList = new ArrayList<>(list.subList(2, list.size()));
      cancelFights(excessList, false);
    }
  }

  /**
   * With same=true, only a canceled notice is sent per message. With same=false, the stored
   * ContestExtra is updated and the row is patched when that update returns true. In both cases
   * all non-null UIDs go out in one sendCancelBattle call, and none is sent when every UID is
   * null.
   */
  private void cancelFights(List<IMFightMessage> excessList, boolean same) {
    List<String> messageUids = new ArrayList<>(excessList.size());

    for (IMFightMessage excessMessage : excessList) {
      if (excessMessage.messageUID() != null) {
        messageUids.add(excessMessage.messageUID());
      }
      if (same) {
        viewModel.sendContestNotice(excessMessage.messageId(), ContestExtra.markCanceled(mTargetId));
      } else {
        addDisposable(viewModel.updateContestExtra(excessMessage.messageId(), ContestExtra.markCanceled(mTargetId))
            .subscribe(result -> onExcessFightCancelled(excessMessage, result), ignoreErrorConsumer)
        );
      }
    }

    if (messageUids.size() > 0) {
      viewModel.sendCancelBattle(mTargetId, messageUids);
    }
  }

  private void onExcessFightCancelled(IMFightMessage excessMessage, Boolean result) throws Exception {
    if (result) {
      patchFightExtra(excessMessage.messageUID(), ContestExtra.markCanceled(mTargetId));
    }
  }

  /**
   * patchContestExtra returns the message to store, which replaces the first fight message with
   * this UID. Contest messages with the same UID are left alone, and nothing changes when no fight
   * matches.
   */
  private void patchFightExtra(String messageUid, ContestExtra extra) {
    for (IMMessage message : messageAdapter.getData()) {
      if (message instanceof IMFightMessage && TextUtils.equals(messageUid, message.messageUID())) {
        IMFightMessage fightMessage = ((IMFightMessage) message).patchContestExtra(extra);
        int index = messageAdapter.getData().indexOf(message);
        if (index >= 0) {
          messageAdapter.setData(index, fightMessage);
        }
        break;
      }
    }
  }

  /**
   * Finds the entry with List.indexOf, so it relies on IMMessage.equals to match the updated copy
   * with the listed one. If nothing matches, the new message is dropped.
   */
  private void replaceMessage(IMMessage msg) {
    int index = messageAdapter.getData().indexOf(msg);
    if (index >= 0) {
      messageAdapter.setData(index, msg);
    }
  }

  /**
   * Hides the keyboard, then starts the picker for result with REQUEST_CONTEST, the code that
   * onContest handles.
   */
  private void openContestSelector() {
    AnalyticsLogger.logEvent("custom_im_game_click");
    SupportHelper.hideSoftInput(binding.editMessage);
    ARouter.getInstance().build("/select_contest/activity")
        .withTransition(R.anim.fade_in, R.anim.base_hold)
        .withString("type", "type_im")
        .navigation(activity, REQUEST_CONTEST);
  }

  /**
   * isReceive becomes the "accept" extra. It is true from onAcceptResult after this user accepts,
   * and false from onContestRefreshed when this user's own contest was accepted.
   */
  private void openMatch(MatchConfig matchConfig, String messageUid, boolean isReceive) {
    ARouter.getInstance().build("/match/activity")
        .withParcelable("match_config", matchConfig)
        .withLong("friend_uid", mTargetId)
        .withString("im_message_uid", messageUid)
        .withBoolean("accept", isReceive)
        .navigation();
  }

  /**
   * Item order matters: onMoreMenuClick treats position 0 as clear history and any other position
   * as delete conversation.
   */
  private void showMoreMenu() {
    new BottomMenuFragment.BottomMenuBuilder(getChildFragmentManager())
        .addItem(new BottomMenuItem(R.string.chat_im_setting_empty, R.color.white, R.drawable.bt_accent_4_corner_selector))
        .addItem(new BottomMenuItem(R.string.chat_im_setting_delete, R.color.red_light, R.drawable.bt_red_light_border_corner_4))
        .setListener(this::onMoreMenuClick)
        .show();
  }

  private void onMoreMenuClick(int position) {
    if (position == 0) {
      new LifecycleMaterialDialog.Builder(activity)
          .setContent(R.string.chat_im_setting_empty_sure)
          .setPositiveText(R.string.chat_im_setting_empty_empty)
          .setNegativeText(R.string.text_cancel)
          .setPositiveCallback(this::onClearConfirm)
          .buildAndShow();
    } else {
      new LifecycleMaterialDialog.Builder(activity)
          .setContent(R.string.chat_im_setting_delete_sure)
          .setPositiveText(R.string.chat_delete_sure)
          .setNegativeText(R.string.text_cancel)
          .setPositiveCallback(this::onDeleteConfirm)
          .buildAndShow();
    }
  }

  private void onClearConfirm(MaterialDialog dialog, DialogAction action) {
    clearMessages();
  }

  private void onDeleteConfirm(MaterialDialog dialog, DialogAction action) {
    deleteConversation();
  }

  private void clearMessages() {
    addDisposable(viewModel.clearHistory()
      .subscribe(this::onClearResult, ignoreErrorConsumer)
    );
  }

  /**
   * Reloads only on success, so the list is rebuilt through onMessagesLoaded.
   */
  private void onClearResult(Boolean result) throws Exception {
    if (result) {
      loadMessages();
    }
  }

  private void deleteConversation() {
    addDisposable(viewModel.removeConversation()
        .subscribe(result -> onDeleteResult(result), ignoreErrorConsumer)
    );
  }

  /**
   * Leaves the screen whatever the result holds.
   */
  private void onDeleteResult(MessageResult result) throws Exception {
    NavigationUtils.navigateUp(activity);
  }

  private void loadMessages() {
    addDisposable(viewModel.fetchMessages()
        .subscribe(this::onMessagesLoaded, ignoreErrorConsumer)
    );
  }

  /**
   * Replaces the whole list, so it also serves the reload after history is cleared. Fewer than 20
   * messages, such as 12, means there is no older page, so load more is marked ended and disabled.
   */
  private void onMessagesLoaded(List<IMMessage> messages) throws Exception {
    messageAdapter.replaceData(messages);
    scrollToBottom();

    if (messages.size() < 20) {
      messageAdapter.loadMoreComplete();
      messageAdapter.loadMoreEnd(true);
      messageAdapter.setEnableLoadMore(false);
    }
  }

  private void loadMore() {
    addDisposable(viewModel.fetchMoreMessages()
        .subscribe(this::onMoreLoaded, this::onMoreFailed)
    );
  }

  private void onMoreFailed(Throwable error) throws Exception {
    ignoreErrorConsumer.accept(error);
    // The footer shows the failure, and a tap on it loads again.
    messageAdapter.loadMoreFail();
  }

  /**
   * Older messages go at the end, which is the top of the reversed list. A page under 20 ends
   * paging; exactly 20 keeps paging on for the next request.
   */
  private void onMoreLoaded(List<IMMessage> messages) throws Exception {
    messageAdapter.addData(messages);
    if (messages.size() < 20) {
      messageAdapter.loadMoreEnd(true);
    } else {
      messageAdapter.loadMoreComplete();
    }
  }

  /**
   * Position 0 is the newest message, at the bottom of the reversed layout. stopScroll halts any
   * fling first so it cannot carry the list past the jump. An empty list is left alone.
   */
  private void scrollToBottom() {
    if (messageAdapter.getItemCount() > 0) {
      binding.recyclerView.stopScroll();
      layoutManager.scrollToPositionWithOffset(0, 0);
    }
  }

  private void observeCommands() {
    addDisposable(viewModel.commandMessages()
        .subscribe(this::onCommand, ignoreErrorConsumer)
    );
  }

  /**
   * Unknown commands are ignored. Both accept commands carry their UID in
   * CommandCancelContestData. A contest accept refetches the message and may open the match, a
   * battle accept refetches and may open the game, and a battle cancel can name several UIDs.
   */
  private void onCommand(IMCommandMessage command) throws Exception {
    if (TextUtils.equals(command.getCommand(), "COMMAND_CANCEL_CONTEST")) {
      CommandCancelContestData data = (CommandCancelContestData) command.getData();
      patchContestMessageExtra(data.message_uid(), ContestExtra.markCanceled(mTargetId));
    } else if (TextUtils.equals(command.getCommand(), "COMMAND_ACCEPT_CONTEST")) {
      CommandCancelContestData data = (CommandCancelContestData) command.getData();
      refreshContestMessage(data.message_uid());
    } else if (TextUtils.equals(command.getCommand(), "COMMAND_ACCEPT_BATTLE")) {
      CommandCancelContestData data = (CommandCancelContestData) command.getData();
      refreshMessage(data.message_uid());
    } else if (TextUtils.equals(command.getCommand(), "COMMAND_CANCEL_BATTLE")) {
      CmdCancelFightData data = (CmdCancelFightData) command.getData();
      for (String messageUID : data.message_uids()) {
        patchFightExtra(messageUID, ContestExtra.markCanceled(mTargetId));
      }
    }
  }

  private void refreshMessage(String messageUid) {
    addDisposable(viewModel.fetchMessage(messageUid)
        .subscribe(message -> onMessageUpdated(message), errorConsumer)
    );
  }

  /**
   * Opens the game only for a fight message whose secondsBetween(now, messageTime) is below 30;
   * older messages are only redrawn.
   */
  private void onMessageUpdated(IMMessage message) throws Exception {
    replaceMessage(message);

    if (message instanceof IMFightMessage
        && TimeUtils.secondsBetween(ZonedDateTime.now(), message.messageTime()) < 30) {
      openFightGame((IMFightMessage) message);
    }
  }

  private void refreshContestMessage(String messageUid) {
    addDisposable(viewModel.fetchMessage(messageUid)
        .subscribe(message -> onContestRefreshed(messageUid, message), errorConsumer)
    );
  }

  /**
   * Uses the same age rule as onMessageUpdated, but opens the match for a contest message with
   * accept set to false.
   */
  private void onContestRefreshed(String messageUid, IMMessage message) throws Exception {
    replaceMessage(message);

    if (message instanceof IMContestMessage
        && TimeUtils.secondsBetween(ZonedDateTime.now(), message.messageTime()) < 30) {
      openMatch(((IMContestMessage) message).matchConfig(), messageUid, false);
    }
  }

  private void observeMessages() {
    addDisposable(viewModel.newMessages()
        .subscribe(this::onNewMessages, ignoreErrorConsumer)
    );
  }

  /**
   * Incoming messages are the newest, so they go to index 0 and the list jumps to them.
   */
  private void onNewMessages(List<IMMessage> messages) throws Exception {
    messageAdapter.addData(0, messages);
    scrollToBottom();
  }

  @Override
  public void onPrimaryAction(IMContestMessage contestMessage) {
    // Creates a new contest with this message's config. messageId and messageUid keep their
    // previous values, because the create path does not read them.
    this.isCreating = true;
    this.matchConfig = contestMessage.matchConfig();
    startContestFlow();
  }

  @Override
  public void onSecondaryAction(IMContestMessage contestMessage) {
    // A cash contest with entrance_fee 60 stays locked while getBeginnerCompetentCount is below 5.
    // A count of 4, for example, shows the unlock toast and stores nothing.
    if (contestMessage.matchConfig().isCashType()
        && contestMessage.matchConfig().entrance_fee() == 60
        && DialogHelper.getBeginnerCompetentCount() < 5) {
      ToastUtils.showNormal(R.string.im_cash_top_unlock);
      return;
    }

    this.isCreating = false;
    this.matchConfig = contestMessage.matchConfig();
    this.messageId = contestMessage.messageId();
    this.messageUid = contestMessage.messageUID();
    startContestFlow();
  }

  @Override
  public void onResend(IMContestMessage contestMessage) {
    // Sends the cancel command, then marks the contest canceled locally only when
    // updateContestExtra emits true.
    viewModel.sendCancelContest(mTargetId, contestMessage.messageUID());

    addDisposable(viewModel.updateContestExtra(contestMessage.messageId(), ContestExtra.markCanceled(mTargetId))
        .filter(result -> result)
        .subscribe(result -> onContestCancelled(contestMessage, result), ignoreErrorConsumer)
    );
  }

  private void onContestCancelled(IMContestMessage contestMessage, Boolean result) throws Exception {
    patchContestMessageExtra(contestMessage.messageUID(), ContestExtra.markCanceled(mTargetId));
  }

  /**
   * For Joy, a balance below the fee offers a reward ad; otherwise only the audio step follows.
   * For cash, checks run in order: balance, birthday set, then yearDifference of 18 or more, then
   * location permission, then audio permission.
   */
  private void startContestFlow() {
    if (matchConfig.isJoyType()) {
      if (App.getInstance().getJoyAmount() < matchConfig.entrance_fee()) {
        // 跳转看广告
        DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(), view -> showRewardAd(view));
      } else {
        // A null fight message makes the audio callbacks take the matchConfig path.
        ImMessagePermissions.fightMessageWithAudioPermission(this, matchConfig, null);
      }
    } else {
      if (App.getInstance().getUserProperty().cash_balance().balance() / 100 < matchConfig.entrance_fee()) {
        DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
      } else if (TextUtils.isEmpty(App.getSelf().getBirthday())) {
        DialogHelper.showAgeRestrictionDialog(activity);
      } else if (TimeUtils.yearDifference(App.getSelf().getBirthday()) < 18) {
        ToastUtils.showNormal(R.string.cash_match_not_eighteen);
      } else {
        if (!PermissionUtils.hasPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
          // 请求定位权限
          ImMessagePermissions.contestWithLocationPermission(this, matchConfig);
        } else if (!PermissionUtils.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
          ImMessagePermissions.fightMessageWithAudioPermission(this, matchConfig, null);
        } else {
          checkPermissionsAndStart(matchConfig);
        }
      }
    }
  }

  private void showRewardAd(View view) {
    // Plays a rewarded video for the "direct_joy" slot, and once it is shown, opens the reward
    // dialog with its info.
    adLifecycleObserver.showRewardVideoAd("direct_joy", info -> onRewardAdShown(info));
  }

  private void onRewardAdShown(AdRewardInfo info) throws Exception {
    DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
  }

  /**
   * The area check runs only for cash when LIMIT_LOCATION is on and isCashContestLocationCheckDue
   * returns true. In every other case the match starts without it.
   */
  private void checkPermissionsAndStart(MatchConfig matchConfig) {
    if (matchConfig.isJoyType()) {
      startMatch(matchConfig, isCreating);
    } else {
      if (!BuildConfig.LIMIT_LOCATION || !DialogHelper.isCashContestLocationCheckDue()) {
        startMatch(matchConfig, isCreating);
        return;
      }

      // observeLocation and isLimitArea run on the io scheduler, and the result is handled on the
      // main thread, where the toasts and startMatch run. A location error shows error_default and
      // does not start the match.
      addDisposable(locationProvider.observeLocation()
          .map(locationProvider::isLimitArea)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe((Boolean isLimitArea) -> {
            onLocationChecked(matchConfig, isLimitArea);
          }, e -> {
            onError(e);
          })
      );
    }
  }

  /**
   * Outside the limited area, the current epoch second is saved as the last location check before
   * the match starts.
   */
  private void onLocationChecked(MatchConfig matchConfig, Boolean isLimitArea) throws Exception {
    if (isLimitArea) {
      ToastUtils.showInfo(R.string.cash_match_not_support);
    } else {
      DialogHelper.saveCashContestLocationTime(org.threeten.bp.Instant.now().getEpochSecond());
      startMatch(matchConfig, isCreating);
    }
  }

  private static void onError(Throwable e) throws Exception {
    ignoreErrorConsumer.accept(e);
    ToastUtils.showInfo(R.string.error_default);
  }

  /**
   * The accept path sends two independent requests that use the stored messageUid and messageId.
   * The accept command opens the match on success, and the stored ContestExtra is marked accepted
   * and patched into the list when that update returns true. Neither request waits for the other.
   */
  private void startMatch(MatchConfig matchConfig, boolean isCreating) {
    if (isCreating) {
      sendContest(matchConfig);
    } else {
      addDisposable(viewModel.sendAcceptContest(mTargetId, messageUid)
          .subscribe(result -> onAcceptResult(matchConfig, result), ignoreErrorConsumer)
      );

      addDisposable(viewModel.updateContestExtra(messageId, ContestExtra.markAccepted(mTargetId))
          .filter(result -> result)
          .subscribe(this::onAcceptedContest, ignoreErrorConsumer)
      );
    }
  }

  private void onAcceptResult(MatchConfig matchConfig, MessageResult result) throws Exception {
    if (result.isSuccess()) {
      openMatch(matchConfig, messageUid, true);
    }
  }

  private void onAcceptedContest(Boolean result) throws Exception {
    patchContestMessageExtra(messageUid, ContestExtra.markAccepted(mTargetId));
  }

  /**
   * Works like patchFightExtra but for contest messages: only the first contest entry with this
   * UID is replaced by its patched copy.
   */
  private void patchContestMessageExtra(String messageUid, ContestExtra contestExtra) {
    for (IMMessage message : messageAdapter.getData()) {
      if (message instanceof IMContestMessage && TextUtils.equals(messageUid, message.messageUID())) {
        IMContestMessage contestMessage = ((IMContestMessage) message).patchContestExtra(contestExtra);
        int index = messageAdapter.getData().indexOf(message);
        if (index >= 0) {
          messageAdapter.setData(index, contestMessage);
        }
        break;
      }
    }
  }

  /**
   * Matches by UID among contest messages, not by equals, and stores the fetched message as it is.
   */
  private void replaceContestMessage(IMMessage imMessage) {
    for (IMMessage message : messageAdapter.getData()) {
      if (message instanceof IMContestMessage && TextUtils.equals(imMessage.messageUID(), message.messageUID())) {
        int index = messageAdapter.getData().indexOf(message);
        if (index >= 0) {
          messageAdapter.setData(index, imMessage);
        }
        break;
      }
    }
  }

  /**
   * The event content is the UID of the contest message to refetch and redraw.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onImContestExtraEvent(ContentEvent event) {
    addDisposable(viewModel.fetchMessage(event.getContent())
        .subscribe(this::replaceContestMessage, ignoreErrorConsumer)
    );
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_im_message;
  }

  @OnShowRationale(Manifest.permission.RECORD_AUDIO)
  void showRecordAudioRationale(final PermissionRequest request) {
    DialogHelper.showMicrophonePermissionDialog(activity, request);
  }

  @NeedsPermission(Manifest.permission.RECORD_AUDIO)
  void startRecordAudio(MatchConfig matchConfig, IMFightMessage fightMessage) {
    if (matchConfig != null) {
      checkPermissionsAndStart(matchConfig);
    } else if (fightMessage != null) {
      startFight(fightMessage);
    }
  }

  /**
   * Denial does not block: the flow continues from the stored fields exactly as it would when
   * granted.
   */
  @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
  void onRecordAudioDenied() {
    if (this.matchConfig != null) {
      checkPermissionsAndStart(this.matchConfig);
    } else if (this.fightMessage != null) {
      startFight(this.fightMessage);
    }
  }

  /**
   * Shows the microphone settings dialog. Confirming retries the same stored flow without checking
   * the permission again.
   */
  @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
  void onRecordAudioNeverAskAgain() {
    if (this.matchConfig != null) {
      DialogHelper.showMicrophoneSettingsDialog(activity, this::onRetryMatchConfirm);
    } else if (this.fightMessage != null) {
      DialogHelper.showMicrophoneSettingsDialog(activity, this::onRetryFightConfirm);
    }
  }

  private void onRetryMatchConfirm(MaterialDialog dialog, DialogAction action) {
    checkPermissionsAndStart(this.matchConfig);
  }

  private void onRetryFightConfirm(MaterialDialog dialog, DialogAction action) {
    startFight(this.fightMessage);
  }

  /**
   * When isCreating is true, a fresh battle is sent for the same game through requestBattle; when
   * false, the given invitation is accepted.
   */
  private void startFight(IMFightMessage fightMessage) {
    if (isCreating) {
      requestBattle(fightMessage.game());
    } else {
      acceptFight(fightMessage);
    }
  }

  @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
  void showLocationRationale(final PermissionRequest request) {
    DialogHelper.showLocationPermissionDialog(activity, request);
  }

  @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
  void startLocationMatch(MatchConfig matchConfig) {
    ImMessagePermissions.fightMessageWithAudioPermission(this, matchConfig, null);
  }

  @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
  void onLocationDenied() {
    PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
  }

  @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
  void onLocationNeverAskAgain() {
    PermissionUtils.showPermissionDialog(activity, R.string.permission_open_permission_location);
  }

  /// ************************ MessageActions Methods ************************ ///

  @Override
  public void onRetry(IMMessage message) {
    // Resending is blocked while the add-friend control is visible, and chat_im_delete_message is
    // shown instead.
    if (viewModel.addFriendVisibility.get() != View.VISIBLE) {
      addDisposable(viewModel.resendMessage(message.messageId())
          .subscribe(loaded -> replaceMessage(loaded), ignoreErrorConsumer)
      );
    } else {
      ToastUtils.showNormal(R.string.chat_im_delete_message);
    }
  }

  /**
   * Request codes for the contest picker and the game screen; ImMessageFragment$$OnActivityResult
   * routes results on these values.
   */
  static final int REQUEST_CONTEST = 10;
  static final int REQUEST_BATTLE_RESULT = 111;

  @Override
  public void onPrimaryAction(IMFightMessage fightMessage) {
    this.fightMessage = fightMessage;
    this.matchConfig = null;
    this.isCreating = true;
    ImMessagePermissions.fightMessageWithAudioPermission(this, null, fightMessage);
  }

  @Override
  public void onSecondaryAction(IMFightMessage fightMessage) {
    this.fightMessage = fightMessage;
    this.matchConfig = null;
    this.isCreating = false;
    ImMessagePermissions.fightMessageWithAudioPermission(this, null, fightMessage);
  }

  /**
   * Mirrors the contest accept path. The accept command opens the game on success, and separately
   * the stored ContestExtra is marked accepted and patched when the update returns true.
   */
  private void acceptFight(IMFightMessage fightMessage) {
    addDisposable(viewModel.sendAcceptBattle(mTargetId, fightMessage.messageUID())
        .subscribe(result -> {
          onFightAcceptResult(fightMessage, result);
        }, ignoreErrorConsumer)
    );

    addDisposable(viewModel.updateContestExtra(fightMessage.messageId(), ContestExtra.markAccepted(mTargetId))
        .filter(result -> result)
        .subscribe(result -> onFightAccepted(fightMessage, result), ignoreErrorConsumer)
    );
  }

  private void onFightAcceptResult(IMFightMessage fightMessage, MessageResult result) throws Exception {
    if (result.isSuccess()) {
      openFightGame(fightMessage);
    }
  }

  private void onFightAccepted(IMFightMessage fightMessage, Boolean result) throws Exception {
    patchFightExtra(fightMessage.messageUID(), ContestExtra.markAccepted(mTargetId));
  }

  @Override
  public void onResend(IMFightMessage fightMessage) {
    // Cancels the old battle with a one-element UID list, then marks it canceled locally when
    // updateContestExtra emits true.
    viewModel.sendCancelBattle(mTargetId, Collections.singletonList(fightMessage.messageUID()));

    addDisposable(viewModel.updateContestExtra(fightMessage.messageId(), ContestExtra.markCanceled(mTargetId))
        .filter(result -> result)
        .subscribe(result -> onFightCancelled(fightMessage, result), ignoreErrorConsumer)
    );
  }

  private void onFightCancelled(IMFightMessage fightMessage, Boolean result) throws Exception {
    patchFightExtra(fightMessage.messageUID(), ContestExtra.markCanceled(mTargetId));
  }

  /**
   * Starts the game for result with REQUEST_BATTLE_RESULT, and onBattleResult reads
   * "battle_result" and "message_uid" from the returned Intent. The map is cast to HashMap because
   * withSerializable needs a Serializable type.
   */
  private void openFightGame(IMFightMessage fightMessage) {
    Map<String, String> extraParams = new HashMap<>();
    extraParams.put("serverUrl", fightMessage.serverUrl());
    ARouter.getInstance().build("/play_game/activity")
        .withLong("target_uid", mTargetId)
        .withLong("fight_id", fightMessage.fightId())
        .withLong("voice_room_id", fightMessage.voice_room_id())
        .withParcelable("game", fightMessage.game())
        .withString("play_type", "im_fight")
        .withString("message_uid", fightMessage.messageUID())
        .withSerializable("extra_param", (HashMap<String, String>) extraParams)
        .navigation(activity, REQUEST_BATTLE_RESULT);
  }
}
