/*
 * Parcelable form of GraphInfo: the FacebookUser list goes through writeList and comes back
 * through readArrayList.
 */
package com.evlaza.model.user_info.types.facebook;

import android.os.Parcel;

import java.util.List;

final class AutoValue_GraphInfo extends $AutoValue_GraphInfo {
  public static final Creator<AutoValue_GraphInfo> CREATOR = new Creator<AutoValue_GraphInfo>() {
    @Override
    public AutoValue_GraphInfo createFromParcel(Parcel in) {
      // writeList stores each FacebookUser along with its class name, so reading it back needs a
      // class loader that can find FacebookUser's CREATOR.
      return new AutoValue_GraphInfo(
          (List<FacebookUser>) in.readArrayList(GraphInfo.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_GraphInfo[] newArray(int size) {
      return new AutoValue_GraphInfo[size];
    }
  };

  AutoValue_GraphInfo(
      List<FacebookUser> data) {
    super(data);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(data());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
