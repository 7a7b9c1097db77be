/*
 * Lets SimpleUser travel in an Android Parcel: writeToParcel flattens the fields in a fixed order
 * and CREATOR reads them back in that same order, so the two must change together. Each nullable
 * field is preceded by an int marker, 0 when a value follows and 1 when it is null and nothing
 * follows.
 */
package com.evlaza.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_SimpleUser extends $AutoValue_SimpleUser {
  public static final Parcelable.Creator<AutoValue_SimpleUser> CREATOR = new Parcelable.Creator<AutoValue_SimpleUser>() {
    @Override
    public AutoValue_SimpleUser createFromParcel(Parcel in) {
      // For uid 42 the parcel holds int 0 then long 42; for a null uid it holds only int 1, and
      // the next read starts at username.
      Long uid = in.readInt() == 0 ? Long.valueOf(in.readLong()) : null;
      String username = in.readString();
      String birthday = in.readInt() == 0 ? in.readString() : null;
      String avatar_url = in.readInt() == 0 ? in.readString() : null;
      Integer gender = in.readInt() == 0 ? Integer.valueOf(in.readInt()) : null;
      return new AutoValue_SimpleUser(uid, username, birthday, avatar_url, gender);
    }

    @Override
    public AutoValue_SimpleUser[] newArray(int size) {
      return new AutoValue_SimpleUser[size];
    }
  };

  AutoValue_SimpleUser(
      @Nullable
      Long uid,
      String username,
      @Nullable
      String birthday,
      @Nullable
      String avatar_url,
      @Nullable
      Integer gender) {
    super(uid, username, birthday, avatar_url, gender);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (uid() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(uid());
    }
    // username gets no marker; writeString itself records null, which readString returns as null.
    dest.writeString(username());
    if (birthday() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(birthday());
    }
    if (avatar_url() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(avatar_url());
    }
    if (gender() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(gender());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
