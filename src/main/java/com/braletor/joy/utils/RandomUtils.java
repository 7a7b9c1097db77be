/*
 * Random helpers over one shared generator. nextRandomBelow takes a 0..Integer.MAX_VALUE-1 draw
 * modulo limit, giving 0..limit-1, or 0 when limit is not positive.
 */
package com.braletor.joy.utils;

import java.util.Random;

/**
 * About random related methods can utils here.
 */
public final class RandomUtils {

    private static final Random random = new Random();

    public static int nextRandomInt(){ return random.nextInt(Integer.MAX_VALUE); }

    public static int nextRandomBelow(int limit) {
        return limit > 0 ? RandomUtils.nextRandomInt() % limit : 0;
    }

    public static boolean nextRandomBoolean() { return random.nextBoolean(); }

}
