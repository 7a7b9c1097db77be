/*
 * Holds an optional name and a required phone immutably and prints both in toString; equals and
 * hashCode come from ContactInfo.
 */
package com.evlaza.model.contact.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_ContactInfo extends ContactInfo {

  private final String name;
  private final String phone;

  $AutoValue_ContactInfo(
      @Nullable String name,
      String phone) {
    this.name = name;
    // Rejecting null here lets ContactInfo call phone() without a null check.
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
  }

  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Override
  public String phone() {
    return phone;
  }

  @Override
  public String toString() {
    return "ContactInfo{"
        + "name=" + name + ", "
        + "phone=" + phone
        + "}";
  }

}
