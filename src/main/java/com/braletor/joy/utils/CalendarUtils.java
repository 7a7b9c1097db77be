/*
 * Adds or removes a named calendar reminder through the common platform helper, keeping the
 * "calendar_remind" preference in step with whether the last call succeeded, and reads the device
 * advertising ID.
 */
package com.braletor.joy.utils;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.braletor.joy.R;
import com.braletor.joy.app.di.AppModule;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.time.TimeUtils;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class CalendarUtils {

  public static boolean addCalendarReminder(Context context) {
    ZonedDateTime now = ZonedDateTime.now();
    ZonedDateTime target;

    // When AppModule.isTestBuild is set the target is five minutes from now; otherwise it is 08:30
    // today in the system zone. Whenever TimeUtils.isPastOrEqual(now, target) is false, the target
    // moves one day later.
    if (AppModule.isTestBuild) {
      target = now.plusMinutes(5L);

    } else {
      target = ZonedDateTime.of(now.getYear(), now.getMonthValue(), now.getDayOfMonth(), 8, 30, 0, 0, ZoneId.systemDefault());
    }

    if (!TimeUtils.isPastOrEqual(now, target)) {
      target = target.plusDays(1L);
    }

    // The event time is passed in epoch milliseconds, built from whole seconds only.
    boolean success = com.evlaza.common.utils.platform.CalendarUtils.addEvent(context, context.getString(R.string.calendar_attendance_joy),
        "https://www.playhub.example", 1000L * target.toEpochSecond(), 0L);
    if (success) {
      AppPrefs.putBoolean("calendar_remind", true);
    }
    return success;
  }

  public static void removeCalendarReminder(Context context) {
    boolean success = com.evlaza.common.utils.platform.CalendarUtils.removeEvent(context, context.getString(R.string.calendar_attendance_joy));
    if (success) {
      AppPrefs.putBoolean("calendar_remind", false);
    }
  }

  /**
   * This is a blocking lookup, so it must run off the main thread; any exception, or missing info,
   * yields an empty string.
   */
  @WorkerThread
  public static String getAdvertisingId(Context context) {
    AdvertisingIdClient.Info info = null;
    try {
      info = AdvertisingIdClient.getAdvertisingIdInfo(context);
    } catch (Exception ignore) {

    }
    return info != null ? info.getId() : "";
  }
}
