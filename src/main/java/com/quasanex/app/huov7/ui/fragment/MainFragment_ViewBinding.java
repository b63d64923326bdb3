/*
 * Looks up five views of MainFragment and stores them in its fields. Two of them, iv_box and
 * iv_first_recharge, also send taps to the same method, MainPageUpdateEventonClick, which receives
 * the tapped view and so can tell the two apart. The clickable views are also kept in this object
 * so that unbind can detach their listeners.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quasanex.app.huov7.R;

/**
 * Binds MainFragment's views and click handlers.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;
  /**
   * Kept apart from the target's field, so the listener can still be removed in unbind after the
   * target's field has been cleared.
   */
  private View viewiv_box;
  private View viewiv_first_recharge;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;
    target.iv_every_day_gift = Utils.findRequiredViewAsType(source, R.id.iv_every_day_gift, "field 'iv_every_day_gift'", ImageView.class);
    target.recyMainTj = Utils.findRequiredViewAsType(source, R.id.recy_main_tj, "field 'recyMainTj'", RecyclerView.class);
    target.srfMainTj = Utils.findRequiredViewAsType(source, R.id.srf_main_tj, "field 'srfMainTj'", SwipeRefreshLayout.class);
    // findRequiredView and then castView: the untyped view carries the listener and the typed cast
    // fills the field. The description string names both uses in the error raised when the view is
    // missing.
    View viewiv_boxLocal = Utils.findRequiredView(source, R.id.iv_box, "field 'iv_box' and method 'MainPageUpdateEventonClick'");
    target.iv_box = Utils.castView(viewiv_boxLocal, R.id.iv_box, "field 'iv_box'", ImageView.class);
    viewiv_box = viewiv_boxLocal;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches the
    // fragment method once.
    viewiv_boxLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MainPageUpdateEventonClick(p0);
      }
    });
    View viewiv_first_rechargeLocal = Utils.findRequiredView(source, R.id.iv_first_recharge, "field 'iv_first_recharge' and method 'MainPageUpdateEventonClick'");
    target.iv_first_recharge = Utils.castView(viewiv_first_rechargeLocal, R.id.iv_first_recharge, "field 'iv_first_recharge'", ImageView.class);
    viewiv_first_recharge = viewiv_first_rechargeLocal;
    viewiv_first_rechargeLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MainPageUpdateEventonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iv_every_day_gift = null;
    target.recyMainTj = null;
    target.srfMainTj = null;
    target.iv_box = null;
    // Each listener is detached before its reference is dropped, so the view can no longer call
    // into the unbound fragment.
    viewiv_box.setOnClickListener(null);
    viewiv_box = null;
    target.iv_first_recharge = null;
    viewiv_first_recharge.setOnClickListener(null);
    viewiv_first_recharge = null;
  }
}
