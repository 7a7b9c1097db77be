/*
 * Immutable key plus contact-info list, both required to be non-null at construction, with the
 * list reference kept as passed. Equality and hashing cover both fields and accept any
 * ContactName.
 */
package com.braletor.joy.controller.web_view.types;

import com.evlaza.model.contact.types.ContactInfo;

import java.util.List;

abstract class AbstractContactName extends ContactName {
  private final String key;
  private final List<ContactInfo> contact_info;

  AbstractContactName(
      String key,
      List<ContactInfo> contact_info) {
    // The key check runs first, so when both arguments are null the exception names key.
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (contact_info == null) {
      throw new NullPointerException("Null contact_info");
    }
    this.contact_info = contact_info;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public List<ContactInfo> contact_info() {
    return contact_info;
  }

  @Override
  public String toString() {
    return "ContactName{"
        + "key=" + key + ", "
        + "contact_info=" + contact_info
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContactName) {
      ContactName that = (ContactName) o;
      return (this.key.equals(that.key()))
          && (this.contact_info.equals(that.contact_info()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in order: ((1 * 1000003) ^ key hash) * 1000003 ^ list hash; int overflow
    // simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.key.hashCode();
    h *= 1000003;
    h ^= this.contact_info.hashCode();
    return h;
  }

}
