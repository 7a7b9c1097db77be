/*
 * Holds the message_uid of a cancel-contest command as a value whose equality, hashing and text
 * form all rest on that one string.
 */
package com.braletor.joy.im.types;

abstract class CancelContestDataValue extends CommandCancelContestData {
  private final String messageUid;

  /**
   * Rejects only null, so an empty string is stored.
   */
  CancelContestDataValue(
      String messageUid) {
    if (messageUid == null) {
      throw new NullPointerException("Null message_uid");
    }
    this.messageUid = messageUid;
  }

  @Override
  public String message_uid() {
    return messageUid;
  }

  @Override
  public String toString() {
    return "CommandCancelContestData{"
        + "message_uid=" + messageUid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any CommandCancelContestData through its accessor, so two different subclasses with
    // the same uid compare equal.
    if (o instanceof CommandCancelContestData) {
      CommandCancelContestData that = (CommandCancelContestData) o;
      return (this.messageUid.equals(that.message_uid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.messageUid.hashCode();
    return h;
  }

}
