/*
 * Immutable value pairing a non-null message text with a non-null list of phone numbers, compared
 * and hashed over both.
 */
package com.braletor.joy.controller.web_view.types;

import java.util.List;

abstract class SmsMessageInfoValue extends SmsMessageInfo {
  SmsMessageInfoValue(String message, List<String> phones) {
    super();
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (phones == null) {
      throw new NullPointerException("Null phones");
    }
    // The list reference is stored as given, so later changes made through the caller's list show
    // up in phones(), equals and hashCode.
    this.phones = phones;
  }

  private final String message;
  private final List<String> phones;

  @Override
  public String message() {
    return message;
  }

  @Override
  public List<String> phones() {
    return phones;
  }

  @Override
  public String toString() {
    return "SmsMessageInfo{"
        + "message=" + message + ", "
        + "phones=" + phones
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SmsMessageInfo) {
      SmsMessageInfo that = (SmsMessageInfo) o;
      // List equality depends on order, so the same numbers in a different order give unequal
      // values.
      return ((this.message.equals(that.message()))
           && (this.phones.equals(that.phones())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.message.hashCode();
    h *= 1000003;
    h ^= this.phones.hashCode();
    return h;
  }

}
