/*
 * Holds the friend uid of a delete-friend command as a value whose equality, hashing and text form
 * all rest on that one long.
 */
package com.braletor.joy.im.types;

abstract class DeleteFriendDataValue extends CmdDeleteFriendData {
  private final long friendUid;

  DeleteFriendDataValue(
      long friendUid) {
    this.friendUid = friendUid;
  }

  @Override
  public long friend_uid() {
    return friendUid;
  }

  @Override
  public String toString() {
    return "CmdDeleteFriendData{"
        + "friend_uid=" + friendUid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CmdDeleteFriendData) {
      CmdDeleteFriendData that = (CmdDeleteFriendData) o;
      return (this.friendUid == that.friend_uid());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the high and low 32 bits together. For friendUid 5 the fold is 5, and h becomes
    // 1000003 ^ 5 = 1000006.
    h ^= (int) ((this.friendUid >>> 32) ^ this.friendUid);
    return h;
  }

}
