/*
 * Copies three views from the source view into fields of the target activity, and nulls them again
 * on unbind. findRequiredViewAsType throws, naming the field, when an id is absent or the view has
 * the wrong type. unbind can succeed only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;

public class NewGameTrailerActivity_ViewBinding implements Unbinder {
    private NewGameTrailerActivity target;

    @UiThread
    public NewGameTrailerActivity_ViewBinding(NewGameTrailerActivity target, View source) {
        this.target = target;

        target.iv_titleLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'iv_titleLeft'", ImageView.class);
        target.srfl_game_trailer = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.srfl_game_trailer, "field 'srfl_game_trailer'", SwipeRefreshLayout.class);
        target.rcy_game_trailer = Utils.findRequiredViewAsType(source, com.quasanex.app.huov7.R.id.rcy_game_trailer, "field 'rcy_game_trailer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGameTrailerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields marks the binding as spent, so the
        // check above fires on any reuse.
        this.target = null;

        target.iv_titleLeft = null;
        target.srfl_game_trailer = null;
        target.rcy_game_trailer = null;
    }
}
