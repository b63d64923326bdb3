/*
 * Connects the title and description views of MyAllGoodsTitleProvider.ViewHolder to a row, and
 * releases them on unbind. A second unbind throws.
 */
package com.quasanex.app.huov7.shop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class MyAllGoodsTitleProvider$ViewHolder_ViewBinding implements Unbinder {
  private MyAllGoodsTitleProvider.ViewHolder target;

  @UiThread
  public MyAllGoodsTitleProvider$ViewHolder_ViewBinding(MyAllGoodsTitleProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, so a missing id, or a view of the wrong type, makes the constructor
    // throw.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllGoodsTitleProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail.
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;
  }
}
