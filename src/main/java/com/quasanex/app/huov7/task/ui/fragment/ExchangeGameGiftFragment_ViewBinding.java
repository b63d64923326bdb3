/*
 * Binds and releases the two view fields of ExchangeGameGiftFragment in the ButterKnife Unbinder
 * form.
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

public class ExchangeGameGiftFragment_ViewBinding implements Unbinder {
    private ExchangeGameGiftFragment target;

    @UiThread
    public ExchangeGameGiftFragment_ViewBinding(ExchangeGameGiftFragment exchangeGameGiftFragment, View view) {
        this.target = exchangeGameGiftFragment;
        // findRequiredViewAsType looks the id up under the given root and casts it. The quoted
        // field name is used in the error raised if the view is missing.
        exchangeGameGiftFragment.swrefresh = Utils.findRequiredViewAsType(view, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
        exchangeGameGiftFragment.recyclerView = Utils.findRequiredViewAsType(view, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ExchangeGameGiftFragment exchangeGameGiftFragment = this.target;
        if (exchangeGameGiftFragment != null) {
            // The target is cleared before the fields, so a second unbind reaches the exception
            // below instead of clearing twice.
            this.target = null;
            exchangeGameGiftFragment.swrefresh = null;
            exchangeGameGiftFragment.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
