/*
 * Decides where player and transcoder views are placed for a room and owns the draggable root
 * view. When the layout config supplies a layoutController, no root view is made and each window's
 * container is requested from that controller. Otherwise a WindowDragLayout filling its parent is
 * inserted into the config's root layout and serves as the container for every window.
 * createTranscoder and createPlayer both resolve a container first, and log and give up when none
 * is found. release clears the running flag and removes the root view, after which isFullscreen
 * reports false.
 */
package com.ixnefen.pi_iroom.impl;

import android.view.ViewGroup;

import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.Player;
import com.ixnefen.pi_iroom.api.PlayerWindowController;
import com.ixnefen.pi_iroom.api.Pusher;
import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.window.FullscreenHelper;
import com.ixnefen.pi_iroom.window.LayoutWindowManager;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowManager;
import com.ixnefen.pi_iroom.window.WindowDragLayout;

public class LayoutWindowController implements PlayerWindowController {
  private final Logger logger;
  private final PIiRoomShared.Config config;
  private final PIiRoom.LayoutConfig layoutConfig;
  private final ErrorReporter dispatcher;
  private final LayoutWindowManager userWindowManager;

  private final AndroidTranscoderPusher transcoderFactory;
  /**
   * Volatile, so a release on one thread is seen by isFullscreen on another.
   */
  private volatile boolean running;
  private static final String LOG_TAG = "GuiWrapper";
  private final WindowDragLayout rootView;

  public LayoutWindowController(Logger logger, PIiRoomShared.Config config, PIiRoom.LayoutConfig layoutConfig,
                                AndroidTranscoderPusher transcoderFactory, ErrorReporter dispatcher) {
    this.logger = logger;
    this.config = config;
    this.layoutConfig = layoutConfig;
    this.dispatcher = dispatcher;
    // Created before the root view because WindowDragLayout takes this manager as a constructor
    // argument.
    this.userWindowManager = new LayoutWindowManager(logger,
        layoutConfig.userWindowUpdateListener(), this, dispatcher);
    this.transcoderFactory = transcoderFactory;
    // With an external layoutController, rootView stays null, so fullscreen queries return false
    // and toggles do nothing.
    if(layoutConfig.layoutController()!=null){
      this.rootView = null;
    } else {
      this.rootView = new WindowDragLayout(layoutConfig.rootLayout().getContext(),
          userWindowManager, layoutConfig.dragDistanceThreshold(),
          layoutConfig.pressTimeThreshold(), layoutConfig.draggable());
      // The manager is first wired back to the layout it drives, then seeded with the config's
      // initial windows.
      userWindowManager.setDragLayout(rootView);
      userWindowManager.setWindows(layoutConfig.initWindows());
      rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      // Index 0 makes the drag layout the first child of the root layout, so children added later
      // draw above it.
      layoutConfig.rootLayout().addView(rootView, 0);
    }
    running = true;
  }

  @Override
  public UserWindowManager getWindowState() {
    return userWindowManager;
  }

  @Override
  public void createTranscoder(Pusher pusher, UserWindow w) {
    ViewGroup container = resolveContainer(w);
    if (container == null) {
      logger.e(LOG_TAG, "createTranscoder fail, null container");
      return;
    }
    // The cast requires the pusher to be an AndroidTranscoderPusher; any other type throws
    // ClassCastException.
    AndroidTranscoderPusher androidPusher = (AndroidTranscoderPusher) pusher;
    androidPusher.startTranscoder(container, w, dispatcher);
  }

  @Override
  public Player createPlayer(String targetDomain, PlayTargetSpec useAcs, UserWindow window,
                             Player.PlayerCallback listener, UiThreadRunner runner,
                             int playerId, Object extraData, int subId) {
    ViewGroup container = resolveContainer(window);
    if (container == null) {
      logger.e(LOG_TAG, "createPlayer fail, null container");
      // Callers receive null when no container can be resolved.
      return null;
    }
    PeerStreamPlayer streamPlayer = new PeerStreamPlayer(logger, config,
        runner, container, useAcs, window, playerId, extraData, subId, listener);
    return streamPlayer;
  }

  @Override
  public boolean isFullscreen(int w, int h) {
    if (rootView == null) return false;
    // MATCH_PARENT in both dimensions, or the root view's own laid-out size, counts as full size.
    boolean fullscreen = w == ViewGroup.LayoutParams.MATCH_PARENT
        && h == ViewGroup.LayoutParams.MATCH_PARENT;
    // For example, with a laid-out 1080x1920 root, w=1080 and h=1920 count as fullscreen. While
    // the root's size is still 0, only MATCH_PARENT in both dimensions counts.
    if (rootView.getWidth() != 0 && rootView.getHeight() != 0 && (fullscreen || (w == rootView.getWidth() && h == rootView.getHeight()))) {
      fullscreen = true;
    }
    // After release, running is false, so no size is reported as fullscreen.
    boolean result = running && fullscreen;
    return result;
  }

  @Override
  public void toggleFullscreen(UserWindowManager windowManager, String ownerDomain, String localDomain,
                               String wmStyleNS, String wmStyleName) {
    if (rootView != null) {
      // The cast requires a LayoutWindowManager. The current transcoder is read at call time and
      // may be null if none has been started.
      FullscreenHelper.toggleFullscreen(this, (LayoutWindowManager) windowManager, rootView, ownerDomain, localDomain,
              transcoderFactory.getTranscoder(), wmStyleNS, wmStyleName);
    }
  }


  @Override
  public void release() {
    // Cleared first, so concurrent isFullscreen calls stop reporting fullscreen before the view is
    // detached.
    running = false;
    if (this.rootView != null) {
      layoutConfig.rootLayout().removeView(rootView);
    }
  }

  private ViewGroup resolveContainer(UserWindow w) {
    ViewGroup container = rootView;
    // In controller mode the controller is asked for a container for each call, keyed by the
    // window's rid, uid and VeName.
    if (layoutConfig.layoutController() != null) {
      Object v = layoutConfig.layoutController().createWindowContainer(w.getRid(), w.getUid(), w.getVeName());
      // If the controller returns null or anything other than a ViewGroup, container stays
      // rootView, which is null in this mode, so callers log and return.
      if (v instanceof ViewGroup) {
        container = (ViewGroup) v;
      }
    }
    return container;
  }
}
