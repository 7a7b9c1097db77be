/*
 * Stand-in for the device's calendar (the calendar provider behind CalendarContract, authority
 * com.android.calendar): this device has none, so the tests' application (SignedInApp) registers
 * this one. It keeps calendars, events and reminders in memory; each row gets the next _id of its
 * table at insert, and the URI it hands back ends in that id.
 */
package standin.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class StandInCalendarProvider extends ContentProvider {
    /** child table, its parent table, the child's column naming the parent row */
    private static final String[][] PARENTS = {
            {"events", "calendars", CalendarContract.Events.CALENDAR_ID},
            {"reminders", "events", CalendarContract.Reminders.EVENT_ID}};

    private final Map<String, TreeMap<Long, ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        tables.put("calendars", new TreeMap<>());
        tables.put("events", new TreeMap<>());
        tables.put("reminders", new TreeMap<>());
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        unsupported(selection, sortOrder);
        Map<Long, ContentValues> rows = rows(uri);
        Set<String> columns = new LinkedHashSet<>();
        columns.add(BaseColumns._ID);
        for (ContentValues row : rows.values()) {
            columns.addAll(row.keySet());
        }
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = names[i].equals(BaseColumns._ID) ? row.getKey() : row.getValue().get(names[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (table.equals("calendars") && !uri.getBooleanQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, false)) {
            throw new IllegalArgumentException("only a sync adapter may insert calendars");
        }
        for (String[] parent : PARENTS) {
            Long parentId = values.getAsLong(parent[2]);
            if (parent[0].equals(table) && (parentId == null || !tables.get(parent[1]).containsKey(parentId))) {
                throw new IllegalArgumentException(parent[2] + " names no row of " + parent[1]);
            }
        }
        TreeMap<Long, ContentValues> rows = tables.get(table);
        long id = rows.isEmpty() ? 1 : rows.lastKey() + 1;
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    /** Deletes the rows (one by its id, or the table's) and the rows that belong to them. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        unsupported(selection, null);
        return delete(table(uri), new ArrayList<>(rows(uri).keySet()));
    }

    private int delete(String table, List<Long> ids) {
        tables.get(table).keySet().removeAll(ids);
        for (String[] parent : PARENTS) {
            if (parent[1].equals(table)) {
                List<Long> children = new ArrayList<>();
                for (Map.Entry<Long, ContentValues> child : tables.get(parent[0]).entrySet()) {
                    if (ids.contains(child.getValue().getAsLong(parent[2]))) {
                        children.add(child.getKey());
                    }
                }
                delete(parent[0], children);
            }
        }
        return ids.size();
    }

    /** The app never updates a calendar row. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update " + uri);
    }

    /** calendars, events or reminders: the URI's first path segment. */
    private String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        if (!tables.containsKey(table)) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return table;
    }

    /** The table's rows, or the one row that the URI's id names. */
    private Map<Long, ContentValues> rows(Uri uri) {
        TreeMap<Long, ContentValues> rows = tables.get(table(uri));
        if (uri.getPathSegments().size() < 2) {
            return rows;
        }
        long id = ContentUris.parseId(uri);
        return rows.containsKey(id) ? rows.subMap(id, true, id, true) : new TreeMap<>();
    }

    /** The app asks without selections or orders; rows come in the order of their ids. */
    private static void unsupported(String selection, String sortOrder) {
        if (selection != null || sortOrder != null) {
            throw new UnsupportedOperationException("selection or order: " + selection + ", " + sortOrder);
        }
    }
}
