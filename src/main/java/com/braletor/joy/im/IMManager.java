/*
 * Turns Rong IM client callbacks into RxJava Flowables built with Flowable.create, so each client
 * call runs once per subscription and its callback feeds the emitter; only getMessageByUid2, on a
 * null result, ever calls onComplete. Send and extra-update failures pass their error code to
 * handleConnectError, which fetches a token through fetchImToken, whose success hook calls
 * connect; query wrappers instead surface errors as IMException through emitError.
 * setMessageReceiveListener installs the receive path: commands go through handleCommandMessage to
 * RxBus as IMCommandMessage, other content may notify and reaches RxBus as MessageReceive.
 * notificationDisposable is the only mutable field.
 */
package com.braletor.joy.im;

import timber.log.Timber;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.im.message.Contest2Message;
import com.braletor.joy.im.message.ContestMessage;
import com.braletor.joy.im.message.FightMessage;
import com.braletor.joy.im.message.GrabMessage;
import com.braletor.joy.im.message.NoticeMessage;
import com.braletor.joy.im.types.CmdCancelFightData;
import com.braletor.joy.im.types.CmdDeleteFriendData;
import com.braletor.joy.im.types.CommandCancelContestData;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMCommandMessage;
import com.braletor.joy.im.types.IMException;
import com.braletor.joy.im.types.MessageReceive;
import com.braletor.joy.im.types.MessageResult;
import com.braletor.joy.push.types.NotificationEvent;
import com.braletor.joy.utils.NotificationHelper;
import com.braletor.joy.ws.types.StreamChangeData;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.platform.ForegroundObserver;
import com.evlaza.common.utils.rx.RxBus;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.auth.AuthRepository;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.contest.types.BattleInfo;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.user_info.UserRepository;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Maybe;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Wraps RongIMClient callbacks as Flowable streams and routes received messages and commands to RxBus,
 * notifications and the event bus. Connection and credential errors from most calls lead back to
 * fetching a token and reconnecting.
 */
@Singleton
public class IMManager {

    private final AuthRepository authRepository;
    private final Gson gson;
    private final Context context;
    private final UserRepository userRepository;
    /**
     * This event bus only ever carries NotificationEvent objects here; IM messages, commands and
     * connection statuses travel over RxBus instead, so subscribers must listen on the right bus.
     */
    private final org.greenrobot.eventbus.EventBus eventBus;
    private final GameRepository gameRepository;

    /**
     * Holds the user lookup behind the newest background chat notification; notifyPrivateMessage
     * disposes it before starting another, so at most one such lookup is pending at a time.
     */
    private io.reactivex.disposables.Disposable notificationDisposable;

    @Inject
    public IMManager(AuthRepository authRepository, Gson gson, Context context,
                     UserRepository userRepository, org.greenrobot.eventbus.EventBus eventBus, GameRepository gameRepository) {
        this.authRepository = authRepository;
        this.gson = gson;
        this.context = context;
        this.userRepository = userRepository;
        this.eventBus = eventBus;
        this.gameRepository = gameRepository;
    }

    /**
     * Connecting is a side effect of a successful token fetch, and the caller still receives the
     * token. If the Maybe completes empty, connect is not called, and an error reaches the
     * subscriber untouched. handleConnectError relies on this hook to reconnect.
     */
    public Maybe<String> fetchImToken() {
        return authRepository
                .imToken()
                .doOnSuccess((io.reactivex.functions.Consumer<String>) this::connect);
    }

    /**
     * CheckResult is suppressed because the token refetches started from the callback are
     * fire-and-forget subscriptions whose Disposable is dropped.
     */
    @SuppressLint("CheckResult")
    public void connect(String token) {
        Timber.d("RongIMClient connect");
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                Timber.d("RongIMClient Connect Incorrect");
                // The stored token is removed whether or not the user is logged in; only the
                // refetch below depends on the login check.
                DefaultPrefs.remove("rong_client_token");
                if (App.isLoggedIn()) {
                    // The fresh token goes straight back into connect, so each rejection starts
                    // another fetch-and-connect round for as long as the user stays logged in.
                    // Fetch errors are swallowed by the ignore consumer.
                    authRepository
                            .imToken()
                            .subscribe(this::connectWithToken, RxUtils.ignoreErrorConsumer);
                }
            }

            // Serves as the success consumer of the token subscription above, so the refetched
            // token is passed straight into a new connect call.
            private void connectWithToken(String s) throws Exception {
                connect(s);
            }

            @Override
            public void onSuccess(String s) {
                logConnectSuccess(s);
            }

            // Compares the user id the client connected as with App.getUid2() rendered as a
            // string; for example, a uid of 42 becomes "42" and a reported "42" keeps the session,
            // while any other id logs the client out.
            public void logConnectSuccess(String s) {
                Timber.d("RongIMClient Connect Success, userId : %s", s);

                if (!String.valueOf(App.getUid2()).equals(s)) {
                    Timber.d("RongIMClient logout");
                    RongIMClient.getInstance().logout();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Only a credential error triggers a token refresh here; every error code, this
                // one included, reaches the Timber.e report below.
                if (errorCode == RongIMClient.ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR) {
                    // Unlike onTokenIncorrect, which removes the stored token before checking
                    // login, this path removes it only while logged in, so a logged-out credential
                    // error leaves the stored value in place.
                    if (App.isLoggedIn()) {
                        DefaultPrefs.remove("rong_client_token");
                        authRepository
                                .imToken()
                                .subscribe(this::reconnectWithToken, RxUtils.ignoreErrorConsumer);
                    }
                }

                // The error is only logged as an IMException carrying the client's code value and
                // message; nothing is rethrown, so callers of connect never see it.
                Timber.e(new IMException(errorCode.getValue(), errorCode.getMessage()),
                        "IM connect error");
            }

            private void reconnectWithToken(String s) throws Exception {
                connect(s);
            }
        });
    }

    /**
     * Returns a cold stream: the text is sent only when it is subscribed, and the emitted
     * MessageResult codes follow sendContentTask.
     */
    public Flowable<MessageResult> sendText(Conversation.ConversationType conversationType, String text,
                                       String targetId, String uuid) {
        return sendContentObservable(conversationType, TextMessage.obtain(text), targetId, uuid);
    }

    public Flowable<MessageResult> sendContest2(Conversation.ConversationType conversationType,
                                           String matchConfig, String targetId, String uuid) {
        return sendContentObservable(conversationType, Contest2Message.obtain(matchConfig),
                targetId, uuid);
    }

    /**
     * The battle fields are read when this method is called, not on subscription, so a null
     * battleInfo or a null room throws NullPointerException here before any stream exists.
     */
    public Flowable<MessageResult> sendFight(Conversation.ConversationType conversationType,
                                        BattleInfo battleInfo, String targetId, String uuid) {
        FightMessage fightMessage = FightMessage.obtain(battleInfo.id(),
                battleInfo.voice_room_id(), battleInfo.game_id(), battleInfo.room().server_url());
        return sendContentObservable(conversationType, fightMessage, targetId, uuid);
    }

    /**
     * The command is sent only when the stream is subscribed, with a null push content, and each
     * subscription sends it again.
     */
    public Flowable<MessageResult> sendCommand(Conversation.ConversationType conversationType,
                                          String targetId, String commandName, String commandData) {
        CommandMessage commandMessage = CommandMessage.obtain(commandName, commandData);
        return sendContentObservable(conversationType, commandMessage, targetId, null);
    }

    /**
     * Sends at call time and hands nothing back to the caller; a failure is only logged and may
     * start a reconnect through handleConnectError.
     */
    public void sendCommandQuietly(Conversation.ConversationType conversationType,
                                   String targetId, String commandName, String commandData) {
        CommandMessage commandMessage = CommandMessage.obtain(commandName, commandData);
        sendContent(conversationType, commandMessage, targetId, null);
    }

    /**
     * Fire-and-forget sender used by sendCommandQuietly; the attached and success callbacks only
     * log.
     */
    private void sendContent(Conversation.ConversationType conversationType, MessageContent messageContent,
                             String targetId, String pushContent) {
        RongIMClient.getInstance().sendMessage(conversationType, targetId, messageContent,
                pushContent, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Timber.d("send message attached");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Timber.d("send message success: %s", message.toString());
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // The reconnect check runs before the error is logged, so a network or
                        // credential failure starts a token refetch even though the caller of
                        // sendCommandQuietly is never told.
                        handleConnectError(errorCode);

                        Timber.e(new IMException(errorCode.getValue(), errorCode.getMessage()),
                                "send message error");
                    }
                });
    }

    /**
     * Every Flowable.create wrapper in this class follows the same pattern: the RongIMClient callback emits
     * only while emitter.isCancelled() is false, and errors pass through emitError.
     */
    private Flowable<MessageResult> sendContentObservable(Conversation.ConversationType conversationType,
                                                        MessageContent messageContent, String targetId, String pushContent) {
        // Because the work runs inside Flowable.create, every subscription sends the message once
        // more; DROP discards any result that arrives while the subscriber has no outstanding
        // request.
        return Flowable.create(emitter ->
                sendContentTask(conversationType, targetId, messageContent, pushContent, emitter),
                io.reactivex.BackpressureStrategy.DROP);
    }

    // Result codes: -1001 attached, -1000 sent, -1002 failed
    private void sendContentTask(Conversation.ConversationType conversationType, String targetId,
                                 MessageContent messageContent, String pushContent,
                                 FlowableEmitter<MessageResult> emitter) throws Exception {
        // Failures arrive as an ordinary onNext with code -1002 rather than onError, and the
        // stream never terminates by itself, so subscribers must read the code and dispose when
        // done.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, messageContent,
                pushContent, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Timber.d("RongIMClient send message attached, SentStatus = %d, " +
                                "messageId: %d", message.getSentStatus().getValue(),
                                message.getMessageId());
                        // Logs the message's sent time beside the current clock so the two can be
                        // compared in debug output.
                        Timber.d("onAttached ----- %d ----now--- %d",
                                message.getSentTime(), System.currentTimeMillis());

                        if (!emitter.isCancelled()) {
                            emitter.onNext(MessageResult.create(
                                    message, -1001));
                        }
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Timber.d("RongIMClient send message success, messageId: %d, messageUID: %s",
                                message.getMessageId(), message.getUId());
                        Timber.d("onSuccess ----- %d ----now--- %d",
                                message.getSentTime(), System.currentTimeMillis());

                        if (!emitter.isCancelled()) {
                            emitter.onNext(MessageResult.create(
                                    message, -1000));
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // The failure result is emitted before handleConnectError runs, so the
                        // subscriber learns of the failure even when the same error also triggers
                        // a token refetch.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(MessageResult.create(
                                    message, -1002));
                        }

                        handleConnectError(errorCode);
                    }
                });
    }

    /**
     * Unlike sendContentObservable, this re-sends an existing Message object rather than new
     * content; resend uses it for stored messages, and result codes and cancellation checks match
     * sendContentTask.
     */
    public Flowable<MessageResult> sendMessage2(Message message, String pushContent) {
        return Flowable.create(emitter ->
                        sendMessageTask(message, pushContent, emitter),
                io.reactivex.BackpressureStrategy.DROP);
    }

    private void sendMessageTask(Message message, String pushContent,
                                 FlowableEmitter<MessageResult> emitter) throws Exception {
        RongIMClient.getInstance().sendMessage(message,
                pushContent, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Timber.d("RongIMClient send message attached, SentStatus = %d, " +
                                        "messageId: %d", message.getSentStatus().getValue(),
                                message.getMessageId());

                        if (!emitter.isCancelled()) {
                            emitter.onNext(MessageResult.create(
                                    message, -1001));
                        }
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Timber.d("RongIMClient send message success, messageId: %d, messageUID: %s",
                                message.getMessageId(), message.getUId());

                        if (!emitter.isCancelled()) {
                            emitter.onNext(MessageResult.create(
                                    message, -1000));
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(MessageResult.create(
                                    message, -1002));
                        }

                        handleConnectError(errorCode);
                    }
                });
    }

    /**
     * Looks the stored message up by local id and re-sends it through sendMessage2. A lookup error
     * reaches the subscriber through emitError and nothing is sent; since getMessageById never
     * completes, the combined stream does not complete either.
     */
    public Flowable<MessageResult> resendById(int messageId) {
        return getMessageById(messageId)
                .flatMap((io.reactivex.functions.Function<Message, org.reactivestreams.Publisher<? extends MessageResult>>) this::resend);
    }

    private org.reactivestreams.Publisher resend(Message message) throws Exception {
        return sendMessage2(message, null);
    }

    /**
     * Records a text message as outgoing in the local conversation with the given sent status
     * instead of sending it; the result comes from insertOutgoing.
     */
    public Flowable<MessageResult> insertOutgoingText(Conversation.ConversationType conversationType, String targetId,
                                                 Message.SentStatus sentStatus, String text) {
        return insertOutgoing(conversationType, targetId, sentStatus, TextMessage.obtain(text));
    }

    public Flowable<MessageResult> insertOutgoingContest2(Conversation.ConversationType conversationType,
                        String targetId, Message.SentStatus sentStatus, String matchConfig) {
        return insertOutgoing(conversationType, targetId, sentStatus,
                Contest2Message.obtain(matchConfig));
    }

    public Flowable<MessageResult> insertOutgoingFight(Conversation.ConversationType conversationType,
                       String targetId, Message.SentStatus sentStatus, BattleInfo battleInfo) {
        // As in sendFight, battleInfo and its room are dereferenced at call time, so null values
        // throw before any stream is returned.
        FightMessage message = FightMessage.obtain(battleInfo.id(), battleInfo.voice_room_id(),
                battleInfo.game_id(), battleInfo.room().server_url());
        return insertOutgoing(conversationType, targetId, sentStatus, message);
    }

    public Flowable<MessageResult> insertOutgoingNotice(Conversation.ConversationType conversationType,
                        String targetId, Message.SentStatus sentStatus, String content) {
        return insertOutgoing(conversationType, targetId, sentStatus, NoticeMessage.obtain(content));
    }

    public Flowable<MessageReceive> insertIncomingText(Conversation.ConversationType conversationType,
                                        String targetId, String senderId,
                                        Message.ReceivedStatus receivedStatus, String content) {

        return insertIncoming(conversationType, targetId, senderId, receivedStatus,
                TextMessage.obtain(content));
    }

    /**
     * Emits a single MessageResult with code -1000 once the stored message is read back; the code
     * stays -1000 whatever sentStatus was passed, so a record inserted with a failed status still
     * reports -1000.
     */
    public Flowable<MessageResult> insertOutgoing(Conversation.ConversationType conversationType, String targetId,
                                                Message.SentStatus sentStatus, MessageContent messageContent) {
        return Flowable.create(emitter ->
                insertOutgoingTask(conversationType, targetId, sentStatus, messageContent, emitter),
                io.reactivex.BackpressureStrategy.DROP);
    }

    private void insertOutgoingTask(Conversation.ConversationType conversationType, String targetId,
                                    Message.SentStatus sentStatus, MessageContent messageContent,
                                    FlowableEmitter<MessageResult> emitter) throws Exception {
        // The insert result is read back with getMessage by its id, so the emitted Message is the
        // copy returned by that lookup rather than the object handed to the insert callback.
        RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, sentStatus,
                messageContent, new RongIMClient.ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        onMessageInserted((Message) o);
                    }

                    public void onMessageInserted(Message message) {
                        // When emitter.isCancelled() is already true after the insert, the read-back is
                        // skipped and nothing is emitted.
                        if (!emitter.isCancelled()) {
                            RongIMClient.getInstance().getMessage(message.getMessageId(),
                                    new RongIMClient.ResultCallback() {

                                        @Override
                                        public void onSuccess(Object o) {
                                            onMessageFetched((Message) o);
                                        }

                                        public void onMessageFetched(Message message) {
                                            // Cancellation is checked again because the subscriber
                                            // can dispose while the read-back call is in flight.
                                            if (!emitter.isCancelled()) {
                                                emitter.onNext(MessageResult.create(
                                                        message, -1000));
                                            }
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            emitError(emitter, errorCode);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        emitError(emitter, errorCode);
                    }
                });
    }

    /**
     * Inserted incoming messages are emitted as MessageReceive with left 0 and offline true,
     * matching the argument order used in onReceived; they are not posted to RxBus, so
     * observeReceives subscribers never see them.
     */
    public Flowable<MessageReceive> insertIncoming(Conversation.ConversationType conversationType, String targetId,
                                                 String senderId, Message.ReceivedStatus receivedStatus,
                                                 MessageContent messageContent) {
        return Flowable.create(emitter ->
                insertIncomingTask(conversationType, targetId, senderId, receivedStatus,
                        messageContent, emitter), io.reactivex.BackpressureStrategy.DROP);
    }

    private void insertIncomingTask(Conversation.ConversationType conversationType, String targetId,
                                    String senderId, Message.ReceivedStatus receivedStatus,
                                    MessageContent messageContent,
                                    FlowableEmitter<MessageReceive> emitter) throws Exception {
        RongIMClient.getInstance().insertIncomingMessage(conversationType, targetId, senderId,
                receivedStatus, messageContent, new RongIMClient.ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        onMessageInserted((Message) o);
                    }

                    public void onMessageInserted(Message message) {
                        if (!emitter.isCancelled()) {
                            RongIMClient.getInstance().getMessage(message.getMessageId(),
                                    new RongIMClient.ResultCallback() {

                                        @Override
                                        public void onSuccess(Object o) {
                                            onMessageFetched((Message) o);
                                        }

                                        public void onMessageFetched(Message message) {
                                            if (!emitter.isCancelled()) {
                                                emitter.onNext(MessageReceive.create(
                                                        message, 0, true));
                                            }
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            emitError(emitter, errorCode);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        emitError(emitter, errorCode);
                    }
                });
    }

    /**
     * Emits the client's Boolean result for deleting the messages of one conversation;
     * removeConversation2 chains into this after removing the conversation itself.
     */
    public Flowable<Boolean> deleteMessages2(Conversation.ConversationType conversationType, String targetId) {
        return Flowable.create(emitter ->
                deleteMessagesTask(conversationType, targetId, emitter), io.reactivex.BackpressureStrategy.DROP);
    }

    private void deleteMessagesTask(Conversation.ConversationType conversationType, String targetId,
                                    FlowableEmitter<Boolean> emitter) throws Exception {
        RongIMClient.getInstance().deleteMessages(conversationType, targetId,
                new RongIMClient.ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        onDeleted((Boolean) o);
                    }

                    public void onDeleted(Boolean deleted) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(deleted);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        emitError(emitter, errorCode);
                    }
                });
    }

    /**
     * oldestMessageId and count are passed to the client unchanged; the stream emits a single page
     * and no completion, so paging callers must subscribe again with a new oldest id.
     */
    public Flowable<List<Message>> getHistoryMessages2(Conversation.ConversationType conversationType,
                                                    String targetId, int oldestMessageId, int count) {
        return Flowable.create(emitter ->
                getHistoryMessagesTask(conversationType, targetId, oldestMessageId, count, emitter),
                io.reactivex.BackpressureStrategy.DROP);
    }

    private void getHistoryMessagesTask(Conversation.ConversationType conversationType, String targetId,
                                        int oldestMessageId, int count,
                                        FlowableEmitter<List<Message>> emitter) throws Exception {
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId,
                count, new RongIMClient.ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        onHistoryLoaded((List<Message>) o);
                    }

                    public void onHistoryLoaded(List<Message> messageList) {
                        if (!emitter.isCancelled()) {
                            // A null list from the client becomes an empty list, so subscribers
                            // can iterate the result without a null check.
                            emitter.onNext(messageList != null ? messageList : Collections.emptyList());
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        emitError(emitter, errorCode);
                    }
                });
    }

    /**
     * A null result is not special-cased here; RxJava 2 reports an onNext(null) as a
     * NullPointerException error, whereas getMessageByUid2 completes when the message is missing.
     */
    public Flowable<Message> getMessageById(int messageId) {
        return Flowable.create(emitter ->
                getMessageByIdTask(messageId, emitter), io.reactivex.BackpressureStrategy.DROP);
    }

    private void getMessageByIdTask(int messageId, FlowableEmitter<Message> emitter) throws Exception {
        RongIMClient.getInstance().getMessage(messageId, new RongIMClient.ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                onMessageFetched((Message) o);
            }

            public void onMessageFetched(Message message) {
                if (!emitter.isCancelled()) {
                    emitter.onNext(message);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                emitError(emitter, errorCode);
            }
        });
    }

    /**
     * Until this is called, no received message or command reaches RxBus, so observeCommands and
     * observeReceives stay silent.
     */
    public void setMessageReceiveListener() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {

            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                Timber.d("RongIMClient onReceived - %s", gson.toJson(message));

                // Commands never become MessageReceive. Recognised ones are posted by
                // handleCommandMessage, possibly later from a callback; any other command is
                // posted at once with its raw String data.
                if (message.getContent() instanceof CommandMessage) {
                    boolean handled = handleCommandMessage(message);
                    if (!handled) {
                        CommandMessage commandMessage = (CommandMessage) message.getContent();
                        RxBus.getInstance().post(new IMCommandMessage<>(commandMessage.getName(),
                                message.getSenderUserId(), commandMessage.getData()));
                    }
                } else {
                    // While the app is in the background, the last message of a batch always goes
                    // to notifyPrivateMessage whatever its content type. In the foreground, only
                    // live, non-offline contest or fight messages from someone other than the open
                    // chat raise a notification; plain text raises none.
                    if (left == 0) {
                        if (ForegroundObserver.getInstance().isBackground()) {
                            notifyPrivateMessage(message);
                        } else if (!offline && !IMUtils.isCurrentChat(
                                Long.parseLong(message.getSenderUserId()))) {
                            if (message.getContent() instanceof ContestMessage
                                    || message.getContent() instanceof Contest2Message) {
                                handleContest(message);
                            } else if (message.getContent() instanceof FightMessage) {
                                notifyFightInvite(message);
                            }
                        }
                    }

                    // Every non-command message reaches RxBus here whichever notification branch
                    // ran, carrying its left and offline values.
                    RxBus.getInstance().post(MessageReceive.create(message, left, offline));
                }

                return false;
            }
        });
    }

    @SuppressLint("CheckResult")
    private void notifyFightInvite(Message message) {
        FightMessage fightMessage = (FightMessage) message.getContent();

        Flowable.zip(
                gameRepository.queryDoubleGameById(fightMessage.getGame_id()).toFlowable(),
                userRepository.getUser(Long.parseLong(message.getSenderUserId())),
                Pair::create
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<Pair>) this::showBattleNotification, RxUtils.ignoreErrorConsumer);
    }

    /**
     * The raw Pair holds the Game first and the User second, following the zip argument order;
     * swapping the zip sources would break both casts.
     */
    private void showBattleNotification(Pair pair) throws Exception {
        eventBus.post(NotificationEvent.create("im_battle",
                (User) pair.second, 15, (Game) pair.first));
    }

    @SuppressLint("CheckResult")
    private void handleContest(Message message) {
        String text = message.getContent() instanceof Contest2Message
                ? ((Contest2Message) message.getContent()).getContest_config()
                : ((ContestMessage) message.getContent()).getContest_config();

        MatchConfig matchConfig = gson.fromJson(text, new TypeToken<MatchConfig>(){}.getType());

        // The parsed config is captured by the lambda, and every User emitted by getUser posts one
        // contest notification event on the main thread.
        userRepository.getUser(Long.parseLong(message.getSenderUserId()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<User>) user -> this.showContestNotification(matchConfig, user),
                        RxUtils.ignoreErrorConsumer);
    }

    private void showContestNotification(MatchConfig matchConfig, User user) throws Exception {
        eventBus.post(NotificationEvent.create("im_contest",
                user, 15, matchConfig));
    }

    /**
     * Both the user lookup and the notification are keyed by the message's target id, parsed as
     * long, rather than its sender id.
     */
    private void notifyPrivateMessage(Message message) {
        // Disposing the pending lookup means that when two messages arrive in quick succession
        // while backgrounded, the first notification is dropped if its user is not yet loaded and
        // only the second one appears.
        if (notificationDisposable != null && !notificationDisposable.isDisposed()) {
            notificationDisposable.dispose();
        }

        long targetId = Long.parseLong(message.getTargetId());

        // The text is built inside map on the io scheduler, which matters because the fight branch
        // of buildNotificationText blocks on a game query.
        notificationDisposable =  userRepository
                .getUser(targetId)
                .map(user -> this.buildNotificationTextRx(message, user))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<String>) text -> this.showNotification(targetId, text),
                        RxUtils.ignoreErrorConsumer);
    }

    private String buildNotificationTextRx(Message message, User user) throws Exception {
        return buildNotificationText(message, user);
    }

    private void showNotification(long userId, String text) throws Exception {
        // An empty text means no notification: content types outside buildNotificationText's
        // branches, and fight invites whose game is not found, both yield "".
        if (!TextUtils.isEmpty(text)) {
            NotificationHelper.showChatNotification(context, userId, text);
        }
    }

    /**
     * Picks the text by content type. Both contest types parse their config JSON and choose the
     * joy or cash string through isJoyType; grab and notice messages use their own text without
     * the user's name.
     */
    private String buildNotificationText(Message message, User user) {
        String text = "";

        if (message.getContent() instanceof TextMessage) {
            text = context.getString(R.string.im_text_notification_formatter, user.getUsername(),
                    ((TextMessage) message.getContent()).getContent());
        } else if (message.getContent() instanceof ContestMessage) {
            String configString = ((ContestMessage) message.getContent()).getContest_config();
            MatchConfig config = gson.fromJson(configString, new TypeToken<MatchConfig>(){}.getType());
            text = context.getString(config.isJoyType() ? R.string.push_joy_contest : R.string.push_cash_contest, user.getUsername());
        } else if (message.getContent() instanceof Contest2Message) {
                String configString = ((Contest2Message) message.getContent()).getContest_config();
            MatchConfig config = gson.fromJson(configString, new TypeToken<MatchConfig>(){}.getType());
                text = context.getString(config.isJoyType() ? R.string.push_joy_contest : R.string.push_cash_contest, user.getUsername());

        } else if (message.getContent() instanceof GrabMessage) {
            text = ((GrabMessage) message.getContent()).getContent();
        } else if (message.getContent() instanceof NoticeMessage) {
            text = ((NoticeMessage) message.getContent()).getNotice();
        } else if (message.getContent() instanceof FightMessage) {
            // blockingGet waits on the current thread for the query; notifyPrivateMessage runs
            // this on the io scheduler. An empty Maybe yields null from blockingGet, which the
            // check below handles.
            Game game = gameRepository
                    .queryDoubleGameById(((FightMessage) message.getContent()).getGame_id())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .blockingGet();
            if (game != null) {
                text = App.getInstance().getString(R.string.im_battle_game_invite,
                        user.getUsername(), game.getName());
            }
        }

        return text;
    }

    @SuppressLint("CheckResult")
    private boolean handleCommandMessage(Message message) {
        boolean handled = true;

        CommandMessage commandMessage = (CommandMessage) message.getContent();

        // These three commands share the CommandCancelContestData payload, whose message_uid names
        // the stored contest or battle message to mark.
        if (TextUtils.equals(commandMessage.getName(), "COMMAND_CANCEL_CONTEST")
                || TextUtils.equals(commandMessage.getName(), "COMMAND_ACCEPT_CONTEST")
                || TextUtils.equals(commandMessage.getName(), "COMMAND_ACCEPT_BATTLE")) {
            CommandCancelContestData commandCancelContestData = gson.fromJson(commandMessage.getData(),
                    new TypeToken<CommandCancelContestData>(){}.getType());

            IMCommandMessage<CommandCancelContestData> imCommandMessage =
                    new IMCommandMessage<>(commandMessage.getName(), message.getSenderUserId(),
                            commandCancelContestData);

            // Each callback path below posts the command once: when no message matches the uid,
            // after the extra is set, or after either lookup or update fails.
            RongIMClient.getInstance().getMessageByUid(commandCancelContestData.message_uid(),
                    new RongIMClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onMessageByUid((Message) o);
                        }

                        public void onMessageByUid(Message contestMessage) {
                            if (contestMessage == null) {
                                RxBus.getInstance().post(imCommandMessage);
                                return;
                            }

                            String extra;
                            // Only COMMAND_CANCEL_CONTEST marks the message cancelled; both accept
                            // commands mark it accepted. The extra records the original message's
                            // sender id, not the command sender's.
                            if (TextUtils.equals(commandMessage.getName(), "COMMAND_CANCEL_CONTEST")) {
                                extra = gson.toJson(ContestExtra.markCanceled(
                                        Long.parseLong(contestMessage.getSenderUserId())));
                            } else {
                                extra = gson.toJson(ContestExtra.markAccepted(
                                        Long.parseLong(contestMessage.getSenderUserId())));
                            }

                            // The command is posted only after setMessageExtra returns, so on
                            // success any observer that rereads the message sees the new extra; on
                            // failure it is still posted so observers are not left waiting.
                            RongIMClient.getInstance().setMessageExtra(contestMessage.getMessageId(), extra,
                                    new RongIMClient.ResultCallback() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            onExtraSet((Boolean) o);
                                        }

                                        public void onExtraSet(Boolean aBoolean) {
                                            RxBus.getInstance().post(imCommandMessage);
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            RxBus.getInstance().post(imCommandMessage);

                                            handleConnectError(errorCode);

                                            Timber.e(new IMException(errorCode.getValue(), errorCode.getMessage()),
                                                    "RongIMClient setMessageExtra error");
                                        }
                                    });
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            RxBus.getInstance().post(imCommandMessage);

                            handleConnectError(errorCode);

                            Timber.e(new IMException(errorCode.getValue(), errorCode.getMessage()),
                                    "RongIMClient getMessageByUid error");
                        }
                    });
        } else if (TextUtils.equals(commandMessage.getName(), "COMMAND_DELETE_FRIEND")) {
            CmdDeleteFriendData cmdDeleteFriendData = gson.fromJson(commandMessage.getData(),
                    new TypeToken<CmdDeleteFriendData>(){}.getType());

            IMCommandMessage<CmdDeleteFriendData> imCommandMessage =
                    new IMCommandMessage<>(commandMessage.getName(), message.getSenderUserId(),
                            cmdDeleteFriendData);

            // The sender's user record is refreshed before the command is posted, and the command
            // goes out on the main thread on success or failure alike.
            userRepository.refreshUser(Long.parseLong(message.getSenderUserId()))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((io.reactivex.functions.Consumer<User>) user -> postCommand(imCommandMessage, user),
                            (io.reactivex.functions.Consumer<Throwable>) e -> postCommandError(imCommandMessage, e));
        } else if (TextUtils.equals(commandMessage.getName(), "COMMAND_CANCEL_BATTLE")) {
            CmdCancelFightData commandCancelFightData = gson.fromJson(commandMessage.getData(),
                    new TypeToken<CmdCancelFightData>(){}.getType());

            IMCommandMessage<CmdCancelFightData> imCommandMessage =
                    new IMCommandMessage<>(commandMessage.getName(), message.getSenderUserId(),
                            commandCancelFightData);

            // One lookup runs per uid and each callback posts the same command, so a payload with
            // three uids posts it three times. An empty list posts nothing, and because handled
            // stays true onReceived does not post it either.
            if (commandCancelFightData.message_uids().size() > 0) {
                for (String uid : commandCancelFightData.message_uids()) {
                    RongIMClient.getInstance().getMessageByUid(uid,
                            new RongIMClient.ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    onMessageByUid((Message) o);
                                }

                                public void onMessageByUid(Message contestMessage) {
                                    if (contestMessage == null) {
                                        RxBus.getInstance().post(imCommandMessage);
                                        return;
                                    }

                                    // Cancel-battle always marks the found message cancelled,
                                    // keyed by that message's own sender id.
                                    String extra = gson.toJson(ContestExtra.markCanceled(
                                            Long.parseLong(contestMessage.getSenderUserId())));

                                    RongIMClient.getInstance()
                                            .setMessageExtra(contestMessage.getMessageId(), extra,
                                                    new RongIMClient.ResultCallback() {
                                                        @Override
                                                        public void onSuccess(Object o) {
                                                            onExtraSet((Boolean) o);
                                                        }

                                                        public void onExtraSet(Boolean aBoolean) {
                                                            RxBus.getInstance().post(imCommandMessage);
                                                        }

                                                        @Override
                                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                                            RxBus.getInstance().post(imCommandMessage);

                                                            handleConnectError(errorCode);

                                                            Timber.e(new IMException(errorCode.getValue(), errorCode.getMessage()),
                                                                    "RongIMClient setMessageExtra error");
                                                        }
                                                    });
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    RxBus.getInstance().post(imCommandMessage);

                                    handleConnectError(errorCode);

                                    Timber.e(new IMException(errorCode.getValue(), errorCode.getMessage()),
                                            "RongIMClient getMessageByUid error");
                                }
                            });
                }
            }
        } else if (TextUtils.equals(commandMessage.getName(), "COMMAND_STREAM_CHANGE")) {
            // Stream-change commands need no lookup, so the typed payload is posted synchronously
            // on the receiving thread.
            StreamChangeData data = gson.fromJson(commandMessage.getData(),
                    new TypeToken<StreamChangeData>(){}.getType());

            IMCommandMessage<StreamChangeData> command =
                    new IMCommandMessage<>(commandMessage.getName(), message.getSenderUserId(), data);

            RxBus.getInstance().post(command);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Both post helpers ignore their second argument and post the same command, so subscribers
     * cannot tell a successful refresh from a failed one.
     */
    private static void postCommand(IMCommandMessage imCommandMessage, User user) throws Exception {
        RxBus.getInstance().post(imCommandMessage);
    }

    private static void postCommandError(IMCommandMessage imCommandMessage, Throwable e) throws Exception {
        RxBus.getInstance().post(imCommandMessage);
    }

    /**
     * Matches on sender id and receives both typed and raw commands; the data type depends on the
     * command name, with String data for names handleCommandMessage does not recognise.
     */
    public Flowable<IMCommandMessage> observeCommands(String targetId) {
        return RxBus.getInstance()
                .observe(IMCommandMessage.class)
                .filter(message -> isCommandFromSender(targetId, message));
    }

    private static boolean isCommandFromSender(String targetId, IMCommandMessage message) throws Exception {
        return TextUtils.equals(message.getSenderId(), targetId);
    }

    /**
     * Only messages from the receive listener arrive here; locally inserted messages are not
     * posted to RxBus.
     */
    public Flowable<MessageReceive> observeReceives() {
        return RxBus.getInstance().observe(MessageReceive.class);
    }

    /**
     * Unlike observeCommands, this filters on the message's target id rather than its sender id.
     */
    public Flowable<MessageReceive> observeReceivesFromTarget(String targetId) {
        return observeReceives()
                .filter(receive -> isReceiveFromTarget(targetId, receive));
    }

    private static boolean isReceiveFromTarget(String targetId, MessageReceive receive) throws Exception {
        return TextUtils.equals(receive.message().getTargetId(), targetId);
    }

    /**
     * Emits the client's Boolean result for clearing the unread state of one conversation; errors
     * arrive as IMException.
     */
    public Flowable<Boolean> clearUnreadStatus(Conversation.ConversationType conversationType, String targetId) {
        return Flowable.create(emitter ->
                clearUnreadStatusTask(conversationType, targetId, emitter), io.reactivex.BackpressureStrategy.DROP);
    }

    private void clearUnreadStatusTask(Conversation.ConversationType conversationType,
                                       String targetId, FlowableEmitter<Boolean> emitter) throws Exception {
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId,
                new RongIMClient.ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        onUnreadCleared((Boolean) o);
                    }

                    public void onUnreadCleared(Boolean success) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(success);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        emitError(emitter, errorCode);
                    }
                });
    }

    /**
     * A null list from the client becomes an empty list, as in getHistoryMessages2.
     */
    public Flowable<List<Conversation>> getConversationList2() {
        return Flowable.create(emitter ->
                getConversationListTask(emitter), io.reactivex.BackpressureStrategy.DROP);
    }

    private void getConversationListTask(FlowableEmitter<List<Conversation>> emitter) throws Exception {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                onConversationsLoaded((List<Conversation>) o);
            }

            public void onConversationsLoaded(List<Conversation> conversations) {
                if (!emitter.isCancelled()) {
                    emitter.onNext(conversations != null ? conversations : Collections.emptyList());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                emitError(emitter, errorCode);
            }
        });
    }

    /**
     * Removal comes first, then the conversation's messages are deleted, and the stream emits the
     * deletion result. The removal Boolean is ignored, so removal false and deletion true emits
     * true.
     */
    public Flowable<Boolean> removeConversation2(Conversation.ConversationType conversationType, String targetId) {
        return Flowable.<Boolean>create(emitter ->
                removeConversationTask(conversationType, targetId, emitter), io.reactivex.BackpressureStrategy.DROP)
                .flatMap((io.reactivex.functions.Function<Boolean, org.reactivestreams.Publisher<? extends Boolean>>) o ->
                        deleteMessagesAfterRemoval(conversationType, targetId, o));
    }

    private void removeConversationTask(Conversation.ConversationType conversationType, String targetId,
                                        FlowableEmitter<Boolean> emitter) throws Exception {
        RongIMClient.getInstance().removeConversation(conversationType, targetId,
                new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onConversationRemoved((Boolean) o);
                    }

                    public void onConversationRemoved(Boolean result) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(result);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        emitError(emitter, errorCode);
                    }
                });
    }

    private org.reactivestreams.Publisher deleteMessagesAfterRemoval(Conversation.ConversationType conversationType, String targetId, Object o) throws Exception {
        return deleteMessages2(conversationType, targetId);
    }

    /**
     * Emits the client's total unread count once per subscription; a null count would arrive as an
     * RxJava NullPointerException error.
     */
    public Flowable<Integer> getTotalUnreadCount() {
        return Flowable.create(emitter ->
                getTotalUnreadCountTask(emitter), io.reactivex.BackpressureStrategy.DROP);
    }

    private void getTotalUnreadCountTask(FlowableEmitter<Integer> emitter) throws Exception {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onCountLoaded((Integer) o);
            }

            public void onCountLoaded(Integer integer) {
                if (!emitter.isCancelled()) {
                    emitter.onNext(integer);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                emitError(emitter, errorCode);
            }
        });
    }

    /**
     * Emits the client's Boolean result for storing the extra string on a local message id; errors
     * arrive as IMException and do not trigger a reconnect.
     */
    public Flowable<Boolean> setMessageExtra2(int messageId, String extra) {
        return Flowable.create(emitter ->
                setMessageExtraTask(messageId, extra, emitter), io.reactivex.BackpressureStrategy.DROP);
    }

    private void setMessageExtraTask(int messageId, String extra, FlowableEmitter<Boolean> emitter) throws Exception {
        RongIMClient.getInstance().setMessageExtra(messageId, extra,
                new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onExtraSet((Boolean) o);
                    }

                    public void onExtraSet(Boolean aBoolean) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(aBoolean);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        emitError(emitter, errorCode);
                    }
                });
    }

    /**
     * Fire-and-forget variant: the success result is discarded, and an error is neither logged nor
     * returned, only passed to handleConnectError.
     */
    public void setMessageExtraAndForget(int messageId, String extra) {
        RongIMClient.getInstance().setMessageExtra(messageId, extra,
                new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onExtraSet((Boolean) o);
                    }

                    public void onExtraSet(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        handleConnectError(errorCode);
                    }
                });
    }

    /**
     * An unknown uid yields a null message, which completes the stream empty instead of failing.
     */
    public Flowable<Message> getMessageByUid2(String messageUid) {
        return Flowable.create(emitter ->
                getMessageByUidTask(messageUid, emitter), io.reactivex.BackpressureStrategy.DROP);
    }

    private void getMessageByUidTask(String messageUid, FlowableEmitter<Message> emitter) throws Exception {
        RongIMClient.getInstance().getMessageByUid(messageUid, new RongIMClient.ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                onMessageByUid((Message) o);
            }

            public void onMessageByUid(Message message) {
                if (!emitter.isCancelled()) {
                    if (message != null) {
                        emitter.onNext(message);
                    } else {
                        emitter.onComplete();
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                emitError(emitter, errorCode);
            }
        });
    }

    /**
     * Converts a RongIMClient error code into an IMException that carries the same value and
     * message. Nothing is emitted once emitter.isCancelled() is true.
     */
    private <T> void emitError(FlowableEmitter<T> emitter, RongIMClient.ErrorCode errorCode) {
        if (!emitter.isCancelled()) {
            emitter.onError(new IMException(errorCode.getValue(), errorCode.getMessage()));
        }
    }

    @SuppressLint("CheckResult")
    private void handleConnectError(RongIMClient.ErrorCode errorCode) {
        // Channel and network errors refetch and reconnect without checking login; a credential
        // error first removes the stored token and refetches only while logged in. Every other
        // code is ignored.
        if (errorCode == RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID
                || errorCode == RongIMClient.ErrorCode.RC_NET_UNAVAILABLE) {
            // The fetch runs on the io scheduler, and the token value and any error are discarded;
            // reconnecting happens through fetchImToken's doOnSuccess hook.
            fetchImToken()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer);
        } else if (errorCode == RongIMClient.ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR) {
            DefaultPrefs.remove("rong_client_token");
            if (App.isLoggedIn()) {
                fetchImToken()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer);
            }
        }
    }

    public void listenConnectionStatus() {
        // Status changes are only logged and forwarded; this listener starts no reconnect itself.
        RongIMClient.setConnectionStatusListener(connectionStatus -> logConnectionStatus(connectionStatus));
    }

    private static void logConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        Timber.d("IM Connection Status : %s ", connectionStatus.getMessage());

        // Each status is posted to RxBus as a ConnectionStatus, so interested code can observe
        // that class on the bus.
        RxBus.getInstance().post(connectionStatus);
    }
}
