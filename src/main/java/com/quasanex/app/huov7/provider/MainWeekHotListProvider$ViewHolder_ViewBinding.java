/*
 * Binds a MainWeekHotListProvider.ViewHolder to its inflated item view. The constructor looks up
 * each of the holder's views by id, checks that it exists and has the right type, and stores it in
 * the matching field. These are the tag list, the list of smaller entries, the name, type, suffix
 * and discount views, the icon and cover images, and the clickable header. unbind then clears
 * every field and drops the target, so the holder stops referencing views from a layout that is no
 * longer shown.
 */
package com.quasanex.app.huov7.provider;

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
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

public class MainWeekHotListProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards.
   */
  private MainWeekHotListProvider.ViewHolder target;

  @UiThread
  public MainWeekHotListProvider$ViewHolder_ViewBinding(MainWeekHotListProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout edit that drops or retypes one of these views fails here, while binding.
    target.rcy_tag = Utils.findRequiredViewAsType(source, R.id.rcy_tag, "field 'rcy_tag'", RecyclerView.class);
    target.rc_popular_small_list = Utils.findRequiredViewAsType(source, R.id.rc_popular_small_list, "field 'rc_popular_small_list'", RecyclerView.class);
    target.tv_gamename = Utils.findRequiredViewAsType(source, R.id.tv_gamename, "field 'tv_gamename'", TextView.class);
    target.tv_game_type = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tv_game_type'", TextView.class);
    target.tv_gameNameSuffix = Utils.findRequiredViewAsType(source, R.id.tv_gameNameSuffix, "field 'tv_gameNameSuffix'", TextView.class);
    target.ll_discount_view = Utils.findRequiredViewAsType(source, R.id.ll_discount_view, "field 'll_discount_view'", LinearLayout.class);
    target.tv_discount_num = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tv_discount_num'", TextView.class);
    target.iv_game_icon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'iv_game_icon'", ImageView.class);
    // The cover must be a RoundedImageView in the layout, not just any ImageView.
    target.iv_game_cover = Utils.findRequiredViewAsType(source, R.id.iv_game_cover, "field 'iv_game_cover'", RoundedImageView.class);
    target.ll_head_continer = Utils.findRequiredViewAsType(source, R.id.ll_head_continer, "field 'll_head_continer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWeekHotListProvider.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor assigned, in the same order.
    target.rcy_tag = null;
    target.rc_popular_small_list = null;
    target.tv_gamename = null;
    target.tv_game_type = null;
    target.tv_gameNameSuffix = null;
    target.ll_discount_view = null;
    target.tv_discount_num = null;
    target.iv_game_icon = null;
    target.iv_game_cover = null;
    target.ll_head_continer = null;
  }
}
