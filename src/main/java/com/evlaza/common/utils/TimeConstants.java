package com.evlaza.common.utils;

import org.threeten.bp.c;
import org.threeten.bp.p;
import org.threeten.bp.s;

/**
 * Shared fixed delays and points in time; every field is static and final.
 */
public final class TimeConstants {
    public static final c SHORT_DELAY = c.a(1L);

    public static final c LONG_DELAY = c.b(3L);

    public static final s LAUNCH_DATE = s.a(2019, 4, 29, 0, 0, 0, 0, p.a());

    public static final s CAMPAIGN_START = s.a(2019, 5, 27, 0, 0, 0, 0, p.a());

    public static final s CAMPAIGN_END = s.a(2019, 5, 27, 0, 0, 0, 0, p.a());
}
