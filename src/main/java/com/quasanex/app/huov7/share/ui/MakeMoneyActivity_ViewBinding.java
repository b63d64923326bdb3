/*
 * Given the activity and its root view, it looks up each required view, casts it and stores it in
 * the activity's field. For the three clickable views it also keeps the view and sets a debounced
 * listener that forwards to target.onClick. unbind reverses this: it nulls the activity fields,
 * removes those listeners and drops its own references.
 */
package com.quasanex.app.huov7.share.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

/**
 * Binds the views of MakeMoneyActivity. Clicks on the back arrow and both right title buttons go
 * to onClick. Bare R here is com.adxyz11.xyzapp.R, while fl, huo_sdk_rl_title and
 * tv_titleRight_second use com.quasanex.app.huov7.R.
 */
public class MakeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it so that a second unbind call is
   * rejected.
   */
  private MakeMoneyActivity target;

  /**
   * Kept only so unbind can remove the listener. The activity field points to the same view.
   */
  private View ivTitleLeftView;

  private View tvTitleRightView;

  private View tvTitleRightSecondView;

  @UiThread
  public MakeMoneyActivity_ViewBinding(final MakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not under source, and the error message names the
    // field and method being bound.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // Debounced on top of the CommonUtil.isFastClick() check that onClick makes itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tv_titleRight' and method 'onClick'");
    target.tv_titleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tv_titleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no clicks, so one call does lookup and cast, and the binding keeps no
    // reference of its own.
    target.fl = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.fl, "field 'fl'", FrameLayout.class);
    target.huoSdkRlTitle = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.huo_sdk_rl_title, "field 'huoSdkRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.tv_titleRight_second, "field 'tv_titleRight_second' and method 'onClick'");
    target.tv_titleRight_second = Utils.castView(view, com.quasanex.app.huov7.R.id.tv_titleRight_second, "field 'tv_titleRight_second'", TextView.class);
    tvTitleRightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so any later unbind call is stopped by the check above.
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tv_titleRight = null;
    target.fl = null;
    target.huoSdkRlTitle = null;
    target.tv_titleRight_second = null;

    // Each listener holds the activity through the captured final target, so removing it stops the
    // views from keeping the activity reachable.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvTitleRightSecondView.setOnClickListener(null);
    tvTitleRightSecondView = null;
  }
}
