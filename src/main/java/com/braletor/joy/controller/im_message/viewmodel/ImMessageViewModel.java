/*
 * Backs a one-to-one chat screen with the single user chosen by openUser. It observes that user's
 * profile to drive the title, chat and add-friend bindings, polls and listens for online status,
 * and sends text, contest and battle messages through the IM client. When the user counts as a
 * stranger, it instead stores those messages locally together with a notice. History loads in
 * pages of 20 anchored by lastMessageId, and the live streams record lastMessageTime so a time
 * notice can be added when five or more minutes separate messages. Most methods read userId, so
 * openUser must run first, and most returned streams deliver on the main thread.
 */
package com.braletor.joy.controller.im_message.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableField;
import android.view.View;

import com.google.gson.Gson;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.im.IMMessageMapper;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.IMUtils;
import com.braletor.joy.im.types.CmdCancelFightData;
import com.braletor.joy.im.types.CmdDeleteFriendData;
import com.braletor.joy.im.types.CommandCancelContestData;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMCommandMessage;
import com.braletor.joy.im.types.IMMessage;
import com.braletor.joy.im.types.IMNoticeMessage;
import com.braletor.joy.im.types.MessageReceive;
import com.braletor.joy.im.types.MessageResult;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.utils.events.KickEvent;
import com.braletor.joy.ws.types.OnlineInfo;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.NullCheckUtils;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.contest.ContestApi;
import com.evlaza.model.contest.types.BattleInfo;
import com.evlaza.model.contest.types.UnlockedAdvancedField;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.UserRequest;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;
import org.threeten.bp.ZonedDateTime;

public class ImMessageViewModel extends BaseViewModel {

  private final EventBus eventBus;

  private final UserRepository userRepository;
  private final IMManager imClient;
  private final IMMessageMapper imManager;
  private final Gson gson;
  private final Context context;
  private final OnlineManager onlineCache;
  private final ContestApi contestApi;

  /**
   * Target user of the chat, 0 until openUser sets it; nearly every send, fetch and command method
   * turns it into the target id and the conversation type.
   */
  private long userId;
  /**
   * Latest profile from observeUser; it stays null until the first emission, and isStranger treats
   * null as a stranger.
   */
  private User currentUser;

  /**
   * Time of the newest rendered message; addTimeNotice compares against it, and clearHistory
   * resets it to null so the next message always gets a notice.
   */
  private ZonedDateTime lastMessageTime;
  /**
   * Id of the last message in the most recently loaded page, passed as the anchor for the next
   * page; -1 means nothing has loaded, so fetchMoreMessages returns an empty list.
   */
  private int lastMessageId = -1;

  public final ObservableField<String> title;
  // 0 -> show keyboard
  // 4 -> hide chat entry
  public final ObservableInt chatVisibility;
  // 8 -> can't add friend
  public final ObservableInt addFriendVisibility;
  public final ObservableField<String> addFriendText;
  public final ObservableBoolean addFriendEnabled;
  public final ObservableBoolean onlineStatus;

  @Inject public ImMessageViewModel(EventBus eventBus, UserRepository userRepository,
      IMManager imClient, IMMessageMapper imManager, Gson gson, Context context,
      OnlineManager onlineCache, ContestApi contestApi){
    this.eventBus = eventBus;
    this.userRepository = userRepository;
    this.imClient = imClient;
    this.imManager = imManager;
    this.gson = gson;
    this.context = context;
    this.onlineCache = onlineCache;
    this.contestApi = contestApi;

    title = new ObservableField<>("");
    // The chat entry starts visible and the add-friend entry hidden until the first profile
    // arrives in onUserLoaded.
    chatVisibility = new ObservableInt(View.VISIBLE);
    addFriendVisibility = new ObservableInt(View.GONE);
    addFriendText = new ObservableField<>(this.context.getString(R.string.add_add_add));
    addFriendEnabled = new ObservableBoolean(true);
    onlineStatus = new ObservableBoolean();

    // Registers for bus events, which is how onRefreshOnlineEvent gets called.
    registerEventBus();
  }

  @Override protected EventBus getEventBus() {
    return eventBus;
  }

  /**
   * Open chat page with specified user id.
   */
  public void openUser(long userId) {
    this.userId = userId;
    // Seeds onlineStatus from the cache; only a true value is applied here, so a cached offline
    // entry leaves the default false.
    OnlineInfo onlineInfo = onlineCache.getOnlineInfos().get(this.userId);
    if (onlineInfo != null && onlineInfo.online()) {
      onlineStatus.set(true);
    }
    // observeUser can emit many times; each emission reruns onUserLoaded on the main thread, and
    // errors are swallowed.
    addDisposable(userRepository.observeUser(userId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onUserLoaded, RxUtils.ignoreErrorConsumer));
    refreshUser(userId);
  }

  /**
   * Update UI when user info changed.
   */
  private void onUserLoaded(User user) throws Exception {
    this.currentUser = user;
    this.title.set(currentUser.getUsername());

    // One fixed uid gets neither chat nor add-friend entries; isStranger exempts the same uid.
    final long megaPgyUserId = Long.parseLong("7266379059");
    if (megaPgyUserId == currentUser.getUid()) {
      //hide all entries
      chatVisibility.set(View.INVISIBLE);
      addFriendVisibility.set(View.GONE);
    } else if (currentUser.getStatus() == 3) {
      // Show keyboard and chat entries
      chatVisibility.set(View.VISIBLE);
      addFriendVisibility.set(View.GONE);
    } else {
      // Show add friend entry
      chatVisibility.set(View.INVISIBLE);
      addFriendVisibility.set(View.VISIBLE);

      // The label and enabled state depend on status: 2 enables the accept label, 1 shows pending
      // with the button disabled, and 0 enables add. Any other status keeps the previous text and
      // state.
      if (currentUser.getStatus() == 2) {
        // Received request
        addFriendText.set(context.getString(R.string.add_add_accept));
        addFriendEnabled.set(true);
      } else if (currentUser.getStatus() == 1) {
        // Invited
        addFriendText.set(context.getString(R.string.add_add_pending));
        addFriendEnabled.set(false);
      } else if (currentUser.getStatus() == 0) {
        addFriendText.set(context.getString(R.string.add_add_add));
        addFriendEnabled.set(true);
      }
    }
  }

  public void refreshUser(long userId) {
    addDisposable(userRepository.refreshUser(userId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }

  /**
   * Send friend request to the user and render a message in conversation.
   */
  public void sendFriendRequest() {
    // The filter passes only a request whose status() is 3, so the conversation message is
    // inserted just in that case; other results complete silently.
    addDisposable(userRepository.sendUserRequest(currentUser, "im")
        .filter(ImMessageViewModel::isFriendRequestAccepted)
        .flatMap(this::sendFriendRequestMessage)
        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }

  private static boolean isFriendRequestAccepted(UserRequest request) throws Exception {
    return request.status() == 3;
  }

  private ObservableSource sendFriendRequestMessage(UserRequest request) throws Exception {
    Conversation.ConversationType conversationType = conversationType();
    String id = String.valueOf(userId);
    // Uses the target's id as both the target and the sender, so the inserted text appears to come
    // from that user.
    return imClient.insertIncomingText(conversationType, id, id,
        new Message.ReceivedStatus(8),
        context.getString(R.string.chat_im_message)).toObservable();
  }

  /**
   * Refresh online status every 120 seconds.
   */
  public void startOnlinePolling() {
    // Ticks at once (initial delay 0) and then every 120 s; each tick only asks the cache to
    // request status, and onlineStatus is updated separately in onRefreshOnlineEvent.
    addDisposable(Observable.interval(0L, 120L, TimeUnit.SECONDS)
        .observeOn(Schedulers.io())
        .subscribe(this::refreshOnlineStatus, RxUtils.ignoreErrorConsumer));
  }

  private void refreshOnlineStatus(Long tick) throws Exception {
    onlineCache.requestOnlineStatus(userId);
  }

  /**
   * Runs on a background thread and rereads the cache, so unlike openUser it can set the status to
   * false as well as true.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onRefreshOnlineEvent(KickEvent event) {
    OnlineInfo info = onlineCache.getOnlineInfos().get(userId);
    onlineStatus.set(info != null && info.online());
  }

  /**
   * Send text message to the user, or only store it in the conversation together with a notice
   * when the user is a stranger.
   */
  public Flowable<List<IMMessage>> sendText(String text) {
    Flowable<MessageResult> resultFlow;
    // For a stranger, the text is stored with CANCELED status plus a READ notice; zip pairs one
    // emission from each insert, and fromIterable emits the two results in order.
    if (isStranger()) {
      resultFlow = Flowable.zip(
          imClient.insertOutgoingText(conversationType(), String.valueOf(userId),
              Message.SentStatus.CANCELED, text),
          imClient.insertOutgoingNotice(conversationType(), String.valueOf(userId),
              Message.SentStatus.READ, context.getString(R.string.chat_im_delete_message)),
          ImMessageViewModel::toTextMessageList).flatMap(Flowable::fromIterable);
    } else {
      // The push notification quotes at most the first 50 characters; for example, a 120-character
      // message contributes characters 0 to 49.
      String notification = context.getString(R.string.im_text_notification_formatter,
          App.getSelf().getUsername(), text.substring(0, Math.min(50, text.length())));
      resultFlow = imClient.sendText(conversationType(), text, String.valueOf(userId), notification);
    }
    return processMessageResults(resultFlow);
  }

  /**
   * Keeps the message ahead of the notice in emission order, so each is mapped and rendered in
   * that sequence.
   */
  private static List toTextMessageList(MessageResult res, MessageResult n) throws Exception {
    List<MessageResult> list = new ArrayList<>(2);
    list.add(res);
    list.add(n);
    return list;
  }

  /**
   * Push contest configuration to the user and insert render a contest message in the
   * conversation.
   */
  public Flowable<List<IMMessage>> sendContestMessage(MatchConfig config) {
    String content = gson.toJson(config);
    Flowable<MessageResult> resultFlow;
    if (isStranger()) {
      resultFlow = Flowable.zip(
          imClient.insertOutgoingContest2(conversationType(), String.valueOf(userId),
              Message.SentStatus.CANCELED, content),
          imClient.insertOutgoingNotice(conversationType(), String.valueOf(userId),
              Message.SentStatus.READ, context.getString(R.string.chat_im_delete_message)),
          ImMessageViewModel::toContestMessageList).flatMap(Flowable::fromIterable);
    } else {
      int message;
      // Picks the push text by contest type; both formats take the sender's username.
      if (config.isJoyType()) {
        message = R.string.push_joy_contest;
      } else {
        message = R.string.push_cash_contest;
      }
      resultFlow =
          imClient.sendContest2(conversationType(), content, String.valueOf(userId), context.getString(message, App.getSelf().getUsername()));
    }
    return processMessageResults(resultFlow);
  }

  private static List toContestMessageList(MessageResult res, MessageResult n) throws Exception {
    List<MessageResult> list = new ArrayList<>(2);
    list.add(res);
    list.add(n);
    return list;
  }

  public Flowable<List<IMMessage>> sendBattleMessage(BattleInfo battleInfo, Game game) {
    Flowable<MessageResult> resultFlow;
    if (isStranger()) {
      resultFlow = Flowable.zip(
          imClient.insertOutgoingFight(conversationType(), String.valueOf(userId),
              Message.SentStatus.CANCELED, battleInfo),
          imClient.insertOutgoingNotice(conversationType(), String.valueOf(userId),
              Message.SentStatus.READ, context.getString(R.string.chat_im_delete_message)),
          ImMessageViewModel::toBattleMessageList).flatMap(Flowable::fromIterable);
    } else {
      String notification =
          context.getString(R.string.im_battle_game_invite, App.getSelf().getUsername(),
              game.getName());
      resultFlow = imClient.sendFight(conversationType(), battleInfo, String.valueOf(userId), notification);
    }
    return processMessageResults(resultFlow);
  }

  private static List toBattleMessageList(MessageResult res, MessageResult n) throws Exception {
    List<MessageResult> list = new ArrayList<>(2);
    list.add(res);
    list.add(n);
    return list;
  }

  /**
   * Is stranger to him/her
   *
   * @return stranger if true
   */
  private boolean isStranger() {
    // A null profile counts as a stranger, so sends before the first onUserLoaded take the
    // local-only path; the fixed uid checked in onUserLoaded is never a stranger once loaded.
    return currentUser == null
        || (!currentUser.isFriend() && userId != Long.parseLong("7266379059"));
  }

  private Flowable<List<IMMessage>> processMessageResults(Flowable<MessageResult> resultFlow) {
    // Each MessageResult becomes one list: null conversions are dropped, expandMessage may add a
    // time notice, and the last item of the list updates lastMessageTime.
    return resultFlow
        .map(this::toIMMessage)
        .filter(NullCheckUtils::isNotNull)
        .map(this::expandMessage)
        .doOnNext(lastMessageTimeConsumer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private IMMessage toIMMessage(MessageResult messageResult) throws Exception {
    return imManager.toIMMessage(messageResult.message());
  }

  private List<IMMessage> expandMessage(IMMessage message) throws Exception {
    // A message with SENT or FAILED status is returned alone with no time notice; other statuses,
    // such as the CANCELED and READ local inserts, go through addTimeNotice.
    if (message.status() == Message.SentStatus.SENT.getValue() || message.status() == Message.SentStatus.FAILED.getValue()) {
      List<IMMessage> list = new ArrayList<>(1);
      list.add(message);
      return list;
    } else {
      return singleMessageMapper().apply(message);
    }
  }

  /**
   * Load specified message and render it.
   */
  public Flowable<IMMessage> resendMessage(int messageId) {
    // Returns the resent message alone, without a time notice and without touching
    // lastMessageTime.
    return imClient.resendById(messageId)
        .map(this::toHistoryMessage)
        .filter(NullCheckUtils::isNotNull)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private IMMessage toHistoryMessage(MessageResult messageResult) throws Exception {
    return imManager.toIMMessage(messageResult.message());
  }

  /**
   * Load current user's latest history message
   */
  public Flowable<List<IMMessage>> fetchMessages() {
    // Anchor -1 with a count of 20 fetches the latest page; the raw list sets lastMessageId before
    // imManager, used as a mapping function, converts it, and then time notices are inserted.
    return imClient.getHistoryMessages2(conversationType(), String.valueOf(userId), -1, 20)
        .doOnNext(lastMessageIdConsumer())
        .map(imManager)
        .doOnNext(lastMessageTimeConsumer())
        .map(timeNoticeMapper())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Load current user's history message before last message id
   */
  public Flowable<List<IMMessage>> fetchMoreMessages() {
    // With no anchor yet, emits one empty list so callers can handle it like any other page.
    if (lastMessageId == -1) {
      return Flowable.<List<IMMessage>>just(Collections.<IMMessage>emptyList());
    } else {
      // Older pages advance only the paging anchor and leave lastMessageTime untouched.
      return imClient.getHistoryMessages2(conversationType(), String.valueOf(userId), lastMessageId, 20)
          .doOnNext(lastMessageIdConsumer())
          .map(imManager)
          .map(timeNoticeMapper())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }
  }

  private io.reactivex.functions.Consumer<List<Message>> lastMessageIdConsumer() {
    return this::updateLastMessageId;

  }

  private void updateLastMessageId(List list) throws Exception {
    if (list != null && list.size() > 0) {
      // The last entry of the raw page becomes the next anchor; a null or empty page keeps the
      // previous anchor.
      Message lastMessage = (Message) list.get(list.size() - 1);
      lastMessageId = lastMessage.getMessageId();
    }
  }

  private io.reactivex.functions.Consumer<List<IMMessage>> lastMessageTimeConsumer() {
    return this::updateLastMessageTime;

  }

  private void updateLastMessageTime(List list) throws Exception {
    if (list != null && list.size() > 0) {
      IMMessage last = (IMMessage) list.get(list.size() - 1);
      lastMessageTime = last.messageTime();
    }
  }

  private Function<List<IMMessage>, List<IMMessage>> timeNoticeMapper() {
    return this::insertTimeNotices;

  }

  /**
   * Insert notice messages and add latest time notice.
   */
  private List insertTimeNotices(List list) throws Exception {
    // Walks adjacent pairs: after each message, a notice with that message's relative time is
    // added when TimeUtils reports at least 5 minutes to the next one, and the final message
    // always gets a notice. With ascending times 10:00, 10:02 and 10:09, the output is m1, m2,
    // notice(m2), m3, notice(m3).
    if (list.size() == 0) {
      return list;
    } else {
      // One reference time for the whole page, so every relative label is computed against the
      // same moment.
      ZonedDateTime now = ZonedDateTime.now();
      List<IMMessage> result = new ArrayList<>(list.size());
      ListIterator<IMMessage> iterator = list.listIterator();
      // The list is non-empty in this branch, so the first next() has an element to return.
      IMMessage prev = iterator.next();
      while (iterator.hasNext()) {
        IMMessage cur = iterator.next();
        result.add(prev);
        if (TimeUtils.isElapsedAtLeast(prev.messageTime(), cur.messageTime(), TimeUnit.MINUTES, 5)) {
          String text = TimeUtils.formatRelative(now, prev.messageTime());
          IMNoticeMessage notice =
              IMNoticeMessage.builder(UUID.randomUUID().toString(), String.valueOf(userId),
                  prev.hashCode(), prev.messageTime(), prev.sender(), prev.status(),
                  prev.conversationType())
                  .notice(text)
                  .build();
          result.add(notice);
        }
        prev = cur;
      }
      result.add(prev);
      String text = TimeUtils.formatRelative(now, prev.messageTime());
      IMNoticeMessage notice =
          IMNoticeMessage.builder(UUID.randomUUID().toString(), String.valueOf(userId),
              prev.hashCode(), prev.messageTime(), prev.sender(), prev.status(),
              prev.conversationType())
              .notice(text)
              .build();
      result.add(notice);
      return result;
    }
  }

  private Function<IMMessage, List<IMMessage>> singleMessageMapper() {
    return this::addTimeNotice;
  }

  /**
   * Insert notice messages.
   */
  private List addTimeNotice(IMMessage now) throws Exception {
    List<IMMessage> result = new ArrayList<>(1);
    result.add(now);
    // A notice is added when nothing has been rendered yet (null, for example after clearHistory)
    // or at least 5 minutes separate this message from lastMessageTime; messages 3 minutes apart
    // get none, and 6 minutes apart get one.
    if (lastMessageTime == null || TimeUtils.isElapsedAtLeast(now.messageTime(), lastMessageTime, TimeUnit.MINUTES, 5)) {
      ZonedDateTime last = ZonedDateTime.now();
      String text = TimeUtils.formatRelative(last, now.messageTime());
      IMNoticeMessage notice =
          IMNoticeMessage.builder(UUID.randomUUID().toString(), String.valueOf(userId),
              now.hashCode(), now.messageTime(), now.sender(), now.status(),
              now.conversationType())
              .notice(text)
              .build();
      result.add(notice);
    }
    return result;
  }

  /**
   *
   * @return received messages
   */
  public Flowable<List<IMMessage>> newMessages() {
    // Each received message becomes a one- or two-item list through addTimeNotice and advances
    // lastMessageTime.
    return imClient.observeReceivesFromTarget(String.valueOf(userId))
        .map(this::markReceived)
        .map(singleMessageMapper())
        .doOnNext(lastMessageTimeConsumer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private IMMessage markReceived(MessageReceive receive) throws Exception {
    // Marks the incoming message as read locally, then passes that status to the Rong client with
    // no callback before converting the message.
    receive.message().getReceivedStatus().setRead();
    RongIMClient
        .getInstance()
        .setMessageReceivedStatus(receive.message().getMessageId(), receive.message().getReceivedStatus(), null);

    return imManager.toIMMessage(receive.message());
  }

  /**
   * Load command from a user.
   */
  public Flowable<IMCommandMessage> commandMessages() {
    return imClient.observeCommands(String.valueOf(userId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Clear the unread messages.
   */
  public void clearUnread() {
    addDisposable(imClient.clearUnreadStatus(conversationType(), String.valueOf(userId))
        .subscribeOn(Schedulers.io())
        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }

  /**
   * Clear chat history.
   */
  public Flowable<Boolean> clearHistory() {
    // On true, the stored last time is cleared so the next message gets a notice; there is no
    // subscribeOn here, so scheduling depends on the subscriber and on deleteMessages2.
    return imClient.deleteMessages2(conversationType(), String.valueOf(userId))
        .doOnNext((io.reactivex.functions.Consumer<Boolean>) this::resetLastTime)
        .observeOn(AndroidSchedulers.mainThread());
  }

  private void resetLastTime(Boolean reset) throws Exception {
    if (reset) {
      lastMessageTime = null;
    }
  }

  /**
   * Delete current user from friend list
   * @return A processing result
   */
  public Flowable<MessageResult> removeConversation() {
    // Order: the server-side friend deletion completes first, then the conversation is removed,
    // then a delete-friend command carrying userId is sent; an error at any step ends the chain.
    return userRepository.deleteFriend(userId)
        .andThen(imClient.removeConversation2(conversationType(), String.valueOf(userId)))
        .flatMap(this::deleteFriendCommand)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private Publisher deleteFriendCommand(Boolean confirmed) throws Exception {
    return imClient.sendCommand(conversationType(), String.valueOf(userId),
        "COMMAND_DELETE_FRIEND", gson.toJson(CmdDeleteFriendData.create(userId)));
  }

  /**
   * Store the contest extra on the message.
   */
  public Flowable<Boolean> updateContestExtra(int messageId, ContestExtra contestExtra) {
    return imClient.setMessageExtra2(messageId, gson.toJson(contestExtra)).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Store the contest extra on the message without waiting for the result.
   */
  public void sendContestNotice(int messageId, ContestExtra contestExtra) {
    // Returns before the extra is stored and gives the caller no result.
    imClient.setMessageExtraAndForget(messageId, gson.toJson(contestExtra));
  }

  public Flowable<IMMessage> fetchMessage(String uid) {
    return imClient.getMessageByUid2(uid)
        .map(imManager::toIMMessage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Make sure IM connection exists.
   */
  public void requestOnlineSync() {
    // Fetches an IM token only when the client is neither connected nor already connecting, so
    // repeated calls do not start parallel token fetches.
    if (!IMUtils.isConnected() && !IMUtils.isConnectingWithToken()) {
      addDisposable(imClient.fetchImToken()
          .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
    }
  }

  /**
   * Conversation type for the current user.
   */
  private Conversation.ConversationType conversationType() {
    return IMUtils.conversationTypeFor(userId);
  }

  /**
   * IM reminds the user cancel fight to the user.
   */
  public void sendCancelContest(long userId, String key) {
    // Uses its own userId parameter rather than the field, so it can target a user other than the
    // open chat.
    imClient.sendCommandQuietly(IMUtils.conversationTypeFor(userId), String.valueOf(userId),
        "COMMAND_CANCEL_CONTEST", gson.toJson(CommandCancelContestData.create(key)));
  }

  public void sendCancelBattle(long userId, List<String> remoteId) {
    imClient.sendCommandQuietly(IMUtils.conversationTypeFor(userId), String.valueOf(userId),
        "COMMAND_CANCEL_BATTLE", gson.toJson(CmdCancelFightData.create(remoteId)));
  }

  /**
   * IM reminds the user accepted the invitation.
   */
  public Flowable<MessageResult> sendAcceptContest(long userId, String key) {
    // Sends the same CommandCancelContestData payload as the cancel command; only the command name
    // differs.
    return imClient.sendCommand(IMUtils.conversationTypeFor(userId), String.valueOf(userId),
        "COMMAND_ACCEPT_CONTEST", gson.toJson(CommandCancelContestData.create(key)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * IM reminds the user accepted the invitation.
   */
  public Flowable<MessageResult> sendAcceptBattle(long userId, String key) {
    return imClient.sendCommand(IMUtils.conversationTypeFor(userId), String.valueOf(userId),
        "COMMAND_ACCEPT_BATTLE", gson.toJson(CommandCancelContestData.create(key)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public void showBeginnerHint() {
    // Checks only while the prefs lack the count key; an unlocked advanced field sets the count to
    // 5 through DialogHelper.
    if (!DefaultPrefs.hasKey("cash_contest_beginner_competent_count")) {
      addDisposable(contestApi.hasUnlockedAdvancedField()
          .subscribe(ImMessageViewModel::showAdvancedFieldHint, RxUtils.ignoreErrorConsumer));
    }
  }

  private static void showAdvancedFieldHint(UnlockedAdvancedField field) throws Exception {
    if (field.has_unlocked_advanced_field()) {
      DialogHelper.setBeginnerCompetentCount(5);
    }
  }

  public Observable<BattleInfo> fetchBattleInfo(String battleId, long countryCode) {
    // Only observeOn is applied, so the request runs on whatever scheduler contestApi.battle uses.
    return contestApi.battle(battleId, countryCode).observeOn(AndroidSchedulers.mainThread());
  }
}
