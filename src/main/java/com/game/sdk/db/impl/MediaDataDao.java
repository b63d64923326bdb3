package com.game.sdk.db.impl;

import android.content.Context;

import com.game.sdk.db.SdkDbHelper;

/** The ad media channel's table in the SDK database; init opens it. */
public class MediaDataDao {
    public static void init(Context context) {
        SdkDbHelper.get(context).getWritableDatabase();
    }
}
