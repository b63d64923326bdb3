package com.quasanex.app.huov7.rebate.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

/**
 * Binds the seven row views by id. findRequiredViewAsType throws if a view is missing or has
 * another type, and the message names the field.
 */
public class OrderListRcyAadapter$GameListViewHolder_ViewBinding implements Unbinder {
  private OrderListRcyAadapter.GameListViewHolder target;

  @UiThread
  public OrderListRcyAadapter$GameListViewHolder_ViewBinding(
      OrderListRcyAadapter.GameListViewHolder target, View source) {
    this.target = target;

    target.cbOrder = Utils.findRequiredViewAsType(source, R.id.cb_order, "field 'cbOrder'", CheckBox.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGameSubName = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_sub_name, "field 'tvGameSubName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListRcyAadapter.GameListViewHolder target = this.target;
    // This guard makes unbind one-shot, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer holds the row's views after unbind.
    target.cbOrder = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvGameSubName = null;
    target.tvMoney = null;
    target.tvPayWay = null;
  }
}
