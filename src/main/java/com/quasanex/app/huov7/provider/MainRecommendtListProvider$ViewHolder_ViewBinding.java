/*
 * Copies views from an inflated item layout into the fields of a
 * MainRecommendtListProvider.ViewHolder, and clears them again later. The constructor looks up
 * each view by its resource id inside source and casts it to the field's type. unbind sets the
 * same fields to null so the holder stops referencing them. Each binding instance serves one
 * target, and a second unbind call throws.
 */
package com.quasanex.app.huov7.provider;

import android.view.View;
import android.widget.FrameLayout;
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

public class MainRecommendtListProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. unbind sets it to null, and a repeated unbind detects that null.
   */
  private MainRecommendtListProvider.ViewHolder target;

  @UiThread
  public MainRecommendtListProvider$ViewHolder_ViewBinding(MainRecommendtListProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view has another
    // type, and the message names the field. So all fourteen ids looked up here must exist in the
    // layout passed in as source.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rcy_tag = Utils.findRequiredViewAsType(source, R.id.rcy_tag, "field 'rcy_tag'", RecyclerView.class);
    target.rc_popular_small_list = Utils.findRequiredViewAsType(source, R.id.rc_popular_small_list, "field 'rc_popular_small_list'", RecyclerView.class);
    target.tv_gamename = Utils.findRequiredViewAsType(source, R.id.tv_gamename, "field 'tv_gamename'", TextView.class);
    target.tv_game_type = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tv_game_type'", TextView.class);
    target.tv_gameNameSuffix = Utils.findRequiredViewAsType(source, R.id.tv_gameNameSuffix, "field 'tv_gameNameSuffix'", TextView.class);
    target.ll_discount_view = Utils.findRequiredViewAsType(source, R.id.ll_discount_view, "field 'll_discount_view'", LinearLayout.class);
    target.tv_discount_num = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tv_discount_num'", TextView.class);
    target.iv_game_icon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'iv_game_icon'", ImageView.class);
    target.fl_video_container = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'fl_video_container'", FrameLayout.class);
    target.iv_game_cover = Utils.findRequiredViewAsType(source, R.id.iv_game_cover, "field 'iv_game_cover'", RoundedImageView.class);
    target.ll_head_continer = Utils.findRequiredViewAsType(source, R.id.ll_head_continer, "field 'll_head_continer'", LinearLayout.class);
    target.center_start = Utils.findRequiredViewAsType(source, R.id.center_start, "field 'center_start'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRecommendtListProvider.ViewHolder target = this.target;
    // The target is copied to a local and the field cleared before any view is nulled, so the
    // binding counts as cleared from this point on. A second call then finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so no field keeps a view
    // after unbinding.
    target.tv_title = null;
    target.tv_tip = null;
    target.rcy_tag = null;
    target.rc_popular_small_list = null;
    target.tv_gamename = null;
    target.tv_game_type = null;
    target.tv_gameNameSuffix = null;
    target.ll_discount_view = null;
    target.tv_discount_num = null;
    target.iv_game_icon = null;
    target.fl_video_container = null;
    target.iv_game_cover = null;
    target.ll_head_continer = null;
    target.center_start = null;
  }
}
