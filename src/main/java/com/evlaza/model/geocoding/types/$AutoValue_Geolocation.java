/*
 * Immutable value holder for a whole geocoding response: an optional plus code, an optional list
 * of results, the required status string and an optional error message. The constructor rejects
 * only a null status. equals and hashCode use null-aware comparisons for the three optional fields
 * and compare and hash status directly. Status is therefore the one field callers can read without
 * a null check.
 */
package com.evlaza.model.geocoding.types;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_Geolocation extends Geolocation {

  private final PlusCode plus_code;
  private final List<GeocodeResults> results;
  private final String status;
  private final String error_message;

  $AutoValue_Geolocation(
      @Nullable PlusCode plus_code,
      @Nullable List<GeocodeResults> results,
      String status,
      @Nullable String error_message) {
    this.plus_code = plus_code;
    this.results = results;
    // Status is checked after plus_code and results are assigned, but the throw aborts
    // construction, so no partly built object is returned.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.error_message = error_message;
  }

  @Nullable
  @Override
  public PlusCode plus_code() {
    return plus_code;
  }

  @Nullable
  @Override
  public List<GeocodeResults> results() {
    return results;
  }

  @Override
  public String status() {
    return status;
  }

  @Nullable
  @Override
  public String error_message() {
    return error_message;
  }

  @Override
  public String toString() {
    return "Geolocation{"
        + "plus_code=" + plus_code + ", "
        + "results=" + results + ", "
        + "status=" + status + ", "
        + "error_message=" + error_message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Geolocation) {
      Geolocation that = (Geolocation) o;
      // Equal only when every field matches. Nullable fields must be both null or equal, and
      // status goes straight to equals because it can never be null.
      return ((this.plus_code == null) ? (that.plus_code() == null) : this.plus_code.equals(that.plus_code()))
           && ((this.results == null) ? (that.results() == null) : this.results.equals(that.results()))
           && (this.status.equals(that.status()))
           && ((this.error_message == null) ? (that.error_message() == null) : this.error_message.equals(that.error_message()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (plus_code == null) ? 0 : this.plus_code.hashCode();
    h *= 1000003;
    h ^= (results == null) ? 0 : this.results.hashCode();
    h *= 1000003;
    // Hashed without a null test, since the constructor guarantees that status is set.
    h ^= this.status.hashCode();
    h *= 1000003;
    h ^= (error_message == null) ? 0 : this.error_message.hashCode();
    return h;
  }

}
