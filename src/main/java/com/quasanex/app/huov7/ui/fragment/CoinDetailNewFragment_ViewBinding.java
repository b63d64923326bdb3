/*
 * Binds the fragment's swipe-refresh layout and list view from a root view and clears them on
 * unbind. After unbind the target is null, so unbinding again throws IllegalStateException. Each
 * field is found by its id and type.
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

public class CoinDetailNewFragment_ViewBinding implements Unbinder {
  private CoinDetailNewFragment target;

  @UiThread
  public CoinDetailNewFragment_ViewBinding(CoinDetailNewFragment target, View source) {
    this.target = target;

    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    // Uses the same resource class for this id as the fragment's @BindView, so the lookup matches
    // the declared field.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinDetailNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swrefresh = null;
    target.recyclerView = null;
  }
}
