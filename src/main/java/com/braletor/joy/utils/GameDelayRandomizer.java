/*
 * Picks randomized integer delays based on two things: which of three hard-coded game-name groups
 * a game is in, and the current hour. The hour is read from the system clock on every call and
 * split into five slots (0–4, 5–8, 9–10, 11–16, 17–23). randomDelayFor takes the game's group,
 * gets that group's [low, high) pair for the current slot and draws evenly inside it.
 * randomLongDelay and randomShortDelay instead add a bounded RandomUtils offset to their own
 * per-hour base.
 */
package com.braletor.joy.utils;

import org.threeten.bp.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class GameDelayRandomizer {

    /**
     * These lists are matched by exact, case-sensitive string equality in randomDelayFor, and only
     * the constructor fills them.
     */
    private final List<String> groupOneGames = new ArrayList<>();
    private final List<String> groupTwoGames = new ArrayList<>();
    private final List<String> groupThreeGames = new ArrayList<>();

    private final Random random = new Random();

    /**
     * The result lies in [low, high) of the chosen range. For example, "MazeSingle" at 12:00 is in
     * group three, slot 4, with range 7500–8300, so the result is 7500 to 8299.
     */
    public int randomDelayFor(String gameName) {
        int[] range;
        // Groups are tried in order, so the first list containing the name wins. An unknown name
        // passes 0, which rangeForGroup treats as group one.
        if (groupOneGames.contains(gameName)) range = rangeForGroup(1);
        else if (groupTwoGames.contains(gameName)) range = rangeForGroup(2);
        else if (groupThreeGames.contains(gameName)) range = rangeForGroup(3);
        else range = rangeForGroup(0);

        // nextInt needs a positive bound, and every range here has its high end above its low end.
        return random.nextInt(range[1] - range[0]) + range[0];
    }

    /**
     * Uses the same hour boundaries as getTimeSlot. For example, at 06:30 the result is 10000 plus
     * 0–9999, so 10000 to 19999.
     */
    public int randomLongDelay() {
      ZonedDateTime now = ZonedDateTime.now();
        int hour = now.getHour();
        if(hour <= 4) {
            return RandomUtils.nextRandomBelow(2000) + 13000;
        }else if(hour <= 8) {
            return RandomUtils.nextRandomBelow(10000) + 10000;
        }else if(hour <= 10){
            return RandomUtils.nextRandomBelow(2000) + 12000;
        }else if(hour <= 16){
            return RandomUtils.nextRandomBelow(4000) + 16000;
        }else{
            return RandomUtils.nextRandomBelow(2000) + 10000;
        }
    }

    /**
     * Shorter counterpart of randomLongDelay with the same hour split. At 09:15 it gives 7000 to
     * 7999.
     */
    public int randomShortDelay() {
      ZonedDateTime now = ZonedDateTime.now();
        int hour = now.getHour();
        if(hour <= 4) {
            return RandomUtils.nextRandomBelow(2000) + 8000;
        }else if(hour <= 8) {
            return RandomUtils.nextRandomBelow(2000) + 6000;
        }else if(hour <= 10){
            return RandomUtils.nextRandomBelow(1000) + 7000;
        }else if(hour <= 16){
            return RandomUtils.nextRandomBelow(2000) + 9000;
        }else{
            return RandomUtils.nextRandomBelow(2000) + 6000;
        }
    }

    /**
     * Any group other than 1, 2 or 3 falls back to group one's ranges.
     */
    private int[] rangeForGroup(int group) {
        return group == 1 ? groupOneRange()
            : group == 2 ? groupTwoRange() : group == 3 ? groupThreeRange() : groupOneRange();
    }

    /**
     * Maps the hour to a slot: 1 for 0–4, 2 for 5–8, 3 for 9–10, 4 for 11–16 and 0 for 17–23. Each
     * range method calls it once per lookup.
     */
    private int getTimeSlot() {
      ZonedDateTime now = ZonedDateTime.now();
        int hour = now.getHour();
        if(hour <= 4) {
            return 1;
        }else if(hour <= 8) {
            return 2;
        }else if(hour <= 10){
            return 3;
        }else if(hour <= 16){
            return 4;
        }else{
            return 0;
        }
    }

    /**
     * Builds a fresh two-element array on each call. Index 0 holds the inclusive low bound and
     * index 1 the exclusive high bound.
     */
    private int[] groupOneRange() {
        int[] range = new int[2];
        int slot = getTimeSlot();
        if (slot == 1) {
            range[0] = 5000;
            range[1] = 6000;
        } else if (slot == 2) {
            range[0] = 3000;
            range[1] = 3500;
        } else if (slot == 3) {
            range[0] = 6500;
            range[1] = 7100;
        }else if( slot == 4){
            range[0] = 9000;
            range[1] = 10000;
        } else {
            range[0] = 7500;
            range[1] = 8000;
        }

        return range;
    }

    private int[] groupTwoRange() {
        int[] range = new int[2];
        int slot = getTimeSlot();
        if (slot == 1) {
            range[0] = 4500;
            range[1] = 5000;
        } else if (slot == 2) {
            range[0] = 2000;
            range[1] = 3000;
        } else if (slot == 3) {
            range[0] = 5800;
            range[1] = 6200;
        }else if( slot == 4){
            range[0] = 8000;
            range[1] = 9000;
        }   else {
            range[0] = 6500;
            range[1] = 7000;
        }

        return range;
    }

    /**
     * Same slot layout as the other groups. In slot 2 this group's range, 1500–2000, is the lowest
     * of the three.
     */
    private int[] groupThreeRange() {
        int[] range = new int[2];
        int slot = getTimeSlot();
        if (slot == 1) {
            range[0] = 3400;
            range[1] = 4500;
        } else if (slot == 2) {
            range[0] = 1500;
            range[1] = 2000;
        } else if (slot == 3) {
            range[0] = 5500;
            range[1] = 6000;
        }else if( slot == 4){
            range[0] = 7500;
            range[1] = 8300;
        } else {
            range[0] = 6000;
            range[1] = 7300;
        }

        return range;
    }

    private GameDelayRandomizer() {
        groupOneGames.add("FlappyBirdSingle");
        groupOneGames.add("JumpOClockSingle");
        groupOneGames.add("MagicBrickSingle");
        groupOneGames.add("PlaneWarSingle");
        groupOneGames.add("RoadRacingSingle");
        groupOneGames.add("StupidBirdFlySingle");

        groupTwoGames.add("AloofMissileSingle");
        groupTwoGames.add("BalanceBeamSingle");
        groupTwoGames.add("DaDiShuSingle");
        groupTwoGames.add("DoubleRunSingle");
        groupTwoGames.add("JumpBoxSingle");
        groupTwoGames.add("MagicGesturesSingle");
        groupTwoGames.add("SuperMarioJumpSingle");
        groupTwoGames.add("YaoYaoQieKeNaoSingle");
        groupTwoGames.add("YouCanYouJumpSingle");

        groupThreeGames.add("GoldMinerSingle");
        groupThreeGames.add("JumpJumpSingle");
        groupThreeGames.add("MazeSingle");
        groupThreeGames.add("MineSweepingSingle");
        groupThreeGames.add("NewTetrisSingle");
    }

    /**
     * 一个轻量级单例
     */
    public static GameDelayRandomizer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder is initialized only when getInstance first touches it, and the JVM runs that
     * initialization once. Construction is therefore lazy and happens a single time.
     */
    @SuppressWarnings("all")
    private static class InstanceHolder {
        private static final GameDelayRandomizer INSTANCE = new GameDelayRandomizer();
    }
}
