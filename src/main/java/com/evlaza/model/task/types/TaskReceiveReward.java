/*
 * Immutable result holding a TaskItem with user_level, joy_amount and joy_balance. Its JSON form
 * is handled by AutoValue_TaskReceiveReward.GsonTypeAdapter, which typeAdapter creates anew on
 * each call.
 */
package com.evlaza.model.task.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TaskReceiveReward
{
  public static TypeAdapter<TaskReceiveReward> typeAdapter(Gson gson)
  {
    return new AutoValue_TaskReceiveReward.GsonTypeAdapter(gson);
  }
  
  public abstract int joy_amount();
  
  public abstract long joy_balance();
  
  public abstract TaskItem task();
  
  public abstract int user_level();
}
