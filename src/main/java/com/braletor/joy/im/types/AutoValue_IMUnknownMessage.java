/*
 * Holds an immutable message of unknown kind, carrying only the eight properties shared with the
 * other message types and no body. The values are built in two stages. The nested Builder collects
 * them through chainable setters, and build verifies that every property except messageUID is
 * present before calling the private constructor. Null reference arguments fail at the setter;
 * properties left unset fail together in build with one IllegalStateException. The accessors
 * return the stored values as they are, and toString lists all eight.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_IMUnknownMessage extends IMUnknownMessage {
  private final String uid;
  private final int msgId;
  private final String convId;
  private final boolean unreadFlag;
  private final ZonedDateTime time;
  private final User senderUser;
  private final int statusCode;
  private final int convType;

  /**
   * Private, so the Builder's checks cannot be bypassed from outside this class.
   */
  private AutoValue_IMUnknownMessage(
      @Nullable String uid,
      int msgId,
      String convId,
      boolean unreadFlag,
      ZonedDateTime time,
      User senderUser,
      int statusCode,
      int convType) {
    this.uid = uid;
    this.msgId = msgId;
    this.convId = convId;
    this.unreadFlag = unreadFlag;
    this.time = time;
    this.senderUser = senderUser;
    this.statusCode = statusCode;
    this.convType = convType;
  }

  /**
   * May return null: messageUID is the one property left out of the checks in build.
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

  /**
   * Has no body entry, unlike the other message types, because this type stores only the shared
   * properties.
   */
  @Override
  public String toString() {
    return "IMUnknownMessage{"
        + "messageUID=" + uid + ", "
        + "messageId=" + msgId + ", "
        + "conversationId=" + convId + ", "
        + "unread=" + unreadFlag + ", "
        + "messageTime=" + time + ", "
        + "sender=" + senderUser + ", "
        + "status=" + statusCode + ", "
        + "conversationType=" + convType
        + "}";
  }

  /**
   * Each setter returns this so calls can be chained; the order of calls does not matter, only
   * that every required one happens before build.
   */
  static final class Builder extends IMUnknownMessage.Builder {
    private String uid;
    /**
     * Boxed so null marks an unset value; an int field would silently default to 0.
     */
    private Integer msgId;
    private String convId;
    /**
     * Null here means unread was never called, which is different from an explicit false.
     */
    private Boolean unreadFlag;
    private ZonedDateTime time;
    private User senderUser;
    private Integer statusCode;
    private Integer convType;

    Builder() {
    }

    @Override
    public IMUnknownMessage.Builder messageUID(@Nullable String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public IMUnknownMessage.Builder messageId(int messageId) {
      this.msgId = messageId;
      return this;
    }

    @Override
    public IMUnknownMessage.Builder conversationId(String conversationId) {
      if (conversationId == null) {
        throw new NullPointerException("Null conversationId");
      }
      this.convId = conversationId;
      return this;
    }

    @Override
    public IMUnknownMessage.Builder unread(boolean unread) {
      this.unreadFlag = unread;
      return this;
    }

    @Override
    public IMUnknownMessage.Builder messageTime(ZonedDateTime messageTime) {
      if (messageTime == null) {
        throw new NullPointerException("Null messageTime");
      }
      this.time = messageTime;
      return this;
    }

    @Override
    public IMUnknownMessage.Builder sender(User sender) {
      if (sender == null) {
        throw new NullPointerException("Null sender");
      }
      this.senderUser = sender;
      return this;
    }

    @Override
    public IMUnknownMessage.Builder status(int status) {
      this.statusCode = status;
      return this;
    }

    @Override
    public IMUnknownMessage.Builder conversationType(int conversationType) {
      this.convType = conversationType;
      return this;
    }

    @Override
    public IMUnknownMessage build() {
      // Gathers every unset property name, so a single failure lists all of them at once.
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
      // With only status and conversationType unset, the message is "Missing required properties:
      // status conversationType".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing of the Integer and Boolean fields is safe here, because null was ruled out for
      // each one above.
      return new AutoValue_IMUnknownMessage(
          this.uid,
          this.msgId,
          this.convId,
          this.unreadFlag,
          this.time,
          this.senderUser,
          this.statusCode,
          this.convType);
    }
  }

}
