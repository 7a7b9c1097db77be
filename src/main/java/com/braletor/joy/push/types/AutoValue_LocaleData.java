/*
 * Concrete localizable text that can be written to and rebuilt from an Android Parcel. content,
 * loc_key and loc_args are read in the same order they are written.
 */
package com.braletor.joy.push.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoValue_LocaleData extends $AutoValue_LocaleData {

  AutoValue_LocaleData(
      @Nullable String content,
      @Nullable String loc_key,
      @Nullable List<String> loc_args) {
    super(content, loc_key, loc_args);
  }

  public static final Parcelable.Creator<AutoValue_LocaleData> CREATOR = new Parcelable.Creator<AutoValue_LocaleData>() {
    @Override
    public AutoValue_LocaleData createFromParcel(Parcel in) {
      return new AutoValue_LocaleData(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(LocaleData.class.getClassLoader()));
    }

    @Override
    public AutoValue_LocaleData[] newArray(int size) {
      return new AutoValue_LocaleData[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (content() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
    dest.writeString(content());
    }
    if (loc_key() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
    dest.writeString(loc_key());
    }
    // writeList carries its own length and its own null marker, so no separate flag is written for
    // loc_args.
    dest.writeList(loc_args());
  }

  @Override
  public int describeContents() { return 0; }

}
