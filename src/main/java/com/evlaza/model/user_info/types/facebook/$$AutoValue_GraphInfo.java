/*
 * Base value class for GraphInfo: it holds the FacebookUser list, rejects null, and derives equals
 * and hashCode from the list.
 */
package com.evlaza.model.user_info.types.facebook;

import java.util.List;

abstract class $$AutoValue_GraphInfo extends GraphInfo {

  private final List<FacebookUser> data;

  $$AutoValue_GraphInfo(
      List<FacebookUser> data) {
    // The list may be empty but not null; an empty list is stored as it is, and equals then
    // compares it as an ordinary list.
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public List<FacebookUser> data() {
    return data;
  }

  @Override
  public String toString() {
    return "GraphInfo{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphInfo) {
      GraphInfo that = (GraphInfo) o;
      // Uses List.equals, so two GraphInfo values are equal when their lists hold equal users in
      // the same order.
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= data.hashCode();
    return h;
  }

}
