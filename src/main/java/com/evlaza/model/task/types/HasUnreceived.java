/*
 * Immutable value wrapping a single has_unreceived flag, converted to and from JSON by the Gson
 * adapter that typeAdapter returns.
 */
package com.evlaza.model.task.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HasUnreceived
{
  public static TypeAdapter<HasUnreceived> typeAdapter(Gson gson)
  {
    return new AutoValue_HasUnreceived.GsonTypeAdapter(gson);
  }
  
  public abstract boolean has_unreceived();
}
