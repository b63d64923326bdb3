/*
 * Looks up the required tv_game_classify TextView in a chip's view and assigns it to the holder;
 * unbind clears it again.
 */
package com.quasanex.app.huov7.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

/**
 * Binds tv_game_classify of a category chip.
 */
public class MainGameClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainGameClassifyAdapter.ViewHolder target;

  @UiThread
  public MainGameClassifyAdapter$ViewHolder_ViewBinding(MainGameClassifyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view is not a TextView.
    target.tv_game_classify = Utils.findRequiredViewAsType(source, R.id.tv_game_classify, "field 'tv_game_classify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGameClassifyAdapter.ViewHolder target = this.target;
    // target is cleared before the field, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_game_classify = null;
  }
}
