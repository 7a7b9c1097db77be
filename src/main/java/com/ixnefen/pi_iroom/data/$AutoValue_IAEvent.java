/*
 * Immutable pair of an int event type and an optional string payload. Two events carrying the same
 * values are equal and hash alike.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_IAEvent extends IAEvent {

  private final int eventtype;

  private final String iroom_data;

  $AutoValue_IAEvent(
      int eventtype,
      @Nullable String iroom_data) {
    this.eventtype = eventtype;
    this.iroom_data = iroom_data;
  }

  @Override
  public int eventtype() {
    return eventtype;
  }

  @Nullable
  @Override
  public String iroom_data() {
    return iroom_data;
  }

  @Override
  public String toString() {
    return "IAEvent{"
        + "eventtype=" + eventtype + ", "
        + "iroom_data=" + iroom_data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IAEvent) {
      IAEvent that = (IAEvent) o;
      // Payloads match when both are null or the strings are equal, so a null payload never equals
      // a non-null one.
      return (this.eventtype == that.eventtype())
           && ((this.iroom_data == null) ? (that.iroom_data() == null) : this.iroom_data.equals(that.iroom_data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= eventtype;
    h$ *= 1000003;
    // A null payload contributes 0, so hashing never dereferences it and stays consistent with
    // equals.
    h$ ^= (iroom_data == null) ? 0 : this.iroom_data.hashCode();
    return h$;
  }

}
