/*
 * Holds one fight message as an immutable value: the common message properties plus a fight id, a
 * voice room id, a server address, a game, an opponent and optional contest data. Required
 * references are null-checked when set. build() then confirms that every required property,
 * including both long ids, was set at least once. Accessors and toString return the stored fields
 * unchanged.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable IMFightMessage, created only via Builder. Only messageUID and contestExtra
 * may be null; opponentUser, game and serverUrl are required.
 */
final class AutoValue_IMFightMessage extends IMFightMessage {

  private final @Nullable String messageUid;
  private final int messageId;
  private final String conversationId;
  private final boolean unread;
  private final ZonedDateTime messageTime;
  private final User sender;
  private final int status;
  private final int conversationType;
  private final long fightId;
  /**
   * Named voiceRoomId in code but exposed as voice_room_id(), and labelled voice_room_id in
   * toString and in the build() error, so both spellings refer to this value.
   */
  private final long voiceRoomId;
  private final String serverUrl;
  private final Game game;
  private final User opponentUser;
  private final @Nullable ContestExtra contestExtra;

  /**
   * Performs no checks of its own and depends on Builder.build() having rejected unset required
   * values.
   */
  private AutoValue_IMFightMessage(
      @Nullable String messageUid,
      int messageId,
      String conversationId,
      boolean unread,
      ZonedDateTime messageTime,
      User sender,
      int status,
      int conversationType,
      long fightId,
      long voiceRoomId,
      String serverUrl,
      Game game,
      User opponentUser,
      @Nullable ContestExtra contestExtra) {
    this.messageUid = messageUid;
    this.messageId = messageId;
    this.conversationId = conversationId;
    this.unread = unread;
    this.messageTime = messageTime;
    this.sender = sender;
    this.status = status;
    this.conversationType = conversationType;
    this.fightId = fightId;
    this.voiceRoomId = voiceRoomId;
    this.serverUrl = serverUrl;
    this.game = game;
    this.opponentUser = opponentUser;
    this.contestExtra = contestExtra;
  }

  @Override
  public @Nullable String messageUID() {
    return messageUid;
  }

  @Override
  public int messageId() {
    return messageId;
  }

  @Override
  public String conversationId() {
    return conversationId;
  }

  @Override
  public boolean unread() {
    return unread;
  }

  @Override
  public ZonedDateTime messageTime() {
    return messageTime;
  }

  @Override
  public User sender() {
    return sender;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public int conversationType() {
    return conversationType;
  }

  @Override
  public long fightId() {
    return fightId;
  }

  /**
   * The accessor keeps the snake_case name voice_room_id from the parent type, while the field
   * uses camel case.
   */
  @Override
  public long voice_room_id() {
    return voiceRoomId;
  }

  @Override
  public String serverUrl() {
    return serverUrl;
  }

  @Override
  public Game game() {
    return game;
  }

  @Override
  public User opponentUser() {
    return opponentUser;
  }

  @Override
  public @Nullable ContestExtra contestExtra() {
    return contestExtra;
  }

  @Override
  public String toString() {
    return "IMFightMessage{"
        + "messageUID=" + messageUid
        + ", messageId=" + messageId
        + ", conversationId=" + conversationId
        + ", unread=" + unread
        + ", messageTime=" + messageTime
        + ", sender=" + sender
        + ", status=" + status
        + ", conversationType=" + conversationType
        + ", fightId=" + fightId
        + ", voice_room_id=" + voiceRoomId
        + ", serverUrl=" + serverUrl
        + ", game=" + game
        + ", opponentUser=" + opponentUser
        + ", contestExtra=" + contestExtra
        + "}";
  }

  /**
   * Numeric and boolean properties are boxed so that null marks "never set". For example, fightId
   * set to 0 passes build(), but an untouched fightId fails it.
   */
  static final class Builder extends IMFightMessage.Builder {
    private @Nullable String messageUid;
    private Integer messageId;
    private String conversationId;
    private Boolean unread;
    private ZonedDateTime messageTime;
    private User sender;
    private Integer status;
    private Integer conversationType;
    /**
     * Long rather than long so build() can tell an unset fightId from 0.
     */
    private Long fightId;
    private Long voiceRoomId;
    private String serverUrl;
    private Game game;
    private User opponentUser;
    private @Nullable ContestExtra contestExtra;
    @Override
    public IMFightMessage.Builder messageUID(@Nullable String messageUid) {
      this.messageUid = messageUid;
      return this;
    }
    @Override
    public IMFightMessage.Builder messageId(int messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public IMFightMessage.Builder conversationId(String conversationId) {
      if (conversationId == null) {
        throw new NullPointerException("Null conversationId");
      }
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public IMFightMessage.Builder unread(boolean unread) {
      this.unread = unread;
      return this;
    }
    @Override
    public IMFightMessage.Builder messageTime(ZonedDateTime messageTime) {
      if (messageTime == null) {
        throw new NullPointerException("Null messageTime");
      }
      this.messageTime = messageTime;
      return this;
    }
    @Override
    public IMFightMessage.Builder sender(User sender) {
      if (sender == null) {
        throw new NullPointerException("Null sender");
      }
      this.sender = sender;
      return this;
    }
    @Override
    public IMFightMessage.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public IMFightMessage.Builder conversationType(int conversationType) {
      this.conversationType = conversationType;
      return this;
    }
    @Override
    public IMFightMessage.Builder fightId(long fightId) {
      this.fightId = fightId;
      return this;
    }
    @Override
    public IMFightMessage.Builder voice_room_id(long voiceRoomId) {
      this.voiceRoomId = voiceRoomId;
      return this;
    }
    @Override
    public IMFightMessage.Builder serverUrl(String serverUrl) {
      // Rejected here with a NullPointerException instead of waiting for build(). An empty string
      // is not rejected.
      if (serverUrl == null) {
        throw new NullPointerException("Null serverUrl");
      }
      this.serverUrl = serverUrl;
      return this;
    }
    @Override
    public IMFightMessage.Builder game(Game game) {
      if (game == null) {
        throw new NullPointerException("Null game");
      }
      this.game = game;
      return this;
    }
    /**
     * Unlike the contest message builder, this one requires opponentUser and throws on null.
     */
    @Override
    public IMFightMessage.Builder opponentUser(User opponentUser) {
      if (opponentUser == null) {
        throw new NullPointerException("Null opponentUser");
      }
      this.opponentUser = opponentUser;
      return this;
    }
    @Override
    public IMFightMessage.Builder contestExtra(@Nullable ContestExtra contestExtra) {
      this.contestExtra = contestExtra;
      return this;
    }
    @Override
    public IMFightMessage build() {
      // Gathers every missing required property before failing, so one exception lists them all in
      // check order. Example: with fightId, voice_room_id and game never set, the text is "Missing
      // required properties: fightId voice_room_id game".
      String missing = "";
      if (messageId == null) {
        missing += " messageId";
      }
      if (conversationId == null) {
        missing += " conversationId";
      }
      if (unread == null) {
        missing += " unread";
      }
      if (messageTime == null) {
        missing += " messageTime";
      }
      if (sender == null) {
        missing += " sender";
      }
      if (status == null) {
        missing += " status";
      }
      if (conversationType == null) {
        missing += " conversationType";
      }
      if (fightId == null) {
        missing += " fightId";
      }
      if (voiceRoomId == null) {
        // Reports the accessor name voice_room_id, not the field name.
        missing += " voice_room_id";
      }
      if (serverUrl == null) {
        missing += " serverUrl";
      }
      if (game == null) {
        missing += " game";
      }
      if (opponentUser == null) {
        missing += " opponentUser";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing messageId, unread, status, conversationType, fightId and voiceRoomId cannot
      // throw, because each null case was rejected above. The arguments must follow the private
      // constructor's order exactly, since adjacent parameters share types (two ints, two longs).
      return new AutoValue_IMFightMessage(
          messageUid,
          messageId,
          conversationId,
          unread,
          messageTime,
          sender,
          status,
          conversationType,
          fightId,
          voiceRoomId,
          serverUrl,
          game,
          opponentUser,
          contestExtra);
    }
  }
}
