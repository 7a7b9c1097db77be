/*
 * Immutable pairing of a required uid string with an optional message, compared and hashed by both
 * values.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import javax.annotation.Nullable;

abstract class $AutoValue_SigUc extends SigUc {

  private final String uid;

  @Nullable
  private final PIiRoomMessage msg;

  $AutoValue_SigUc(
      String uid,
      @Nullable PIiRoomMessage msg) {
    // Rejecting a null uid here is what lets equals and hashCode call uid's methods without a
    // guard.
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    this.msg = msg;
  }

  @Override
  public String uid() {
    return uid;
  }

  @Nullable
  @Override
  public PIiRoomMessage msg() {
    return msg;
  }

  @Override
  public String toString() {
    return "SigUc{"
        + "uid=" + uid + ", "
        + "msg=" + msg
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SigUc) {
      SigUc that = (SigUc) o;
      return this.uid.equals(that.uid())
        && ((this.msg == null) ? (that.msg() == null) : this.msg.equals(that.msg()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Result is (1000003 ^ uid.hashCode()) * 1000003 ^ msgHash, where msgHash is 0 when msg is
    // null, computed in wrapping int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.uid.hashCode();
    h$ *= 1000003;
    h$ ^= (msg == null) ? 0 : this.msg.hashCode();
    return h$;
  }

}
