/*
 * Immutable value holder for one geocoding result: its address component list, formatted address,
 * place id and type list. Every field may be null, so the constructor stores what it receives
 * without checks. equals, hashCode and toString each treat null as an ordinary value. Two
 * instances are equal when each pair of fields is either both null or equal by equals.
 */
package com.evlaza.model.geocoding.types;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_GeocodeResults extends GeocodeResults {

  private final List<AddressComponents> address_components;
  private final String formatted_address;
  private final String place_id;
  private final List<String> types;

  $AutoValue_GeocodeResults(
      @Nullable List<AddressComponents> address_components,
      @Nullable String formatted_address,
      @Nullable String place_id,
      @Nullable List<String> types) {
    // There are no null checks, so a result missing any of these keys in the JSON still builds.
    this.address_components = address_components;
    this.formatted_address = formatted_address;
    this.place_id = place_id;
    this.types = types;
  }

  @Nullable
  @Override
  public List<AddressComponents> address_components() {
    return address_components;
  }

  @Nullable
  @Override
  public String formatted_address() {
    return formatted_address;
  }

  @Nullable
  @Override
  public String place_id() {
    return place_id;
  }

  @Nullable
  @Override
  public List<String> types() {
    return types;
  }

  @Override
  public String toString() {
    // Null fields print as the text null, because string concatenation converts them.
    return "GeocodeResults{"
        + "address_components=" + address_components + ", "
        + "formatted_address=" + formatted_address + ", "
        + "place_id=" + place_id + ", "
        + "types=" + types
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GeocodeResults) {
      GeocodeResults that = (GeocodeResults) o;
      // For each field, null equals only null; otherwise that field's own equals decides, so a
      // null list and an empty list are not equal.
      return ((this.address_components == null) ? (that.address_components() == null) : this.address_components.equals(that.address_components()))
           && ((this.formatted_address == null) ? (that.formatted_address() == null) : this.formatted_address.equals(that.formatted_address()))
           && ((this.place_id == null) ? (that.place_id() == null) : this.place_id.equals(that.place_id()))
           && ((this.types == null) ? (that.types() == null) : this.types.equals(that.types()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field XORs in 0 and leaves h as it was after the multiply. For example, with all four
    // fields null the result is 1 multiplied by 1000003 four times, wrapped to int.
    h ^= (address_components == null) ? 0 : this.address_components.hashCode();
    h *= 1000003;
    h ^= (formatted_address == null) ? 0 : this.formatted_address.hashCode();
    h *= 1000003;
    h ^= (place_id == null) ? 0 : this.place_id.hashCode();
    h *= 1000003;
    h ^= (types == null) ? 0 : this.types.hashCode();
    return h;
  }

}
