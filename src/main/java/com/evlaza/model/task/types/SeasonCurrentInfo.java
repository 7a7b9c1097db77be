/*
 * Immutable value combining an id, a period and seconds_left with a list of SeasonBonusPool
 * entries. The Gson adapter built by typeAdapter converts it to and from JSON.
 */
package com.evlaza.model.task.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class SeasonCurrentInfo
{
  public static TypeAdapter<SeasonCurrentInfo> typeAdapter(Gson gson)
  {
    return new AutoValue_SeasonCurrentInfo.GsonTypeAdapter(gson);
  }
  
  public abstract List<SeasonBonusPool> bonus_pool();
  
  public abstract long id();
  
  public abstract String period();
  
  public abstract long seconds_left();
}
