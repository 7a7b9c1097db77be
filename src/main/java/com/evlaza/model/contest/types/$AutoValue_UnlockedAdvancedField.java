/*
 * Wraps one boolean flag as an immutable value that is compared and hashed by that flag.
 * AutoValue_UnlockedAdvancedField adds the JSON adapter.
 */
package com.evlaza.model.contest.types;

abstract class $AutoValue_UnlockedAdvancedField extends UnlockedAdvancedField {

  private final boolean has_unlocked_advanced_field;

  $AutoValue_UnlockedAdvancedField(
      boolean has_unlocked_advanced_field) {
    this.has_unlocked_advanced_field = has_unlocked_advanced_field;
  }

  @Override
  public boolean has_unlocked_advanced_field() {
    return has_unlocked_advanced_field;
  }

  @Override
  public String toString() {
    return "UnlockedAdvancedField{"
        + "has_unlocked_advanced_field=" + has_unlocked_advanced_field
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UnlockedAdvancedField) {
      UnlockedAdvancedField that = (UnlockedAdvancedField) o;
      return (this.has_unlocked_advanced_field == that.has_unlocked_advanced_field());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // These are the same constants Boolean.hashCode uses, 1231 for true and 1237 for false. So
    // only two hash values can occur: 1000003 ^ 1231 and 1000003 ^ 1237.
    h ^= has_unlocked_advanced_field ? 1231 : 1237;
    return h;
  }

}
