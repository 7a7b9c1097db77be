/*
 * Keeps a mutable running score of two counters, one for the player and one for the opponent, each
 * raised by one per point and reset to zero by clear.
 */
package com.evlaza.model.cash_fights.types;

public class ScoreInfo {
  private int opponent;
  private int self;

  public ScoreInfo(int opponent, int self) {
    this.opponent = opponent;
    this.self = self;
  }

  public void plusSelf() {
    self = self + 1;
  }

  public void plusOpponent() {
    opponent = opponent + 1;
  }

  public void plus() {
    opponent = opponent + 1;
    self = self + 1;
  }

  public void clear() {
    opponent = 0;
    self = 0;
  }

  public int getOpponent() {
    return opponent;
  }

  public int getSelf() {
    return self;
  }
}
