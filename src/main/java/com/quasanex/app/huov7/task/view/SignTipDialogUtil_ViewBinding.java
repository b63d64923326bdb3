/*
 * Links SignTipDialogUtil's description, close, enter and divider fields to views found by id
 * under a root view. Each lookup requires the view to exist: three are typed as TextView and the
 * divider as a plain View. unbind nulls the fields and the target, so calling it twice throws
 * IllegalStateException.
 */
package com.quasanex.app.huov7.task.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public final class SignTipDialogUtil_ViewBinding implements Unbinder {
  private SignTipDialogUtil target;

  @UiThread
  public SignTipDialogUtil_ViewBinding(SignTipDialogUtil target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.tv_enter, "field 'tvEnter'", TextView.class);
    // findRequiredView returns a plain View, so the divider needs no type check.
    target.lineDevider = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.line_devider, "field 'lineDevider'");
  }

  @Override
  public void unbind() {
    SignTipDialogUtil target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvClose = null;
    target.tvEnter = null;
    target.lineDevider = null;
  }
}
