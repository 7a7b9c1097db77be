/*
 * Immutable value with a single required page string; the Gson adapter returned by typeAdapter
 * reads it from and writes it to JSON.
 */
package com.evlaza.model.base.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SchemeInfo {

  public abstract String page();

  public static TypeAdapter<SchemeInfo> typeAdapter(Gson gson) {
    return new AutoValue_SchemeInfo.GsonTypeAdapter(gson);
  }
}
