/*
 * Binds each view field of a MainSpecialGameCellAdapter.ViewHolder to the matching view in its
 * inflated item layout, and clears those fields again on unbind. The constructor looks up every id
 * under the given source view, checks its type, and stores it on the holder. unbind() releases the
 * holder reference and nulls every field it set, so it can run once per binding.
 */
package com.quasanex.app.huov7.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class MainSpecialGameCellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainSpecialGameCellAdapter.ViewHolder target;

  @UiThread
  public MainSpecialGameCellAdapter$ViewHolder_ViewBinding(MainSpecialGameCellAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind() can later clear the same fields the constructor filled.
    this.target = target;

    // Each lookup requires the id to be present under source, and the description string names the
    // field when the lookup fails; a layout without any of these ids fails here rather than at the
    // first use of the field.
    target.iv_game_icon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'iv_game_icon'", ImageView.class);
    target.ll_rating_container = Utils.findRequiredView(source, R.id.ll_rating_container, "field 'll_rating_container'");
    target.tv_game_rating = Utils.findRequiredViewAsType(source, R.id.tv_game_rating, "field 'tv_game_rating'", TextView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_game_type = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tv_game_type'", TextView.class);
    target.tv_gameNameSuffix = Utils.findRequiredViewAsType(source, R.id.tv_gameNameSuffix, "field 'tv_gameNameSuffix'", TextView.class);
    target.tv_played_count = Utils.findRequiredViewAsType(source, R.id.tv_played_count, "field 'tv_played_count'", TextView.class);
    target.rcy_tag = Utils.findRequiredViewAsType(source, R.id.rcy_tag, "field 'rcy_tag'", RecyclerView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.ll_discount_view = Utils.findRequiredViewAsType(source, R.id.ll_discount_view, "field 'll_discount_view'", LinearLayout.class);
    target.tv_discount_num = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tv_discount_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSpecialGameCellAdapter.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes the null check above catch any repeated call, even one
    // made while the fields below are still being cleared.
    this.target = null;

    target.iv_game_icon = null;
    target.ll_rating_container = null;
    target.tv_game_rating = null;
    target.tv_game_name = null;
    target.tv_game_type = null;
    target.tv_gameNameSuffix = null;
    target.tv_played_count = null;
    target.rcy_tag = null;
    target.view_line = null;
    target.ll_discount_view = null;
    target.tv_discount_num = null;
  }
}
