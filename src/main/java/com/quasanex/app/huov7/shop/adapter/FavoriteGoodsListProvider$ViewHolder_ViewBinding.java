/*
 * Connects the seven view fields of FavoriteGoodsListProvider.ViewHolder to the child views of one
 * inflated row, and releases them again. The constructor fills every field from the source view.
 * unbind nulls the same fields and can run only once for each binding.
 */
package com.quasanex.app.huov7.shop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

public class FavoriteGoodsListProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that is how a second unbind call is
   * detected and rejected.
   */
  private FavoriteGoodsListProvider.ViewHolder target;

  @UiThread
  public FavoriteGoodsListProvider$ViewHolder_ViewBinding(FavoriteGoodsListProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. findRequiredViewAsType throws, naming the field, if the id is
    // missing or the view has another type, so the row layout must contain all seven ids.
    target.tv_cancle_favorite = Utils.findRequiredViewAsType(source, R.id.tv_cancle_favorite, "field 'tv_cancle_favorite'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", RoundedImageView.class);
    target.tv_sell_title = Utils.findRequiredViewAsType(source, R.id.tv_sell_title, "field 'tv_sell_title'", TextView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_game_sub_name = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_sub_name, "field 'tv_game_sub_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteGoodsListProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the holder once unbind
    // returns.
    this.target = null;

    target.tv_cancle_favorite = null;
    target.iv_icon = null;
    target.tv_sell_title = null;
    target.tv_game_name = null;
    target.tv_game_sub_name = null;
    target.tv_price = null;
    target.tv_date = null;
  }
}
