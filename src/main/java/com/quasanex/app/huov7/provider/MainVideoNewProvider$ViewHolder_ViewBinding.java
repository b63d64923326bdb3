/*
 * Binds a MainVideoNewProvider.ViewHolder to its inflated item view. The constructor looks up the
 * title text view and the horizontal video list by id and stores them in the holder's fields.
 * unbind later clears those fields and drops the held target.
 */
package com.quasanex.app.huov7.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.view.MyRecyclerView;

public class MainVideoNewProvider$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards.
     */
    private MainVideoNewProvider.ViewHolder target;

    @UiThread
    public MainVideoNewProvider$ViewHolder_ViewBinding(MainVideoNewProvider.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given type, so a layout change fails at bind time.
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.rcl_main_video = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.rcl_main_video, "field 'rcl_main_video'", MyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainVideoNewProvider.ViewHolder target = this.target;
        // Because target is nulled on the first call, a second unbind throws here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_name = null;
        target.rcl_main_video = null;
    }
}
