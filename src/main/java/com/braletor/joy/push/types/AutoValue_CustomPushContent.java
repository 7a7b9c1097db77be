/*
 * Concrete custom push payload that can travel through an Android Parcel. writeToParcel and
 * CREATOR must stay in lockstep: fields are written and read in the same fixed order, each
 * nullable scalar is preceded by an int flag, and the two LocaleData fields go through Parcelable
 * nesting.
 */
package com.braletor.joy.push.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_CustomPushContent extends $AutoValue_CustomPushContent {

  AutoValue_CustomPushContent(
      String type,
      @Nullable String icon,
      @Nullable Long uid,
      @Nullable Long battle_amount,
      @Nullable Long timestamp,
      @Nullable String redirect_url,
      @Nullable Integer task_id,
      @Nullable LocaleData title,
      @Nullable LocaleData body) {
    super(type, icon, uid, battle_amount, timestamp, redirect_url, task_id, title, body);
  }

  public static final Parcelable.Creator<AutoValue_CustomPushContent> CREATOR = new Parcelable.Creator<AutoValue_CustomPushContent>() {
    @Override
    public AutoValue_CustomPushContent createFromParcel(Parcel in) {
      return new AutoValue_CustomPushContent(
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readLong() : null,
          in.readInt() == 0 ? in.readLong() : null,
          in.readInt() == 0 ? in.readLong() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readInt() : null,
          (LocaleData) in.readParcelable(CustomPushContent.class.getClassLoader()),
          (LocaleData) in.readParcelable(CustomPushContent.class.getClassLoader()));
    }

    @Override
    public AutoValue_CustomPushContent[] newArray(int size) {
      return new AutoValue_CustomPushContent[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // type is written with no flag because it is never null.
    dest.writeString(type());
    // Flag 1 marks null and flag 0 marks present, matching the read side. Writing a value without
    // its flag, or in another order, would shift every later read.
    if (icon() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
    dest.writeString(icon());
    }
    if (uid() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
    dest.writeLong(uid());
    }
    if (battle_amount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
    dest.writeLong(battle_amount());
    }
    if (timestamp() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
    dest.writeLong(timestamp());
    }
    if (redirect_url() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
    dest.writeString(redirect_url());
    }
    if (task_id() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
    dest.writeInt(task_id());
    }
    // The nested values are written last, in title-then-body order, matching the two
    // readParcelable calls.
    dest.writeParcelable(title(), flags);
    dest.writeParcelable(body(), flags);
  }

  @Override
  public int describeContents() { return 0; }

}
