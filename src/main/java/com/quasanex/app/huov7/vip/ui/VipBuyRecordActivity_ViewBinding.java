/*
 * Fills four view fields of VipBuyRecordActivity from its root view: the title icon, the title
 * text, a pull-to-refresh container and a list. unbind nulls them again. Each lookup throws if the
 * id is absent or the view has another type, so the layout must contain all four.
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

public final class VipBuyRecordActivity_ViewBinding implements Unbinder {
  private VipBuyRecordActivity target;

  @UiThread
  public VipBuyRecordActivity_ViewBinding(VipBuyRecordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    // The list id comes from com.wu.media.R, so that id must exist in this activity's layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled below.
    VipBuyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.swiperefresh = null;
    target.recyclerView = null;
  }
}
