/*
 * Abstract base that stores one boolean exist and bases toString, equality and hashing on it
 * alone; the concrete subclass adds the Gson adapter.
 */
package com.evlaza.model.base.types;

abstract class $AutoValue_ExistenceResult extends ExistenceResult {

  private final boolean exist;

  $AutoValue_ExistenceResult(
      boolean exist) {
    this.exist = exist;
  }

  @Override
  public boolean exist() {
    return exist;
  }

  @Override
  public String toString() {
    return "ExistenceResult{"
        + "exist=" + exist
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ExistenceResult implementation can match, because its flag is read through the accessor.
    if (o instanceof ExistenceResult) {
      ExistenceResult that = (ExistenceResult) o;
      return (this.exist == that.exist());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // True maps to 1231 and false to 1237, the same constants Boolean.hashCode uses, so true
    // hashes to 1000003 XOR 1231, which is 1001100.
    h ^= exist ? 1231 : 1237;
    return h;
  }

}
