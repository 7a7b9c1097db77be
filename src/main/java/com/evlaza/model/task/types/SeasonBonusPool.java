/*
 * Immutable value of four ints (expect_per_user_joy_amount, finish_user_count, joy_amount and
 * level) mapped to JSON by the Gson adapter from typeAdapter. SeasonCurrentInfo holds a list of
 * these.
 */
package com.evlaza.model.task.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SeasonBonusPool
{
  public static TypeAdapter<SeasonBonusPool> typeAdapter(Gson gson)
  {
    return new AutoValue_SeasonBonusPool.GsonTypeAdapter(gson);
  }
  
  public abstract int expect_per_user_joy_amount();
  
  public abstract int finish_user_count();
  
  public abstract int joy_amount();
  
  public abstract int level();
}
