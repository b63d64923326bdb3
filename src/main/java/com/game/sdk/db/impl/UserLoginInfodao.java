/*
 * Records each login's username with the current time in user_login, and lists the saved logins
 * newest first through the shared SdkDbHelper.
 */
package com.game.sdk.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sdk.db.SdkDbHelper;
import com.game.sdk.domain.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** Logins saved on this device, newest first. */
public class UserLoginInfodao {
    private static UserLoginInfodao instance;
    private final SdkDbHelper helper;

    private UserLoginInfodao(Context context) {
        helper = SdkDbHelper.get(context);
    }

    public static synchronized UserLoginInfodao getInstance(Context context) {
        if (instance == null || instance.helper != SdkDbHelper.get(context)) instance = new UserLoginInfodao(context);
        return instance;
    }

    public void saveUserLoginInfo(String username) {
        ContentValues v = new ContentValues();
        v.put("username", username);
        v.put("login_time", System.currentTimeMillis());
        // username is the primary key, so a repeat login replaces its row with a fresh time and
        // moves that name to the top instead of adding a duplicate.
        helper.getWritableDatabase().insertWithOnConflict("user_login", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<UserInfo> getUserLoginInfo() {
        List<UserInfo> list = new ArrayList<>();
        // login_time DESC puts the latest first: rows saved at 1000 and 2000 come back as 2000,
        // then 1000.
        try (Cursor c = helper.getReadableDatabase().query("user_login", new String[]{"username", "login_time"},
                null, null, null, null, "login_time DESC")) {
            while (c.moveToNext()) list.add(new UserInfo(c.getString(0), c.getLong(1)));
        }
        // An empty table gives an empty list, never null.
        return list;
    }
}
