/*
 * Binds GameListNewFragment's RecyclerView and SwipeRefreshLayout, which its @BindView fields
 * name, from the root view handed to the constructor. unbind clears them so the fragment holds no
 * views after teardown.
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

public class GameListNewFragment_ViewBinding implements Unbinder {
  private GameListNewFragment target;

  @UiThread
  public GameListNewFragment_ViewBinding(GameListNewFragment target, View source) {
    // Kept so unbind can null the same fragment's fields.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListNewFragment target = this.target;
    // Throws on a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swrefresh = null;
  }
}
