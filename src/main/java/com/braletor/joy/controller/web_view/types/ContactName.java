/*
 * Immutable value that pairs a key with a list of ContactInfo entries. It is built with create()
 * and read from or written to JSON by Gson, through the generated adapter that typeAdapter()
 * returns.
 */
package com.braletor.joy.controller.web_view.types;

import com.evlaza.model.contact.types.ContactInfo;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class ContactName {
  public abstract String key();

  public abstract List<ContactInfo> contact_info();

  /** The answer to a page's ContactPhone request with the same key. */
  public static ContactName create(String key, List<ContactInfo> contact_info) {
    return new AutoValue_ContactName(key, contact_info);
  }

  /**
   * JSON field names follow the accessor names, key and contact_info.
   */
  public static TypeAdapter<ContactName> typeAdapter(Gson gson) {
    return new AutoValue_ContactName.GsonTypeAdapter(gson);
  }
}
