/*
 * Immutable value holding an optional srid string, an optional message exposed through bc(), and
 * an optional list of SigUc exposed through uc(). Any of the three may be null. Equality and
 * hashing are value-based over all three, so instances can be compared directly or used as map
 * keys.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_SigDst extends SigDst {

  @Nullable
  private final String srid;

  @Nullable
  private final PIiRoomMessage message;

  @Nullable
  private final List<SigUc> users;

  /**
   * Stores the arguments as given, with no null checks or copying, so later changes the caller
   * makes to the list show through uc() and change equals and hashCode.
   */
  $AutoValue_SigDst(
      @Nullable String srid,
      @Nullable PIiRoomMessage message,
      @Nullable List<SigUc> users) {
    this.srid = srid;
    this.message = message;
    this.users = users;
  }

  @Nullable
  @Override
  public String srid() {
    return srid;
  }

  @Nullable
  @Override
  public PIiRoomMessage bc() {
    return message;
  }

  @Nullable
  @Override
  public List<SigUc> uc() {
    return users;
  }

  @Override
  public String toString() {
    return "SigDst{"
        + "srid=" + srid + ", "
        + "bc=" + message + ", "
        + "uc=" + users
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SigDst) {
      SigDst that = (SigDst) o;
      // Two nulls count as equal. The other side is read through its accessors, so any SigDst
      // implementation holding the same three values matches.
      return ((this.srid == null) ? (that.srid() == null) : this.srid.equals(that.srid()))
        && ((this.message == null) ? (that.bc() == null) : this.message.equals(that.bc()))
        && ((this.users == null) ? (that.uc() == null) : this.users.equals(that.uc()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (srid == null) ? 0 : this.srid.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : this.message.hashCode();
    h$ *= 1000003;
    h$ ^= (users == null) ? 0 : this.users.hashCode();
    return h$;
  }

}
