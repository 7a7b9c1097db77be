package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/** Another user's IM client, for the screens' tests: what it sends, and what it was sent. */
public final class ImPeer {

    private ImPeer() {
    }

    /** Sends content from one user to another in a private chat, as the sender's own app would. */
    public static Message send(String from, String to, MessageContent content) {
        Message message = new Message();
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setTargetId(to);
        message.setContent(content);
        message.setObjectName(StandInIMServer.tagOf(content.getClass()).value());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(from);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENT);
        message.setUId(StandInIMServer.newUid());
        StandInIMServer.store(from).add(message, StandInIMServer.flagOf(content));
        StandInIMServer.deliver(message);
        return message;
    }

    /** The messages a user's store holds, oldest first. */
    public static List<Message> messages(String user) {
        StandInIMServer.Store store = StandInIMServer.store(user);
        synchronized (store) {
            return new ArrayList<>(store.messages);
        }
    }
}
