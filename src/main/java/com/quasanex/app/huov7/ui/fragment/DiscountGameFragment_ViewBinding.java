/*
 * Binds DiscountGameFragment's swipe refresh layout, its list and the new-user image with
 * ButterKnife. The constructor finds each view by id in source and assigns it to the fragment.
 * unbind sets the three fields back to null, so the fragment does not keep the views after they
 * are released.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class DiscountGameFragment_ViewBinding implements Unbinder {
  private DiscountGameFragment target;

  @UiThread
  public DiscountGameFragment_ViewBinding(DiscountGameFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another class; the
    // quoted text names the field in that error.
    target.srf_main_newgame = Utils.findRequiredViewAsType(source, R.id.srf_main_newgame, "field 'srf_main_newgame'", SwipeRefreshLayout.class);
    target.recy_main_newgame = Utils.findRequiredViewAsType(source, R.id.recy_main_newgame, "field 'recy_main_newgame'", RecyclerView.class);
    target.iv_newuser_welfare = Utils.findRequiredViewAsType(source, R.id.iv_newuser_welfare, "field 'iv_newuser_welfare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountGameFragment target = this.target;
    // Binding is single use: target is cleared first, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_main_newgame = null;
    target.recy_main_newgame = null;
    target.iv_newuser_welfare = null;
  }
}
