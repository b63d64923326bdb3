/*
 * Binds a GameListFragment's list and swipe-to-refresh views from its inflated layout in the
 * constructor. unbind nulls both fields and fails if the binding was already cleared.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wu.media.R;

public class GameListFragment_ViewBinding implements Unbinder {
  private GameListFragment target;

  @UiThread
  public GameListFragment_ViewBinding(GameListFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from source or the view is not of the requested
    // class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swrefresh = null;
  }
}
