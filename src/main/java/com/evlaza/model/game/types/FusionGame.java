/*
 * Value type holding an optional single game and an optional double game. It can be created with
 * either game or both, and it is Parcelable and convertible through Gson. The display getters
 * prefer double_game and fall back to single_game, so at least one game must be non-null before
 * they are called.
 */
package com.evlaza.model.game.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.db.game.Game;

@AutoValue
public abstract class FusionGame implements Parcelable {

  public static FusionGame create(Game singleGame, Game doubleGame) {
    return new AutoValue_FusionGame(singleGame, doubleGame);
  }

  public static FusionGame createSigle(Game singleGame) {
    return new AutoValue_FusionGame(singleGame, null);
  }

  public static FusionGame createDouble(Game doubleGame) {
    return new AutoValue_FusionGame(null, doubleGame);
  }

  /**
   * Returns the adapter that reads and writes the single_game and double_game keys.
   */
  public static TypeAdapter<FusionGame> typeAdapter(Gson gson) {
    return new $AutoValue_FusionGame.GsonTypeAdapter(gson);
  }

  @Nullable
  public abstract Game single_game();

  @Nullable
  public abstract Game double_game();

  /**
   * Both flags can be true at once, when create was given two games.
   */
  public boolean isDoubleGame() {
    return double_game() != null;
  }

  public boolean isSingleGame() {
    return single_game() != null;
  }

  /**
   * When both games are set, the double game wins. If neither is set, single_game() is null and
   * this throws NullPointerException. The three getters below follow the same rule.
   */
  public String getIconUrl() {
    if (double_game() != null) {
      return double_game().getIcon_url();
    }
    return single_game().getIcon_url();
  }

  public String getName() {
    if (double_game() != null) {
      return double_game().getName();
    }
    return single_game().getName();
  }

  public String getBackgroundUrl() {
    if (double_game() != null) {
      return double_game().getBackground_url();
    }
    return single_game().getBackground_url();
  }

  public int getPlayerNum() {
    if (double_game() != null) {
      return double_game().getPlayer_num();
    }
    return single_game().getPlayer_num();
  }
}
