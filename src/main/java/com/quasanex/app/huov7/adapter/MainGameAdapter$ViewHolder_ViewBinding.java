/*
 * Binds the eleven views of a MainGameAdapter row into the holder's fields and nulls them in
 * unbind. The lookups run when the holder's constructor calls ButterKnife.bind, so every field is
 * set before that constructor goes on to configure rcy_tag. A second unbind is refused with an
 * exception.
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

public class MainGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainGameAdapter.ViewHolder holder;

  @UiThread
  public MainGameAdapter$ViewHolder_ViewBinding(MainGameAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // A missing id or a view of the wrong class throws at bind time, with the field named in the
    // message.
    holder.iv_game_icon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'iv_game_icon'", ImageView.class);
    // ll_rating_container and view_line are plain View fields, so findRequiredView is used with no
    // type cast.
    holder.ll_rating_container = Utils.findRequiredView(source, R.id.ll_rating_container, "field 'll_rating_container'");
    holder.tv_game_rating = Utils.findRequiredViewAsType(source, R.id.tv_game_rating, "field 'tv_game_rating'", TextView.class);
    holder.tv_game_name = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    holder.tv_game_type = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tv_game_type'", TextView.class);
    holder.tv_played_count = Utils.findRequiredViewAsType(source, R.id.tv_played_count, "field 'tv_played_count'", TextView.class);
    holder.rcy_tag = Utils.findRequiredViewAsType(source, R.id.rcy_tag, "field 'rcy_tag'", RecyclerView.class);
    holder.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    holder.tv_gameNameSuffix = Utils.findRequiredViewAsType(source, R.id.tv_gameNameSuffix, "field 'tv_gameNameSuffix'", TextView.class);
    holder.ll_discount_view = Utils.findRequiredViewAsType(source, R.id.ll_discount_view, "field 'll_discount_view'", LinearLayout.class);
    holder.tv_discount_num = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tv_discount_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then nulled, so a repeated unbind fails at the null check instead of
    // clearing again.
    MainGameAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping the holder's references stops it from keeping the row's views reachable after
    // unbinding.
    holder.iv_game_icon = null;
    holder.ll_rating_container = null;
    holder.tv_game_rating = null;
    holder.tv_game_name = null;
    holder.tv_game_type = null;
    holder.tv_played_count = null;
    holder.rcy_tag = null;
    holder.view_line = null;
    holder.tv_gameNameSuffix = null;
    holder.ll_discount_view = null;
    holder.tv_discount_num = null;
  }
}
