/*
 * Binds the fragment's swrefresh and recyclerView fields by looking each id up in the given root
 * view and casting it to the field's type. unbind hands back both fields as null and releases the
 * target.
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

public class ScoreBalanceOfPaymentFragment_ViewBinding implements Unbinder {
  private ScoreBalanceOfPaymentFragment target;

  @UiThread
  public ScoreBalanceOfPaymentFragment_ViewBinding(ScoreBalanceOfPaymentFragment target,
      View source) {
    this.target = target;

    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    // The RecyclerView id comes from com.wu.media.R, the same class named in the fragment's
    // annotation; the refresh layout id comes from the imported R.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreBalanceOfPaymentFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swrefresh = null;
    target.recyclerView = null;
  }
}
