/*
 * Makes the challenge info value Parcelable. writeToParcel writes seven fields in a fixed order,
 * and CREATOR reads them back in that same order. A Parcel carries no field names, so both
 * sequences must change together.
 */
package com.evlaza.model.championship.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoValue_HappyChallengeInfo extends $AutoValue_HappyChallengeInfo {

  public static final Parcelable.Creator<AutoValue_HappyChallengeInfo> CREATOR
      = new Parcelable.Creator<AutoValue_HappyChallengeInfo>() {
    @Override
    public AutoValue_HappyChallengeInfo createFromParcel(Parcel in) {
      // Argument order mirrors writeToParcel: long, long, int, list, int, int, list. Swapping two
      // reads of the same type would silently mix up fields.
      return new AutoValue_HappyChallengeInfo(
          in.readLong(), 
          in.readLong(), 
          in.readInt(), 
          in.readArrayList(HappyChallengeInfo.class.getClassLoader()), 
          in.readInt(), 
          in.readInt(), 
          in.readArrayList(HappyChallengeInfo.class.getClassLoader()));
    }

    @Override
    public AutoValue_HappyChallengeInfo[] newArray(int size) {
      return new AutoValue_HappyChallengeInfo[size];
    }
  };

  AutoValue_HappyChallengeInfo(
      long id,
      long uid,
      int amount,
      List<String> game_ids,
      int stage,
      int result,
      @Nullable List<HappyChallengeUser> ai_users) {
    super(id, uid, amount, game_ids, stage, result, ai_users);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id());
    dest.writeLong(uid());
    dest.writeInt(amount());
    dest.writeList(game_ids());
    dest.writeInt(stage());
    dest.writeInt(result());
    // A null ai_users list is written as a null marker, and readArrayList returns null for it, so
    // the nullable field survives the round trip.
    dest.writeList(ai_users());
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

}
