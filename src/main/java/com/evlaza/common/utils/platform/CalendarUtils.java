package com.evlaza.common.utils.platform;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;

import org.threeten.bp.ZoneId;

public final class CalendarUtils {
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";
    private static String CALENDAR_NAME = "GameHub";
    private static String ACCOUNT_NAME = "support@gamehub.example";
    private static String ACCOUNT_TYPE = "com.example.gamehub";
    private static String CALENDAR_DISPLAY_NAME = "GameHub";

    /**
     * Returns the id of the first calendar on the device and creates one only when none exist. It
     * gives -1 if the query or the insert fails. After an insert it queries again, so the new
     * calendar is the one found.
     */
    private static int getOrCreateCalendarId(Context ctx) {
        int result = queryCalendarId(ctx);
        if (result >= 0) {
            return result;
        } else {
            final long addAccountRes = insertCalendar(ctx);
            if (addAccountRes >= 0) {
                return queryCalendarId(ctx);
            } else {
                return -1;
            }
        }
    }

    /**
     * Any existing calendar counts, not only one this class created. It returns -1 when the
     * provider gives no cursor or no rows.
     */
    private static int queryCalendarId(Context ctx) {
        Cursor userCursor = ctx.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null, null, null);
        if (userCursor == null) {//查询返回空值
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        try {
            int count = userCursor.getCount();
            if (count > 0) {//存在现有账户，取第一个账户的id返回
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex(BaseColumns._ID));
            } else {
                return -1;
            }
        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }
    }

    /**
     * Calendars may only be inserted by a sync adapter. The URI therefore carries the sync-adapter
     * flag plus an account name and type matching the inserted values. Returns the new row id, or
     * -1 when the insert yields no URI.
     */
    private static long insertCalendar(Context ctx) {
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, ZoneId.systemDefault().getId());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(CALENDARS_URI);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri result = ctx.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Adds an event that repeats daily, with an alert at its start. Returns false on a null
     * context, an empty title or description, no calendar, or any failed insert. A start of 0
     * means now. An end of 0 means start plus 30 minutes.
     */
    public static boolean addEvent(Context context, String title, String description, long timeStart, long timeEnd) {
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            return false;
        }
        int calID = getOrCreateCalendarId(context);
        if (calID < 0) {
            return false;
        }
        if (timeStart == 0) {
            Calendar mCalendar = Calendar.getInstance();
            timeStart = mCalendar.getTimeInMillis();
        }
        try {
            if (timeEnd == 0) {
                // 30 * 60 * 1000 = 1,800,000 ms. For example, a start of 1,000,000 gives an end of
                // 2,800,000.
                timeEnd = timeStart + 30 * 60 * 1000;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.DTSTART, timeStart);
            event.put(CalendarContract.Events.DTEND, timeEnd);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calID);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, ZoneId.systemDefault().getId());
            // Having no COUNT or UNTIL part, this rule repeats every day without end.
            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;INTERVAL=1");
            // Exceptions from this insert and the reminder insert are caught below and reported as
            // false.
            Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
            long id = ContentUris.parseId(newEvent);
            if (id == 0) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, id);
            // Zero minutes makes the alert fire at the event start.
            values.put(CalendarContract.Reminders.MINUTES, 0);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
            if (uri == null || ContentUris.parseId(uri) == 0) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Scans every event the provider returns, across all calendars. It deletes each event whose
     * title equals title exactly. A null or empty title deletes nothing. Returns true once any
     * matching delete returns something other than -1.
     */
    public static boolean removeEvent(Context context, String title) {
        boolean result = false;
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        try {
            if (eventCursor == null) //查询返回空值
                return false;
            if (eventCursor.getCount() > 0) {
                //遍历所有事件，删除名字相同的事件
                eventCursor.moveToFirst();
                String eventName;
                int eventId;
                Uri eventUri;
                while (!eventCursor.isAfterLast()) {
                    eventName = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(title) && title.equals(eventName)) {
                        eventId = eventCursor.getInt(eventCursor.getColumnIndex(BaseColumns._ID));
                        eventUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), eventId);
                        if (context.getContentResolver().delete(eventUri, null, null) != -1) {
                            result = true;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) { //关闭 cursor
                eventCursor.close();
            }
        }
        return result;
    }
}
