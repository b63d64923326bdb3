/*
 * Fills four view fields of VipGrowthDetailActivity from its root view: the title icon, the title
 * text, a pull-to-refresh container and a list. unbind nulls them again. Each lookup throws when
 * its id is absent or the view is of another type.
 */
package com.quasanex.app.huov7.vip.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public final class VipGrowthDetailActivity_ViewBinding implements Unbinder {
  private VipGrowthDetailActivity target;

  @UiThread
  public VipGrowthDetailActivity_ViewBinding(VipGrowthDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    // The list id comes from com.wu.media.R, while the others use the imported R class. The
    // inflated layout must contain it under that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipGrowthDetailActivity target = this.target;
    // Throws if unbind already ran, since this.target is nulled just below and the fields were
    // cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.swiperefresh = null;
    target.recyclerView = null;
  }
}
