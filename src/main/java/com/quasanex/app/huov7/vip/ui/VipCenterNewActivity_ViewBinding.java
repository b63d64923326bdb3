/*
 * Wires fourteen views of VipCenterNewActivity to the activity's single onClick method and
 * detaches them again on unbind. Each view is looked up by id in the root view, kept in its own
 * field here, and given a debouncing listener that forwards the clicked view. No view is stored in
 * the activity, so onClick must tell clicks apart by the view it receives. unbind must run once,
 * after the constructor, and clears the listeners in the order they were set.
 */
package com.quasanex.app.huov7.vip.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public final class VipCenterNewActivity_ViewBinding implements Unbinder {
  private VipCenterNewActivity target;

  /**
   * Each of these fields exists only so unbind can remove the view's listener. The activity never
   * sees them.
   */
  private View backView;

  private View growthSystemDesView;

  private View taskBonusContainerView;

  private View recyclerValueAddContainerView;

  private View signBonusContainerView;

  private View privilegeContainerView;

  private View costReliefContainerView;

  private View vipTaskContainerView;

  private View enterTaskHallView;

  private View vipBuyRecordView;

  private View vipExchangeContainerView;

  private View vipRuleView;

  private View openOrRenewVipView;

  private View bannerView;

  /**
   * Lookups run in order and throw on the first id missing from source. Listeners already set on
   * earlier views stay in place when that happens.
   */
  @UiThread
  public VipCenterNewActivity_ViewBinding(final VipCenterNewActivity target, View source) {
    this.target = target;

    View view;
    // The string names the target method for the error thrown if this id is absent.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onClick'");
    backView = view;
    // The listener captures the final target parameter, not the field, so it keeps calling the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ids mix the imported R class and com.quasanex.app.huov7.R. Each id must exist in the
    // inflated layout under the class it is taken from.
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.tv_growth_system_des, "method 'onClick'");
    growthSystemDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.ll_task_bonus_container, "method 'onClick'");
    taskBonusContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.ll_recycler_value_add_container, "method 'onClick'");
    recyclerValueAddContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.ll_sign_bonus_container, "method 'onClick'");
    signBonusContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.ll_privilege_container, "method 'onClick'");
    privilegeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id and the last two come from the imported R class rather than com.quasanex.app.huov7.R.
    view = Utils.findRequiredView(source, R.id.ll_cost_relief_container, "method 'onClick'");
    costReliefContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.ll_vip_task_container, "method 'onClick'");
    vipTaskContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.tv_enter_task_hall, "method 'onClick'");
    enterTaskHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.tv_vip_buy_record, "method 'onClick'");
    vipBuyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.rl_vip_exchange_container, "method 'onClick'");
    vipExchangeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.tv_vip_rule, "method 'onClick'");
    vipRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_or_renew_vip, "method 'onClick'");
    openOrRenewVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner is bound last; a tap on it also reaches the same onClick, so it needs its own
    // branch there like every other view.
    view = Utils.findRequiredView(source, R.id.iv_banner, "method 'onClick'");
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Unlike the other bindings, this one nulls no activity fields, since only listeners were set.
   */
  @Override
  public void unbind() {
    // Throws on a second call. Without this check, the second pass would fail with a
    // NullPointerException at backView, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its view reference is dropped. Afterwards, clicks on these
    // views do nothing and this binding holds none of them.
    backView.setOnClickListener(null);
    backView = null;
    growthSystemDesView.setOnClickListener(null);
    growthSystemDesView = null;
    taskBonusContainerView.setOnClickListener(null);
    taskBonusContainerView = null;
    recyclerValueAddContainerView.setOnClickListener(null);
    recyclerValueAddContainerView = null;
    signBonusContainerView.setOnClickListener(null);
    signBonusContainerView = null;
    privilegeContainerView.setOnClickListener(null);
    privilegeContainerView = null;
    costReliefContainerView.setOnClickListener(null);
    costReliefContainerView = null;
    vipTaskContainerView.setOnClickListener(null);
    vipTaskContainerView = null;
    enterTaskHallView.setOnClickListener(null);
    enterTaskHallView = null;
    vipBuyRecordView.setOnClickListener(null);
    vipBuyRecordView = null;
    vipExchangeContainerView.setOnClickListener(null);
    vipExchangeContainerView = null;
    vipRuleView.setOnClickListener(null);
    vipRuleView = null;
    openOrRenewVipView.setOnClickListener(null);
    openOrRenewVipView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
