/*
 * Turns the activity_game_coupon layout into an object that keeps the title-left image and the
 * coupon RecyclerView. inflate creates the layout and hands its root to bind, which checks four
 * views in order and throws at the first missing one. The title container and title text must be
 * present but are not kept.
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

public final class ActivityGameCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final RecyclerView rlvCoupons;

  /**
   * Only bind calls this, after confirming all four views exist; rlTitleContainer and tvTitle are
   * dropped here.
   */
  private ActivityGameCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleLeft,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RecyclerView rlvCoupons,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTitleLeft = ivTitleLeft;
    this.rlvCoupons = rlvCoupons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent set the layout params without adding the
    // view; the view is added below only on request.
    View root = inflater.inflate(R.layout.activity_game_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCouponBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // If rlvCoupons is absent, the two earlier lookups succeed, missingId becomes rlvCoupons, and
    // the break carries that name to the throw.
    missingId: {
      missingId = "ivTitleLeft";
      ImageView ivTitleLeft = rootView.findViewById(com.adxyz11.xyzapp.R.id.iv_titleLeft);
      if (ivTitleLeft == null) {
        break missingId;
      }

      missingId = "rlTitleContainer";
      RelativeLayout rlTitleContainer = rootView.findViewById(R.id.rl_title_container);
      if (rlTitleContainer == null) {
        break missingId;
      }

      missingId = "rlvCoupons";
      RecyclerView rlvCoupons = rootView.findViewById(R.id.rlv_coupons);
      if (rlvCoupons == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityGameCouponBinding((LinearLayout) rootView, ivTitleLeft, rlTitleContainer,
          rlvCoupons, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
