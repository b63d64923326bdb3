/*
 * Finds ShareUserListActivity's five views under the root view and sends back-arrow clicks to
 * target.onClick through a debounced listener. unbind nulls the fields, removes that listener and
 * rejects a second call. Bare R here is com.wu.media.R and serves only recyclerView, while the
 * other ids come from com.adxyz11.xyzapp.R.
 */
package com.quasanex.app.huov7.share.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wu.media.R;

public class ShareUserListActivity_ViewBinding implements Unbinder {
  private ShareUserListActivity target;

  /**
   * The back arrow is the only clickable view, so it is the only one the binding keeps for unbind.
   */
  private View ivTitleLeftView;

  @UiThread
  public ShareUserListActivity_ViewBinding(final ShareUserListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.adxyz11.xyzapp.R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, com.adxyz11.xyzapp.R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUserListActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.swrefresh = null;
    target.tvTitleRight = null;

    // Removing the listener drops the captured target, so the views no longer keep the activity
    // reachable.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
  }
}
