/*
 * Wraps a received io.rong Message together with an int count and an offline flag as an immutable
 * value. The package-private constructor rejects a null message and stores the other two values
 * without checks. That null check lets equals and hashCode dereference the message without
 * guarding. Equality compares all three values, and hashCode mixes the same three, so equal
 * objects always hash alike.
 */
package com.braletor.joy.im.types;

import io.rong.imlib.model.Message;

final class AutoValue_MessageReceive extends MessageReceive {
  private final Message messageValue;
  private final int leftCount;
  private final boolean offlineFlag;

  /**
   * No range check on leftCount; negative values are stored as given.
   */
  AutoValue_MessageReceive(Message messageValue, int leftCount, boolean offlineFlag) {
    if (messageValue == null) {
      throw new NullPointerException("Null message");
    }
    this.messageValue = messageValue;
    this.leftCount = leftCount;
    this.offlineFlag = offlineFlag;
  }

  @Override
  public Message message() {
    return messageValue;
  }

  @Override
  public int left() {
    return leftCount;
  }

  @Override
  public boolean offline() {
    return offlineFlag;
  }

  @Override
  public String toString() {
    return "MessageReceive{"
        + "message=" + messageValue + ", "
        + "left=" + leftCount + ", "
        + "offline=" + offlineFlag
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any MessageReceive through its accessors, not only this class, so another
    // implementation with the same three values counts as equal.
    if (o instanceof MessageReceive) {
      MessageReceive that = (MessageReceive) o;
      return (this.messageValue.equals(that.message()))
          && (this.leftCount == that.left())
          && (this.offlineFlag == that.offline());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before each XOR, so field order affects the result: h becomes
    // ((1000003 ^ m) * 1000003 ^ left) * 1000003 ^ b, with int overflow wrapping silently. The
    // boolean contributes 1231 or 1237, the values Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= this.messageValue.hashCode();
    h *= 1000003;
    h ^= this.leftCount;
    h *= 1000003;
    h ^= this.offlineFlag ? 1231 : 1237;
    return h;
  }

}
