/*
 * Looks up the RecyclerView in the given root view and stores it in the fragment's field, then
 * clears that field on unbind. If the id is absent from the layout, the lookup throws instead of
 * leaving the field null.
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
 * Binds the task list of DownloadCompleteFragment.
 */
public class DownloadCompleteFragment_ViewBinding implements Unbinder {
  private DownloadCompleteFragment target;

  @UiThread
  public DownloadCompleteFragment_ViewBinding(DownloadCompleteFragment target, View source) {
    this.target = target;

    target.rv_download_complete = Utils.findRequiredViewAsType(source, R.id.rv_download_complete, "field 'rv_download_complete'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCompleteFragment target = this.target;
    // Unbinding twice is an error: the first call nulls target, so the second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_download_complete = null;
  }
}
