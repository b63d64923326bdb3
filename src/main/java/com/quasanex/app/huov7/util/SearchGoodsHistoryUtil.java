/*
 * Static helpers over a database the caller opens, which must hold a history(keyword, time) table.
 * Reads return keywords newest first. A save inserts the keyword and then trims the table to MAX
 * rows.
 */
package com.quasanex.app.huov7.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods search history: the latest keywords first, at most MAX kept.
 */
public class SearchGoodsHistoryUtil {
    public static final int MAX = 10;

    public static List<String> queryHistory(SQLiteDatabase db) {
        List<String> list = new ArrayList<>();
        // Sorted by time descending and limited to MAX, so at most 10 keywords come back. The
        // cursor is closed by the try block.
        try (Cursor c = db.query("history", new String[]{"keyword"}, null, null, null, null, "time DESC", String.valueOf(MAX))) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    /** Saves a keyword as the latest; an empty one is ignored. */
    public static void saveHistory(SQLiteDatabase db, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("time", System.currentTimeMillis());
        // With keyword unique, CONFLICT_REPLACE turns a repeated keyword into a row with the new
        // time, which moves it to the top.
        db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Keeps only the MAX newest rows. For example, saving an 11th distinct keyword deletes the
        // oldest one.
        db.execSQL("DELETE FROM history WHERE keyword NOT IN (SELECT keyword FROM history ORDER BY time DESC LIMIT ?)", new Object[]{MAX});
    }

    public static void clearHistory(SQLiteDatabase db) {
        db.delete("history", null, null);
    }
}
