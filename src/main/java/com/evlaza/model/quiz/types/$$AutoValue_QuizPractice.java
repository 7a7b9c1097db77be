/*
 * Immutable pair of int amounts, a winning streak and a joy reward, with equality by value against
 * any QuizPractice. Neither field is checked for range, so zero and negative values are kept as
 * given.
 */
package com.evlaza.model.quiz.types;

abstract class $$AutoValue_QuizPractice extends QuizPractice {

  private final int winning_streak_amount;

  private final int joy_reward_amount;

  $$AutoValue_QuizPractice(
      int winning_streak_amount,
      int joy_reward_amount) {
    this.winning_streak_amount = winning_streak_amount;
    this.joy_reward_amount = joy_reward_amount;
  }

  @Override
  public int winning_streak_amount() {
    return winning_streak_amount;
  }

  @Override
  public int joy_reward_amount() {
    return joy_reward_amount;
  }

  @Override
  public String toString() {
    return "QuizPractice{"
        + "winning_streak_amount=" + winning_streak_amount + ", "
        + "joy_reward_amount=" + joy_reward_amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof QuizPractice) {
      QuizPractice that = (QuizPractice) o;
      return (this.winning_streak_amount == that.winning_streak_amount())
           && (this.joy_reward_amount == that.joy_reward_amount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Both multiplications use an odd constant, so a practice with both fields zero hashes to
    // 1000003 squared wrapped to int, which is odd and therefore nonzero.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= winning_streak_amount;
    h$ *= 1000003;
    h$ ^= joy_reward_amount;
    return h$;
  }

}
