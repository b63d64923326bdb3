/*
 * Binds the fragment's gift list view from a root view by id and type, then clears it on unbind.
 * Unbind may run once only: the target is cleared first, so a second call throws.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class CommonGiftFragment_ViewBinding implements Unbinder {
  private CommonGiftFragment target;

  @UiThread
  public CommonGiftFragment_ViewBinding(CommonGiftFragment target, View source) {
    this.target = target;

    target.rcv_common_gift = Utils.findRequiredViewAsType(source, R.id.rcv_common_gift, "field 'rcv_common_gift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_common_gift = null;
  }
}
