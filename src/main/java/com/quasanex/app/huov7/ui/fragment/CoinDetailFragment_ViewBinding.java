/*
 * Looks up the fragment's swipe-refresh layout and list view in a root view and assigns them to
 * its fields, then clears them on unbind. Unbind may run only once: after that the stored target
 * is null and a second call throws.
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

public class CoinDetailFragment_ViewBinding implements Unbinder {
  private CoinDetailFragment target;

  @UiThread
  public CoinDetailFragment_ViewBinding(CoinDetailFragment target, View source) {
    this.target = target;

    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    // This id comes from the same resource class that the fragment's @BindView for recyclerView
    // uses.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swrefresh = null;
    target.recyclerView = null;
  }
}
