/*
 * Binds four views of a tip dialog's inflated layout onto fields of a CustomerTipDialogUtil and
 * clears them again on unbind. The constructor performs every lookup at once, so source must
 * already hold the inflated layout, and unbind may run only once per binding because a second call
 * throws.
 */
package com.quasanex.app.huov7.util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

/**
 * 提示框  viewBinding
 */

public final class CustomerTipDialogUtil_ViewBinding implements Unbinder {
    private CustomerTipDialogUtil target;

    @UiThread
    public CustomerTipDialogUtil_ViewBinding(CustomerTipDialogUtil target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or, for the typed ones, if
        // the view is not a TextView, so a layout missing any of these views fails here and not on
        // first use.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvEnter = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.tv_enter, "field 'tvEnter'", TextView.class);
        target.lineDevider = Utils.findRequiredView(source, com.quasanex.app.huov7.R.id.line_devider, "field 'lineDevider'");
    }

    @Override
    public void unbind() {
        CustomerTipDialogUtil target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDesc = null;
        target.tvClose = null;
        target.tvEnter = null;
        target.lineDevider = null;
    }
}
