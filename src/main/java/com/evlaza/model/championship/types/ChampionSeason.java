/*
 * Describes one championship season: its period, game id, optional game and optional remaining
 * seconds. It offers a copy-with-game helper and a Gson adapter factory.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.db.game.Game;

@AutoValue
public abstract class ChampionSeason {
    public abstract String period();
    @Nullable public abstract Game game();
    public abstract String game_id();
    @Nullable public abstract Integer seconds_left();

    /**
     * Returns a new instance with the game replaced and the other fields carried over; the
     * receiver is not changed.
     */
    public ChampionSeason patchGame(Game game) {
        return new AutoValue_ChampionSeason(period(), game_id(), game, seconds_left());
    }

    public static TypeAdapter<ChampionSeason> typeAdapter(Gson gson) {
        return new AutoValue_ChampionSeason.GsonTypeAdapter(gson);
    }
}
