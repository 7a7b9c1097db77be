/*
 * Holds a single long, last_active, as a value object whose equals, hashCode and toString all
 * derive from it.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_ReportAliveResult extends ReportAliveResult {

  private final long last_active;

  $AutoValue_ReportAliveResult(
      long last_active) {
    this.last_active = last_active;
  }

  @Override
  public long last_active() {
    return last_active;
  }

  @Override
  public String toString() {
    return "ReportAliveResult{"
        + "last_active=" + last_active
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportAliveResult) {
      ReportAliveResult that = (ReportAliveResult) o;
      return (this.last_active == that.last_active());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the high and low 32-bit halves together, so last_active -1 contributes 0, the same as
    // last_active 0.
    h ^= (int) ((last_active >>> 32) ^ last_active);
    return h;
  }

}
