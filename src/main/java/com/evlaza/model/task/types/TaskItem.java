/*
 * Immutable record holding an id, a uid, task_id, period, level, progress, target_value, a numeric
 * status and an updated_at time. It can cross Android Parcels and is converted to and from JSON
 * through the adapter that typeAdapter returns.
 */
package com.evlaza.model.task.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class TaskItem
  implements Parcelable
{
  public static TypeAdapter<TaskItem> typeAdapter(Gson gson)
  {
    return new $AutoValue_TaskItem.GsonTypeAdapter(gson);
  }
  
  public abstract long id();
  
  public abstract int level();
  
  public abstract String period();
  
  public abstract int progress();
  
  public abstract int status();
  
  public abstract int target_value();
  
  public abstract int task_id();
  
  public abstract long uid();
  
  public abstract ZonedDateTime updated_at();
}
