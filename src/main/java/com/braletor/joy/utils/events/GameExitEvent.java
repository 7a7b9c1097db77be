package com.braletor.joy.utils.events;

/**
 * Posted when a game page ends: how it was played (e.g. "training", "multi_player",
 * "match_contest"), the game's id and the score the page reported.
 */
public class GameExitEvent {
  private String playType;
  private String gameId;
  private String score;

  public GameExitEvent(String playType, String gameId, String score) {
    this.playType = playType;
    this.gameId = gameId;
    this.score = score;
  }

  public String getPlayType() {
    return playType;
  }

  public String getGameId() {
    return gameId;
  }

  public String getScore() {
    return score;
  }
}
