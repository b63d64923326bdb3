/*
 * Implements ViewBinding with a getRoot that returns the RelativeLayout held in the private
 * rootView field, with no view lookup.
 */
package com.quasanex.app.huov7.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAllUserGiftBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
