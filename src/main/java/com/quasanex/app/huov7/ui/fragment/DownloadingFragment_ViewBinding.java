/*
 * Finds the RecyclerView in the root view and stores it in the fragment's field, then clears the
 * field on unbind; a layout without that id makes the constructor throw.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

/**
 * Binds the task list of DownloadingFragment.
 */
public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  @UiThread
  public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
    this.target = target;

    target.rv_downloading = Utils.findRequiredViewAsType(source, R.id.rv_downloading, "field 'rv_downloading'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_downloading = null;
  }
}
