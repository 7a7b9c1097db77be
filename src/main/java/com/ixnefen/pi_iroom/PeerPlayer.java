/*
 * Player for one peer, driven by its own PlayerStateMachine, which calls back into this player's
 * startPlay and stopPlay. Starting moves IDLE to ESTABLISHING, the rendering-start callback moves
 * it on to ESTABLISHED, and stopping returns to IDLE from any state. Every transition attempt is
 * logged with its outcome.
 */
package com.ixnefen.pi_iroom;

import android.app.Activity;

import com.ixnefen.pi_iroom.window.LayoutWindowManager;
import com.ixnefen.pi_iroom.window.WindowDragLayout;
import com.ixnefen.transcoder.PSLog;

class PeerPlayer extends PSiRoomBasePlayer {
  private static final String TAG = "PSiRoomPeerPlayer";

  private PlayerStateMachine stateMachine = new PlayerStateMachine(this);

  PeerPlayer(
      String userIdentification,
      PeerInfo peerInfo,
      boolean creatorComing,
      Activity activity,
      WindowDragLayout peerWindowLayout,
      PlayerCallback callback,
      LayoutWindowManager layoutWindowManager) {
    super(
        userIdentification,
        0L,
        peerInfo,
        creatorComing,
        activity,
        peerWindowLayout,
        callback,
        layoutWindowManager);
  }

  /**
   * Returns false and starts nothing unless the player is currently idle.
   */
  boolean doStartPlay() {
    return switchState(PlayerStateMachine.STATE_IDLE, PlayerStateMachine.STATE_ESTABLISHING);
  }

  /**
   * The base class check applies only during ESTABLISHING or ESTABLISHED; when idle this always
   * returns true.
   */
  @Override
  protected boolean checkWarningTime() {
    int state = stateMachine.getState();
    switch (state) {
      case PlayerStateMachine.STATE_ESTABLISHING:
      case PlayerStateMachine.STATE_ESTABLISHED:
        return super.checkWarningTime();
      default:
        return true;
    }
  }

  @Override
  public void onVideoRenderingStart() {
    super.onVideoRenderingStart();
    // Fails and is only logged if the player is not in ESTABLISHING, for example after doStopPlay
    // or on a repeated callback once already ESTABLISHED.
    switchState(PlayerStateMachine.STATE_ESTABLISHING, PlayerStateMachine.STATE_ESTABLISHED);
  }

  /**
   * Uses the current state as from, so the switch always matches and stopPlay runs even if the
   * player is already idle.
   */
  synchronized void doStopPlay() {
    int from = stateMachine.getState();
    int to = PlayerStateMachine.STATE_IDLE;
    switchState(from, to);
  }

  /**
   * Shares the monitor with doStopPlay, so reading the state there and switching here happen under
   * one lock hold.
   */
  private synchronized boolean switchState(int from, int to) {
    if (stateMachine.switchState(from, to)) {
      PSLog.s(
          TAG,
          "PSiRoomPlayer"
              + peerInfo.getUid()
              + " switchTo success from "
              + PlayerStateMachine.stateName(from)
              + " to "
              + PlayerStateMachine.stateName(to));
      return true;
    } else {
      PSLog.s(
          TAG,
          "PSiRoomPlayer"
              + peerInfo.getUid()
              + " switchTo fail mState "
              + stateMachine.getStateName()
              + " from "
              + PlayerStateMachine.stateName(from)
              + " to "
              + PlayerStateMachine.stateName(to));
      return false;
    }
  }
}
