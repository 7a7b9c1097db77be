/*
 * Makes FusionGame Parcelable. writeToParcel writes single_game and then double_game, and CREATOR
 * reads them back in that same order. Each game is read with FusionGame's class loader and cast to
 * Game.
 */
package com.evlaza.model.game.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.evlaza.model.db.game.Game;

final class AutoValue_FusionGame extends $AutoValue_FusionGame {
  public static final Parcelable.Creator<AutoValue_FusionGame> CREATOR
      = new Parcelable.Creator<AutoValue_FusionGame>() {
          @Override
          public AutoValue_FusionGame createFromParcel(Parcel in) {
          return new AutoValue_FusionGame(
            (Game) in.readParcelable(FusionGame.class.getClassLoader()),
            (Game) in.readParcelable(FusionGame.class.getClassLoader()));
          }

          @Override
          public AutoValue_FusionGame[] newArray(int size) {
          return new AutoValue_FusionGame[size];
          }
        };

  AutoValue_FusionGame(
      @Nullable Game single_game,
      @Nullable Game double_game) {
    super(single_game, double_game);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match createFromParcel; swapping these two writes would swap the games on
    // restore.
    dest.writeParcelable(single_game(), flags);
    dest.writeParcelable(double_game(), flags);
  }

  @Override
  public int describeContents() {
    // Returning 0 flags no special contents such as file descriptors.
    return 0;
  }
}
