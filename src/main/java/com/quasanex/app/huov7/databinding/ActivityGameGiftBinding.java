/*
 * Turns the activity_game_gift layout into an object with the title-left image, a sliding tab
 * layout, a my-gifts label and a pager. inflate makes the layout and passes its root to bind. bind
 * checks six views in order and stops at the first missing one with a NullPointerException naming
 * it. The title container and title label are required but not kept.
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
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;

public final class ActivityGameGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final TextView tvMyGifts;

  @NonNull
  public final SViewPager vpGift;

  /**
   * bind is the only caller, so every argument is already non-null; rlTitleContainer and tvTitle
   * go unused.
   */
  private ActivityGameGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleLeft,
      @NonNull RelativeLayout rlTitleContainer, @NonNull SlidingTabLayout tablayout,
      @NonNull TextView tvMyGifts, @NonNull TextView tvTitle, @NonNull SViewPager vpGift) {
    this.rootView = rootView;
    this.ivTitleLeft = ivTitleLeft;
    this.tablayout = tablayout;
    this.tvMyGifts = tvMyGifts;
    this.vpGift = vpGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for its layout params but is not attached; the next step
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_game_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameGiftBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // For example, a layout missing only tvTitle passes four checks, and the fifth break reports
    // tvTitle.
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

      missingId = "tablayout";
      SlidingTabLayout tablayout = rootView.findViewById(com.adxyz11.xyzapp.R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      missingId = "tvMyGifts";
      TextView tvMyGifts = rootView.findViewById(R.id.tv_my_gifts);
      if (tvMyGifts == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vpGift";
      SViewPager vpGift = rootView.findViewById(R.id.vp_gift);
      if (vpGift == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGameGiftBinding((LinearLayout) rootView, ivTitleLeft, rlTitleContainer,
          tablayout, tvMyGifts, tvTitle, vpGift);
    }
    // This line is reached only through a break, since the block returns once all six views are
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
