/*
 * Parcel support for one dynamic activity entry, made of an int id plus image and url strings.
 * writeToParcel writes id, image and url, and CREATOR reads them back in the same order.
 */
package com.evlaza.model.common.types;

import android.os.Parcel;

final class AutoValue_DynamicActivityInfo extends $AutoValue_DynamicActivityInfo {
  public static final Creator<AutoValue_DynamicActivityInfo> CREATOR = new Creator<AutoValue_DynamicActivityInfo>() {
    @Override
    public AutoValue_DynamicActivityInfo createFromParcel(Parcel in) {
      // The order must match writeToParcel (int first, then image, then url); swapping the two
      // strings would go unnoticed.
      return new AutoValue_DynamicActivityInfo(
          in.readInt(),
          in.readString(),
          in.readString()
      );
    }

    @Override
    public AutoValue_DynamicActivityInfo[] newArray(int size) {
      return new AutoValue_DynamicActivityInfo[size];
    }
  };

  AutoValue_DynamicActivityInfo(
      int id,
      String image,
      String url) {
    super(id, image, url);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id());
    dest.writeString(image());
    dest.writeString(url());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
