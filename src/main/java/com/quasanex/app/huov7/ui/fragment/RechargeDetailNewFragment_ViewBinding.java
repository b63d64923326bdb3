/*
 * Connects RechargeDetailNewFragment's swipe-refresh layout and RecyclerView to views found in the
 * inflated layout, and clears those fields again on unbind.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public class RechargeDetailNewFragment_ViewBinding implements Unbinder {
  private RechargeDetailNewFragment target;

  @UiThread
  public RechargeDetailNewFragment_ViewBinding(RechargeDetailNewFragment target, View source) {
    this.target = target;

    // The two ids come from different R classes, matching the ones named in the fragment's
    // @BindView annotations.
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailNewFragment target = this.target;
    // Each binding can be released once: the first call nulls target, so a second call throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swrefresh = null;
    target.recyclerView = null;
  }
}
