/*
 * Looks up the back icon and the buy-again text in the activity's root view, stores them in the
 * activity's fields, and clears those fields on unbind. A missing id or wrong view type throws
 * during construction.
 */
package com.quasanex.app.huov7.vip.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public final class VipBuyFailActivity_ViewBinding implements Unbinder {
  private VipBuyFailActivity target;

  @UiThread
  public VipBuyFailActivity_ViewBinding(VipBuyFailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivBack'", ImageView.class);
    target.tvBuyAgain = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.tv_buy_again, "field 'tvBuyAgain'", TextView.class);
  }

  @Override
  public void unbind() {
    VipBuyFailActivity target = this.target;
    // A second unbind throws here rather than clearing fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBuyAgain = null;
  }
}
