/*
 * Looks up the fragment's tab strip and view pager in a root view and assigns them to its fields,
 * then clears those fields on unbind. Each binding object serves one fragment, and unbind works
 * only once.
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

public class CoinAndRechargeDetailFragment_ViewBinding implements Unbinder {
  private CoinAndRechargeDetailFragment target;

  @UiThread
  public CoinAndRechargeDetailFragment_ViewBinding(CoinAndRechargeDetailFragment target,
      View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinAndRechargeDetailFragment target = this.target;
    // The target is set to null just after this check, so any second call to unbind lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
