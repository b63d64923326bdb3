/*
 * Copies the pager and the tab strip of HuodongCenterFragment from the root view into its fields,
 * and nulls both on unbind. If either id is missing from the layout, the constructor throws.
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

/**
 * Binds HuodongCenterFragment's views.
 */
public class HuodongCenterFragment_ViewBinding implements Unbinder {
  private HuodongCenterFragment target;


  @UiThread
  public HuodongCenterFragment_ViewBinding(final HuodongCenterFragment target, View source) {
    this.target = target;
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", SViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongCenterFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.vpList = null;
    target.tablayout = null;
  }
}
