/*
 * Moves TaskCenterLastInfo values through an Android Parcel. writeToParcel flattens the five
 * fields into ints in a fixed order, and CREATOR reads them back in that same order to rebuild an
 * instance. The boolean has_participated takes one int. Each nullable field takes one int for its
 * null flag and, only when a value is present, a second int for the value. Any change to field
 * order or encoding must be made in both methods together, or every later read shifts onto the
 * wrong value.
 */
package com.evlaza.model.task.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_TaskCenterLastInfo
  extends $AutoValue_TaskCenterLastInfo
{
  public static final Parcelable.Creator<AutoValue_TaskCenterLastInfo> CREATOR = new Parcelable.Creator<AutoValue_TaskCenterLastInfo>()
  {
    @Override
    public AutoValue_TaskCenterLastInfo createFromParcel(Parcel parcel)
    {
      // Each nullable field is preceded by a flag: 0 when a value follows, 1 for null
      boolean hasParticipated = parcel.readInt() == 1;
      // The ternary reads the flag first and reads the value only when the flag is 0. For example,
      // the ints 0, 1 give Boolean.TRUE, while a lone 1 gives null and consumes just that one int.
      Boolean hasReceived = parcel.readInt() == 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
      Integer level = parcel.readInt() == 0 ? Integer.valueOf(parcel.readInt()) : null;
      Integer rewardJoyAmount = parcel.readInt() == 0 ? Integer.valueOf(parcel.readInt()) : null;
      Integer seasonId = parcel.readInt() == 0 ? Integer.valueOf(parcel.readInt()) : null;
      return new AutoValue_TaskCenterLastInfo(hasParticipated, hasReceived, level, rewardJoyAmount, seasonId);
    }
    
    @Override
    public AutoValue_TaskCenterLastInfo[] newArray(int size)
    {
      return new AutoValue_TaskCenterLastInfo[size];
    }
  };
  
  AutoValue_TaskCenterLastInfo(boolean hasParticipated, @Nullable Boolean hasReceived, @Nullable Integer level, @Nullable Integer rewardJoyAmount, @Nullable Integer seasonId)
  {
    super(hasParticipated, hasReceived, level, rewardJoyAmount, seasonId);
  }
  
  @Override
  public int describeContents()
  {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // This field is not nullable, so it is written with no flag, and the reader treats only 1 as
    // true.
    parcel.writeInt(has_participated() ? 1 : 0);
    // Nullable fields are written as a flag (1 = null, 0 = value follows) plus the value
    if (has_received() == null)
    {
      parcel.writeInt(1);
    }
    else
    {
      parcel.writeInt(0);
      parcel.writeInt(has_received().booleanValue() ? 1 : 0);
    }
    if (level() == null)
    {
      parcel.writeInt(1);
    }
    else
    {
      parcel.writeInt(0);
      parcel.writeInt(level().intValue());
    }
    if (reward_joy_amount() == null)
    {
      parcel.writeInt(1);
    }
    else
    {
      parcel.writeInt(0);
      parcel.writeInt(reward_joy_amount().intValue());
    }
    if (season_id() == null)
    {
      parcel.writeInt(1);
    }
    else
    {
      parcel.writeInt(0);
      parcel.writeInt(season_id().intValue());
    }
  }
}
