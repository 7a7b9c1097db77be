/*
 * Immutable season entry naming a period and a game id, with an optional Game object and an
 * optional seconds_left count. The constructor requires the two strings and lets the other two be
 * null. equals, hashCode and toString treat a null Game or seconds_left as a value of its own.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.game.Game;

abstract class $AutoValue_ChampionSeason extends ChampionSeason {
  private final String period;
  private final String game_id;
  private final Game game;
  /**
   * Boxed so it can be null; unboxing it without a check throws NullPointerException.
   */
  private final Integer seconds_left;

  $AutoValue_ChampionSeason(
      String period,
      String game_id,
      @Nullable Game game,
      @Nullable Integer seconds_left) {
    if (period == null) {
      throw new NullPointerException("Null period");
    }
    this.period = period;
    if (game_id == null) {
      throw new NullPointerException("Null game_id");
    }
    this.game_id = game_id;
    this.game = game;
    this.seconds_left = seconds_left;
  }

  @Override
  public String period() {
    return period;
  }

  @Override
  public String game_id() {
    return game_id;
  }

  @Nullable
  @Override
  public Game game() {
    return game;
  }

  @Nullable
  @Override
  public Integer seconds_left() {
    return seconds_left;
  }

  @Override
  public String toString() {
    return "ChampionSeason{"
        + "period=" + period
        + ", game_id=" + game_id
        + ", game=" + game
        + ", seconds_left=" + seconds_left
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChampionSeason) {
      ChampionSeason that = (ChampionSeason) o;
      // seconds_left goes through Integer.equals, not ==, because two boxed Integers outside the
      // small cached range, such as 1000, may be different objects.
      return (this.period.equals(that.period()))
          && (this.game_id.equals(that.game_id()))
          && (this.game == null ? that.game() == null : this.game.equals(that.game()))
          && (this.seconds_left == null ? that.seconds_left() == null : this.seconds_left.equals(that.seconds_left()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= period.hashCode();
    h *= 1000003;
    h ^= game_id.hashCode();
    h *= 1000003;
    // A null field adds 0 before the next multiply.
    h ^= (game == null) ? 0 : game.hashCode();
    h *= 1000003;
    h ^= (seconds_left == null) ? 0 : seconds_left.hashCode();
    return h;
  }
}
