/*
 * Immutable geocoding address part read from JSON through its generated Gson adapter: a long name,
 * a short name and the list of type strings that classify it.
 */
package com.evlaza.model.geocoding.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class AddressComponents {

  public abstract String long_name();

  public abstract String short_name();

  public abstract List<String> types();

  public static TypeAdapter<AddressComponents> typeAdapter(Gson gson) {
    return new AutoValue_AddressComponents.GsonTypeAdapter(gson);
  }
}
