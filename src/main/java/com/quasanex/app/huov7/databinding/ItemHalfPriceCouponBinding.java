/*
 * Gives typed access to the three text views of the half-price coupon item layout, so callers
 * avoid repeated findViewById searches. Callers either call inflate, which inflates
 * R.layout.item_half_price_coupon and hands its root to bind, or call bind on a tree they already
 * inflated. bind resolves tv_amount, tv_half_price and tv_full_price in that order and builds an
 * instance only if all three exist. All fields are final and set once in the private constructor,
 * so an instance always refers to one view tree.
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
 * Typed references into R.layout.item_half_price_coupon, whose root must be a LinearLayout.
 */
public final class ItemHalfPriceCouponBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout by the cast there, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHalfPrice;

  @NonNull
  public final TextView tvFullPrice;

  private ItemHalfPriceCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvHalfPrice, @NonNull TextView tvFullPrice) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvHalfPrice = tvHalfPrice;
    this.tvFullPrice = tvFullPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHalfPriceCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params of the parent's type, while attach stays
   * false so the inflated root is returned rather than the parent; attachToParent true needs a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static ItemHalfPriceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_half_price_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHalfPriceCouponBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvHalfPrice";
      TextView tvHalfPrice = rootView.findViewById(R.id.tv_half_price);
      if (tvHalfPrice == null) {
        break missingId;
      }

      missingId = "tvFullPrice";
      TextView tvFullPrice = rootView.findViewById(R.id.tv_full_price);
      if (tvFullPrice == null) {
        break missingId;
      }

      return new ItemHalfPriceCouponBinding((LinearLayout) rootView, tvAmount, tvHalfPrice, tvFullPrice);
    }
    // Example: a layout lacking tv_half_price gives a message ending in tvHalfPrice, the field
    // name rather than the resource name, and tv_full_price is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
