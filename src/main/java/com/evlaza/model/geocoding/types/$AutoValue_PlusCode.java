/*
 * Immutable pair of compound_code and global_code with value semantics. The constructor rejects a
 * null in either field with a NullPointerException, and equals, hashCode and toString use both
 * fields.
 */
package com.evlaza.model.geocoding.types;

abstract class $AutoValue_PlusCode extends PlusCode {

  private final String compound_code;
  private final String global_code;

  $AutoValue_PlusCode(
      String compound_code,
      String global_code) {
    if (compound_code == null) {
      throw new NullPointerException("Null compound_code");
    }
    this.compound_code = compound_code;
    if (global_code == null) {
      throw new NullPointerException("Null global_code");
    }
    this.global_code = global_code;
  }

  @Override
  public String compound_code() {
    return compound_code;
  }

  @Override
  public String global_code() {
    return global_code;
  }

  @Override
  public String toString() {
    return "PlusCode{"
        + "compound_code=" + compound_code + ", "
        + "global_code=" + global_code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlusCode) {
      PlusCode that = (PlusCode) o;
      // Compares against any PlusCode through its getters. Both codes must match exactly, case
      // included, because String.equals is used.
      return (this.compound_code.equals(that.compound_code()))
           && (this.global_code.equals(that.global_code()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // h starts at 1 and is multiplied by 1000003 before each field's hash is XORed in, so
    // compound_code's hash is multiplied once more than global_code's.
    int h = 1;
    h *= 1000003;
    h ^= this.compound_code.hashCode();
    h *= 1000003;
    h ^= this.global_code.hashCode();
    return h;
  }

}
