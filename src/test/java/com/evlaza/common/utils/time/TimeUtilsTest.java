package com.evlaza.common.utils.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * Relative labels (same day, yesterday, tomorrow, another day), durations, ages and the
 * elapsed-time checks that the chat, push and attendance code rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    private static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");

    @Before
    public void setUp() {
        TimeUtils.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void labelsAndDurations() {
        ZonedDateTime ref = ZonedDateTime.of(2019, 5, 27, 18, 0, 0, 0, ZONE);
        assertEquals("09:05", TimeUtils.formatRelative(ref, ref.withHour(9).withMinute(5)));
        assertEquals("Yesterday 23:59", TimeUtils.formatRelative(ref, ref.minusDays(1).withHour(23).withMinute(59)));
        assertEquals("Tomorrow 07:30", TimeUtils.formatRelative(ref, ref.plusDays(1).withHour(7).withMinute(30)));
        assertEquals("05-20 08:00", TimeUtils.formatRelative(ref, ref.minusDays(7).withHour(8)));
        assertEquals("2018-12-31 08:00", TimeUtils.formatRelative(ref, ZonedDateTime.of(2018, 12, 31, 8, 0, 0, 0, ZONE)));
        assertEquals("2019-05-27", TimeUtils.formatDate(ref));

        assertEquals("01:02:05", TimeUtils.formatDuration(3725));
        assertEquals("02:05", TimeUtils.formatDuration(125));
        assertEquals("1 days", TimeUtils.formatDuration(90000));
        assertEquals("2 years", TimeUtils.formatDuration(2L * 365 * 24 * 3600));
    }

    @Test
    public void elapsedTimeAndAge() {
        ZonedDateTime now = ZonedDateTime.now();
        // age of a message sent 20 s ago; a time in the future counts 0
        assertEquals(20, TimeUtils.secondsBetween(now, now.minusSeconds(20)));
        assertEquals(0, TimeUtils.secondsBetween(now, now.plusSeconds(20)));

        assertTrue(TimeUtils.isElapsedAtLeast(now, now.minusMinutes(5), TimeUnit.MINUTES, 5));
        assertFalse(TimeUtils.isElapsedAtLeast(now, now.minusMinutes(4), TimeUnit.MINUTES, 5));
        assertFalse(TimeUtils.isElapsedAtLeast(now.minusMinutes(10), now, TimeUnit.MINUTES, 5));
        // a target still ahead (or now) is not yet past
        assertTrue(TimeUtils.isPastOrEqual(now, now.plusHours(1)));
        assertFalse(TimeUtils.isPastOrEqual(now, now.minusHours(1)));

        // years since a birthday, less one while this year's birthday is still ahead
        String eighteenTomorrow = now.minusYears(18).plusDays(1).toOffsetDateTime().toString();
        String eighteenToday = now.minusYears(18).minusMinutes(1).toOffsetDateTime().toString();
        assertEquals(17, TimeUtils.yearDifference(eighteenTomorrow));
        assertEquals(18, TimeUtils.yearDifference(eighteenToday));
        assertEquals(-1, TimeUtils.yearDifference(""));
    }
}
