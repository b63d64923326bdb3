/*
 * Binds the tab strip and the view pager of ScoreDetailFragment by id and type from the given root
 * view. unbind clears both fields and forbids a second call.
 */
package com.quasanex.app.huov7.task.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adxyz11.xyzapp.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;

public class ScoreDetailFragment_ViewBinding implements Unbinder {
  private ScoreDetailFragment target;

  @UiThread
  public ScoreDetailFragment_ViewBinding(ScoreDetailFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
