/*
 * Binds the views of AllUserGiftActivity's layout into that activity's fields, and releases them
 * again through Butter Knife's Unbinder interface. The constructor looks up each view by id under
 * a root view, checks its type and assigns it straight into a field of the target. unbind() clears
 * that same set of fields and drops the target. A binding therefore runs once: construct it after
 * the layout exists, and call unbind at most once.
 */
package com.quasanex.app.huov7.newusergift.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.view.StrokeTextView;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class AllUserGiftActivity_ViewBinding implements Unbinder {
    private AllUserGiftActivity target;

    /**
     * Must run on the UI thread after the activity's layout has been set, because every lookup is
     * required and the first missing id aborts the whole binding.
     */
    @UiThread
    public AllUserGiftActivity_ViewBinding(AllUserGiftActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class, and the quoted field name appears in that error, so a layout change fails here
        // rather than later with a null field.
        target.tv_freegift = Utils.findRequiredViewAsType(source, R.id.tv_freegift, "field 'tv_freegift'", TextView.class);
        target.tv_get_gift_1 = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_1, "field 'tv_get_gift_1'", TextView.class);
        target.tv_get_gift_2 = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_2, "field 'tv_get_gift_2'", TextView.class);
        target.tv_get_gift_3 = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_3, "field 'tv_get_gift_3'", TextView.class);
        target.tv_get_gift_4 = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_4, "field 'tv_get_gift_4'", TextView.class);
        target.tv_get_gift_5 = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_5, "field 'tv_get_gift_5'", TextView.class);
        target.tv_get_gift_6 = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_6, "field 'tv_get_gift_6'", TextView.class);
        target.tv_get_gift_7 = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_7, "field 'tv_get_gift_7'", TextView.class);
        target.rl_648_container = Utils.findRequiredViewAsType(source, R.id.rl_648_container, "field 'rl_648_container'", RelativeLayout.class);
        target.ll_goto_648 = Utils.findRequiredViewAsType(source, R.id.ll_goto_648, "field 'll_goto_648'", LinearLayout.class);
        target.ll_goto_648_bottom = Utils.findRequiredViewAsType(source, R.id.ll_goto_648_bottom, "field 'll_goto_648_bottom'", LinearLayout.class);
        target.iv_exchange_vip = Utils.findRequiredViewAsType(source, R.id.iv_exchange_vip, "field 'iv_exchange_vip'", ImageView.class);
        // This id comes from another package's R class and must resolve to a StrokeTextView, not a
        // plain TextView.
        target.tv_time = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_time, "field 'tv_time'", StrokeTextView.class);
        target.iv_game_icon_first = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_first, "field 'iv_game_icon_first'", ImageView.class);
        target.iv_game_icon_second = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_second, "field 'iv_game_icon_second'", ImageView.class);
        target.iv_game_icon_third = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_third, "field 'iv_game_icon_third'", ImageView.class);
        target.tv_gamename_first = Utils.findRequiredViewAsType(source, R.id.tv_gamename_first, "field 'tv_gamename_first'", TextView.class);
        target.tv_gamename_second = Utils.findRequiredViewAsType(source, R.id.tv_gamename_second, "field 'tv_gamename_second'", TextView.class);
        target.tv_gamename_third = Utils.findRequiredViewAsType(source, R.id.tv_gamename_third, "field 'tv_gamename_third'", TextView.class);
        target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
        target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
        target.rl_getgift_container_7 = Utils.findRequiredViewAsType(source, R.id.rl_getgift_container_7, "field 'rl_getgift_container_7'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so the fields can still be cleared after
        // this.target is nulled.
        AllUserGiftActivity target = this.target;
        // A second unbind call lands here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the destroyed activity's views be collected; any code touching
        // these fields after unbind sees null.
        target.tv_freegift = null;
        target.tv_get_gift_1 = null;
        target.tv_get_gift_2 = null;
        target.tv_get_gift_3 = null;
        target.tv_get_gift_4 = null;
        target.tv_get_gift_5 = null;
        target.tv_get_gift_6 = null;
        target.tv_get_gift_7 = null;
        target.rl_648_container = null;
        target.ll_goto_648 = null;
        target.ll_goto_648_bottom = null;
        target.iv_exchange_vip = null;
        target.tv_time = null;
        target.iv_game_icon_first = null;
        target.iv_game_icon_second = null;
        target.iv_game_icon_third = null;
        target.tv_gamename_first = null;
        target.tv_gamename_second = null;
        target.tv_gamename_third = null;
        target.ll_close = null;
        target.iv_top_bg = null;
        target.rl_getgift_container_7 = null;
    }
}
