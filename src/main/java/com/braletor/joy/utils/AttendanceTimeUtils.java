/*
 * Keeps event timestamps as epoch seconds in DefaultPrefs and compares them with the current time
 * in the device's zone. Writers (storeCurrentTime and the two present recorders) put Instant.now()
 * seconds under a key; the two checks read a key back, treat 0 as absent, and require the stored
 * moment to lie in the past and in the same window as now. Test builds (AppModule.isTestBuild)
 * shrink every window: hour becomes minute, day becomes ten-minute bucket, and
 * getPresentLeftSeconds counts to the next minute instead of the next hour.
 */
package com.braletor.joy.utils;

import com.braletor.joy.app.di.AppModule;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.model.joy.types.AttendancePresent;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class AttendanceTimeUtils {

    /**
     * A stored 0 counts as never recorded and yields false. Otherwise today.isAfter(attendance) must
     * hold, and then d(), e(), f() and h() must all match. Test builds also require i() to match.
     */
    public static boolean isStoredDateToday(String key) {
        long date = DefaultPrefs.getLong(key, 0);
        if (date == 0) {
            return false;
        }

        // Converting with the system zone means the calendar fields compared below follow the
        // device's current zone, so changing the zone can move a stored moment into or out of the
        // window.
        ZonedDateTime attendance = ZonedDateTime.ofInstant(Instant.ofEpochSecond(date), ZoneId.systemDefault());
        ZonedDateTime today = ZonedDateTime.now();
        // A stored time equal to or later than now, for example after the clock is set back, fails
        // this test and returns false.
        if (today.isAfter(attendance)) {
            if (AppModule.isTestBuild) {
                return today.getYear() == attendance.getYear()
                        && today.getMonthValue() == attendance.getMonthValue()
                        && today.getDayOfMonth() == attendance.getDayOfMonth()
                        && today.getHour() == attendance.getHour()
                        && today.getMinute() == attendance.getMinute();
            } else {
                // Release builds need the same clock hour, not just the same day: stored 14:05 and
                // now 14:50 gives true, while now 15:01 gives false.
                return today.getYear() == attendance.getYear()
                        && today.getMonthValue() == attendance.getMonthValue()
                        && today.getDayOfMonth() == attendance.getDayOfMonth()
                        && today.getHour() == attendance.getHour();
            }
        }
        return false;
    }

    public static boolean isStoredDateMatchingMinuteBucket(String key) {
        long date = DefaultPrefs.getLong(key, 0);
        if (date == 0) {
            return false;
        }

        ZonedDateTime attendance = ZonedDateTime.ofInstant(Instant.ofEpochSecond(date), ZoneId.systemDefault());
        ZonedDateTime today = ZonedDateTime.now();
        if (today.isAfter(attendance)) {
            if (AppModule.isTestBuild) {
                // Test builds compare down to the ten-minute bucket: stored 10:12 and now 10:19
                // match, now 10:21 does not.
                return today.getYear() == attendance.getYear()
                        && today.getMonthValue() == attendance.getMonthValue()
                        && today.getDayOfMonth() == attendance.getDayOfMonth()
                        && today.getHour() == attendance.getHour()
                        && isSameTenMinuteBucket(today.getMinute(), attendance.getMinute());
            } else {
                // Release builds only need the same calendar date, so any earlier moment today
                // counts.
                return today.getYear() == attendance.getYear()
                        && today.getMonthValue() == attendance.getMonthValue()
                        && today.getDayOfMonth() == attendance.getDayOfMonth();
            }
        }
        return false;
    }

    public static void storeCurrentTime(String key) {
        Instant now = Instant.now();
        // Seconds, not milliseconds, are stored, matching what both checks read back with
        // Instant.ofEpochSecond.
        DefaultPrefs.putLong(key, now.getEpochSecond());
    }

    /**
     * 已领取时只在还没有时间戳的情况下补记；未领取时记录当前时间。
     */
    public static void recordHourlyPresentTime(AttendancePresent present) {
        // Keeping an existing stamp means repeating this call for a received present does not push
        // the stored time forward.
        if (present.has_received()) {
            long preTime = DefaultPrefs.getLong("pref_present_hourly_time", 0);
            if (preTime == 0) {
                DefaultPrefs.putLong("pref_present_hourly_time", Instant.now().getEpochSecond());
            }
        } else {
            DefaultPrefs.putLong("pref_present_hourly_time", Instant.now().getEpochSecond());
        }
    }

    public static void recordDailyPresentTime(AttendancePresent present) {
        // 如果不是已领取的状态，记录一下当前时间戳
        if (!present.has_received()) {
            DefaultPrefs.putLong("pref_present_daily_time", Instant.now().getEpochSecond());
        }
    }

    /**
     * Test builds rebuild from year through minute with the lower fields zeroed, then add a minute.
     * Release builds rebuild from year through hour, then add an hour. Both branches pass (plus, now)
     * to secondsBetween in that order.
     */
    public static long getPresentLeftSeconds() {
        ZonedDateTime now = ZonedDateTime.now();
        long leftSeconds;

        if (AppModule.isTestBuild) {
            // Passing 0 for second and nanosecond drops the sub-minute part of now, so the target
            // lands exactly on the next boundary.
            ZonedDateTime plus = ZonedDateTime.of(
                    now.getYear(),
                    now.getMonthValue(),
                    now.getDayOfMonth(),
                    now.getHour(),
                    now.getMinute(),
                    0,
                    0,
                    ZoneId.systemDefault()
            ).plusMinutes(1);
            // Example in a test build: at 14:20:30 the target is 14:21:00, 30 seconds away; a
            // release build targets 15:00:00, 1770 seconds away.
            leftSeconds = TimeUtils.secondsBetween(plus, now);
            timber.log.Timber.d("Present Left Seconds : %d", leftSeconds);
        } else {
            ZonedDateTime plus = ZonedDateTime.of(
                    now.getYear(),
                    now.getMonthValue(),
                    now.getDayOfMonth(),
                    now.getHour(),
                    0,
                    0,
                    0,
                    ZoneId.systemDefault()
            ).plusHours(1);
            leftSeconds = TimeUtils.secondsBetween(plus, now);
            timber.log.Timber.d("Present Left Seconds : %d", leftSeconds);
        }

        return leftSeconds;
    }

    /**
     * Equivalent to minute_1 / 10 == minute_2 / 10 for minutes 0 to 59: 12 and 19 match, 19 and 20
     * do not; a value of 60 or more matches nothing.
     */
    private static boolean isSameTenMinuteBucket(int minute_1, int minute_2) {
        return (minute_1 < 10 && minute_2 < 10)
                || (minute_1 >= 10 && minute_1 < 20 && minute_2 >= 10 && minute_2 < 20)
                || (minute_1 >= 20 && minute_1 < 30 && minute_2 >= 20 && minute_2 < 30)
                || (minute_1 >= 30 && minute_1 < 40 && minute_2 >= 30 && minute_2 < 40)
                || (minute_1 >= 40 && minute_1 < 50 && minute_2 >= 40 && minute_2 < 50)
                || (minute_1 >= 50 && minute_1 < 60 && minute_2 >= 50 && minute_2 < 60);
    }
}
