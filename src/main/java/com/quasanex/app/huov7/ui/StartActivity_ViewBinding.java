/*
 * Binds StartActivity's views to its fields and routes clicks on the skip text and the skip
 * container to the activity's onClick. The constructor looks up each required view in source,
 * casts it and assigns it to target, and keeps the two clickable views so unbind can detach their
 * listeners. unbind then nulls every field, so it belongs after the constructor and runs once: a
 * second call throws.
 */
package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View tvSkipView;

  private View skipContainerView;

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // One lookup serves both the tvSkip field and the click listener, so the cast below and the
    // listener act on the same view.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llIndecators = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.ll_indicators, "field 'llIndecators'", LinearLayout.class);
    target.rl_into_ad = Utils.findRequiredViewAsType(source, R.id.rl_into_ad, "field 'rl_into_ad'", RelativeLayout.class);
    target.tv_ad_flag = Utils.findRequiredViewAsType(source, R.id.tv_ad_flag, "field 'tv_ad_flag'", TextView.class);
    // This container is looked up only to get a click listener; no field on target holds it.
    view = Utils.findRequiredView(source, R.id.rl_skip_container, "method 'onClick'");
    skipContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bottom = null;
    target.viewpager = null;
    target.tvSkip = null;
    target.llIndecators = null;
    target.rl_into_ad = null;
    target.tv_ad_flag = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    skipContainerView.setOnClickListener(null);
    skipContainerView = null;
  }
}
