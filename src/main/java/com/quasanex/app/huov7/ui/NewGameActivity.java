/*
 * Shows SubRankFragment for ranking type 2 under a title bar reading 新游榜. launch stores a position
 * extra and opens the screen.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.ui.fragment.SubRankFragment;

/**
 * The new-game ranking opened from the home header: the "new" ranking (type 2) of the rank lists.
 */
public class NewGameActivity extends ImmerseActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so this needs an Activity context.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, NewGameActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areaa_container);
        ((TextView) findViewById(R.id.tv_titleName)).setText("新游榜");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        // The fragment is placed only on the first creation. After a recreation the restored one
        // is kept, so replace never runs over a live fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, SubRankFragment.newInstance(2)).commit();
        }
    }
}
