/*
 * Holds an immutable notice message: nine final fields are set once by the private constructor and
 * read back through the IMNoticeMessage accessors. The nested Builder is the only way this code
 * creates one. Callers set properties through its chainable setters in any order, then call build,
 * which checks that each required property was given and hands the values to the constructor.
 * messageUID is the one property allowed to stay null. The reference setters reject null at once,
 * and build rejects any property that was never set.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_IMNoticeMessage extends IMNoticeMessage {
  private final String uid;
  private final int msgId;
  private final String convId;
  private final boolean unreadFlag;
  private final ZonedDateTime time;
  private final User senderUser;
  private final int statusCode;
  private final int convType;
  private final String noticeText;

  /**
   * Private, so instances come only from Builder.build, which has already checked every argument
   * except uid.
   */
  private AutoValue_IMNoticeMessage(
      @Nullable String uid,
      int msgId,
      String convId,
      boolean unreadFlag,
      ZonedDateTime time,
      User senderUser,
      int statusCode,
      int convType,
      String noticeText) {
    this.uid = uid;
    this.msgId = msgId;
    this.convId = convId;
    this.unreadFlag = unreadFlag;
    this.time = time;
    this.senderUser = senderUser;
    this.statusCode = statusCode;
    this.convType = convType;
    this.noticeText = noticeText;
  }

  /**
   * Can return null, since neither the setter nor build checks this property.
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
  public String notice() {
    return noticeText;
  }

  /**
   * Labels each value with its accessor name rather than its field name, e.g.
   * "IMNoticeMessage{messageUID=null, messageId=5, conversationId=abc, ...}".
   */
  @Override
  public String toString() {
    return "IMNoticeMessage{"
        + "messageUID=" + uid + ", "
        + "messageId=" + msgId + ", "
        + "conversationId=" + convId + ", "
        + "unread=" + unreadFlag + ", "
        + "messageTime=" + time + ", "
        + "sender=" + senderUser + ", "
        + "status=" + statusCode + ", "
        + "conversationType=" + convType + ", "
        + "notice=" + noticeText
        + "}";
  }

  /**
   * Mutable and not synchronized, so each instance is meant to be filled and built on one thread;
   * calling a setter again overwrites the earlier value.
   */
  static final class Builder extends IMNoticeMessage.Builder {
    private String uid;
    /**
     * Boxed so that null means "never set"; a plain int would start at 0, and build could not tell
     * a deliberate 0 from a missing value.
     */
    private Integer msgId;
    private String convId;
    private Boolean unreadFlag;
    private ZonedDateTime time;
    private User senderUser;
    private Integer statusCode;
    private Integer convType;
    private String noticeText;

    Builder() {
    }

    @Override
    public IMNoticeMessage.Builder messageUID(@Nullable String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public IMNoticeMessage.Builder messageId(int messageId) {
      this.msgId = messageId;
      return this;
    }

    @Override
    public IMNoticeMessage.Builder conversationId(String conversationId) {
      // Fails at the call that passed null, which points more directly at the cause than the
      // generic missing-property error from build would.
      if (conversationId == null) {
        throw new NullPointerException("Null conversationId");
      }
      this.convId = conversationId;
      return this;
    }

    @Override
    public IMNoticeMessage.Builder unread(boolean unread) {
      this.unreadFlag = unread;
      return this;
    }

    @Override
    public IMNoticeMessage.Builder messageTime(ZonedDateTime messageTime) {
      if (messageTime == null) {
        throw new NullPointerException("Null messageTime");
      }
      this.time = messageTime;
      return this;
    }

    @Override
    public IMNoticeMessage.Builder sender(User sender) {
      if (sender == null) {
        throw new NullPointerException("Null sender");
      }
      this.senderUser = sender;
      return this;
    }

    @Override
    public IMNoticeMessage.Builder status(int status) {
      this.statusCode = status;
      return this;
    }

    @Override
    public IMNoticeMessage.Builder conversationType(int conversationType) {
      this.convType = conversationType;
      return this;
    }

    @Override
    public IMNoticeMessage.Builder notice(String notice) {
      if (notice == null) {
        throw new NullPointerException("Null notice");
      }
      this.noticeText = notice;
      return this;
    }

    @Override
    public IMNoticeMessage build() {
      // Collects the names of all unset required properties before failing, so one exception
      // reports every gap rather than only the first.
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
      if (this.noticeText == null) {
        missing += " notice";
      }
      // If messageId and notice were never set, the text reads "Missing required properties:
      // messageId notice", each name bringing its own leading space.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing msgId, unreadFlag, statusCode and convType cannot throw here, because the checks
      // above have ruled out null for each.
      return new AutoValue_IMNoticeMessage(
          this.uid,
          this.msgId,
          this.convId,
          this.unreadFlag,
          this.time,
          this.senderUser,
          this.statusCode,
          this.convType,
          this.noticeText);
    }
  }

}
