/*
 * PlayerWindowController that does nothing: createPlayer and getWindowState return null, while
 * createTranscoder, toggleFullscreen and release have empty bodies, so anyone calling it gets null
 * results and no side effects.
 */
package com.ixnefen.pi_iroom;

import com.ixnefen.pi_iroom.api.PlayerWindowController;
import com.ixnefen.pi_iroom.api.Player;
import com.ixnefen.pi_iroom.api.Pusher;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowManager;

public class NullRoomListener implements PlayerWindowController {
  @Override
  public Player createPlayer(
      String uid,
      PlayTargetSpec playTargetSpec,
      UserWindow userWindow,
      Player.PlayerCallback playerCallback,
      UiThreadRunner uiThreadRunner,
      int loadingWindowId,
      Object customData,
      int streamVersion) {
    // Ignores every argument; no Player is created and the callback is never invoked.
    return null;
  }

  @Override
  public UserWindowManager getWindowState() {
    return null;
  }

  @Override
  public void createTranscoder(Pusher pusher, UserWindow userWindow) {}

  @Override
  public void toggleFullscreen(
      UserWindowManager userWindowManager,
      String uid,
      String streamId,
      String videoMode,
      String rotateMode) {}

  @Override
  public boolean isFullscreen(int role, int streamType) {
    // Reports fullscreen only for the pair role -1 and streamType -1; for example, role 0 with
    // streamType -1 gives false.
    return role == -1 && streamType == -1;
  }

  @Override
  public void release() {}
}
