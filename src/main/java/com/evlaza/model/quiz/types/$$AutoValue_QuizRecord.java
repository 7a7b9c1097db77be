/*
 * Immutable snapshot of one user's progress in a quiz match: ids, target and current right-answer
 * counts, reward amounts, resurrection card uses, the current question id and a result code. Only
 * current_question_id is required; right_answer and next_question are marked @Nullable and may be
 * absent. equals and hashCode cover all twelve fields and treat two nulls in either optional field
 * as matching.
 */
package com.evlaza.model.quiz.types;

import android.support.annotation.Nullable;

abstract class $$AutoValue_QuizRecord extends QuizRecord {

  private final long id;

  private final int quiz_match_id;

  private final long uid;

  private final int target_question_right_count;

  private final int reward_joy_amount;

  private final int question_right_count;

  private final int resurrection_card_use_count;

  private final String current_question_id;

  private final int result;

  private final int current_question_reward_joy_amount;

  private final String right_answer;

  /**
   * A nested QuizQuestion, so record equality extends through the question's own equals.
   */
  private final QuizQuestion next_question;

  $$AutoValue_QuizRecord(
      long id,
      int quiz_match_id,
      long uid,
      int target_question_right_count,
      int reward_joy_amount,
      int question_right_count,
      int resurrection_card_use_count,
      String current_question_id,
      int result,
      int current_question_reward_joy_amount,
      @Nullable String right_answer,
      @Nullable QuizQuestion next_question) {
    this.id = id;
    this.quiz_match_id = quiz_match_id;
    this.uid = uid;
    this.target_question_right_count = target_question_right_count;
    this.reward_joy_amount = reward_joy_amount;
    this.question_right_count = question_right_count;
    this.resurrection_card_use_count = resurrection_card_use_count;
    // This is the constructor's only null check; the two @Nullable parameters are stored as given.
    if (current_question_id == null) {
      throw new NullPointerException("Null current_question_id");
    }
    this.current_question_id = current_question_id;
    this.result = result;
    this.current_question_reward_joy_amount = current_question_reward_joy_amount;
    this.right_answer = right_answer;
    this.next_question = next_question;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public int quiz_match_id() {
    return quiz_match_id;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public int target_question_right_count() {
    return target_question_right_count;
  }

  @Override
  public int reward_joy_amount() {
    return reward_joy_amount;
  }

  @Override
  public int question_right_count() {
    return question_right_count;
  }

  @Override
  public int resurrection_card_use_count() {
    return resurrection_card_use_count;
  }

  @Override
  public String current_question_id() {
    return current_question_id;
  }

  @Override
  public int result() {
    return result;
  }

  @Override
  public int current_question_reward_joy_amount() {
    return current_question_reward_joy_amount;
  }

  @Nullable
  @Override
  public String right_answer() {
    return right_answer;
  }

  @Nullable
  @Override
  public QuizQuestion next_question() {
    return next_question;
  }

  @Override
  public String toString() {
    // Null optional fields print as the text null through string concatenation; next_question
    // prints through its own toString.
    return "QuizRecord{"
        + "id=" + id + ", "
        + "quiz_match_id=" + quiz_match_id + ", "
        + "uid=" + uid + ", "
        + "target_question_right_count=" + target_question_right_count + ", "
        + "reward_joy_amount=" + reward_joy_amount + ", "
        + "question_right_count=" + question_right_count + ", "
        + "resurrection_card_use_count=" + resurrection_card_use_count + ", "
        + "current_question_id=" + current_question_id + ", "
        + "result=" + result + ", "
        + "current_question_reward_joy_amount=" + current_question_reward_joy_amount + ", "
        + "right_answer=" + right_answer + ", "
        + "next_question=" + next_question
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof QuizRecord) {
      QuizRecord that = (QuizRecord) o;
      // id and uid are longs compared with ==. The last two fields use a null-safe test in which
      // null matches only null and otherwise their own equals decides, so a record with a
      // right_answer never equals one without.
      return (this.id == that.id())
           && (this.quiz_match_id == that.quiz_match_id())
           && (this.uid == that.uid())
           && (this.target_question_right_count == that.target_question_right_count())
           && (this.reward_joy_amount == that.reward_joy_amount())
           && (this.question_right_count == that.question_right_count())
           && (this.resurrection_card_use_count == that.resurrection_card_use_count())
           && (this.current_question_id.equals(that.current_question_id()))
           && (this.result == that.result())
           && (this.current_question_reward_joy_amount == that.current_question_reward_joy_amount())
           && ((this.right_answer == null) ? (that.right_answer() == null) : this.right_answer.equals(that.right_answer()))
           && ((this.next_question == null) ? (that.next_question() == null) : this.next_question.equals(that.next_question()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Longs are folded by xoring the upper 32 bits into the lower, so both halves affect the hash;
    // id = 2^32 contributes low bits 1, where a plain narrowing cast would give 0.
    h$ ^= (id >>> 32) ^ id;
    h$ *= 1000003;
    h$ ^= quiz_match_id;
    h$ *= 1000003;
    h$ ^= (uid >>> 32) ^ uid;
    h$ *= 1000003;
    h$ ^= target_question_right_count;
    h$ *= 1000003;
    h$ ^= reward_joy_amount;
    h$ *= 1000003;
    h$ ^= question_right_count;
    h$ *= 1000003;
    h$ ^= resurrection_card_use_count;
    h$ *= 1000003;
    h$ ^= current_question_id.hashCode();
    h$ *= 1000003;
    h$ ^= result;
    h$ *= 1000003;
    h$ ^= current_question_reward_joy_amount;
    h$ *= 1000003;
    // An absent optional field contributes 0, leaving only the multiplication, which keeps the
    // hash consistent with equals treating two nulls as equal.
    h$ ^= (right_answer == null) ? 0 : right_answer.hashCode();
    h$ *= 1000003;
    h$ ^= (next_question == null) ? 0 : next_question.hashCode();
    return h$;
  }

}
