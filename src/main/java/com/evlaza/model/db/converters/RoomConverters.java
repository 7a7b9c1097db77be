/*
 * Converts ZonedDateTime values to and from their stored text form through TimeUtils, and passes
 * null through unchanged in both directions.
 */
package com.evlaza.model.db.converters;

import android.arch.persistence.room.TypeConverter;

import com.evlaza.common.utils.time.TimeUtils;

import org.threeten.bp.ZonedDateTime;

/**
 * Room TypeConverter
 *
 */

public class RoomConverters {

  @TypeConverter
  public static ZonedDateTime fromTimestamp(String timestamp) {
    return timestamp == null ? null : TimeUtils.parseDateTime(timestamp);
  }

  @TypeConverter
  public static String dateToTimestamp(ZonedDateTime date) {
    return date == null ? null : TimeUtils.formatDateTimeWithSeconds(date);
  }
}
