package com.quasanex.app.huov7.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The app's grid list layout; the list screens tell it apart from the linear one to know which layout a
 * list is in.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
