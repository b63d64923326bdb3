/*
 * Hosts the game video feed fragment under the shared title page, titled 游戏视频. start adds
 * FLAG_ACTIVITY_NEW_TASK when it is called from a non-Activity context.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.video.ui.fragment.GameVideoFragment;

/** The game video feed on its own screen, as the main screen's shortcut opens it. */
public class GameVideoActivity extends TitlePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GameVideoActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "游戏视频";
    }

    @Override
    protected void onPageCreated() {
        // After a recreation, the fragment manager restores the earlier GameVideoFragment into
        // fl_page. A new one is added only when none is there, so two feeds never stack.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_page) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_page, new GameVideoFragment()).commit();
        }
    }
}
