/*
 * Checks each formatter method against fixed input and output pairs in one test, with no shared
 * state.
 */
package com.evlaza.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Amounts (in hundredths) and counts shown with K and M tiers, truncated, never rounded up.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberFormatterTest {

    @Test
    public void amountsAndCounts() {
        assertEquals("0", NumberFormatter.formatAmount(0));
        assertEquals("123.45", NumberFormatter.formatAmount(12345));
        assertEquals("0", NumberFormatter.formatAmount(0));
        assertEquals("999.99", NumberFormatter.formatAmount(99999));
        // 159999 hundredths is 1599.99, shown as 1.5K rather than 1.6K; 199999999 is 1999999.99,
        // and in the M tier only the whole millions remain.
        assertEquals("1.5K", NumberFormatter.formatAmount(159999));
        assertEquals("1M", NumberFormatter.formatAmount(199999999));

        assertEquals("999", NumberFormatter.formatCount(999));
        assertEquals("1.5K", NumberFormatter.formatCount(1599));
        assertEquals("12M", NumberFormatter.formatCount(12999999));
        // The precise form keeps two decimals: 1239999 gives 1.23M, where rounding would give
        // 1.24M.
        assertEquals("1.23M", NumberFormatter.formatCountPrecise(1239999));
        assertEquals("1,234,567", NumberFormatter.formatWhole(1234567));
        assertEquals("3.14", NumberFormatter.formatDecimal(3.14159f));
    }
}
