/*
 * Connects SmallAccountRecycleActivity's annotated fields to views found by id in a source view,
 * and routes clicks on the two title views to the activity's onClick. unbind reverses this: it
 * clears the fields and detaches the listeners.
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

public class SmallAccountRecycleActivity_ViewBinding implements Unbinder {
  private SmallAccountRecycleActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View titleLeftView;

  private View titleRightView;

  /**
   * Each findRequiredView or findRequiredViewAsType call fails with an exception naming the field
   * if the id is missing. castView fails in the same way if the view has the wrong type.
   */
  @UiThread
  public SmallAccountRecycleActivity_ViewBinding(final SmallAccountRecycleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'iv_titleLeft' and method 'onClick'");
    target.iv_titleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'iv_titleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_titleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tv_titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tv_titleRight' and method 'onClick'");
    target.tv_titleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tv_titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_tab_container = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.ll_tab_container, "field 'll_tab_container'");
  }

  /**
   * A second unbind call throws IllegalStateException, because target is set to null on the first
   * call; the listeners are removed so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmallAccountRecycleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_titleLeft = null;
    target.tv_titleName = null;
    target.tv_titleRight = null;
    target.ll_tab_container = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
