/*
 * Carries the game id that ARouterUtils posts on the default EventBus.
 */
package com.braletor.joy.utils.events;

public class GameEvent {
  private String gameId;

  public GameEvent(String gameId) {
    this.gameId = gameId;
  }

  public String getGameId() {
    return gameId;
  }
}
