/*
 * Links ScoreRecordListFragment's three view fields to views found by id under a root view, and
 * clears them again. The constructor looks up each view with findRequiredViewAsType, which
 * requires it to exist with the given type. unbind nulls the fields and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.quasanex.app.huov7.task.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public class ScoreRecordListFragment_ViewBinding implements Unbinder {
    private ScoreRecordListFragment target;

    @UiThread
    public ScoreRecordListFragment_ViewBinding(ScoreRecordListFragment target, View source) {
        this.target = target;

        // The ids come from three different R classes, and each must exist in the layout the
        // fragment inflates.
        target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_load_end_tip = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.tv_load_end_tip, "field 'tv_load_end_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreRecordListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swrefresh = null;
        target.recyclerView = null;
        target.tv_load_end_tip = null;
    }
}
