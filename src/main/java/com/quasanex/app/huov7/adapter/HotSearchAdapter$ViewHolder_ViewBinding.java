/*
 * Binds the four views of a HotSearchAdapter row to the holder's fields and clears them again in
 * unbind. The constructor runs on the UI thread against the inflated item view, and unbind can
 * succeed only once.
 */
package com.quasanex.app.huov7.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

public class HotSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotSearchAdapter.ViewHolder holder;

  @UiThread
  public HotSearchAdapter$ViewHolder_ViewBinding(HotSearchAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type; the quoted field name goes into that error message.
    holder.iv_hot_rank = Utils.findRequiredViewAsType(source, R.id.iv_hot_rank, "field 'iv_hot_rank'", ImageView.class);
    holder.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    holder.riv_game_icon = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.riv_game_icon, "field 'riv_game_icon'", RoundedImageView.class);
    holder.tv_game_name = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchAdapter.ViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws instead of clearing twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.iv_hot_rank = null;
    holder.tv_rank = null;
    holder.riv_game_icon = null;
    holder.tv_game_name = null;
  }
}
