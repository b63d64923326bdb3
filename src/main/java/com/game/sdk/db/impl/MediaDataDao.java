package com.game.sdk.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sdk.db.SdkDbHelper;

/** Named values of the ad media channel kept on this device. */
public class MediaDataDao {
    private static SdkDbHelper helper;

    public static synchronized void init(Context context) {
        helper = SdkDbHelper.get(context);
    }

    public static void put(String name, String value) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("value", value);
        helper.getWritableDatabase().insertWithOnConflict("media_data", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static String get(String name) {
        try (Cursor c = helper.getReadableDatabase().query("media_data", new String[]{"value"}, "name = ?",
                new String[]{name}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
