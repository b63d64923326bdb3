/*
 * Connects the image and count views of SellScreenshortAdapter.ViewHolder to one inflated cell,
 * and releases them on unbind. A second unbind throws.
 */
package com.quasanex.app.huov7.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class SellScreenshortAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already cleared.
   */
  private SellScreenshortAdapter.ViewHolder target;

  @UiThread
  public SellScreenshortAdapter$ViewHolder_ViewBinding(SellScreenshortAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, so a missing id, or a view of the wrong type, makes the constructor
    // throw.
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellScreenshortAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGameImg = null;
    target.tv_number = null;
  }
}
