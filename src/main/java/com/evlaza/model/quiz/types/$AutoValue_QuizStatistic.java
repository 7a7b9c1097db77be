/*
 * Immutable holder of three counts that implements QuizStatistic's accessors along with
 * value-based toString, equals and hashCode. Two instances with the same counts are equal whatever
 * their concrete class.
 */
package com.evlaza.model.quiz.types;

abstract class $AutoValue_QuizStatistic extends QuizStatistic {

  private final int playing;

  private final int win;

  private final int lose;

  $AutoValue_QuizStatistic(final int playing, final int win, final int lose) {
    this.playing = playing;
    this.win = win;
    this.lose = lose;
  }

  @Override
  public int playing() {
    return playing;
  }

  @Override
  public int win() {
    return win;
  }

  @Override
  public int lose() {
    return lose;
  }

  @Override
  public String toString() {
    return "QuizStatistic{"
        + "playing=" + playing + ", "
        + "win=" + win + ", "
        + "lose=" + lose
        + "}";
  }

  /**
   * Accepts any QuizStatistic and compares its three counts through the other object's accessors.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof QuizStatistic) {
      final QuizStatistic that = (QuizStatistic) o;
      return (this.playing == that.playing())
          && (this.win == that.win())
          && (this.lose == that.lose());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each count is folded in by multiplying by 1000003 and then XORing. Earlier counts are
    // multiplied again before each later one, so a count's position changes its effect.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= playing;
    h$ *= 1000003;
    h$ ^= win;
    h$ *= 1000003;
    h$ ^= lose;
    return h$;
  }
}
