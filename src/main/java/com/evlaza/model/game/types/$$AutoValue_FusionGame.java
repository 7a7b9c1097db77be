/*
 * Holds the two nullable Game values of a FusionGame and gives them value semantics. The accessors
 * return the stored references, toString prints both games, and equals and hashCode work field by
 * field, treating two nulls as equal.
 */
package com.evlaza.model.game.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.game.Game;

abstract class $$AutoValue_FusionGame extends FusionGame {

  private final Game single_game;
  private final Game double_game;

  $$AutoValue_FusionGame(
      @Nullable Game single_game,
      @Nullable Game double_game) {
    this.single_game = single_game;
    this.double_game = double_game;
  }

  @Nullable
  @Override
  public Game single_game() {
    return single_game;
  }

  @Nullable
  @Override
  public Game double_game() {
    return double_game;
  }

  @Override
  public String toString() {
    return "FusionGame{"
        + "single_game=" + single_game
        + ", double_game=" + double_game
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FusionGame) {
      FusionGame that = (FusionGame) o;
      // This reads the other side through its accessors rather than its fields, so any FusionGame
      // implementation can compare equal.
      return ((this.single_game == null) ? (that.single_game() == null) : this.single_game.equals(that.single_game()))
          && ((this.double_game == null) ? (that.double_game() == null) : this.double_game.equals(that.double_game()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step is h = (h * 1000003) ^ fieldHash, with a null field adding 0, so two instances
    // whose games are both null hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (single_game == null) ? 0 : this.single_game.hashCode();
    h *= 1000003;
    h ^= (double_game == null) ? 0 : this.double_game.hashCode();
    return h;
  }

}
