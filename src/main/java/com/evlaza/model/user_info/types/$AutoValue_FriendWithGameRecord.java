/*
 * Immutable pairing of a User with win, lose and draw counts. Only user is checked for null, and
 * the three counts accept any int with no range check. equals and hashCode call User's own equals
 * and hashCode, so whether two records are equal depends on how User defines them.
 */
package com.evlaza.model.user_info.types;

import com.evlaza.model.db.user.User;

abstract class $AutoValue_FriendWithGameRecord
    extends FriendWithGameRecord {

  private final User user;
  private final int game_win;
  private final int game_lose;
  private final int game_draw;

  $AutoValue_FriendWithGameRecord(
      User user,
      int game_win,
      int game_lose,
      int game_draw) {
    // Rejecting null here lets equals, hashCode and toString use user without null guards.
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    this.game_win = game_win;
    this.game_lose = game_lose;
    this.game_draw = game_draw;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public int game_win() {
    return game_win;
  }

  @Override
  public int game_lose() {
    return game_lose;
  }

  @Override
  public int game_draw() {
    return game_draw;
  }

  @Override
  public String toString() {
    return "FriendWithGameRecord{"
        + "user=" + user + ", "
        + "game_win=" + game_win + ", "
        + "game_lose=" + game_lose + ", "
        + "game_draw=" + game_draw
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FriendWithGameRecord) {
      FriendWithGameRecord that = (FriendWithGameRecord) o;
      // The user is compared first, and the int counts are compared only if the users are equal.
      return (this.user.equals(that.user()))
          && (this.game_win == that.game_win())
          && (this.game_lose == that.game_lose())
          && (this.game_draw == that.game_draw());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.user.hashCode();
    h$ *= 1000003;
    h$ ^= game_win;
    h$ *= 1000003;
    h$ ^= game_lose;
    h$ *= 1000003;
    h$ ^= game_draw;
    return h$;
  }

}
