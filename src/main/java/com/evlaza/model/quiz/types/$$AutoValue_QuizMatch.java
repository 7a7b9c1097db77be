/*
 * Holds one quiz match as an immutable value: schedule times, entry fee and reward terms, a status
 * code, result tallies and two countdowns. The constructor rejects null for the two times and the
 * two type strings, so the accessors, equals and hashCode use them without further checks.
 * Equality and hashing cover all fourteen fields, so two matches that differ only in a countdown
 * are unequal.
 */
package com.evlaza.model.quiz.types;

import org.threeten.bp.ZonedDateTime;

/**
 * Package-private and abstract, so instances come only through subclasses such as
 * $AutoValue_QuizMatch, which forward every argument unchanged.
 */
abstract class $$AutoValue_QuizMatch extends QuizMatch {

  private final int id;

  private final ZonedDateTime start_at;

  private final ZonedDateTime end_at;

  private final int question_count;

  private final String entry_fee_type;

  private final int entry_fee_amount;

  private final String reward_type;

  private final int reward_amount;

  private final int status;

  private final int result_participant_count;

  private final int result_winner_count;

  private final int result_each_win_amount;

  /**
   * Stored apart from start_at and end_at; nothing here derives one from the other, so the
   * countdown is whatever value the creator passed.
   */
  private final long seconds_to_start;

  private final long seconds_to_end;

  $$AutoValue_QuizMatch(
      int id,
      ZonedDateTime start_at,
      ZonedDateTime end_at,
      int question_count,
      String entry_fee_type,
      int entry_fee_amount,
      String reward_type,
      int reward_amount,
      int status,
      int result_participant_count,
      int result_winner_count,
      int result_each_win_amount,
      long seconds_to_start,
      long seconds_to_end) {
    this.id = id;
    // Null checks run in parameter order, so when several values are null the message names the
    // first; with both times null it reports "Null start_at".
    if (start_at == null) {
      throw new NullPointerException("Null start_at");
    }
    this.start_at = start_at;
    if (end_at == null) {
      throw new NullPointerException("Null end_at");
    }
    this.end_at = end_at;
    // Counts and amounts accept any int, including zero or negative, since no range is checked.
    this.question_count = question_count;
    if (entry_fee_type == null) {
      throw new NullPointerException("Null entry_fee_type");
    }
    this.entry_fee_type = entry_fee_type;
    this.entry_fee_amount = entry_fee_amount;
    if (reward_type == null) {
      throw new NullPointerException("Null reward_type");
    }
    this.reward_type = reward_type;
    this.reward_amount = reward_amount;
    this.status = status;
    this.result_participant_count = result_participant_count;
    this.result_winner_count = result_winner_count;
    this.result_each_win_amount = result_each_win_amount;
    this.seconds_to_start = seconds_to_start;
    this.seconds_to_end = seconds_to_end;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public ZonedDateTime start_at() {
    return start_at;
  }

  @Override
  public ZonedDateTime end_at() {
    return end_at;
  }

  @Override
  public int question_count() {
    return question_count;
  }

  @Override
  public String entry_fee_type() {
    return entry_fee_type;
  }

  @Override
  public int entry_fee_amount() {
    return entry_fee_amount;
  }

  @Override
  public String reward_type() {
    return reward_type;
  }

  @Override
  public int reward_amount() {
    return reward_amount;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public int result_participant_count() {
    return result_participant_count;
  }

  @Override
  public int result_winner_count() {
    return result_winner_count;
  }

  @Override
  public int result_each_win_amount() {
    return result_each_win_amount;
  }

  @Override
  public long seconds_to_start() {
    return seconds_to_start;
  }

  @Override
  public long seconds_to_end() {
    return seconds_to_end;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order; the times use ZonedDateTime's own string form.
    return "QuizMatch{"
        + "id=" + id + ", "
        + "start_at=" + start_at + ", "
        + "end_at=" + end_at + ", "
        + "question_count=" + question_count + ", "
        + "entry_fee_type=" + entry_fee_type + ", "
        + "entry_fee_amount=" + entry_fee_amount + ", "
        + "reward_type=" + reward_type + ", "
        + "reward_amount=" + reward_amount + ", "
        + "status=" + status + ", "
        + "result_participant_count=" + result_participant_count + ", "
        + "result_winner_count=" + result_winner_count + ", "
        + "result_each_win_amount=" + result_each_win_amount + ", "
        + "seconds_to_start=" + seconds_to_start + ", "
        + "seconds_to_end=" + seconds_to_end
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any QuizMatch through its accessors, so another implementation holding the
    // same values counts as equal.
    if (o instanceof QuizMatch) {
      QuizMatch that = (QuizMatch) o;
      // The four reference fields are dereferenced directly because the constructor made them
      // non-null; ZonedDateTime.equals also compares the zone, so the same instant in two zones is
      // unequal.
      return (this.id == that.id())
           && (this.start_at.equals(that.start_at()))
           && (this.end_at.equals(that.end_at()))
           && (this.question_count == that.question_count())
           && (this.entry_fee_type.equals(that.entry_fee_type()))
           && (this.entry_fee_amount == that.entry_fee_amount())
           && (this.reward_type.equals(that.reward_type()))
           && (this.reward_amount == that.reward_amount())
           && (this.status == that.status())
           && (this.result_participant_count == that.result_participant_count())
           && (this.result_winner_count == that.result_winner_count())
           && (this.result_each_win_amount == that.result_each_win_amount())
           && (this.seconds_to_start == that.seconds_to_start())
           && (this.seconds_to_end == that.seconds_to_end());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed by multiplying by the odd constant 1000003 and then xoring, in the same
    // order as equals; int overflow wraps silently. With id = 5, the first step gives 1 * 1000003
    // = 1000003, then xor 5 gives 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= start_at.hashCode();
    h$ *= 1000003;
    h$ ^= end_at.hashCode();
    h$ *= 1000003;
    h$ ^= question_count;
    h$ *= 1000003;
    h$ ^= entry_fee_type.hashCode();
    h$ *= 1000003;
    h$ ^= entry_fee_amount;
    h$ *= 1000003;
    h$ ^= reward_type.hashCode();
    h$ *= 1000003;
    h$ ^= reward_amount;
    h$ *= 1000003;
    h$ ^= status;
    h$ *= 1000003;
    h$ ^= result_participant_count;
    h$ *= 1000003;
    h$ ^= result_winner_count;
    h$ *= 1000003;
    h$ ^= result_each_win_amount;
    h$ *= 1000003;
    // Folds the long into the int hash by xoring its high 32 bits into the low ones before ^=
    // narrows the result. For seconds_to_start = 2^32 + 7 the contribution is 1 ^ (2^32 + 7),
    // whose low 32 bits are 6.
    h$ ^= (seconds_to_start >>> 32) ^ seconds_to_start;
    h$ *= 1000003;
    h$ ^= (seconds_to_end >>> 32) ^ seconds_to_end;
    return h$;
  }

}
