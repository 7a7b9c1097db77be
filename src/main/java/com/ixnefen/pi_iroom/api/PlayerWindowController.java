package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowManager;

/**
 * Creates {@link Player} and controls the whole-screen mode.
 */
public interface PlayerWindowController {
  /**
   * Creates a player and returns it.
   *
   * @param playTarget         play target
   * @param window             window associated with the player
   * @param callback           callback
   * @param sdkPlayMode        sdk play mode
   * @param ijkExtraOptions    extra player options
   * @return the player
   */
  @ObjectiveCName("createPlayer:playTarget:window:callback:uiTaskRunner:sdkPlayMode:ijkExtraOptions:pzbDataSource:")
  Player createPlayer(
          String sessionId,
          PlayTargetSpec playTarget,
          UserWindow window,
          Player.PlayerCallback callback,
          UiThreadRunner uiTaskRunner,
          int sdkPlayMode,
          Object ijkExtraOptions,
          int pzbDataSource);

  /**
   * Unlike createPlayer, nothing is returned, so the caller keeps no handle to the transcoder.
   */
  @ObjectiveCName("createTranscoder:withWindow:")
  public void createTranscoder(Pusher pusher, UserWindow userWindow);

  /**
   * Toggles the whole-screen mode.
   *
   * @param window        the window state
   */
  @ObjectiveCName("toggleFullscreen:selfUid:selfVeName:uid:veName:")
  void toggleFullscreen(final UserWindowManager window, String selfUid, String selfVeName, String uid, String veName);

  /**
   * Tests a given width and height; the rule for what counts as whole-screen lives in the
   * implementation.
   */
  @ObjectiveCName("isFullscreenWidth:height:")
  boolean isFullscreen(int width, int height);

  /**
   * Returns state of the same UserWindowManager type that toggleFullscreen takes.
   */
  UserWindowManager getWindowState();

  void release();

}
