/*
 * Immutable command carrying a required srid, an int slot and a required list of StreamEventSpec
 * entries, with value equality over all three.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

abstract class $AutoValue_StreamEventCmd extends StreamEventCmd {

  private final String srid;

  private final int slot;

  private final List<StreamEventSpec> events;

  $AutoValue_StreamEventCmd(
      String srid,
      int slot,
      List<StreamEventSpec> events) {
    // Null checks run in field order, so when both srid and events are null the
    // NullPointerException names srid.
    if (srid == null) {
      throw new NullPointerException("Null srid");
    }
    this.srid = srid;
    this.slot = slot;
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
  }

  @Override
  public String srid() {
    return srid;
  }

  @Override
  public int slot() {
    return slot;
  }

  @Override
  public List<StreamEventSpec> events() {
    return events;
  }

  @Override
  public String toString() {
    return "StreamEventCmd{"
        + "srid=" + srid + ", "
        + "slot=" + slot + ", "
        + "events=" + events
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StreamEventCmd) {
      StreamEventCmd that = (StreamEventCmd) o;
      return this.srid.equals(that.srid())
          && this.slot == that.slot()
          && this.events.equals(that.events());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= srid.hashCode();
    h$ *= 1000003;
    // The int slot is XORed in directly rather than through a hash method. For example, slot 3
    // flips the two lowest bits of the running value.
    h$ ^= slot;
    h$ *= 1000003;
    h$ ^= events.hashCode();
    return h$;
  }

}
