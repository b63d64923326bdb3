/*
 * Keeps calendar tables in memory as lists of ContentValues keyed by each URI's first path
 * segment; install() registers it under the platform calendar authority so resolver calls reach
 * it. Inserts copy the values and add an _id, queries filter on one "column=?" condition, and
 * deletes remove by the id at the end of the URI.
 */
package com.quasanex.app.huov7.ui;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** For tests: the platform calendar (calendars, events, reminders) in memory, as Robolectric has none. */
public class CalendarTestProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * One counter for every table, so ids are unique across calendars, events and reminders.
     */
    private long nextId = 1;

    public static void install() {
        Robolectric.buildContentProvider(CalendarTestProvider.class).create(CalendarContract.AUTHORITY);
    }

    private List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", nextId);
        table(uri).add(row);
        // The query string is dropped before the id is appended.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), nextId++);
    }

    /** Selections of the form "column=?". */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(projection);
        for (ContentValues row : table(uri)) {
            // The column is the selection minus "=?", compared as a string: "event_id=?" with
            // {"3"} matches a stored 3L, and a missing column reads as "null". The order argument
            // is ignored.
            if (selection != null && !String.valueOf(row.get(selection.replace("=?", ""))).equals(args[0])) continue;
            Object[] out = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) out[i] = row.get(projection[i]);
            c.addRow(out);
        }
        return c;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        long id = ContentUris.parseId(uri);
        // Returns 1 if any row had that id, else 0.
        return table(uri).removeIf(r -> r.getAsLong("_id") == id) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
