/*
 * Tracks a participant's lifecycle as one of five int states and calls into PSiRoomParticipant on
 * transitions. Entering ON from OFF starts pushing, entering ON from SUSPENDING resumes players,
 * and entering SUSPENDING pauses them. WARNING is reachable only from ON, and DESTROYED is set
 * only by destroy, which also releases the room.
 */
package com.ixnefen.pi_iroom;

final class ParticipantStateMachine {
  static final int STATE_OFF = 31;
  static final int STATE_ON = 33;
  static final int STATE_SUSPENDING = 34;
  static final int STATE_WARNING = 35;
  static final int STATE_DESTROYED = 36;

  private int state = STATE_OFF;
  private final PSiRoomParticipant participant;

  ParticipantStateMachine(PSiRoomParticipant participant) {
    this.participant = participant;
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
      case STATE_DESTROYED:
        return "STATE_DESTROYED";
      default:
        return "unknown state: " + state;
    }
  }

  /**
   * Needs the current state to equal from, and to to differ from it. STATE_OFF and STATE_DESTROYED
   * are never valid targets here, and from DESTROYED every target fails, so destroy is final.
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
   * Works from any state; state is marked DESTROYED before releaseRoom(reason) runs.
   */
  void destroy(int reason) {
    state = STATE_DESTROYED;
    participant.releaseRoom(reason);
  }

  private boolean enterOn() {
    switch (state) {
      case STATE_OFF:
        participant.startPush();
        return true;
      case STATE_SUSPENDING:
        participant.resumePlayers();
        return true;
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
        participant.pausePlayers();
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
