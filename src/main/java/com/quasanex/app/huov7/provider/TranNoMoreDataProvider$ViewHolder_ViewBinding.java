/*
 * Binds and releases the two views of TranNoMoreDataProvider.ViewHolder through ButterKnife. The
 * constructor looks up rl_container and tv_no_more_data in the row view and stores them on the
 * holder, and unbind() clears them.
 */
package com.quasanex.app.huov7.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public class TranNoMoreDataProvider$ViewHolder_ViewBinding implements Unbinder {
  private TranNoMoreDataProvider.ViewHolder target;

  @UiThread
  public TranNoMoreDataProvider$ViewHolder_ViewBinding(TranNoMoreDataProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.tv_no_more_data = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.tv_no_more_data, "field 'tv_no_more_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranNoMoreDataProvider.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding instance can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_container = null;
    target.tv_no_more_data = null;
  }
}
