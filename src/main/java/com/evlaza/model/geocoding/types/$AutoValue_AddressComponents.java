/*
 * Holds one address component: long_name, short_name and the types list. It gives them value
 * semantics: equals and hashCode use all three fields, and toString prints them in declaration
 * order. The constructor rejects a null in any field with a NullPointerException, so the getters
 * never return null. The types list reference is stored as passed in.
 */
package com.evlaza.model.geocoding.types;

import java.util.List;

abstract class $AutoValue_AddressComponents extends AddressComponents {

  private final String long_name;
  private final String short_name;
  private final List<String> types;

  $AutoValue_AddressComponents(
      String long_name,
      String short_name,
      List<String> types) {
    // The checks run in parameter order, so when several arguments are null the message names the
    // first one, for example Null long_name.
    if (long_name == null) {
      throw new NullPointerException("Null long_name");
    }
    this.long_name = long_name;
    if (short_name == null) {
      throw new NullPointerException("Null short_name");
    }
    this.short_name = short_name;
    if (types == null) {
      throw new NullPointerException("Null types");
    }
    this.types = types;
  }

  @Override
  public String long_name() {
    return long_name;
  }

  @Override
  public String short_name() {
    return short_name;
  }

  @Override
  public List<String> types() {
    return types;
  }

  @Override
  public String toString() {
    return "AddressComponents{"
        + "long_name=" + long_name + ", "
        + "short_name=" + short_name + ", "
        + "types=" + types
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AddressComponents, not only this class, and compares through its getters.
    if (o instanceof AddressComponents) {
      AddressComponents that = (AddressComponents) o;
      return (this.long_name.equals(that.long_name()))
           && (this.short_name.equals(that.short_name()))
           && (this.types.equals(that.types()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
    // matters and swapping two values generally changes the result. The int arithmetic wraps on
    // overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.long_name.hashCode();
    h *= 1000003;
    h ^= this.short_name.hashCode();
    h *= 1000003;
    h ^= this.types.hashCode();
    return h;
  }

}
