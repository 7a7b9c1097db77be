/*
 * Formats amounts and counts as short display strings. Large values are scaled to a K or M suffix
 * and truncated, not rounded; only formatDecimal rounds, half up. Every call creates a new
 * DecimalFormat, which uses the default locale's separators.
 */
package com.evlaza.common.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class NumberFormatter {

    // amount is given in hundredths of a unit
    public static String formatAmount(long amount) {
        // Zero returns early. Negative amounts skip both suffix branches and print plainly; for
        // example, -5 gives "-0.05".
        if (amount == 0)
            return "0";
        // 1e8 hundredths is one million units. For example, 123456789 scales to 1.23456789 and
        // prints "1M"; 250000 scales to 2.5 and prints "2.5K"; 12345 prints "123.45".
        if (amount >= 100000000L) {
            DecimalFormat df = new DecimalFormat(",###");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(amount / 1000000.0 / 100) + 'M';
        } else if (amount >= 100000L) {
            DecimalFormat df = new DecimalFormat(",###.#");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(amount / 1000.0 / 100) + 'K';
        } else {
            DecimalFormat df = new DecimalFormat(",###.##");
            df.setRoundingMode(RoundingMode.DOWN);
            String result = df.format(amount / 100.0);
            if (TextUtils.equals(result, "0.00")) {
                return "0";
            }
            return result;
        }
    }

    public static String formatCount(long count) {
        if (count == 0) {
            return "0";
        }

        // Because of truncation, 1999 prints "1.9K" and 1234567 prints "1M"; values never round up
        // to the next step.
        if (count >= 1000000L) {
            DecimalFormat df = new DecimalFormat(",###");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(count / 1000000.0) + 'M';
        } else if (count >= 1000L) {
            DecimalFormat df = new DecimalFormat(",###.#");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(count / 1000.0) + 'K';
        } else {
            DecimalFormat df = new DecimalFormat(",###");
            df.setRoundingMode(RoundingMode.DOWN);
            String result = df.format(count);
            return result;
        }
    }

    /**
     * Up to two decimals, no grouping, rounded half up: 1.0f prints "1" and 3.14159f prints
     * "3.14".
     */
    public static String formatDecimal(float count) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        String result = df.format(count);
        return result;
    }

    public static String formatWhole(long count) {
        // Grouping only: 1234567 prints "1,234,567" in a locale that groups with commas.
        DecimalFormat df = new DecimalFormat(",###");
        df.setRoundingMode(RoundingMode.DOWN);
        String result = df.format(count);
        return result;
    }

    public static String formatCountPrecise(long count) {
        if (count == 0) {
            return "0";
        }

        // Same thresholds as formatCount, but keeps two truncated decimals: 1234567 prints "1.23M"
        // and 1999 prints "1.99K".
        if (count >= 1000000L) {
            DecimalFormat df = new DecimalFormat(",###.##");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(count / 1000000.0) + 'M';
        } else if (count >= 1000L) {
            DecimalFormat df = new DecimalFormat(",###.##");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(count / 1000.0) + 'K';
        } else {
            DecimalFormat df = new DecimalFormat(",###");
            df.setRoundingMode(RoundingMode.DOWN);
            String result = df.format(count);
            return result;
        }
    }
}
