/*
 * Connects ApplyRecordRcyAadapter.GameListViewHolder to its row views with ButterKnife. The
 * constructor looks up seven views by id and assigns them to the holder's fields. unbind() drops
 * the holder reference and then nulls each of those fields, after which the holder's views can no
 * longer be used.
 */
package com.quasanex.app.huov7.rebate.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

public class ApplyRecordRcyAadapter$GameListViewHolder_ViewBinding implements Unbinder {
  private ApplyRecordRcyAadapter.GameListViewHolder target;

  @UiThread
  public ApplyRecordRcyAadapter$GameListViewHolder_ViewBinding(
      ApplyRecordRcyAadapter.GameListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the row view or the view is not of the given class.
    target.riv_game_icon = Utils.findRequiredViewAsType(source, R.id.riv_game_icon, "field 'riv_game_icon'", RoundedImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameSubName = Utils.findRequiredViewAsType(source, R.id.tv_game_sub_name, "field 'tvGameSubName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuary = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.tv_quary, "field 'tvQuary'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecordRcyAadapter.GameListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call stop at the null check above.
    this.target = null;

    target.riv_game_icon = null;
    target.tvTime = null;
    target.tvGameName = null;
    target.tvGameSubName = null;
    target.tvMoney = null;
    target.tvQuary = null;
    target.tvStatus = null;
  }
}
