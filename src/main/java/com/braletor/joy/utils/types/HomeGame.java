/*
 * Public immutable pairing of a featured FusionGame with a list of random FusionGames, either of
 * which may be null. create builds one, and typeAdapter gives its Gson adapter.
 */
package com.braletor.joy.utils.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.game.types.FusionGame;

import java.util.List;

@AutoValue
public
abstract
class HomeGame {

    @Nullable
    public abstract FusionGame game();

    @Nullable
    public abstract List<FusionGame> random_game();

    /**
     * Accepts null for both arguments. The list is held by reference, so later changes to it show
     * up in random_game and affect equals and hashCode.
     */
    public static HomeGame create(FusionGame game, List<FusionGame> random_game) {
        return new AutoValue_HomeGame(game, random_game);
    }

    /**
     * helper method to construct a TypeAdapter
     */
    public static TypeAdapter<HomeGame> typeAdapter(final Gson gson) {
        return new AutoValue_HomeGame.GsonTypeAdapter(gson);
    }
}
