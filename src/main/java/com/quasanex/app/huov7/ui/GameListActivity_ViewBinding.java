/*
 * Connects GameListActivity's view fields and click handling to views found under a given root
 * view, and undoes that on unbind. The constructor looks up each required view, casts it into the
 * target's fields, and routes clicks on the left and right title views through debounced listeners
 * to target.onClick. The two clickable views are kept so unbind can detach their listeners and
 * clear the target's fields.
 */
package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wu.media.R;

public class GameListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private GameListActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ivTitleLeftView;

  /**
   * The right title view has no target field, so this is the only reference to it.
   */
  private View tvTitleRightView;

  @UiThread
  public GameListActivity_ViewBinding(GameListActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or has the wrong type; the quoted text names the field in
    // that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.adxyz11.xyzapp.R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, com.adxyz11.xyzapp.R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // Debouncing drops clicks that follow too quickly after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, com.adxyz11.xyzapp.R.id.tv_titleRight, "method 'onClick'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListActivity target = this.target;
    // Calling unbind twice throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.swrefresh = null;

    // Removing the listeners stops the views from holding a path back to the cleared target.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
