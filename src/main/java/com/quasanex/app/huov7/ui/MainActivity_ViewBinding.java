/*
 * Connects MainActivity's fields to views inside the given source view and wires the tab clicks.
 * The constructor looks up each view by id with Utils.findRequiredViewAsType, which throws,
 * quoting the field name, when a view is missing or of another type. It then keeps its own
 * reference to each of the five tab containers and routes their clicks through
 * DebouncingOnClickListener to MainActivity.onClick. unbind reverses all of this and can succeed
 * only once.
 */
package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.viewpager.SViewPager;
import com.quasanex.app.huov7.R;

/**
 * Binds MainActivity's bottom bar, pager and badge, and sends the tab taps to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind is detected.
   */
  private MainActivity target;
  /**
   * These are separate references to the clickable tabs. They let unbind detach the listeners
   * after the target's own fields have been nulled.
   */
  private View rlTabMainView;
  private View rlTabServerView;
  private View rlTabRebateView;
  private View rlTabMineView;
  private View rlTabServiceView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;
    target.llBottomContainer = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    target.ivTabMain = Utils.findRequiredViewAsType(source, R.id.iv_tab_main, "field 'ivTabMain'", ImageView.class);
    target.tvTabMain = Utils.findRequiredViewAsType(source, R.id.tv_tab_main, "field 'tvTabMain'", TextView.class);
    target.ivQuickNav = Utils.findRequiredViewAsType(source, R.id.iv_quick_nav, "field 'ivQuickNav'", ImageView.class);
    target.rlTabMain = Utils.findRequiredViewAsType(source, R.id.rl_tab_main, "field 'rlTabMain'", RelativeLayout.class);
    target.ivTabServer = Utils.findRequiredViewAsType(source, R.id.iv_tab_server, "field 'ivTabServer'", ImageView.class);
    target.tvTabServer = Utils.findRequiredViewAsType(source, R.id.tv_tab_server, "field 'tvTabServer'", TextView.class);
    target.rlTabServer = Utils.findRequiredViewAsType(source, R.id.rl_tab_server, "field 'rlTabServer'", RelativeLayout.class);
    target.ivTabService = Utils.findRequiredViewAsType(source, R.id.iv_tab_service, "field 'ivTabService'", ImageView.class);
    target.tvTabService = Utils.findRequiredViewAsType(source, R.id.tv_tab_service, "field 'tvTabService'", TextView.class);
    target.rlTabRebate = Utils.findRequiredViewAsType(source, R.id.rl_tab_rebate, "field 'rlTabRebate'", RelativeLayout.class);
    target.ivTabMine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'ivTabMine'", ImageView.class);
    target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    target.rlTabMine = Utils.findRequiredViewAsType(source, R.id.rl_tab_mine, "field 'rlTabMine'", RelativeLayout.class);
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainVp'", SViewPager.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.rlTabService = Utils.findRequiredViewAsType(source, R.id.rl_tab_service, "field 'rlTabService'", RelativeLayout.class);
    // All five tabs share target.onClick, which must tell them apart by the view it receives.
    // DebouncingOnClickListener lets a quick double tap through only once.
    rlTabMainView = target.rlTabMain;
    rlTabMainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rlTabServerView = target.rlTabServer;
    rlTabServerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rlTabRebateView = target.rlTabRebate;
    rlTabRebateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rlTabMineView = target.rlTabMine;
    rlTabMineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rlTabServiceView = target.rlTabService;
    rlTabServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing the target's fields releases its hold on the views, so they can be collected with
    // the layout even if the activity object lives on.
    target.llBottomContainer = null;
    target.ivTabMain = null;
    target.tvTabMain = null;
    target.ivQuickNav = null;
    target.rlTabMain = null;
    target.ivTabServer = null;
    target.tvTabServer = null;
    target.rlTabServer = null;
    target.ivTabService = null;
    target.tvTabService = null;
    target.rlTabRebate = null;
    target.ivTabMine = null;
    target.tvTabMine = null;
    target.rlTabMine = null;
    target.mainVp = null;
    target.tv_msg_count = null;
    target.rlTabService = null;
    // Each listener is removed before its reference is dropped, so the tab views no longer call
    // back into the activity.
    rlTabMainView.setOnClickListener(null);
    rlTabMainView = null;
    rlTabServerView.setOnClickListener(null);
    rlTabServerView = null;
    rlTabRebateView.setOnClickListener(null);
    rlTabRebateView = null;
    rlTabMineView.setOnClickListener(null);
    rlTabMineView = null;
    rlTabServiceView.setOnClickListener(null);
    rlTabServiceView = null;
  }
}
