/*
 * Stand-in for the IM SDK (io.rong.imlib.model): one conversation in a user's list, with its
 * latest message and unread count.
 */
package io.rong.imlib.model;

public class Conversation {

    private ConversationType conversationType;
    private String targetId;
    private long sentTime;
    private long receivedTime;
    private int unreadMessageCount;
    private MessageContent latestMessage;
    private int latestMessageId;

    public Conversation() {
    }

    public Conversation(Conversation other) {
        conversationType = other.conversationType;
        targetId = other.targetId;
        sentTime = other.sentTime;
        receivedTime = other.receivedTime;
        unreadMessageCount = other.unreadMessageCount;
        latestMessage = other.latestMessage;
        latestMessageId = other.latestMessageId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public enum ConversationType {
        /**
         * This stub stops at SYSTEM, but the SDK's ConversationType has more types, such as
         * APP_PUBLIC_SERVICE and PUBLIC_SERVICE.
         */
        NONE(0), PRIVATE(1), DISCUSSION(2), GROUP(3), CHATROOM(4), CUSTOMER_SERVICE(5), SYSTEM(6);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
