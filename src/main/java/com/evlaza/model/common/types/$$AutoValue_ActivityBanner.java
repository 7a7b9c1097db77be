/*
 * Immutable value pairing an int max_activity_id with a list of DynamicActivityInfo, with
 * field-by-field equals, hashCode and toString. The constructor rejects a null list, which lets
 * equals and hashCode dereference activities without further checks.
 */
package com.evlaza.model.common.types;

import java.util.List;

abstract class $$AutoValue_ActivityBanner extends ActivityBanner {

  private final int max_activity_id;

  private final List<DynamicActivityInfo> activities;

  $$AutoValue_ActivityBanner(
      int max_activity_id,
      List<DynamicActivityInfo> activities) {
    this.max_activity_id = max_activity_id;
    // The list reference is stored as passed, so changes the caller later makes to that list show
    // through activities().
    if (activities == null) {
      throw new NullPointerException("Null activities");
    }
    this.activities = activities;
  }

  @Override
  public int max_activity_id() {
    return max_activity_id;
  }

  @Override
  public List<DynamicActivityInfo> activities() {
    return activities;
  }

  @Override
  public String toString() {
    return "ActivityBanner{"
        + "max_activity_id=" + max_activity_id + ", "
        + "activities=" + activities
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ActivityBanner is compared through its accessors, not only instances of this class.
    if (o instanceof ActivityBanner) {
      ActivityBanner that = (ActivityBanner) o;
      return (this.max_activity_id == that.max_activity_id())
           && (this.activities.equals(that.activities()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is built by multiplying and XOR-ing each field in turn, starting from 1; the first
    // step gives 1 * 1000003 = 1000003 before max_activity_id is mixed in.
    int h = 1;
    h *= 1000003;
    h ^= this.max_activity_id;
    h *= 1000003;
    h ^= this.activities.hashCode();
    return h;
  }

}
