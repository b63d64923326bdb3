/*
 * Fills PermissionActivity's iv_bg from the source view, throwing if it is missing or is not an
 * ImageView, and clears it again on unbind.
 */
package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

/**
 * Binds PermissionActivity's background image.
 */
public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
    this.target = target;
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivity target = this.target;
    // unbind can succeed only once. The nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iv_bg = null;
  }
}
