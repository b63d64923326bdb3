/*
 * Opens search_goods_history.db and creates its history table on first creation.
 */
package com.quasanex.app.huov7.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of the goods search keywords: one table "history" (keyword, time).
 */
public class SearchHistoryDBHelper extends SQLiteOpenHelper {

    public SearchHistoryDBHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, "search_goods_history.db", factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // keyword is the primary key, so a keyword occupies one row, and time orders the rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS history (keyword TEXT PRIMARY KEY, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
