/*
 * Binds CommonWebViewFragment's webView and loadview with ButterKnife: the constructor finds each
 * view by id in source and assigns it to the fragment, and unbind sets both fields back to null so
 * the fragment no longer holds the views.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.view.LoadStatusView;
import com.quasanex.app.huov7.view.LollipopFixedWebView;

public class CommonWebViewFragment_ViewBinding implements Unbinder {
  private CommonWebViewFragment target;

  @UiThread
  public CommonWebViewFragment_ViewBinding(CommonWebViewFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another class; the quoted text names the field
    // in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
    target.loadview = Utils.findRequiredViewAsType(source, R.id.loadview, "field 'loadview'", LoadStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadview = null;
  }
}
