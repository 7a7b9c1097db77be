/*
 * Immutable holder of one flag, has_unlocked_advanced_field; typeAdapter gives Gson the adapter
 * nested in AutoValue_HappyChallengeAdvancedFieldUnlocked.
 */
package com.evlaza.model.championship.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HappyChallengeAdvancedFieldUnlocked {

  public abstract boolean has_unlocked_advanced_field();

  public static TypeAdapter<HappyChallengeAdvancedFieldUnlocked> typeAdapter(Gson gson) {
    return new AutoValue_HappyChallengeAdvancedFieldUnlocked.GsonTypeAdapter(gson);
  }
}
