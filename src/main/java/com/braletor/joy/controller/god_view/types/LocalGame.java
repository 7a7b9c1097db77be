package com.braletor.joy.controller.god_view.types;

import com.evlaza.model.db.game.Game;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A game of the local list and whether its files are downloaded on this device.
 */
@AutoValue
public abstract class LocalGame {

  public abstract Game game();

  public abstract boolean has_download();

  public static LocalGame create(Game game, boolean has_download) {
    return new AutoValue_LocalGame(game, has_download);
  }

  public static TypeAdapter<LocalGame> typeAdapter(Gson gson) {
    return new AutoValue_LocalGame.GsonTypeAdapter(gson);
  }
}
