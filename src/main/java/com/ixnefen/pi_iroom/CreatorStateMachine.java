/*
 * Tracks a creator's lifecycle as one of four int states and calls into PSiRoomCreator on
 * transitions: entering ON from OFF or SUSPENDING calls resume(), and entering SUSPENDING calls
 * pause(). WARNING is reachable only from ON. Returning to OFF bypasses switchState and goes
 * through reset, which also tears the creator down.
 */
package com.ixnefen.pi_iroom;

final class CreatorStateMachine {
  static final int STATE_OFF = 11;
  static final int STATE_ON = 12;
  static final int STATE_SUSPENDING = 13;
  static final int STATE_WARNING = 14;

  private int state = STATE_OFF;
  private final PSiRoomCreator creator;

  CreatorStateMachine(PSiRoomCreator creator) {
    this.creator = creator;
  }

  static String stateName(int state) {
    switch (state) {
      case STATE_OFF:
        return "STATE_OFF";
      case STATE_ON:
        return "STATE_ON";
      case STATE_SUSPENDING:
        return "STATE_SUSPENDING";
      case STATE_WARNING:
        return "STATE_WARNING";
      default:
        return "unknown state: " + state;
    }
  }

  /**
   * Succeeds only if the current state equals from and from differs from to; a target of STATE_OFF
   * or an unknown value always fails. The side effect runs first, so getState() still returns the
   * old state while resume() or pause() runs.
   */
  boolean switchState(int from, int to) {
    boolean success;
    if (state != from || from == to) {
      success = false;
    } else {
      switch (to) {
        case STATE_ON:
          success = enterOn();
          break;
        case STATE_SUSPENDING:
          success = enterSuspending();
          break;
        case STATE_WARNING:
          success = canEnterWarning();
          break;
        default:
          success = false;
      }
    }

    if (success) {
      state = to;
      return true;
    } else {
      return false;
    }
  }

  /**
   * Works from any state; state becomes OFF before teardown(isError) is called.
   */
  void reset(boolean isError) {
    state = STATE_OFF;
    creator.teardown(isError);
  }

  private boolean enterOn() {
    switch (state) {
      case STATE_OFF:
      case STATE_SUSPENDING:
        creator.resume();
        return true;
      // WARNING back to ON needs no resume, since the path into WARNING never paused the creator.
      case STATE_WARNING:
        return true;
      default:
        return false;
    }
  }

  private boolean enterSuspending() {
    switch (state) {
      case STATE_ON:
      case STATE_WARNING:
        creator.pause();
        return true;
      default:
        return false;
    }
  }

  private boolean canEnterWarning() {
    return state == STATE_ON;
  }

  int getState() {
    return state;
  }

  String getStateName() {
    return stateName(state);
  }
}
