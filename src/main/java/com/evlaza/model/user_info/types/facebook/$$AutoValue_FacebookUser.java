/*
 * Base value class for FacebookUser: it holds the name and id, rejects null in the constructor,
 * and bases toString, equals and hashCode on both fields.
 */
package com.evlaza.model.user_info.types.facebook;

abstract class $$AutoValue_FacebookUser extends FacebookUser {

  private final String name;
  private final String id;

  $$AutoValue_FacebookUser(
      String name,
      String id) {
    // Nulls fail here during construction, so every later accessor, equals and hashCode can
    // dereference both fields without a check.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "FacebookUser{"
        + "name=" + name + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookUser) {
      FacebookUser that = (FacebookUser) o;
      // This accepts any FacebookUser, not only this class, and compares through that object's
      // accessors, so name and id together decide equality.
      return (this.name.equals(that.name()))
           && (this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in a field hash, with int arithmetic wrapping
    // on overflow, so the field order changes the result.
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    return h;
  }

}
