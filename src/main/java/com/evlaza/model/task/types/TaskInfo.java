/*
 * Immutable task description holding name_tpl and name_hi_tpl, to_url, a cumulative flag, an id
 * and two integer lists, target_values and reward_joy_amounts. It can travel through Android
 * Parcels and be converted to and from JSON through typeAdapter.
 */
package com.evlaza.model.task.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class TaskInfo
  implements Parcelable
{
  public static TypeAdapter<TaskInfo> typeAdapter(Gson gson)
  {
    return new $AutoValue_TaskInfo.GsonTypeAdapter(gson);
  }
  
  public abstract boolean cumulative();
  
  public abstract int id();
  
  public abstract String name_hi_tpl();
  
  public abstract String name_tpl();
  
  public abstract List<Integer> reward_joy_amounts();
  
  public abstract List<Integer> target_values();
  
  public abstract String to_url();
}
