/*
 * Moves a TaskData pair through an Android Parcel by nesting its two parts as Parcelables.
 * writeToParcel writes task_info and then task_item, and CREATOR reads them back in that order.
 */
package com.evlaza.model.task.types;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TaskData
  extends $AutoValue_TaskData
{
  public static final Parcelable.Creator<AutoValue_TaskData> CREATOR = new Parcelable.Creator<AutoValue_TaskData>()
  {
    @Override
    public AutoValue_TaskData[] newArray(int size)
    {
      return new AutoValue_TaskData[size];
    }
    
    @Override
    public AutoValue_TaskData createFromParcel(Parcel parcel)
    {
      // Both reads use TaskData's class loader, so TaskInfo and TaskItem must be loadable from it.
      return new AutoValue_TaskData((TaskInfo)parcel.readParcelable(TaskData.class.getClassLoader()), (TaskItem)parcel.readParcelable(TaskData.class.getClassLoader()));
    }
  };
  
  AutoValue_TaskData(TaskInfo taskInfo, TaskItem taskItem)
  {
    super(taskInfo, taskItem);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeParcelable(task_info(), flags);
    parcel.writeParcelable(task_item(), flags);
  }
}
