/*
 * Declares a message type with no properties beyond the shared ones, and its builder() sets every
 * one of those properties.
 */
package com.braletor.joy.im.types;

import com.google.auto.value.AutoValue;
import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

/**
 * 暂时无法识别的消息
 */
@AutoValue
public abstract class IMUnknownMessage extends IMMessage {
    /**
     * All properties are set here, so builder(...).build() succeeds with no further calls, and
     * unread starts as false.
     */
    public static Builder builder(String messageUid, String conversationId, int messageId, ZonedDateTime messageTime, User sender, int status, int conversationType) {
        return new AutoValue_IMUnknownMessage.Builder()
                .messageUID(messageUid)
                .conversationId(conversationId)
                .messageId(messageId)
                .messageTime(messageTime)
                .sender(sender)
                .status(status)
                .unread(false)
                .conversationType(conversationType);
    }

    // 建造者
    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder messageUID(String val);

        public abstract Builder conversationId(String val);

        public abstract Builder unread(boolean val);

        public abstract Builder messageTime(ZonedDateTime val);

        public abstract Builder sender(User val);

        public abstract Builder status(int val);

        public abstract Builder conversationType(int val);

        public abstract Builder messageId(int val);

        /**
         * Only the common properties exist, so nothing beyond what builder() sets has to be
         * supplied.
         */
        public abstract IMUnknownMessage build();
    }
}
