/*
 * Immutable server answer holding one unread count as an int, read from JSON through the generated
 * Gson adapter.
 */
package com.evlaza.model.message.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UnreadResult {

  public abstract int unread();

  public static TypeAdapter<UnreadResult> typeAdapter(Gson gson) {
    return new AutoValue_UnreadResult.GsonTypeAdapter(gson);
  }
}
