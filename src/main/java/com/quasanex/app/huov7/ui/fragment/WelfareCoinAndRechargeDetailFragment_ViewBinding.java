/*
 * Fills the tablayout and viewpager fields of WelfareCoinAndRechargeDetailFragment from the given
 * view, and throws if either id is missing or has the wrong class. unbind nulls both fields and
 * may run only once.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;

public class WelfareCoinAndRechargeDetailFragment_ViewBinding implements Unbinder {
  private WelfareCoinAndRechargeDetailFragment target;

  @UiThread
  public WelfareCoinAndRechargeDetailFragment_ViewBinding(
      WelfareCoinAndRechargeDetailFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareCoinAndRechargeDetailFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
