/*
 * Concrete notification event that round-trips through an Android Parcel. Nested objects are
 * written with writeParcelable and read back with the class loader of NotificationEvent. Only
 * countdown, a boxed Integer, uses an explicit null flag.
 */
package com.braletor.joy.push.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;

final class AutoValue_NotificationEvent extends $AutoValue_NotificationEvent {

  AutoValue_NotificationEvent(
      String type,
      User user,
      @Nullable CustomPushContent push_content,
      @Nullable Integer countdown,
      @Nullable MatchConfig match_config,
      @Nullable Game game) {
    super(type, user, push_content, countdown, match_config, game);
  }

  public static final Parcelable.Creator<AutoValue_NotificationEvent> CREATOR = new Parcelable.Creator<AutoValue_NotificationEvent>() {
    @Override
    public AutoValue_NotificationEvent createFromParcel(Parcel in) {
      return new AutoValue_NotificationEvent(
          in.readString(),
          (User) in.readParcelable(NotificationEvent.class.getClassLoader()),
          (CustomPushContent) in.readParcelable(NotificationEvent.class.getClassLoader()),
          in.readInt() == 0 ? in.readInt() : null,
          (MatchConfig) in.readParcelable(NotificationEvent.class.getClassLoader()),
          (Game) in.readParcelable(NotificationEvent.class.getClassLoader()));
    }

    @Override
    public AutoValue_NotificationEvent[] newArray(int size) {
      return new AutoValue_NotificationEvent[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must mirror createFromParcel exactly, since Parcel reads are positional.
    dest.writeString(type());
    dest.writeParcelable(user(), flags);
    dest.writeParcelable(push_content(), flags);
    if (countdown() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
    dest.writeInt(countdown());
    }
    dest.writeParcelable(match_config(), flags);
    dest.writeParcelable(game(), flags);
  }

  @Override
  public int describeContents() { return 0; }

}
