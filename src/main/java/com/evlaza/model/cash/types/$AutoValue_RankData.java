/*
 * Immutable rank-board entry pairing a uid and a score with a required User. Equals and hashCode
 * cover all three fields, and the User part relies on User's own equals and hashCode.
 */
package com.evlaza.model.cash.types;

import com.evlaza.model.db.user.User;

abstract class $AutoValue_RankData extends RankData {

  private final long uid;
  private final long score;
  private final User user;

  $AutoValue_RankData(
      long uid,
      long score,
      User user) {
    this.uid = uid;
    this.score = score;
    // Only user is checked, because uid and score are primitives and cannot be null.
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public long score() {
    return score;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public String toString() {
    return "RankData{"
        + "uid=" + uid + ", "
        + "score=" + score + ", "
        + "user=" + user
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RankData) {
      RankData that = (RankData) o;
      return (this.uid == that.uid())
           && (this.score == that.score())
           && (this.user.equals(that.user()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Long fields fold to an int by XORing the high and low halves; for example, uid 5 gives 0 ^ 5
    // = 5.
    h ^= (int) ((uid >>> 32) ^ uid);
    h *= 1000003;
    h ^= (int) ((score >>> 32) ^ score);
    h *= 1000003;
    h ^= user.hashCode();
    return h;
  }

}
