/*
 * Holds a contact's optional user, required phone, optional contact name and selection flag as
 * immutable fields, and defines value equality and hashing over all four. equals and hashCode
 * treat a null user or contact_name as a value of its own, so two contacts with both unset still
 * match on those fields.
 */
package com.evlaza.model.contact.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.user.User;

abstract class $AutoValue_ContactUser extends ContactUser {

  private final User user;
  private final String phone;
  private final String contact_name;
  private final boolean selected;

  $AutoValue_ContactUser(
      @Nullable User user,
      String phone,
      @Nullable String contact_name,
      boolean selected) {
    this.user = user;
    // A null phone fails at construction, which lets equals and hashCode call phone methods
    // without guarding.
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    this.contact_name = contact_name;
    this.selected = selected;
  }

  @Nullable
  @Override
  public User user() {
    return user;
  }

  @Override
  public String phone() {
    return phone;
  }

  @Nullable
  @Override
  public String contact_name() {
    return contact_name;
  }

  @Override
  public boolean selected() {
    return selected;
  }

  @Override
  public String toString() {
    return "ContactUser{"
        + "user=" + user + ", "
        + "phone=" + phone + ", "
        + "contact_name=" + contact_name + ", "
        + "selected=" + selected
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ContactUser, not only this class, comparing through the accessors; for example
    // the same user, phone and name with a different selected flag are unequal.
    if (o instanceof ContactUser) {
      ContactUser that = (ContactUser) o;
      return ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
           && (this.phone.equals(that.phone()))
           && ((this.contact_name == null) ? (that.contact_name() == null) : this.contact_name.equals(that.contact_name()))
           && (this.selected == that.selected());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (user == null) ? 0 : user.hashCode();
    h$ *= 1000003;
    h$ ^= phone.hashCode();
    h$ *= 1000003;
    h$ ^= (contact_name == null) ? 0 : contact_name.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h$ ^= selected ? 1231 : 1237;
    return h$;
  }

}
