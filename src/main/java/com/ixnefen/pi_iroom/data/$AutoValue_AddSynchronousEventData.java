/*
 * Immutable value holding a long pzvt and a non-null data string, with equality, hashing and text
 * form built from both fields in that order. equals accepts any AddSynchronousEventData and reads
 * the other object's fields through its accessors.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_AddSynchronousEventData extends AddSynchronousEventData {

  private final long pzvt;

  private final String data;

  $AutoValue_AddSynchronousEventData(
      long pzvt,
      String data) {
    this.pzvt = pzvt;
    // data is required. A null is rejected here, so equals and hashCode can call data's methods
    // without null checks.
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public long pzvt() {
    return pzvt;
  }

  @Override
  public String data() {
    return data;
  }

  @Override
  public String toString() {
    return "AddSynchronousEventData{"
        + "pzvt=" + pzvt + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddSynchronousEventData) {
      AddSynchronousEventData that = (AddSynchronousEventData) o;
      return (this.pzvt == that.pzvt())
          && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (pzvt >>> 32) ^ pzvt;
    h$ *= 1000003;
    h$ ^= data.hashCode();
    return h$;
  }

}
