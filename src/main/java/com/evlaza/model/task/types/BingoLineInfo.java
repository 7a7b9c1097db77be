/*
 * Immutable value type of five fields (id, level, line_id, period and uid) that Gson reads and
 * writes through the adapter returned by typeAdapter.
 */
package com.evlaza.model.task.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class BingoLineInfo
{
  public static TypeAdapter<BingoLineInfo> typeAdapter(Gson gson)
  {
    return new AutoValue_BingoLineInfo.GsonTypeAdapter(gson);
  }
  
  public abstract long id();
  
  public abstract int level();
  
  public abstract int line_id();
  
  public abstract String period();
  
  public abstract long uid();
}
