package com.quasanex.app.huov7.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home shortcut row: a horizontal strip inside the vertical feed.
 */
public class Home_MyRecyclerView extends BetterRecyclerView {
    public Home_MyRecyclerView(Context context) {
        super(context);
    }

    public Home_MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
