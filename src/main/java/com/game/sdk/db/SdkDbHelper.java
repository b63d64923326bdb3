/*
 * Opens the SDK's SQLite file sdk.db at schema version 1 through one shared helper per application
 * context; onCreate builds the agent, login and media tables on first open.
 */
package com.game.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's own database: the install agent, logins saved on this device, and media-channel data. */
public class SdkDbHelper extends SQLiteOpenHelper {
    private static SdkDbHelper instance;
    private final Context app;

    private SdkDbHelper(Context app) {
        super(app, "sdk.db", null, 1);
        this.app = app;
    }

    /** The helper of the running application. */
    public static synchronized SdkDbHelper get(Context context) {
        Context app = context.getApplicationContext();
        // A new helper is made only when none exists or the application context changed, so DAOs
        // comparing helpers by reference get the same object.
        if (instance == null || instance.app != app) instance = new SdkDbHelper(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so AgentDbDao's fixed id 1 keeps one row.
        db.execSQL("CREATE TABLE agent (id INTEGER PRIMARY KEY, agent TEXT)");
        db.execSQL("CREATE TABLE user_login (username TEXT PRIMARY KEY, login_time INTEGER)");
        db.execSQL("CREATE TABLE media_data (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
