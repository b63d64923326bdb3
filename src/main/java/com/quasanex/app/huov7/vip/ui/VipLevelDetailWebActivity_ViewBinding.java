/*
 * Binds the title text and web view of VipLevelDetailWebActivity and routes back-icon clicks to
 * the activity's onClick. The back view is held here only so unbind can remove its listener.
 */
package com.quasanex.app.huov7.vip.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.view.LollipopFixedWebView;

public final class VipLevelDetailWebActivity_ViewBinding implements Unbinder {
  private VipLevelDetailWebActivity target;

  private View backView;

  @UiThread
  public VipLevelDetailWebActivity_ViewBinding(final VipLevelDetailWebActivity target,
      View source) {
    this.target = target;

    target.tv_titleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tv_titleName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onClick'");
    backView = view;
    // Clicks pass through a debouncing listener, so a fast double tap calls onClick once with the
    // back view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipLevelDetailWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleName = null;
    target.webView = null;

    // The listener must be removed, or a later tap would call onClick on the unbound activity
    // through the captured target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
