/*
 * Immutable key plus phone-string list, both required to be non-null. equals accepts any
 * ContactPhone and compares key and list; the list comparison uses List.equals, so the order of
 * phones matters.
 */
package com.braletor.joy.controller.web_view.types;

import java.util.List;

abstract class AbstractContactPhone extends ContactPhone {
  private final String key;
  private final List<String> phones;

  AbstractContactPhone(
      String key,
      List<String> phones) {
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (phones == null) {
      throw new NullPointerException("Null phones");
    }
    this.phones = phones;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public List<String> phones() {
    return phones;
  }

  @Override
  public String toString() {
    return "ContactPhone{"
        + "key=" + key + ", "
        + "phones=" + phones
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContactPhone) {
      ContactPhone that = (ContactPhone) o;
      return (this.key.equals(that.key()))
          && (this.phones.equals(that.phones()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same mixing as ContactName: (1000003 ^ key hash) * 1000003 ^ phones hash.
    int h = 1;
    h *= 1000003;
    h ^= this.key.hashCode();
    h *= 1000003;
    h ^= this.phones.hashCode();
    return h;
  }

}
