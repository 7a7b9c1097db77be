/*
 * Immutable value wrapping a single int level, read from and written to JSON by the Gson adapter
 * that typeAdapter returns.
 */
package com.evlaza.model.task.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class LevelResult
{
  public static TypeAdapter<LevelResult> typeAdapter(Gson gson)
  {
    return new AutoValue_LevelResult.GsonTypeAdapter(gson);
  }
  
  public abstract int level();
}
