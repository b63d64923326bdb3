/*
 * Binds HonorGiftFragment's single list field from the inflated source view in the constructor,
 * failing if it is missing or not a RecyclerView, and clears it in unbind, where a second call
 * throws.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class HonorGiftFragment_ViewBinding implements Unbinder {
  private HonorGiftFragment target;

  @UiThread
  public HonorGiftFragment_ViewBinding(HonorGiftFragment target, View source) {
    this.target = target;

    target.rcv_common_gift = Utils.findRequiredViewAsType(source, R.id.rcv_common_gift, "field 'rcv_common_gift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_common_gift = null;
  }
}
