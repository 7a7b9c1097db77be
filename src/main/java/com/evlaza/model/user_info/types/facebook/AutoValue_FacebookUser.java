/*
 * Parcelable form of FacebookUser: the name and the id are written as strings and read back in the
 * same order.
 */
package com.evlaza.model.user_info.types.facebook;

import android.os.Parcel;

final class AutoValue_FacebookUser extends $AutoValue_FacebookUser {
  public static final Creator<AutoValue_FacebookUser> CREATOR = new Creator<AutoValue_FacebookUser>() {
    @Override
    public AutoValue_FacebookUser createFromParcel(Parcel in) {
      // The name is read first, then the id, as writeToParcel wrote them; a null read here fails
      // in the base constructor's null check.
      return new AutoValue_FacebookUser(
          in.readString(),
          in.readString()
      );
    }

    @Override
    public AutoValue_FacebookUser[] newArray(int size) {
      return new AutoValue_FacebookUser[size];
    }
  };

  AutoValue_FacebookUser(
      String name,
      String id) {
    super(name, id);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name());
    dest.writeString(id());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
