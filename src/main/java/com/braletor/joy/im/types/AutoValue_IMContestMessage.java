/*
 * Holds one contest message as an immutable value and assembles it through a nested builder that
 * takes properties one call at a time. Setters for required references reject null at once.
 * build() then checks every required property together, so callers may set values in any order and
 * only see missing ones at the end. Accessors and toString read the final fields directly, and
 * nothing is validated after construction.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable IMContestMessage, built only through Builder because the constructor is
 * private. messageUID, contestExtra and opponentUser may be null. Every other reference is
 * non-null once built.
 */
final class AutoValue_IMContestMessage extends IMContestMessage {

  /**
   * Stored as messageUid but exposed through messageUID(), and toString prints it under that
   * accessor name.
   */
  private final @Nullable String messageUid;
  private final int messageId;
  private final String conversationId;
  private final boolean unread;
  private final ZonedDateTime messageTime;
  private final User sender;
  /**
   * status and conversationType are plain ints with no range check, so any value the builder
   * received is kept.
   */
  private final int status;
  private final int conversationType;
  private final MatchConfig matchConfig;
  private final @Nullable ContestExtra contestExtra;
  private final @Nullable User opponentUser;

  /**
   * Runs no checks of its own and relies on Builder.build() having rejected unset required values,
   * which is why it stays private.
   */
  private AutoValue_IMContestMessage(
      @Nullable String messageUid,
      int messageId,
      String conversationId,
      boolean unread,
      ZonedDateTime messageTime,
      User sender,
      int status,
      int conversationType,
      MatchConfig matchConfig,
      @Nullable ContestExtra contestExtra,
      @Nullable User opponentUser) {
    this.messageUid = messageUid;
    this.messageId = messageId;
    this.conversationId = conversationId;
    this.unread = unread;
    this.messageTime = messageTime;
    this.sender = sender;
    this.status = status;
    this.conversationType = conversationType;
    this.matchConfig = matchConfig;
    this.contestExtra = contestExtra;
    this.opponentUser = opponentUser;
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
  public MatchConfig matchConfig() {
    return matchConfig;
  }

  @Override
  public @Nullable ContestExtra contestExtra() {
    return contestExtra;
  }

  @Override
  public @Nullable User opponentUser() {
    return opponentUser;
  }

  /**
   * Unset optional fields print as the word null, e.g. contestExtra=null, rather than being left
   * out.
   */
  @Override
  public String toString() {
    return "IMContestMessage{"
        + "messageUID=" + messageUid
        + ", messageId=" + messageId
        + ", conversationId=" + conversationId
        + ", unread=" + unread
        + ", messageTime=" + messageTime
        + ", sender=" + sender
        + ", status=" + status
        + ", conversationType=" + conversationType
        + ", matchConfig=" + matchConfig
        + ", contestExtra=" + contestExtra
        + ", opponentUser=" + opponentUser
        + "}";
  }

  /**
   * Properties that are primitives in the message are boxed here so null can mean "not set yet". A
   * setter called twice keeps the last value.
   */
  static final class Builder extends IMContestMessage.Builder {
    private @Nullable String messageUid;
    /**
     * Stays null until messageId(int) is called, so 0 counts as a real value once it is set.
     */
    private Integer messageId;
    private String conversationId;
    private Boolean unread;
    private ZonedDateTime messageTime;
    private User sender;
    private Integer status;
    private Integer conversationType;
    private MatchConfig matchConfig;
    private @Nullable ContestExtra contestExtra;
    private @Nullable User opponentUser;
    @Override
    public IMContestMessage.Builder messageUID(@Nullable String messageUid) {
      // Accepts null, so messageUID(null) after a real value clears it again.
      this.messageUid = messageUid;
      return this;
    }
    @Override
    public IMContestMessage.Builder messageId(int messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public IMContestMessage.Builder conversationId(String conversationId) {
      // Fails right away rather than in build(), so a null conversationId never reaches the
      // missing-property check.
      if (conversationId == null) {
        throw new NullPointerException("Null conversationId");
      }
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public IMContestMessage.Builder unread(boolean unread) {
      this.unread = unread;
      return this;
    }
    @Override
    public IMContestMessage.Builder messageTime(ZonedDateTime messageTime) {
      if (messageTime == null) {
        throw new NullPointerException("Null messageTime");
      }
      this.messageTime = messageTime;
      return this;
    }
    @Override
    public IMContestMessage.Builder sender(User sender) {
      if (sender == null) {
        throw new NullPointerException("Null sender");
      }
      this.sender = sender;
      return this;
    }
    @Override
    public IMContestMessage.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public IMContestMessage.Builder conversationType(int conversationType) {
      this.conversationType = conversationType;
      return this;
    }
    @Override
    public IMContestMessage.Builder matchConfig(MatchConfig matchConfig) {
      if (matchConfig == null) {
        throw new NullPointerException("Null matchConfig");
      }
      this.matchConfig = matchConfig;
      return this;
    }
    @Override
    public IMContestMessage.Builder contestExtra(@Nullable ContestExtra contestExtra) {
      this.contestExtra = contestExtra;
      return this;
    }
    @Override
    public IMContestMessage.Builder opponentUser(@Nullable User opponentUser) {
      this.opponentUser = opponentUser;
      return this;
    }
    @Override
    public IMContestMessage build() {
      // Collects the names of all unset required properties so that one exception reports them
      // together. Example: if only sender and status were never set, the text is "Missing required
      // properties: sender status".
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
      if (matchConfig == null) {
        missing += " matchConfig";
      }
      // Optional properties never add to missing, so they cannot cause this exception.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing messageId, unread, status and conversationType is safe because each was
      // null-checked above. The builder is not reset, so a second build() gives another message
      // with the same field values.
      return new AutoValue_IMContestMessage(
          messageUid,
          messageId,
          conversationId,
          unread,
          messageTime,
          sender,
          status,
          conversationType,
          matchConfig,
          contestExtra,
          opponentUser);
    }
  }
}
