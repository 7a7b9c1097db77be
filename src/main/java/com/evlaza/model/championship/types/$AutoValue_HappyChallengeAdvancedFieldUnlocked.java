/*
 * Wraps one boolean, has_unlocked_advanced_field, with value equality, hashing and a readable
 * toString.
 */
package com.evlaza.model.championship.types;

abstract class $AutoValue_HappyChallengeAdvancedFieldUnlocked extends HappyChallengeAdvancedFieldUnlocked {
  private final boolean has_unlocked_advanced_field;

  $AutoValue_HappyChallengeAdvancedFieldUnlocked(
      boolean has_unlocked_advanced_field) {
    this.has_unlocked_advanced_field = has_unlocked_advanced_field;
  }

  @Override
  public boolean has_unlocked_advanced_field() {
    return has_unlocked_advanced_field;
  }

  @Override
  public String toString() {
    return "HappyChallengeAdvancedFieldUnlocked{"
        + "has_unlocked_advanced_field=" + has_unlocked_advanced_field
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any HappyChallengeAdvancedFieldUnlocked with the same flag is equal, whatever its concrete
    // class.
    if (o instanceof HappyChallengeAdvancedFieldUnlocked) {
      HappyChallengeAdvancedFieldUnlocked that = (HappyChallengeAdvancedFieldUnlocked) o;
      return (this.has_unlocked_advanced_field == that.has_unlocked_advanced_field());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the two states
    // hash apart.
    h ^= has_unlocked_advanced_field ? 1231 : 1237;
    return h;
  }
}
