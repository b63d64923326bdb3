/*
 * Binds each view field of a MainVideoAdapter.ViewHolder to its view in the video item layout and
 * nulls them again on unbind. The constructor resolves and type-checks each id under the source
 * view. unbind() releases the holder and may run only once.
 */
package com.quasanex.app.huov7.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class MainVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainVideoAdapter.ViewHolder target;

  @UiThread
  public MainVideoAdapter$ViewHolder_ViewBinding(MainVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist under source, and the string names the field when a lookup or type check
    // fails, so a missing view fails at bind time rather than when the field is first used.
    target.fl_video_container = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'fl_video_container'", FrameLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.center_start = Utils.findRequiredViewAsType(source, R.id.center_start, "field 'center_start'", ImageView.class);
    target.ll_game_des_container = Utils.findRequiredView(source, R.id.ll_game_des_container, "field 'll_game_des_container'");
    target.iv_game_icon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'iv_game_icon'", ImageView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_game_type = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tv_game_type'", TextView.class);
    target.tv_played_count = Utils.findRequiredViewAsType(source, R.id.tv_played_count, "field 'tv_played_count'", TextView.class);
    target.tv_game_des = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_des, "field 'tv_game_des'", TextView.class);
    target.tv_gameNameSuffix = Utils.findRequiredViewAsType(source, R.id.tv_gameNameSuffix, "field 'tv_gameNameSuffix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVideoAdapter.ViewHolder target = this.target;
    // Repeated calls throw, because the target is cleared on the next line before any of the
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_video_container = null;
    target.iv_cover = null;
    target.center_start = null;
    target.ll_game_des_container = null;
    target.iv_game_icon = null;
    target.tv_game_name = null;
    target.tv_game_type = null;
    target.tv_played_count = null;
    target.tv_game_des = null;
    target.tv_gameNameSuffix = null;
  }
}
