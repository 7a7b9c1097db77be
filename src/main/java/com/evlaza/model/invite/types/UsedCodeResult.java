/*
 * Immutable server answer holding a single flag, has_used_code, which the generated Gson adapter
 * reads from a JSON boolean.
 */
package com.evlaza.model.invite.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UsedCodeResult {

  public abstract boolean has_used_code();

  public static TypeAdapter<UsedCodeResult> typeAdapter(Gson gson) {
    return new AutoValue_UsedCodeResult.GsonTypeAdapter(gson);
  }
}
