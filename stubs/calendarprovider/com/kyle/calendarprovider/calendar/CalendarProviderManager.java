// Stand-in for the kyle calendarprovider library (not served): events with a reminder in the platform
// calendar (CalendarContract), in an account of this app created on first use.
package com.kyle.calendarprovider.calendar;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Finds or creates one local calendar under the app's account and adds, deletes and lists its
 * events through the platform CalendarContract provider; each method first checks both calendar
 * permissions and reports failure as a code or null.
 */
public class CalendarProviderManager {
    private static final String ACCOUNT = "huov7";

    private static boolean allowed(Context ctx) {
        return ctx.checkCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ctx.checkCallingOrSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /** The app's calendar id, created when missing; -1 without permission or on failure. */
    public static long obtainCalendarAccountID(Context ctx) {
        if (!allowed(ctx)) return -1;
        try (Cursor c = ctx.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT}, null)) {
            if (c != null && c.moveToFirst()) return c.getLong(0);
        } catch (Exception e) {
            return -1;
        }
        ContentValues v = new ContentValues();
        v.put(CalendarContract.Calendars.NAME, ACCOUNT);
        v.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT);
        v.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        v.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT);
        v.put(CalendarContract.Calendars.VISIBLE, 1);
        v.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        v.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT);
        v.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        v.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Inserting a calendar goes through the sync-adapter URI with the account name and type,
        // as the provider requires for new calendar rows.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        try {
            Uri r = ctx.getContentResolver().insert(uri, v);
            return r == null ? -1 : ContentUris.parseId(r);
        } catch (Exception e) {
            return -1;
        }
    }

    /** Adds the event with its reminder: 0 done, -1 failed, -2 no permission. */
    public static int addCalendarEvent(Context ctx, CalendarEvent event) {
        if (!allowed(ctx)) return -2;
        long calId = obtainCalendarAccountID(ctx);
        if (calId < 0) return -1;
        ContentValues v = new ContentValues();
        v.put(CalendarContract.Events.CALENDAR_ID, calId);
        v.put(CalendarContract.Events.TITLE, event.getTitle());
        v.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
        v.put(CalendarContract.Events.EVENT_LOCATION, event.getEventLocation());
        v.put(CalendarContract.Events.DTSTART, event.getStart());
        v.put(CalendarContract.Events.DTEND, event.end());
        v.put(CalendarContract.Events.HAS_ALARM, 1);
        v.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        if (!TextUtils.isEmpty(event.rule())) v.put(CalendarContract.Events.RRULE, event.rule());
        try {
            Uri r = ctx.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, v);
            if (r == null) return -1;
            long id = ContentUris.parseId(r);
            event.setId(id);
            ContentValues rem = new ContentValues();
            rem.put(CalendarContract.Reminders.EVENT_ID, id);
            rem.put(CalendarContract.Reminders.MINUTES, event.advance());
            rem.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            ctx.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, rem);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Deletes an event: rows deleted, -1 failed, -2 no permission. */
    public static int deleteCalendarEvent(Context ctx, long eventId) {
        if (!allowed(ctx)) return -2;
        try {
            return ctx.getContentResolver().delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
        } catch (Exception e) {
            return -1;
        }
    }

    /** The events of a calendar; null without permission or on failure. */
    public static List<CalendarEvent> queryAccountEvent(Context ctx, long calId) {
        if (!allowed(ctx) || calId < 0) return null;
        List<CalendarEvent> list = new ArrayList<>();
        try (Cursor c = ctx.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
                        CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND},
                CalendarContract.Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calId)}, null)) {
            while (c != null && c.moveToNext()) {
                // Events read back carry reminder minutes 0 and no recurrence rule, whatever was
                // stored.
                CalendarEvent e = new CalendarEvent(c.getString(1), c.getString(2), c.getString(3), c.getLong(4), c.getLong(5), 0, null);
                e.setId(c.getLong(0));
                list.add(e);
            }
        } catch (Exception e) {
            return null;
        }
        return list;
    }
}
