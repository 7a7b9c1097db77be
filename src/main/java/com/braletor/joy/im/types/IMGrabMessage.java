/*
 * Grab message within a conversation: text content plus an optional redirect link and its label,
 * on top of the common message fields. builder pre-fills those fields and sets unread to false;
 * the caller adds content and, if wanted, the redirect pair, then calls build. Unlike the fight
 * and contest messages, there is no patch method, so any change means building a new message.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class IMGrabMessage extends IMMessage {

  public static Builder builder(String messageUID, String conversationId, int messageId,
      ZonedDateTime messageTime, User sender, int status, int conversationType) {
    return new AutoValue_IMGrabMessage.Builder().messageUID(
        messageUID).conversationId(conversationId).messageId(messageId).messageTime(
        messageTime).sender(sender).status(status).unread(false).conversationType(conversationType);
  }

  /**
   * content is not marked nullable, so build fails if it was never set, and its setter rejects
   * null.
   */
  @SuppressWarnings("NullableProblems") public abstract String content();

  /**
   * redirect_url and redirect_name are nullable on their own; nothing here requires them to be set
   * together.
   */
  @Nullable public abstract String redirect_url();

  @Nullable public abstract String redirect_name();

  @AutoValue.Builder
  public abstract static class Builder {

    @SuppressWarnings("NullableProblems") public abstract Builder content(String content);

    @SuppressWarnings("NullableProblems") public abstract Builder redirect_url(String redirect_url);

    @SuppressWarnings("NullableProblems") public abstract Builder redirect_name(String redirect_name);

    @SuppressWarnings("NullableProblems") public abstract Builder messageUID(String messageUID);

    @SuppressWarnings("NullableProblems")
    public abstract Builder conversationId(String conversationId);

    public abstract Builder messageId(int messageId);

    @SuppressWarnings("NullableProblems") public abstract Builder messageTime(ZonedDateTime messageTime);

    @SuppressWarnings("NullableProblems") public abstract Builder sender(User sender);

    @SuppressWarnings("NullableProblems") public abstract Builder status(int status);

    /**
     * unread is set to false by builder already; calling this again overrides that preset.
     */
    @SuppressWarnings("NullableProblems") public abstract Builder unread(boolean unread);

    @SuppressWarnings("NullableProblems") public abstract Builder conversationType(int conversationType);

    public abstract IMGrabMessage build();
  }
}
