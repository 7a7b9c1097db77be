/*
 * Abstract base for an immutable value that holds one required page string; it supplies the null
 * check, the accessor, toString, equality and hashing, all over page.
 */
package com.evlaza.model.base.types;

abstract class $AutoValue_SchemeInfo extends SchemeInfo {

  private final String page;

  $AutoValue_SchemeInfo(
      String page) {
    // A null page, for example from JSON that has no page key, throws NullPointerException with
    // the message "Null page".
    if (page == null) {
      throw new NullPointerException("Null page");
    }
    this.page = page;
  }

  @Override
  public String page() {
    return page;
  }

  @Override
  public String toString() {
    return "SchemeInfo{"
        + "page=" + page
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SchemeInfo) {
      SchemeInfo that = (SchemeInfo) o;
      return (this.page.equals(that.page()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= page.hashCode();
    return h;
  }

}
