/*
 * Stores and reads the single agent row of the SDK database through the shared SdkDbHelper.
 */
package com.game.sdk.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sdk.db.SdkDbHelper;

/** The install agent (channel) kept on this device. */
public class AgentDbDao {
    private static AgentDbDao instance;
    private SdkDbHelper helper;

    private AgentDbDao(Context context) {
        init(context);
    }

    public static synchronized AgentDbDao getInstance(Context context) {
        // Rebuilt when SdkDbHelper.get hands back a different helper, so the DAO follows the
        // current application context.
        if (instance == null || instance.helper != SdkDbHelper.get(context)) instance = new AgentDbDao(context);
        return instance;
    }

    public void init(Context context) {
        helper = SdkDbHelper.get(context);
    }

    public void saveAgent(String agent) {
        ContentValues v = new ContentValues();
        // Fixed id 1 with CONFLICT_REPLACE means saving twice leaves one row holding the latest
        // agent.
        v.put("id", 1);
        v.put("agent", agent);
        helper.getWritableDatabase().insertWithOnConflict("agent", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String getAgent() {
        try (Cursor c = helper.getReadableDatabase().query("agent", new String[]{"agent"}, null, null, null, null, null)) {
            // An empty table yields "", which initSdk then stores as the agent.
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }
}
