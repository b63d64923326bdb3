/*
 * Fills the four view fields of GiftBagFragment by id from the inflated source view in the
 * constructor, failing if a view is missing or has the wrong type, and sets them back to null in
 * unbind.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class GiftBagFragment_ViewBinding implements Unbinder {
  private GiftBagFragment target;

  @UiThread
  public GiftBagFragment_ViewBinding(GiftBagFragment target, View source) {
    this.target = target;

    target.rl_game_list = Utils.findRequiredViewAsType(source, R.id.rl_game_list, "field 'rl_game_list'", RecyclerView.class);
    target.nscview = Utils.findRequiredViewAsType(source, R.id.nscview, "field 'nscview'", NestedScrollView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_gift_record = Utils.findRequiredViewAsType(source, R.id.tv_gift_record, "field 'tv_gift_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBagFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind call finds null and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_game_list = null;
    target.nscview = null;
    target.ll_back = null;
    target.tv_gift_record = null;
  }
}
