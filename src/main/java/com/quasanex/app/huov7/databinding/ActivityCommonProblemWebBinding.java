/*
 * Implements ViewBinding with one private LinearLayout field that getRoot returns directly; the
 * class has no inflate or bind method.
 */
package com.quasanex.app.huov7.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCommonProblemWebBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
