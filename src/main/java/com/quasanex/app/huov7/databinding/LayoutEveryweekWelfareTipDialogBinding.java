/*
 * Exposes the five named children of the layout_everyweek_welfare_tip_dialog layout: an icon
 * image, text views for amount, extra text and tip, and a btnClose TextView. inflate builds the
 * tree and hands the root to bind, which checks the five ids in declaration order. An instance
 * exists only when all five are found and the root is a LinearLayout.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.layout_everyweek_welfare_tip_dialog, whose root must be a LinearLayout.
 */
public final class LayoutEveryweekWelfareTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as TextView rather than Button, so click handling goes through the plain View listener
   * API.
   */
  @NonNull
  public final TextView btnClose;

  private LayoutEveryweekWelfareTipDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvAmount, @NonNull TextView tvExtra, @NonNull TextView tvTip, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvExtra = tvExtra;
    this.tvTip = tvTip;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEveryweekWelfareTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no layout params; add getRoot() to a container or window before
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEveryweekWelfareTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_everyweek_welfare_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEveryweekWelfareTipDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      // Lookup order decides the error: a layout missing both tv_tip and btn_close reports tvTip,
      // because the search stops at the first gap.
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvExtra";
      TextView tvExtra = rootView.findViewById(R.id.tv_extra);
      if (tvExtra == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "btnClose";
      TextView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      // The cast is unchecked before this point, so a root other than LinearLayout fails here only
      // after all five children were found.
      return new LayoutEveryweekWelfareTipDialogBinding((LinearLayout) rootView, ivIcon, tvAmount, tvExtra, tvTip, btnClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
