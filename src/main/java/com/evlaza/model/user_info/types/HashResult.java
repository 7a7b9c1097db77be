/*
 * Immutable server answer holding one hash string, read from JSON through the generated Gson type
 * adapter.
 */
package com.evlaza.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HashResult {

  public abstract String hash();

  public static TypeAdapter<HashResult> typeAdapter(Gson gson) {
    return new AutoValue_HashResult.GsonTypeAdapter(gson);
  }
}
