/*
 * Immutable wrapper around one required uid string; equality and the hash depend on that string
 * alone.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_CmdTargetSpec extends CmdTargetSpec {

  final String uid;

  $AutoValue_CmdTargetSpec(
      String uid) {
    // A null uid throws NullPointerException here. So equals and hashCode can use uid without
    // checks, and any two instances with equal uids are equal.
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
  }

  @Override
  public String uid() {
    return uid;
  }

  @Override
  public String toString() {
    return "CmdTargetSpec{"
        + "uid=" + uid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CmdTargetSpec) {
      CmdTargetSpec that = (CmdTargetSpec) o;
      return (this.uid.equals(that.uid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uid.hashCode();
    return h$;
  }

}
