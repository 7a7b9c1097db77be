/*
 * Immutable value holder for a notification event: a required type and user, plus an optional push
 * payload, countdown, match configuration and game. The constructor enforces the two required
 * fields, the accessors return the stored values, and equals, hashCode and toString are built from
 * all six. Nested values are held by reference and compared with their own equals methods, so
 * event equality is only as strict as theirs.
 */
package com.braletor.joy.push.types;

import android.support.annotation.Nullable;

import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;

abstract class $AutoValue_NotificationEvent extends NotificationEvent {

  private final String eventType;
  private final User eventUser;
  private final CustomPushContent pushContentValue;
  private final Integer countdownValue;
  private final MatchConfig matchConfigValue;
  private final Game gameValue;

  $AutoValue_NotificationEvent(
      String eventType,
      User eventUser,
      @Nullable CustomPushContent pushContentValue,
      @Nullable Integer countdownValue,
      @Nullable MatchConfig matchConfigValue,
      @Nullable Game gameValue) {
    // type is checked before user, so when both are null the error names type.
    if (eventType == null) {
      throw new NullPointerException("Null type");
    }
    this.eventType = eventType;
    // A missing user is rejected with the message Null user. The four later fields accept null.
    if (eventUser == null) {
      throw new NullPointerException("Null user");
    }
    this.eventUser = eventUser;
    this.pushContentValue = pushContentValue;
    this.countdownValue = countdownValue;
    this.matchConfigValue = matchConfigValue;
    this.gameValue = gameValue;
  }

  @Override
  public String type() {
    return eventType;
  }

  @Override
  public User user() {
    return eventUser;
  }

  @Nullable
  @Override
  public CustomPushContent push_content() {
    return pushContentValue;
  }

  @Nullable
  @Override
  public Integer countdown() {
    return countdownValue;
  }

  @Nullable
  @Override
  public MatchConfig match_config() {
    return matchConfigValue;
  }

  @Nullable
  @Override
  public Game game() {
    return gameValue;
  }

  @Override
  public String toString() {
    return "NotificationEvent{"
        + "type=" + eventType + ", "
        + "user=" + eventUser + ", "
        + "push_content=" + pushContentValue + ", "
        + "countdown=" + countdownValue + ", "
        + "match_config=" + matchConfigValue + ", "
        + "game=" + gameValue
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationEvent) {
      NotificationEvent that = (NotificationEvent) o;
      // type and user cannot be null because of the constructor, so they are compared directly.
      // The four optional fields count two nulls as equal.
      return (this.eventType.equals(that.type()))
           && (this.eventUser.equals(that.user()))
           && ((this.pushContentValue == null) ? (that.push_content() == null) : this.pushContentValue.equals(that.push_content()))
           && ((this.countdownValue == null) ? (that.countdown() == null) : this.countdownValue.equals(that.countdown()))
           && ((this.matchConfigValue == null) ? (that.match_config() == null) : this.matchConfigValue.equals(that.match_config()))
           && ((this.gameValue == null) ? (that.game() == null) : this.gameValue.equals(that.game()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-and-XOR scheme as the other value types.
    // eventUser.hashCode() is called unguarded because that field cannot be null here.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= eventType.hashCode();
    h$ *= 1000003;
    h$ ^= eventUser.hashCode();
    h$ *= 1000003;
    h$ ^= (pushContentValue == null) ? 0 : pushContentValue.hashCode();
    h$ *= 1000003;
    h$ ^= (countdownValue == null) ? 0 : countdownValue.hashCode();
    h$ *= 1000003;
    h$ ^= (matchConfigValue == null) ? 0 : matchConfigValue.hashCode();
    h$ *= 1000003;
    h$ ^= (gameValue == null) ? 0 : gameValue.hashCode();
    return h$;
  }

}
