/*
 * Binds the image holder's iv_detail_img field to its view in the item layout, and on unbind
 * clears that field again.
 */
package com.quasanex.app.huov7.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public class GameMediaAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private GameMediaAdapter.ImgViewHolder target;

  @UiThread
  public GameMediaAdapter$ImgViewHolder_ViewBinding(GameMediaAdapter.ImgViewHolder target,
      View source) {
    this.target = target;

    // The call fails with a message naming iv_detail_img if the id is absent or the view is not an
    // ImageView.
    target.iv_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'iv_detail_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameMediaAdapter.ImgViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_detail_img = null;
  }
}
