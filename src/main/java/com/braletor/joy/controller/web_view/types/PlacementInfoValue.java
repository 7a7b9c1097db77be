/*
 * Immutable value wrapping one non-null placement name; equality, hashing and the printed form all
 * come from that name.
 */
package com.braletor.joy.controller.web_view.types;

abstract class PlacementInfoValue extends PlacementInfo {
  PlacementInfoValue(String placementName) {
    super();
    // Rejecting null here lets equals and hashCode call methods on the field without checks.
    if (placementName == null) {
      throw new NullPointerException("Null placementName");
    }
    this.placementName = placementName;
  }

  private final String placementName;

  @Override
  public String placementName() {
    return placementName;
  }

  @Override
  public String toString() {
    return "PlacementInfo{"
        + "placementName=" + placementName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any PlacementInfo, not just this subclass, by comparing through the placementName()
    // accessor.
    if (o instanceof PlacementInfo) {
      PlacementInfo that = (PlacementInfo) o;
      return (this.placementName.equals(that.placementName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.placementName.hashCode();
    return h;
  }

}
