/*
 * Contest message within a conversation, built through an AutoValue builder. builder pre-fills the
 * common message fields and sets unread to false, leaving the contest-specific fields to the
 * caller. patchContestExtra produces a copy that carries a new ContestExtra.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class IMContestMessage extends IMMessage {

  /**
   * matchConfig must still be set before build, since it is not marked nullable; opponentUser and
   * contestExtra may be left unset.
   */
  public static Builder builder(String messageUID, String conversationId, int messageId,
      ZonedDateTime messageTime, User sender, int status, int conversationType) {
    return new AutoValue_IMContestMessage.Builder().messageUID(
        messageUID).conversationId(conversationId).messageId(messageId).messageTime(
        messageTime).sender(sender).status(status).unread(false).conversationType(conversationType);
  }

  public abstract MatchConfig matchConfig();

  @Nullable
  public abstract User opponentUser();

  /**
   * Null until a contest outcome is attached, for example through patchContestExtra.
   */
  @Nullable
  public abstract ContestExtra contestExtra();

  /**
   * Returns a new message and leaves this one unchanged. The copy takes its base fields,
   * matchConfig and opponentUser from this instance, but unread comes from builder, so the copy
   * has unread set to false even when this message's is true.
   */
  public IMContestMessage patchContestExtra(ContestExtra contestExtra) {
    return builder(messageUID(), conversationId(), messageId(), messageTime(), sender(), status(),
        conversationType()).matchConfig(matchConfig())
        .opponentUser(opponentUser())
        .contestExtra(contestExtra)
        .build();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder messageUID(String messageUID);

    public abstract Builder conversationId(String conversationId);

    public abstract Builder messageId(int messageId);

    public abstract Builder messageTime(ZonedDateTime messageTime);

    public abstract Builder sender(User sender);

    public abstract Builder status(int status);

    public abstract Builder unread(boolean unread);

    public abstract Builder matchConfig(MatchConfig matchConfig);

    public abstract Builder opponentUser(User opponentUser);

    public abstract Builder contestExtra(ContestExtra contestExtra);

    public abstract Builder conversationType(int conversationType);

    public abstract IMContestMessage build();
  }
}
