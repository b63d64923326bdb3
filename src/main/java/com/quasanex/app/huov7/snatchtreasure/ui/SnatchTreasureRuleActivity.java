/*
 * Launches with title and url as Intent extras; pageTitle reads the title back, and
 * TitleWebActivity supplies the rest of the page.
 */
package com.quasanex.app.huov7.snatchtreasure.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.TitleWebActivity;

/**
 * A rules page: the given title over the given web page.
 */
public class SnatchTreasureRuleActivity extends TitleWebActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, SnatchTreasureRuleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        // Returns null when the activity was started without a title extra.
        return getIntent().getStringExtra("title");
    }
}
