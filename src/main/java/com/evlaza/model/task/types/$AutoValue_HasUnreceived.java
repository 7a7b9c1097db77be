/*
 * Immutable wrapper around a single boolean, with value-based equals and hashCode.
 */
package com.evlaza.model.task.types;

abstract class $AutoValue_HasUnreceived extends HasUnreceived {

  private final boolean has_unreceived;

  $AutoValue_HasUnreceived(
      boolean has_unreceived) {
    this.has_unreceived = has_unreceived;
  }

  @Override
  public boolean has_unreceived() {
    return has_unreceived;
  }

  @Override
  public String toString() {
    return "HasUnreceived{"
         + "has_unreceived=" + has_unreceived
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HasUnreceived) {
      HasUnreceived that = (HasUnreceived) o;
      // Any HasUnreceived with the same flag is equal, whatever its concrete class.
      return (this.has_unreceived == that.has_unreceived());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 ^ 1231 = 1001100 for true and 1000003 ^ 1237 = 1001110 for false.
    int h = 1;
    h *= 1000003;
    h ^= this.has_unreceived ? 1231 : 1237;
    return h;
  }

}
