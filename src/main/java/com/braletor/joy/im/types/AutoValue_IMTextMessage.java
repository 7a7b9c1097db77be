/*
 * Holds an immutable text message, with the same eight shared properties as the other message
 * types plus a required content string. The nested Builder gathers the values through chainable
 * setters. Its build method checks that every property except messageUID was set, then passes them
 * to the private constructor. Setters for reference values throw NullPointerException on null
 * immediately. The primitive setters store boxed values so that build can tell "unset" apart from
 * 0 or false. toString prints each property under its accessor name.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_IMTextMessage extends IMTextMessage {
  private final String uid;
  private final int msgId;
  private final String convId;
  private final boolean unreadFlag;
  private final ZonedDateTime time;
  private final User senderUser;
  private final int statusCode;
  private final int convType;
  private final String contentText;

  /**
   * Reachable only through Builder.build; by the time it runs, every argument but uid is known to
   * be non-null.
   */
  private AutoValue_IMTextMessage(
      @Nullable String uid,
      int msgId,
      String convId,
      boolean unreadFlag,
      ZonedDateTime time,
      User senderUser,
      int statusCode,
      int convType,
      String contentText) {
    this.uid = uid;
    this.msgId = msgId;
    this.convId = convId;
    this.unreadFlag = unreadFlag;
    this.time = time;
    this.senderUser = senderUser;
    this.statusCode = statusCode;
    this.convType = convType;
    this.contentText = contentText;
  }

  /**
   * The only accessor that may return null, because uid is never validated.
   */
  @Nullable
  @Override
  public String messageUID() {
    return uid;
  }

  @Override
  public int messageId() {
    return msgId;
  }

  @Override
  public String conversationId() {
    return convId;
  }

  @Override
  public boolean unread() {
    return unreadFlag;
  }

  @Override
  public ZonedDateTime messageTime() {
    return time;
  }

  @Override
  public User sender() {
    return senderUser;
  }

  @Override
  public int status() {
    return statusCode;
  }

  @Override
  public int conversationType() {
    return convType;
  }

  @Override
  public String content() {
    return contentText;
  }

  /**
   * Prints uid as "null" when no messageUID was given, since the string concatenation accepts null
   * references.
   */
  @Override
  public String toString() {
    return "IMTextMessage{"
        + "messageUID=" + uid + ", "
        + "messageId=" + msgId + ", "
        + "conversationId=" + convId + ", "
        + "unread=" + unreadFlag + ", "
        + "messageTime=" + time + ", "
        + "sender=" + senderUser + ", "
        + "status=" + statusCode + ", "
        + "conversationType=" + convType + ", "
        + "content=" + contentText
        + "}";
  }

  /**
   * Holds partially filled state between setter calls; build does not reset it, so calling build
   * twice yields two messages with the same values.
   */
  static final class Builder extends IMTextMessage.Builder {
    private String uid;
    /**
     * Integer rather than int so that build can detect a messageId that was never supplied; with
     * int, an unset value would pass as 0.
     */
    private Integer msgId;
    private String convId;
    /**
     * Boolean for the same reason: unread(false) and "unread never called" must stay
     * distinguishable.
     */
    private Boolean unreadFlag;
    private ZonedDateTime time;
    private User senderUser;
    private Integer statusCode;
    private Integer convType;
    private String contentText;

    Builder() {
    }

    @Override
    public IMTextMessage.Builder messageUID(@Nullable String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public IMTextMessage.Builder messageId(int messageId) {
      this.msgId = messageId;
      return this;
    }

    @Override
    public IMTextMessage.Builder conversationId(String conversationId) {
      // Null is rejected here. The null check in build then only catches a conversationId that was
      // never set at all.
      if (conversationId == null) {
        throw new NullPointerException("Null conversationId");
      }
      this.convId = conversationId;
      return this;
    }

    @Override
    public IMTextMessage.Builder unread(boolean unread) {
      this.unreadFlag = unread;
      return this;
    }

    @Override
    public IMTextMessage.Builder messageTime(ZonedDateTime messageTime) {
      if (messageTime == null) {
        throw new NullPointerException("Null messageTime");
      }
      this.time = messageTime;
      return this;
    }

    @Override
    public IMTextMessage.Builder sender(User sender) {
      if (sender == null) {
        throw new NullPointerException("Null sender");
      }
      this.senderUser = sender;
      return this;
    }

    @Override
    public IMTextMessage.Builder status(int status) {
      this.statusCode = status;
      return this;
    }

    @Override
    public IMTextMessage.Builder conversationType(int conversationType) {
      this.convType = conversationType;
      return this;
    }

    @Override
    public IMTextMessage.Builder content(String content) {
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.contentText = content;
      return this;
    }

    @Override
    public IMTextMessage build() {
      // Builds one space-separated list of every missing required property, checked in declaration
      // order.
      String missing = "";
      if (this.msgId == null) {
        missing += " messageId";
      }
      if (this.convId == null) {
        missing += " conversationId";
      }
      if (this.unreadFlag == null) {
        missing += " unread";
      }
      if (this.time == null) {
        missing += " messageTime";
      }
      if (this.senderUser == null) {
        missing += " sender";
      }
      if (this.statusCode == null) {
        missing += " status";
      }
      if (this.convType == null) {
        missing += " conversationType";
      }
      if (this.contentText == null) {
        missing += " content";
      }
      // For example, if only sender and content were skipped, this throws "Missing required
      // properties: sender content".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed fields unbox safely at this point, since each was confirmed non-null above.
      return new AutoValue_IMTextMessage(
          this.uid,
          this.msgId,
          this.convId,
          this.unreadFlag,
          this.time,
          this.senderUser,
          this.statusCode,
          this.convType,
          this.contentText);
    }
  }

}
