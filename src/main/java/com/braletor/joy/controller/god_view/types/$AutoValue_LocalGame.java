/*
 * Immutable holder for a game plus its download flag. It rejects a null game at construction and
 * defines toString, equals and hashCode over both fields.
 */
package com.braletor.joy.controller.god_view.types;

import com.evlaza.model.db.game.Game;

abstract class $AutoValue_LocalGame extends LocalGame {

    private final Game game;
    private final boolean has_download;

    $AutoValue_LocalGame(
            Game game,
            boolean has_download) {
        if (game == null) {
            throw new NullPointerException("Null game");
        }
        this.game = game;
        this.has_download = has_download;
    }

    @Override
    public Game game() {
        return game;
    }

    @Override
    public boolean has_download() {
        return has_download;
    }

    @Override
    public String toString() {
        return "LocalGame{"
                + "game=" + game + ", "
                + "has_download=" + has_download
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LocalGame and compares through its accessors, so instances of different
        // subclasses with the same game and flag are equal.
        if (o instanceof LocalGame) {
            LocalGame that = (LocalGame) o;
            return this.game.equals(that.game())
                    && this.has_download == that.has_download();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with multiplier 1000003. h becomes (1000003 ^ game.hashCode()) *
        // 1000003, then is XORed with 1231 for true or 1237 for false, the same pair
        // Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= game.hashCode();
        h *= 1000003;
        h ^= has_download ? 1231 : 1237;
        return h;
    }
}
