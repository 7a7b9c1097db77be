/*
 * Static setters that fill three GamePlayFragment fields: the event bus, the game downloader, and
 * the energy-cycle window. Each call just assigns its argument, so each must run before the
 * fragment reads that field.
 */
package com.braletor.joy.controller.match.fragment;

import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.widget.EnergyCycleWindow;
import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class GamePlayFragmentInjector {
  public static void injectEventBus(GamePlayFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGameHelper(GamePlayFragment instance, GameDownloader gameUrlHelper) {
    instance.gameUrlHelper = gameUrlHelper;
  }

  public static void injectCustomWidget(GamePlayFragment instance, EnergyCycleWindow gameSessionTimer) {
    instance.gameSessionTimer = gameSessionTimer;
  }
}
