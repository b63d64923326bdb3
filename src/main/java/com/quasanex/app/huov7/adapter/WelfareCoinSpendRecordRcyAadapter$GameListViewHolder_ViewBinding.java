/*
 * Binds the six view fields of a GameListViewHolder to views in its row layout, and later releases
 * them. The constructor looks up each id in the source view and assigns the result to the matching
 * holder field. unbind nulls those fields and drops the held target, so each binding can be
 * unbound once.
 */
package com.quasanex.app.huov7.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class WelfareCoinSpendRecordRcyAadapter$GameListViewHolder_ViewBinding implements Unbinder {
    private WelfareCoinSpendRecordRcyAadapter.GameListViewHolder target;

    @UiThread
    public WelfareCoinSpendRecordRcyAadapter$GameListViewHolder_ViewBinding(
            WelfareCoinSpendRecordRcyAadapter.GameListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
        // and the quoted field name goes into that error message.
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.ll_remark_cotainer = Utils.findRequiredView(source, R.id.ll_remark_cotainer, "field 'll_remark_cotainer'");
        target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareCoinSpendRecordRcyAadapter.GameListViewHolder target = this.target;
        // A second unbind call reaches this throw because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_date = null;
        target.tv_time = null;
        target.tv_type = null;
        target.ll_remark_cotainer = null;
        target.iv_right_arrow = null;
        target.tv_amount = null;
    }
}
