/*
 * Stand-in for the IM SDK's client (io.rong.imlib.RongIMClient): this process's connection to the
 * in-memory IM service (StandInIMServer). connect() with a token the service issued makes that
 * user the current one; sends are delivered to the recipient's connection; history, conversations
 * and unread counts are the current user's. Callbacks run on the calling thread. A user who
 * connected earlier in this process stays reachable (like a second device) until logout().
 */
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static OnReceiveMessageWrapperListener receiveListener;
    private static ConnectionStatusListener connectionStatusListener;

    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status =
            ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private boolean networkAvailable = true;

    static {
        StandInIMServer.registerType(TextMessage.class);
        StandInIMServer.registerType(CommandMessage.class);
    }

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // nothing to set up: the service is in this process
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        StandInIMServer.registerType(type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
        String userId = INSTANCE.currentUserId;
        if (userId != null) {
            StandInIMServer.setListener(userId, listener);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        String userId = StandInIMServer.userIdFor(token);
        if (userId == null) {
            INSTANCE.currentUserId = null;
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        INSTANCE.currentUserId = userId;
        if (!INSTANCE.networkAvailable) {
            // tried again once the network is back (networkChanged)
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
            if (callback != null) {
                callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            }
            return INSTANCE;
        }
        OnReceiveMessageWrapperListener listener = receiveListener;
        List<Message> pending = StandInIMServer.connect(userId, listener);
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(userId);
        }
        if (listener != null) {
            for (int i = 0; i < pending.size(); i++) {
                // hasPackage is always false here because all pending messages come in one batch,
                // where the SDK may fetch them from the server in several packages and sets it
                // while more remain.
                listener.onReceived(pending.get(i), pending.size() - 1 - i, false, true);
            }
        }
        return INSTANCE;
    }

    /** Drops the connection to the service after a reset; the user's store is gone with it. */
    void detach() {
        currentUserId = null;
        networkAvailable = true;
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    /**
     * The device's network went away or came back: the connection of the signed-in user drops, or
     * is made again (the SDK reconnects on its own).
     */
    void networkChanged(boolean available) {
        networkAvailable = available;
        if (currentUserId != null) {
            setStatus(available ? ConnectionStatusListener.ConnectionStatus.CONNECTED
                    : ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
        }
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        this.status = status;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    public void logout() {
        if (currentUserId != null) {
            StandInIMServer.disconnect(currentUserId);
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The current user's store, or null (with the callback told) when no one is connected. */
    private StandInIMServer.Store store(ResultCallback<?> callback) {
        String userId = currentUserId;
        if (userId == null) {
            if (callback != null) {
                callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            }
            return null;
        }
        return StandInIMServer.store(userId);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId,
                            MessageContent content, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        Message message = new Message();
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setContent(content);
        sendMessage(message, pushContent, pushData, callback);
    }

    /**
     * Stores the message as the current user's outgoing one (a stored message that failed is sent
     * again under its id), then hands it to the service.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are never used here; the SDK sends them as the notification
        // text and payload when the recipient is offline.
        String userId = currentUserId;
        int flag = StandInIMServer.flagOf(message.getContent());
        message.setObjectName(StandInIMServer.tagOf(message.getContent().getClass()).value());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(userId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        if (userId != null && (message.getMessageId() <= 0
                || StandInIMServer.store(userId).byId(message.getMessageId()) == null)) {
            StandInIMServer.store(userId).add(message, flag);
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        if (userId == null || !networkAvailable) {
            // without a network the message stays stored as failed, to be sent again by its id
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message, userId == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.RC_NET_UNAVAILABLE);
            }
            return;
        }
        message.setUId(StandInIMServer.newUid());
        message.setSentStatus(Message.SentStatus.SENT);
        StandInIMServer.deliver(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                      Message.SentStatus sentStatus, MessageContent content,
                                      ResultCallback<Message> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        Message message = new Message();
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setContent(content);
        message.setObjectName(StandInIMServer.tagOf(content.getClass()).value());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentStatus(sentStatus);
        message.setSentTime(System.currentTimeMillis());
        store.add(message, StandInIMServer.flagOf(content));
        callback.onSuccess(message);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId,
                                      String senderId, Message.ReceivedStatus receivedStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        Message message = new Message();
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setContent(content);
        message.setObjectName(StandInIMServer.tagOf(content.getClass()).value());
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(senderId);
        message.setReceivedStatus(receivedStatus);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setSentTime(System.currentTimeMillis());
        message.setReceivedTime(message.getSentTime());
        store.add(message, StandInIMServer.flagOf(content));
        callback.onSuccess(message);
    }

    /** Answers null when the id is not stored. */
    public void getMessage(int messageId, ResultCallback<Message> callback) {
        StandInIMServer.Store store = store(callback);
        if (store != null) {
            callback.onSuccess(store.byId(messageId));
        }
    }

    /** Answers null when no stored message has that uid. */
    public void getMessageByUid(String uid, ResultCallback<Message> callback) {
        StandInIMServer.Store store = store(callback);
        if (store != null) {
            callback.onSuccess(store.byUid(uid));
        }
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        Message message = store.byId(messageId);
        if (message != null) {
            message.setExtra(extra);
        }
        if (callback != null) {
            callback.onSuccess(message != null);
        }
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus,
                                         ResultCallback<Boolean> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        Message message = store.byId(messageId);
        if (message != null) {
            message.setReceivedStatus(new Message.ReceivedStatus(receivedStatus.getFlag()));
        }
        if (callback != null) {
            callback.onSuccess(message != null);
        }
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId,
                               ResultCallback<Boolean> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        synchronized (store) {
            for (Iterator<Message> it = store.messages.iterator(); it.hasNext(); ) {
                Message message = it.next();
                if (message.getConversationType() == type && targetId.equals(message.getTargetId())) {
                    it.remove();
                }
            }
            Conversation conversation =
                    store.conversations.get(StandInIMServer.Store.key(type, targetId));
            if (conversation != null) {
                conversation.setLatestMessage(null);
                conversation.setUnreadMessageCount(0);
            }
        }
        callback.onSuccess(true);
    }

    /**
     * The conversation's messages older than oldestMessageId (-1: from the newest), newest first,
     * at most count of them.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId,
                                   int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        List<Message> result = new ArrayList<>();
        synchronized (store) {
            for (int i = store.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                Message message = store.messages.get(i);
                if (message.getConversationType() == type && targetId.equals(message.getTargetId())
                        && (oldestMessageId < 0 || message.getMessageId() < oldestMessageId)) {
                    result.add(message);
                }
            }
        }
        callback.onSuccess(result);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        synchronized (store) {
            for (Message message : store.messages) {
                if (message.getConversationType() == type && targetId.equals(message.getTargetId())
                        && message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                    message.getReceivedStatus().setRead();
                }
            }
            Conversation conversation =
                    store.conversations.get(StandInIMServer.Store.key(type, targetId));
            if (conversation != null) {
                conversation.setUnreadMessageCount(0);
            }
        }
        callback.onSuccess(true);
    }

    /** The current user's conversations, the latest first (copies). */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        List<Conversation> result = new ArrayList<>();
        synchronized (store) {
            for (Conversation conversation : store.conversations.values()) {
                result.add(new Conversation(conversation));
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(
                Math.max(b.getSentTime(), b.getReceivedTime()),
                Math.max(a.getSentTime(), a.getReceivedTime())));
        callback.onSuccess(result);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   ResultCallback<Boolean> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        boolean removed;
        synchronized (store) {
            removed = store.conversations.remove(StandInIMServer.Store.key(type, targetId)) != null;
        }
        callback.onSuccess(removed);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        StandInIMServer.Store store = store(callback);
        if (store == null) {
            return;
        }
        int total = 0;
        synchronized (store) {
            for (Conversation conversation : store.conversations.values()) {
                total += conversation.getUnreadMessageCount();
            }
        }
        callback.onSuccess(total);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage,
                                           boolean offline);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * The SDK's enum has more states, such as being signed out by another device, so a
         * listener that switches on it only ever sees these five here.
         */
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            TOKEN_INCORRECT(31004, "Token incorrect.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    /**
     * Only three codes exist in this stub, where the SDK's ErrorCode has many more, so failures
     * the SDK reports with other codes never occur here.
     */
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "Not connected."),
        RC_NET_UNAVAILABLE(30002, "Network is unavailable."),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "Token or user is not valid.");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
