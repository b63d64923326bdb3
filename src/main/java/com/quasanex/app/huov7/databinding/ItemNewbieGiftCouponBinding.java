/*
 * Wraps the newbie gift coupon item layout, whose only bound child is the tv_amount text view;
 * inflate builds the tree and passes its root to bind, which either returns an instance holding
 * the root and that view or throws.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.item_newbie_gift_coupon, whose root must be a LinearLayout.
 */
public final class ItemNewbieGiftCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id anywhere under the root, so the text view may be nested inside other groups rather
   * than being a direct child.
   */
  @NonNull
  public final TextView tvAmount;

  private ItemNewbieGiftCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The result has no parent and no layout params until the caller adds getRoot() to a container.
   */
  @NonNull
  public static ItemNewbieGiftCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewbieGiftCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_newbie_gift_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewbieGiftCouponBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // With one lookup the labeled block has a single exit: a missing tv_amount ends the block and
    // the message names tvAmount.
    missingId: {
      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      return new ItemNewbieGiftCouponBinding((LinearLayout) rootView, tvAmount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
