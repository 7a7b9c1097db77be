/*
 * Holds one grab message as an immutable value: the common message properties plus required
 * content and two optional redirect strings. A nested builder takes values one call at a time and
 * null-checks required references on entry. build() lists every required property still unset
 * before it creates the instance. Accessors and toString return the stored fields unchanged.
 */
package com.braletor.joy.im.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable IMGrabMessage, made only through Builder. content is required.
 * redirect_name and redirect_url are independent optional fields, so either, both or neither may
 * be present.
 */
final class AutoValue_IMGrabMessage extends IMGrabMessage {

  private final @Nullable String messageUid;
  private final int messageId;
  private final String conversationId;
  private final boolean unread;
  private final ZonedDateTime messageTime;
  private final User sender;
  private final int status;
  private final int conversationType;
  /**
   * Required, but its length is not checked, so empty content is accepted.
   */
  private final String content;
  private final @Nullable String redirectName;
  /**
   * Exposed as redirect_url(). Nothing here checks that it is well formed or that it comes paired
   * with redirectName.
   */
  private final @Nullable String redirectUrl;

  /**
   * Skips validation; only Builder.build() calls it, after checking the required values.
   */
  private AutoValue_IMGrabMessage(
      @Nullable String messageUid,
      int messageId,
      String conversationId,
      boolean unread,
      ZonedDateTime messageTime,
      User sender,
      int status,
      int conversationType,
      String content,
      @Nullable String redirectName,
      @Nullable String redirectUrl) {
    this.messageUid = messageUid;
    this.messageId = messageId;
    this.conversationId = conversationId;
    this.unread = unread;
    this.messageTime = messageTime;
    this.sender = sender;
    this.status = status;
    this.conversationType = conversationType;
    this.content = content;
    this.redirectName = redirectName;
    this.redirectUrl = redirectUrl;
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
  public String content() {
    return content;
  }

  /**
   * The snake_case accessor names come from the parent type, while the fields use camel case.
   */
  @Override
  public @Nullable String redirect_name() {
    return redirectName;
  }

  @Override
  public @Nullable String redirect_url() {
    return redirectUrl;
  }

  /**
   * Labels the redirect fields by accessor name; unset ones print as null.
   */
  @Override
  public String toString() {
    return "IMGrabMessage{"
        + "messageUID=" + messageUid
        + ", messageId=" + messageId
        + ", conversationId=" + conversationId
        + ", unread=" + unread
        + ", messageTime=" + messageTime
        + ", sender=" + sender
        + ", status=" + status
        + ", conversationType=" + conversationType
        + ", content=" + content
        + ", redirect_name=" + redirectName
        + ", redirect_url=" + redirectUrl
        + "}";
  }

  /**
   * Boxed fields let null mean "not set". Repeated setter calls overwrite, so the last value wins.
   */
  static final class Builder extends IMGrabMessage.Builder {
    private @Nullable String messageUid;
    private Integer messageId;
    private String conversationId;
    private Boolean unread;
    private ZonedDateTime messageTime;
    private User sender;
    private Integer status;
    private Integer conversationType;
    private String content;
    private @Nullable String redirectName;
    private @Nullable String redirectUrl;
    @Override
    public IMGrabMessage.Builder messageUID(@Nullable String messageUid) {
      this.messageUid = messageUid;
      return this;
    }
    @Override
    public IMGrabMessage.Builder messageId(int messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public IMGrabMessage.Builder conversationId(String conversationId) {
      if (conversationId == null) {
        throw new NullPointerException("Null conversationId");
      }
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public IMGrabMessage.Builder unread(boolean unread) {
      this.unread = unread;
      return this;
    }
    @Override
    public IMGrabMessage.Builder messageTime(ZonedDateTime messageTime) {
      if (messageTime == null) {
        throw new NullPointerException("Null messageTime");
      }
      this.messageTime = messageTime;
      return this;
    }
    @Override
    public IMGrabMessage.Builder sender(User sender) {
      if (sender == null) {
        throw new NullPointerException("Null sender");
      }
      this.sender = sender;
      return this;
    }
    @Override
    public IMGrabMessage.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public IMGrabMessage.Builder conversationType(int conversationType) {
      this.conversationType = conversationType;
      return this;
    }
    @Override
    public IMGrabMessage.Builder content(String content) {
      // Rejects null at once, so this setter, not build(), is where a null content fails.
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.content = content;
      return this;
    }
    @Override
    public IMGrabMessage.Builder redirect_name(@Nullable String redirectName) {
      this.redirectName = redirectName;
      return this;
    }
    @Override
    public IMGrabMessage.Builder redirect_url(@Nullable String redirectUrl) {
      this.redirectUrl = redirectUrl;
      return this;
    }
    @Override
    public IMGrabMessage build() {
      // Builds one space-separated list of unset required names. Example: if content and
      // messageTime were never set, the text is "Missing required properties: messageTime
      // content", in check order rather than call order.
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
      if (content == null) {
        missing += " content";
      }
      // messageUID and the redirect fields are never added to missing, so they cannot trigger this
      // failure.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing messageId, unread, status and conversationType is safe after the null checks
      // above. content, redirectName and redirectUrl are adjacent String parameters, so their
      // order must match the constructor.
      return new AutoValue_IMGrabMessage(
          messageUid,
          messageId,
          conversationId,
          unread,
          messageTime,
          sender,
          status,
          conversationType,
          content,
          redirectName,
          redirectUrl);
    }
  }
}
