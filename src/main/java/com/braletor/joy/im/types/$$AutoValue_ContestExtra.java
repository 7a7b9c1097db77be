/*
 * Holds the four contest values in final fields and gives them value semantics. The accessors
 * return the fields unchanged, and toString lists them under their JSON key names. equals and
 * hashCode both use all four values, so two instances with the same values behave as the same map
 * key.
 */
package com.braletor.joy.im.types;

abstract class $$AutoValue_ContestExtra extends ContestExtra {

  private final long opponentUid;
  private final int selfScore;
  private final int opponentScore;
  private final int status;

  $$AutoValue_ContestExtra(
      long opponentUid,
      int selfScore,
      int opponentScore,
      int status) {
    this.opponentUid = opponentUid;
    this.selfScore = selfScore;
    this.opponentScore = opponentScore;
    this.status = status;
  }

  @Override
  public long opponent_uid() {
    return opponentUid;
  }

  @Override
  public int self_score() {
    return selfScore;
  }

  @Override
  public int opponent_score() {
    return opponentScore;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public String toString() {
    return "ContestExtra{"
        + "opponent_uid=" + opponentUid + ", "
        + "self_score=" + selfScore + ", "
        + "opponent_score=" + opponentScore + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of any ContestExtra, not just this class, so another
    // ContestExtra implementation with equal values also matches.
    if (o instanceof ContestExtra) {
      ContestExtra that = (ContestExtra) o;
      return (this.opponentUid == that.opponent_uid())
          && (this.selfScore == that.self_score())
          && (this.opponentScore == that.opponent_score())
          && (this.status == that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields one at a time: multiply by a constant, then XOR in the next value, so
    // fields that are equal but in different positions still change the result.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit uid into 32 bits by XORing its halves; for uid 0x100000002, the high half 1
    // XOR the low half 2 gives 3.
    h$ ^= (int) ((opponentUid >>> 32) ^ opponentUid);
    h$ *= 1000003;
    h$ ^= selfScore;
    h$ *= 1000003;
    h$ ^= opponentScore;
    h$ *= 1000003;
    h$ ^= status;
    return h$;
  }

}
