/*
 * A TitlePageActivity titled 活动详情. start() passes the activity id under the extra key "id".
 */
package com.quasanex.app.huov7.game_activites.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 活动详情: one game activity, opened with its id.
 */
public class Game_apply_detial_Activity extends TitlePageActivity {

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, Game_apply_detial_Activity.class);
        // The id is sent as a String, so callers convert numeric ids first.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "活动详情";
    }
}
