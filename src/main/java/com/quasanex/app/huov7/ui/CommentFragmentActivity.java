/*
 * Hosts one fragment in the shared container, chosen by the type extra. The title text is set to
 * match the fragment, and back finishes the screen. The fragment is added only on first creation.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.ui.fragment.GameListNewFragment;
import com.quasanex.app.huov7.ui.fragment.GameRankMainFragment;
import com.quasanex.app.huov7.ui.fragment.HuodongCenterFragment;

/**
 * A screen around one page: type 0 the game hall of a category (index is the type id),
 * type 2 the activity centre, otherwise the rankings.
 */
public class CommentFragmentActivity extends ImmerseActivity {

    /**
     * index is optional and is put only when not null. The page reads a missing index as 0.
     */
    public static void start(Context context, int type, Integer index) {
        Intent intent = new Intent(context, CommentFragmentActivity.class);
        intent.putExtra("type", type);
        if (index != null) {
            intent.putExtra("index", index);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areaa_container);
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        // A missing type reads as 0, which opens the game category page.
        int type = getIntent().getIntExtra("type", 0);
        Fragment page;
        String title;
        if (type == 0) {
            // The category index is passed as a string, so index 5 becomes "5", and a missing
            // index becomes "0".
            page = GameListNewFragment.newInstance(String.valueOf(getIntent().getIntExtra("index", 0)));
            title = "游戏分类";
        } else if (type == 2) {
            page = HuodongCenterFragment.newInstance();
            title = "活动中心";
        } else {
            // Every type other than 0 and 2 falls here, 1 included.
            page = GameRankMainFragment.newInstance(false, 0);
            title = "排行榜";
        }
        ((TextView) findViewById(R.id.tv_titleName)).setText(title);
        // After a recreation the fragment manager restores the old fragment. Replacing it again
        // would lose its restored state, so the freshly built page is used only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, page).commit();
        }
    }
}
