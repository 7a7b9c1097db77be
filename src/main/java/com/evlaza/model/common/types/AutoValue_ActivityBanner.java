/*
 * Parcel support for an activity banner, made of a max activity id and a list of
 * DynamicActivityInfo. writeToParcel writes the int and then the list, and CREATOR reads them back
 * in that order.
 */
package com.evlaza.model.common.types;

import android.os.Parcel;

import java.util.List;

final class AutoValue_ActivityBanner extends $AutoValue_ActivityBanner {
  public static final Creator<AutoValue_ActivityBanner> CREATOR = new Creator<AutoValue_ActivityBanner>() {
    @Override
    public AutoValue_ActivityBanner createFromParcel(Parcel in) {
      // The list comes back through readArrayList using ActivityBanner's class loader, and it is
      // cast unchecked to a list of DynamicActivityInfo.
      return new AutoValue_ActivityBanner(
          in.readInt(),
          (List<DynamicActivityInfo>) in.readArrayList(ActivityBanner.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_ActivityBanner[] newArray(int size) {
      return new AutoValue_ActivityBanner[size];
    }
  };

  AutoValue_ActivityBanner(
      int max_activity_id,
      List<DynamicActivityInfo> activities) {
    super(max_activity_id, activities);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(max_activity_id());
    dest.writeList(activities());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
