/*
 * Looks up the seven views of a video item under the source view and stores them in the holder's
 * fields, and unbind drops all seven references again. The binding keeps its holder only until the
 * first unbind.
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

import com.adxyz11.xyzapp.R;

public class GameMediaAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private GameMediaAdapter.VideoViewHolder target;

  @UiThread
  public GameMediaAdapter$VideoViewHolder_ViewBinding(GameMediaAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // rl_container, tv_cancel and tv_confirm use com.adxyz11.xyzapp ids and the rest use
    // com.quasanex.app.huov7 ids. This matches the @BindView annotations.
    target.rl_container = Utils.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
    target.fl_video_container = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.fl_video_container, "field 'fl_video_container'", FrameLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.center_start = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.center_start, "field 'center_start'", ImageView.class);
    // Like rl_container, video_play_tip is bound as a plain View, so no type check is made, though
    // findRequiredView still fails if the id is absent.
    target.video_play_tip = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.video_play_tip, "field 'video_play_tip'");
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameMediaAdapter.VideoViewHolder target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder let go of its item views, so they are not kept alive
    // through it.
    target.rl_container = null;
    target.fl_video_container = null;
    target.iv_cover = null;
    target.center_start = null;
    target.video_play_tip = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
  }
}
