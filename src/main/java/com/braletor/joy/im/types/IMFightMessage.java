/*
 * Fight message within a conversation. On top of the common message fields it holds the fight id,
 * game, voice room id, opponent, server URL and an optional ContestExtra. builder pre-fills the
 * common fields with unread set to false; the caller then sets the fight fields and calls build.
 * patchContestExtra rebuilds the message with a different ContestExtra.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class IMFightMessage extends IMMessage {

  /**
   * Of the fight fields, only contestExtra is marked nullable. fightId, game, voice_room_id,
   * opponentUser and serverUrl must all be set before build, or the builder reports them as
   * missing.
   */
  public static Builder builder(String messageUID, String conversationId, int messageId,
      ZonedDateTime messageTime, User sender, int status, int conversationType) {
    return new AutoValue_IMFightMessage.Builder().messageUID(
        messageUID).conversationId(conversationId).messageId(messageId).messageTime(
        messageTime).sender(sender).status(status).unread(false).conversationType(conversationType);
  }

  public abstract long fightId();

  public abstract Game game();

  public abstract long voice_room_id();

  public abstract User opponentUser();

  @Nullable
  public abstract ContestExtra contestExtra();

  public abstract String serverUrl();

  /**
   * Copies every fight field from this message and swaps in the given contestExtra, which may be
   * null to drop it. unread is not copied, because builder sets it to false.
   */
  public IMFightMessage patchContestExtra(ContestExtra contestExtra) {
    return builder(messageUID(), conversationId(), messageId(), messageTime(), sender(), status(),
        conversationType()).fightId(fightId())
        .voice_room_id(voice_room_id())
        .serverUrl(serverUrl())
        .game(game())
        .opponentUser(opponentUser())
        .contestExtra(contestExtra)
        .build();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    /**
     * These suppressions only silence a nullability lint on the setters. They do not make the
     * properties nullable, so passing null to a non-nullable one still fails.
     */
    @SuppressWarnings("NullableProblems") public abstract Builder serverUrl(String serverUrl);

    @SuppressWarnings("NullableProblems") public abstract Builder fightId(long fightId);

    @SuppressWarnings("NullableProblems") public abstract Builder game(Game game);

    /**
     * The parameter name voiceRoomId does not matter; the method name voice_room_id decides which
     * property this sets.
     */
    public abstract Builder voice_room_id(long voiceRoomId);

    @SuppressWarnings("NullableProblems") public abstract Builder opponentUser(User opponentUser);

    @SuppressWarnings("NullableProblems") public abstract Builder contestExtra(ContestExtra contestExtra);

    @SuppressWarnings("NullableProblems") public abstract Builder messageUID(String messageUID);

    @SuppressWarnings("NullableProblems") public abstract Builder conversationId(String conversationId);

    public abstract Builder messageId(int messageId);

    @SuppressWarnings("NullableProblems") public abstract Builder messageTime(ZonedDateTime messageTime);

    @SuppressWarnings("NullableProblems") public abstract Builder sender(User sender);

    @SuppressWarnings("NullableProblems") public abstract Builder status(int status);

    @SuppressWarnings("NullableProblems") public abstract Builder unread(boolean unread);

    @SuppressWarnings("NullableProblems") public abstract Builder conversationType(int conversationType);

    public abstract IMFightMessage build();
  }
}
