/*
 * Binds swrefresh and recyclerView on ScoreBalanceOfPaymentNewFragment from the given root view,
 * checking each one's type. unbind releases both fields and the target.
 */
package com.quasanex.app.huov7.task.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public class ScoreBalanceOfPaymentNewFragment_ViewBinding implements Unbinder {
  private ScoreBalanceOfPaymentNewFragment target;

  @UiThread
  public ScoreBalanceOfPaymentNewFragment_ViewBinding(ScoreBalanceOfPaymentNewFragment target,
      View source) {
    this.target = target;

    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    // The RecyclerView id comes from com.wu.media.R, in line with the fragment's annotation.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreBalanceOfPaymentNewFragment target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swrefresh = null;
    target.recyclerView = null;
  }
}
