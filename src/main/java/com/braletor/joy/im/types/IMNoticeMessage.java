/*
 * Declares a notice message whose only extra property is its notice text. A static factory fills
 * the common properties into the generated builder. Callers must still call notice(...) before
 * build(), since AutoValue's build() throws IllegalStateException when a required property is
 * unset.
 */
package com.braletor.joy.im.types;

import com.google.auto.value.AutoValue;
import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class IMNoticeMessage extends IMMessage {

    abstract public String notice();

    public static Builder builder(String messageUid, String conversationId, int messageId, ZonedDateTime messageTime, User sender, int status, int conversationType) {
        // unread is always preset to false; call unread(true) on the returned builder to change
        // it. The other arguments go straight to their matching setters.
        return new AutoValue_IMNoticeMessage.Builder()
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
         * The one property that builder() leaves unset.
         */
        public abstract Builder notice(String val);

        public abstract IMNoticeMessage build();
    }
}
