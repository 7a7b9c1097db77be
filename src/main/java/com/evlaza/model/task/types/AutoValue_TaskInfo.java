/*
 * Writes and reads TaskInfo through an Android Parcel. The order is the three strings, the
 * cumulative flag as 1 or 0, the two integer lists and then the id, and CREATOR must consume them
 * in exactly this order.
 */
package com.evlaza.model.task.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_TaskInfo
  extends $AutoValue_TaskInfo
{
  public static final Parcelable.Creator<AutoValue_TaskInfo> CREATOR = new Parcelable.Creator<AutoValue_TaskInfo>()
  {
    @Override
    public AutoValue_TaskInfo createFromParcel(Parcel parcel)
    {
      String nameTpl = parcel.readString();
      String nameHiTpl = parcel.readString();
      String toUrl = parcel.readString();
      boolean cumulative = parcel.readInt() == 1;
      // Java evaluates arguments left to right, so target_values is read before reward_joy_amounts
      // and the trailing readInt picks up the id written last. Reordering these calls would swap
      // the lists or misread the id.
      return new AutoValue_TaskInfo(nameTpl, nameHiTpl, toUrl, cumulative, parcel.readArrayList(TaskInfo.class.getClassLoader()), parcel.readArrayList(TaskInfo.class.getClassLoader()), parcel.readInt());
    }
    
    @Override
    public AutoValue_TaskInfo[] newArray(int size)
    {
      return new AutoValue_TaskInfo[size];
    }
  };
  
  AutoValue_TaskInfo(String nameTpl, String nameHiTpl, String toUrl, boolean cumulative, List<Integer> targetValues, List<Integer> rewardJoyAmounts, int id)
  {
    super(nameTpl, nameHiTpl, toUrl, cumulative, targetValues, rewardJoyAmounts, id);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(name_tpl());
    parcel.writeString(name_hi_tpl());
    parcel.writeString(to_url());
    parcel.writeInt(cumulative() ? 1 : 0);
    // writeList tags each element with its type, which readArrayList uses on the other side to
    // rebuild the Integer elements.
    parcel.writeList(target_values());
    parcel.writeList(reward_joy_amounts());
    parcel.writeInt(id());
  }
}
