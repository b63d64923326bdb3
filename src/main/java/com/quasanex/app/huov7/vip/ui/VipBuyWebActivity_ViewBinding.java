/*
 * Binds the title text and web view of VipBuyWebActivity and routes clicks on the back icon to the
 * activity's onClick. unbind undoes both.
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

public final class VipBuyWebActivity_ViewBinding implements Unbinder {
  private VipBuyWebActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity gets no field for this view.
   */
  private View backView;

  @UiThread
  public VipBuyWebActivity_ViewBinding(final VipBuyWebActivity target, View source) {
    this.target = target;

    target.tv_titleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tv_titleName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipBuyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleName = null;
    target.webView = null;

    // Removing the listener stops this view from calling onClick on an activity that has been
    // unbound.
    backView.setOnClickListener(null);
    backView = null;
  }
}
