/*
 * Fixed delays and calendar instants shared across the app. Each zoned instant is midnight in the
 * device's default zone, resolved when the class is initialized, so a later zone change does not
 * move it.
 */
package com.evlaza.common.utils;

import org.threeten.bp.Duration;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class TimeConstants {
    public static final Duration SHORT_DELAY = Duration.ofSeconds(1L);

    public static final Duration LONG_DELAY = Duration.ofMinutes(3L);

    public static final ZonedDateTime LAUNCH_DATE = ZonedDateTime.of(2019, 4, 29, 0, 0, 0, 0, ZoneId.systemDefault());

    public static final ZonedDateTime CAMPAIGN_START = ZonedDateTime.of(2019, 5, 27, 0, 0, 0, 0, ZoneId.systemDefault());

    public static final ZonedDateTime CAMPAIGN_END = ZonedDateTime.of(2019, 5, 27, 0, 0, 0, 0, ZoneId.systemDefault());
}
