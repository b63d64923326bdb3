package com.quasanex.app.huov7.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Whether the navigation bar shows: the decor view of the activity holds the navigation-bar
 * background view while it is on screen.
 */
public class StatusBarAndNavBarUtil {

    public static boolean isNavigationBarShown(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child.getId() == android.R.id.navigationBarBackground && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
