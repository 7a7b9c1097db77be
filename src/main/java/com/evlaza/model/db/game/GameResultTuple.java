/*
 * Holds one grouped result row: a game_result value and how many records had it.
 */
package com.evlaza.model.db.game;

import android.arch.persistence.room.ColumnInfo;

public class GameResultTuple {
    /**
     * These names match the query's game_result column and its count alias amount, which lets the
     * rows map onto these fields.
     */
    @ColumnInfo(name = "game_result")
    public int game_result;
    @ColumnInfo(name = "amount")
    public int amount;

    public GameResultTuple(int game_result, int amount) {
        this.game_result = game_result;
        this.amount = amount;
    }

    public int getGame_result() {
        return game_result;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "GameResultTuple (" + game_result + "," + amount + ")";
    }
}
