/*
 * Immutable value holder behind HomeGame, keeping a featured game and a list of random games,
 * either of which may be null. equals and hashCode treat null as a value: two nulls match, and a
 * null field adds 0 to the hash.
 */
package com.braletor.joy.utils.types;

import android.support.annotation.Nullable;

import com.evlaza.model.game.types.FusionGame;

import java.util.List;

abstract
class AbstractHomeGame
        extends HomeGame {

    AbstractHomeGame(
            @Nullable FusionGame game,
            @Nullable List<FusionGame> random_game) {
        // Both values are stored as given with no null check; the list is kept by reference.
        this.game = game;
        this.randomGame = random_game;
    }

    private final FusionGame game;

    @Nullable
    @Override
    public FusionGame game() {
        return game;
    }

    private final List<FusionGame> randomGame;

    @Nullable
    @Override
    public List<FusionGame> random_game() {
        return randomGame;
    }

    @Override
    public String toString() {
        return "HomeGame{"
                + "game=" + game + ", "
                + "random_game=" + randomGame
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HomeGame) {
            HomeGame that = (HomeGame) o;
            // Null-safe per field: a null on this side matches only a null on the other. List
            // equality follows List.equals, which compares the elements in order.
            return ((this.game == null) ? (that.game() == null) : this.game.equals(that.game()))
                    && ((this.randomGame == null) ? (that.random_game() == null) : this.randomGame.equals(that.random_game()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null field contributes 0, so a HomeGame with both fields null still hashes
        // deterministically.
        h ^= (game == null) ? 0 : this.game.hashCode();
        h *= 1000003;
        h ^= (randomGame == null) ? 0 : this.randomGame.hashCode();
        return h;
    }

}
