/*
 * Connects the tag holder's tv_game_tag field to its TextView and releases it on unbind.
 */
package com.quasanex.app.huov7.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class GameTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameTagAdapter.ViewHolder target;

  @UiThread
  public GameTagAdapter$ViewHolder_ViewBinding(GameTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming tv_game_tag if the layout lacks that id or the view is not a
    // TextView.
    target.tv_game_tag = Utils.findRequiredViewAsType(source, R.id.tv_game_tag, "field 'tv_game_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTagAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_game_tag = null;
  }
}
