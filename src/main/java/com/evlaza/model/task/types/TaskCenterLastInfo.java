/*
 * Immutable value with one required flag, has_participated, and four fields that may be null. It
 * can cross an Android Parcel and be read or written as JSON through typeAdapter.
 */
package com.evlaza.model.task.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TaskCenterLastInfo
  implements Parcelable
{
  public static TypeAdapter<TaskCenterLastInfo> typeAdapter(Gson gson)
  {
    return new $AutoValue_TaskCenterLastInfo.GsonTypeAdapter(gson);
  }
  
  public abstract boolean has_participated();
  
  /**
   * The boxed types let these four fields be null, so callers must check them before unboxing.
   */
  @Nullable
  public abstract Boolean has_received();
  
  @Nullable
  public abstract Integer level();
  
  @Nullable
  public abstract Integer reward_joy_amount();
  
  @Nullable
  public abstract Integer season_id();
}
