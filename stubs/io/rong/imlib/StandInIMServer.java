/*
 * Stand-in for the IM provider's service (behind io.rong.imlib), kept in memory in this process:
 * it issues connection tokens for user ids (the game server asks it for one), keeps each user's
 * messages and conversations, and delivers a message sent to a user to that user's connection,
 * or queues it until the user connects. RongIMClient talks to it.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInIMServer {

    private static final int FLAG_STORED = 1;
    private static final int FLAG_COUNTED = 2;

    private static final Map<String, String> userIdsByToken = new HashMap<>();
    private static final Map<String, Store> stores = new HashMap<>();
    private static final Map<String, RongIMClient.OnReceiveMessageWrapperListener> connections =
            new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();

    private StandInIMServer() {
    }

    /** Issues a new connection token for the user (what the app's server asks the IM service). */
    public static synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        userIdsByToken.put(token, userId);
        return token;
    }

    /**
     * The device's network goes away (false: sends fail and stay stored as failed, connecting
     * fails) or comes back (true: the signed-in user is connected again).
     */
    public static void setNetworkAvailable(boolean available) {
        RongIMClient.getInstance().networkChanged(available);
    }

    /** Forgets every token, message, conversation and connection. */
    public static synchronized void reset() {
        userIdsByToken.clear();
        stores.clear();
        connections.clear();
        RongIMClient.getInstance().detach();
    }

    static synchronized String userIdFor(String token) {
        return token == null ? null : userIdsByToken.get(token);
    }

    static synchronized void registerType(Class<? extends MessageContent> type) {
        types.put(tagOf(type).value(), type);
    }

    static synchronized Store store(String userId) {
        Store store = stores.get(userId);
        if (store == null) {
            store = new Store();
            stores.put(userId, store);
        }
        return store;
    }

    /** Opens the user's connection and hands back the messages queued while they were away. */
    static List<Message> connect(String userId, RongIMClient.OnReceiveMessageWrapperListener listener) {
        synchronized (StandInIMServer.class) {
            connections.put(userId, listener);
            Store store = store(userId);
            List<Message> pending = new ArrayList<>(store.pending);
            store.pending.clear();
            return pending;
        }
    }

    static synchronized void setListener(String userId,
                                         RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (connections.containsKey(userId)) {
            connections.put(userId, listener);
        }
    }

    static synchronized void disconnect(String userId) {
        connections.remove(userId);
    }

    static MessageTag tagOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        return tag;
    }

    /**
     * Delivers a sent message: the recipient gets it rebuilt from its encoded bytes as the type
     * registered under its tag (UnknownMessage if none), stored per the tag's flag, and then
     * handed to the recipient's connection, or queued while the recipient is not connected.
     */
    static void deliver(Message sent) {
        MessageTag tag = tagOf(sent.getContent().getClass());
        byte[] bytes = sent.getContent().encode();
        RongIMClient.OnReceiveMessageWrapperListener listener;
        Message received;
        synchronized (StandInIMServer.class) {
            Class<? extends MessageContent> type = types.get(tag.value());
            MessageContent content;
            try {
                content = type != null
                        ? type.getConstructor(byte[].class).newInstance((Object) bytes)
                        : new UnknownMessage(bytes);
            } catch (ReflectiveOperationException e) {
                content = new UnknownMessage(bytes);
            }
            String recipient = sent.getTargetId();
            received = new Message(sent);
            received.setContent(content);
            received.setTargetId(sent.getSenderUserId());
            received.setMessageDirection(Message.MessageDirection.RECEIVE);
            received.setSentStatus(Message.SentStatus.SENT);
            received.setReceivedStatus(new Message.ReceivedStatus(0));
            received.setReceivedTime(System.currentTimeMillis());
            received.setExtra(null);
            received.setMessageId(0);
            Store store = store(recipient);
            store.add(received, tag.flag());
            listener = connections.get(recipient);
            if (listener == null) {
                store.pending.add(received);
                return;
            }
        }
        listener.onReceived(received, 0, false, false);
    }

    /** One user's messages and conversations, as the SDK's local store would hold them. */
    static final class Store {
        private int nextId = 1;
        final List<Message> messages = new ArrayList<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final List<Message> pending = new ArrayList<>();

        static String key(Conversation.ConversationType type, String targetId) {
            return type.getValue() + "/" + targetId;
        }

        /** Stores the message (if its flag says so) and updates its conversation. */
        synchronized void add(Message message, int flag) {
            if ((flag & FLAG_STORED) == 0) {
                return;
            }
            message.setMessageId(nextId++);
            messages.add(message);
            String key = key(message.getConversationType(), message.getTargetId());
            Conversation conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new Conversation();
                conversation.setConversationType(message.getConversationType());
                conversation.setTargetId(message.getTargetId());
                conversations.put(key, conversation);
            }
            conversation.setLatestMessage(message.getContent());
            conversation.setLatestMessageId(message.getMessageId());
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                conversation.setSentTime(message.getSentTime());
            } else {
                conversation.setReceivedTime(message.getReceivedTime());
                if ((flag & FLAG_COUNTED) != 0 && !message.getReceivedStatus().isRead()) {
                    conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
                }
            }
        }

        synchronized Message byId(int messageId) {
            for (Message message : messages) {
                if (message.getMessageId() == messageId) {
                    return message;
                }
            }
            return null;
        }

        synchronized Message byUid(String uid) {
            for (Message message : messages) {
                if (uid != null && uid.equals(message.getUId())) {
                    return message;
                }
            }
            return null;
        }
    }

    static int flagOf(MessageContent content) {
        return tagOf(content.getClass()).flag();
    }

    static String newUid() {
        return UUID.randomUUID().toString();
    }
}
