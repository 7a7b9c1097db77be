/*
 * Writes and reads TaskItem through an Android Parcel as two longs, a string, five ints and a
 * serialized updated_at timestamp. The single constructor call in CREATOR only works because its
 * argument order matches the write order.
 */
package com.evlaza.model.task.types;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_TaskItem
  extends $AutoValue_TaskItem
{
  public static final Parcelable.Creator<AutoValue_TaskItem> CREATOR = new Parcelable.Creator<AutoValue_TaskItem>()
  {
    @Override
    public AutoValue_TaskItem createFromParcel(Parcel parcel)
    {
      // Arguments are evaluated left to right, so the reads follow writeToParcel. They take id,
      // period and uid, then task_id, level, progress, target_value and status as the five ints,
      // and finally updated_at.
      return new AutoValue_TaskItem(parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), (ZonedDateTime)parcel.readSerializable());
    }
    
    @Override
    public AutoValue_TaskItem[] newArray(int size)
    {
      return new AutoValue_TaskItem[size];
    }
  };
  
  AutoValue_TaskItem(long id, String period, long uid, int taskId, int level, int progress, int targetValue, int status, ZonedDateTime updatedAt)
  {
    super(id, period, uid, taskId, level, progress, targetValue, status, updatedAt);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(id());
    parcel.writeString(period());
    parcel.writeLong(uid());
    parcel.writeInt(task_id());
    parcel.writeInt(level());
    parcel.writeInt(progress());
    parcel.writeInt(target_value());
    parcel.writeInt(status());
    // ZonedDateTime goes through Java serialization. readSerializable hands it back as a plain
    // Serializable, hence the cast on read.
    parcel.writeSerializable(updated_at());
  }
}
