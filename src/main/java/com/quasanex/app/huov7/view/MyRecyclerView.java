package com.quasanex.app.huov7.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal video carousel of the feed: a strip inside the vertical feed.
 */
public class MyRecyclerView extends BetterRecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
