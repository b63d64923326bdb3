/*
 * Shows MyLikesFragment under a title bar reading 我的收藏, and the back arrow closes the screen.
 * start passes a tab extra.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.ui.fragment.MyLikesFragment;

/**
 * The user's favourites: games and goods tabs (MyLikesFragment).
 */
public class MyFavoriteActivity extends ImmerseActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so the context passed must be an Activity.
     */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MyFavoriteActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areaa_container);
        ((TextView) findViewById(R.id.tv_titleName)).setText("我的收藏");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        // On a recreation, savedInstanceState is non-null and the fragment manager restores the
        // fragment itself. The fragment is therefore placed only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, MyLikesFragment.newInstance()).commit();
        }
    }
}
