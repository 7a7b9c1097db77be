/*
 * Immutable AutoValue holder of one boolean, has_unlocked_advanced_field. Gson converts it from
 * and to JSON with the adapter that typeAdapter returns.
 */
package com.evlaza.model.contest.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UnlockedAdvancedField {

  public abstract boolean has_unlocked_advanced_field();

  public static TypeAdapter<UnlockedAdvancedField> typeAdapter(Gson gson) {
    return new AutoValue_UnlockedAdvancedField.GsonTypeAdapter(gson);
  }
}
