/*
 * Binds an item layout with an image and two text labels. The inflate overloads inflate the layout
 * without attaching and hand the root to bind, which resolves the image first and then the two
 * labels, throwing with the field name of the first one absent; on success it wraps them with the
 * root in an immutable binding.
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
 * Typed references into R.layout.item_exclusive_game_coupon, whose root must be a LinearLayout.
 */
public final class ItemExclusiveGameCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvAmount;

  private ItemExclusiveGameCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvGameName, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvGameName = tvGameName;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExclusiveGameCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExclusiveGameCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exclusive_game_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExclusiveGameCouponBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      // The found view is cast to ImageView by the generic findViewById, so a different view class
      // under R.id.iv_icon throws ClassCastException here.
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvGameName";
      TextView tvGameName = rootView.findViewById(R.id.tv_game_name);
      if (tvGameName == null) {
        break missingId;
      }

      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      // Example: if iv_icon and tv_game_name exist but tv_amount does not, this break raises
      // "Missing required view with ID: tvAmount".
      if (tvAmount == null) {
        break missingId;
      }

      return new ItemExclusiveGameCouponBinding((LinearLayout) rootView, ivIcon, tvGameName, tvAmount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
