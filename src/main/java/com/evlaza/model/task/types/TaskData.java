/*
 * Immutable pair of a TaskInfo and a TaskItem, built through create. It can pass through Android
 * Parcels and is converted to and from JSON by the adapter from typeAdapter.
 */
package com.evlaza.model.task.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TaskData
  implements Parcelable
{
  public static TaskData create(TaskInfo taskInfo, TaskItem taskItem)
  {
    return new AutoValue_TaskData(taskInfo, taskItem);
  }
  
  public static TypeAdapter<TaskData> typeAdapter(Gson gson)
  {
    return new $AutoValue_TaskData.GsonTypeAdapter(gson);
  }
  
  public abstract TaskInfo task_info();
  
  public abstract TaskItem task_item();
}
