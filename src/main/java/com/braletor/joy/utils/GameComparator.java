/*
 * Orders FusionGame values by the rank of each game's preferred tag, as chosen and scored by
 * DialogHelper, and breaks ties by player count, largest first; one shared instance is handed out
 * through a holder class.
 */
package com.braletor.joy.utils;

import com.evlaza.model.game.types.FusionGame;

import java.util.Comparator;

public final class GameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // The raw Comparator casts both arguments, so sorting anything other than FusionGame
        // throws ClassCastException.
        return compareGames((FusionGame) o1, (FusionGame) o2);
    }

    private GameComparator() {
    }

    public static GameComparator getInstance() {
        return HOLDER.INSTANCE;
    }

    /**
     * 用来给游戏建立优先级。
     * 优先级相同时，玩家数多的优先。
     * 顺序：
     * 1. Hot
     * 2. New
     * 3. Played
     * 4. Double
     */
    public int compareGames(FusionGame game1, FusionGame game2) {

        String tag1 = DialogHelper.getPreferredGameTag(game1);
        String tag2 = DialogHelper.getPreferredGameTag(game2);

        int t1 = DialogHelper.getGameTagPriority(tag1);
        int t2 = DialogHelper.getGameTagPriority(tag2);
        if (t1 < t2) {
            return -1;
        } else if (t1 > t2) {
            return 1;
        } else {
            // The arguments are swapped to sort in descending order: 120 players against 80 gives
            // a negative result, placing the 120-player game first.
            return Integer.compare(game2.getPlayerNum(), game1.getPlayerNum());
        }
    }

    private static class HOLDER {
        private static final GameComparator INSTANCE = new GameComparator();
    }
}
