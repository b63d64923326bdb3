package com.quasanex.app.huov7.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The app's linear list layout (vertical by default); the list screens tell it apart from the grid one
 * to know which layout a list is in.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
