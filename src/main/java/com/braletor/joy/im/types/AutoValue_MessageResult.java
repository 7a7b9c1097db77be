/*
 * Wraps an io.rong Message with an int status code as an immutable value. The constructor refuses
 * a null message. equals compares the message and status field by field, and hashCode mixes the
 * same two fields, so the two methods stay consistent.
 */
package com.braletor.joy.im.types;

import io.rong.imlib.model.Message;

final class AutoValue_MessageResult extends MessageResult {
  private final Message messageValue;
  private final int statusCode;

  /**
   * The null check here is what lets equals and hashCode call methods on messageValue without
   * guarding.
   */
  AutoValue_MessageResult(Message messageValue, int statusCode) {
    if (messageValue == null) {
      throw new NullPointerException("Null message");
    }
    this.messageValue = messageValue;
    this.statusCode = statusCode;
  }

  @Override
  public Message message() {
    return messageValue;
  }

  @Override
  public int status() {
    return statusCode;
  }

  @Override
  public String toString() {
    return "MessageResult{"
        + "message=" + messageValue + ", "
        + "status=" + statusCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MessageResult, reading its values through the accessors, so equality does not
    // depend on the concrete class.
    if (o instanceof MessageResult) {
      MessageResult that = (MessageResult) o;
      return (this.messageValue.equals(that.message()))
          && (this.statusCode == that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For a message hash m and status s, the result is (1000003 ^ m) * 1000003 ^ s, computed with
    // wrapping int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= this.messageValue.hashCode();
    h *= 1000003;
    h ^= this.statusCode;
    return h;
  }

}
