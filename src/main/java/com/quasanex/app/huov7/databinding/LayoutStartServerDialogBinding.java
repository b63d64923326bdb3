/*
 * Binds the start-server dialog layout: inflate builds the view tree, then bind collects its six
 * required child views by id into one instance held with the root. A child missing from the layout
 * stops binding with a NullPointerException that names the field.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.layout_start_server_dialog, whose root must be a LinearLayout.
 */
public final class LayoutStartServerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDynamicServerContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoData;

  /**
   * Typed as RecyclerView, so the view with id rlv_start_server_list must be one or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView rlvStartServerList;

  private LayoutStartServerDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlContainer, @NonNull ImageView ivClose, @NonNull LinearLayout llDynamicServerContainer, @NonNull TextView tvContent, @NonNull TextView tvNoData, @NonNull RecyclerView rlvStartServerList) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.ivClose = ivClose;
    this.llDynamicServerContainer = llDynamicServerContainer;
    this.tvContent = tvContent;
    this.tvNoData = tvNoData;
    this.rlvStartServerList = rlvStartServerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartServerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartServerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand afterwards; a true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_start_server_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartServerDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Lookups run in field order and the first null one breaks out to the throw; e.g. if
    // tv_content is absent, rlContainer, ivClose and llDynamicServerContainer are found and the
    // message reads "Missing required view with ID: tvContent".
    missingId: {
      missingId = "rlContainer";
      RelativeLayout rlContainer = rootView.findViewById(R.id.rl_container);
      if (rlContainer == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "llDynamicServerContainer";
      LinearLayout llDynamicServerContainer = rootView.findViewById(R.id.ll_dynamic_server_container);
      if (llDynamicServerContainer == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvNoData";
      TextView tvNoData = rootView.findViewById(R.id.tv_no_data);
      if (tvNoData == null) {
        break missingId;
      }

      missingId = "rlvStartServerList";
      RecyclerView rlvStartServerList = rootView.findViewById(R.id.rlv_start_server_list);
      if (rlvStartServerList == null) {
        break missingId;
      }

      // Only reached after all six lookups returned views; the cast holds only for a LinearLayout
      // root.
      return new LayoutStartServerDialogBinding((LinearLayout) rootView, rlContainer, ivClose, llDynamicServerContainer, tvContent, tvNoData, rlvStartServerList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
