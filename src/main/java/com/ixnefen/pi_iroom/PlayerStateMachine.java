/*
 * Three-state lifecycle for a PeerPlayer that triggers its startPlay and stopPlay as the state
 * changes.
 */
package com.ixnefen.pi_iroom;

final class PlayerStateMachine {
  static final int STATE_IDLE = 21;
  static final int STATE_ESTABLISHING = 23;
  static final int STATE_ESTABLISHED = 24;

  private int state = STATE_IDLE;
  private final PeerPlayer player;

  PlayerStateMachine(PeerPlayer player) {
    this.player = player;
  }

  static String stateName(int state) {
    switch (state) {
      case STATE_IDLE:
        return "STATE_IDLE";
      case STATE_ESTABLISHING:
        return "STATE_ESTABLISHING";
      case STATE_ESTABLISHED:
        return "STATE_ESTABLISHED";
      default:
        return "unknown state: " + state;
    }
  }

  /**
   * There is no from != to check here. Switching to IDLE while idle still succeeds and calls
   * stopPlay again, while ESTABLISHING or ESTABLISHED to itself fails.
   */
  boolean switchState(int from, int to) {
    boolean success;
    if (state != from) {
      success = false;
    } else {
      switch (to) {
        case STATE_IDLE:
          success = enterIdle();
          break;
        case STATE_ESTABLISHING:
          success = enterEstablishing();
          break;
        case STATE_ESTABLISHED:
          success = canEnterEstablished();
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
   * Allowed from every state, so a stop always lands in IDLE.
   */
  private boolean enterIdle() {
    player.stopPlay();
    return true;
  }

  private boolean enterEstablishing() {
    switch (state) {
      case STATE_IDLE:
        player.startPlay();
        return true;
      // From ESTABLISHED, the state moves back to ESTABLISHING without restarting playback.
      case STATE_ESTABLISHED:
        return true;
      default:
        return false;
    }
  }

  private boolean canEnterEstablished() {
    return state == STATE_ESTABLISHING;
  }

  int getState() {
    return state;
  }

  String getStateName() {
    return stateName(state);
  }
}
