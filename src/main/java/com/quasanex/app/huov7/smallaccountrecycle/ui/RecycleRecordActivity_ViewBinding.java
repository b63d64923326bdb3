/*
 * Connects RecycleRecordActivity's four bound fields and its back-icon click to views found in a
 * source view, and undoes that in unbind. Each lookup needs the view to exist with the expected
 * type and fails with the quoted field description otherwise. unbind clears the fields and the
 * listener and may run only once.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;

public class RecycleRecordActivity_ViewBinding implements Unbinder {
  private RecycleRecordActivity target;

  private View titleLeftView;

  @UiThread
  public RecycleRecordActivity_ViewBinding(final RecycleRecordActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and serves both the field and the click binding, so the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    titleLeftView = view;
    // Forwards clicks to the activity's onClick, which finishes it for this id; the debouncing
    // listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleRecordActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tablayout = null;
    target.viewpager = null;

    // titleLeftView is kept only so its listener can be removed here, which drops the listener's
    // hold on the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
