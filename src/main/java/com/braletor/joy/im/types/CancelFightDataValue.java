/*
 * Wraps the list of message uids carried by a cancel-fight command, and hands equality and hashing
 * to that list.
 */
package com.braletor.joy.im.types;

import java.util.List;

abstract class CancelFightDataValue extends CmdCancelFightData {
  private final List<String> messageUids;

  CancelFightDataValue(
      List<String> messageUids) {
    if (messageUids == null) {
      throw new NullPointerException("Null message_uids");
    }
    // Keeps the caller's list reference, so later changes to that list show through
    // message_uids(), equals and hashCode. An empty list is allowed.
    this.messageUids = messageUids;
  }

  @Override
  public List<String> message_uids() {
    return messageUids;
  }

  @Override
  public String toString() {
    return "CmdCancelFightData{"
        + "message_uids=" + messageUids
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CmdCancelFightData) {
      CmdCancelFightData that = (CmdCancelFightData) o;
      // List equality depends on order, so [a, b] and [b, a] are not equal.
      return (this.messageUids.equals(that.message_uids()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.messageUids.hashCode();
    return h;
  }

}
