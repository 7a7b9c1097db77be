/*
 * Immutable value holder for one non-null invite code string, with equality, hashing and text form
 * all based on that string alone.
 */
package com.evlaza.model.invite.types;

// AutoValue: InviteCodeResult
abstract class $AutoValue_InviteCodeResult extends InviteCodeResult {

  private final String invite_code;

  $AutoValue_InviteCodeResult(
      String invite_code) {
    // Rejecting null here lets equals and hashCode below dereference the field without checks.
    if (invite_code == null) {
      throw new NullPointerException("Null invite_code");
    }
    this.invite_code = invite_code;
  }

  @Override
  public String invite_code() {
    return invite_code;
  }

  @Override
  public String toString() {
    return "InviteCodeResult{"
        + "invite_code=" + invite_code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InviteCodeResult subtype can match; it is compared through its accessor.
    if (o instanceof InviteCodeResult) {
      InviteCodeResult that = (InviteCodeResult) o;
      return this.invite_code.equals(that.invite_code());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= invite_code.hashCode();
    return h;
  }

}
