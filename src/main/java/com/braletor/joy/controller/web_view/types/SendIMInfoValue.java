/*
 * Immutable pair of a non-null target id and a message text; equals, hashCode and toString all
 * combine both fields, in the same order.
 */
package com.braletor.joy.controller.web_view.types;

abstract class SendIMInfoValue extends SendIMInfo {
  SendIMInfoValue(String target_id, String message) {
    super();
    // Each argument is checked before its field is set, so construction fails on the first null,
    // with target_id tested before message.
    if (target_id == null) {
      throw new NullPointerException("Null target_id");
    }
    this.target_id = target_id;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
  }

  private final String target_id;
  private final String message;

  @Override
  public String target_id() {
    return target_id;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public String toString() {
    return "SendIMInfo{"
        + "target_id=" + target_id + ", "
        + "message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendIMInfo) {
      SendIMInfo that = (SendIMInfo) o;
      return ((this.target_id.equals(that.target_id()))
           && (this.message.equals(that.message())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.target_id.hashCode();
    // Multiplying again before mixing in message makes field order count, so swapping the two
    // strings usually changes the hash.
    h *= 1000003;
    h ^= this.message.hashCode();
    return h;
  }

}
