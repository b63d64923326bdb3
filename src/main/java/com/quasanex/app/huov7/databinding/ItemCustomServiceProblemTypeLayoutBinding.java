/*
 * Binds an item layout made of a text label, an image and a separating view. Each inflate overload
 * inflates detached and passes the root to bind, which resolves the three children in order and
 * throws naming the first one absent. The references are final and fixed at bind time, so later
 * changes to the view tree are not reflected in them.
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
 * Typed references into R.layout.item_custom_service_problem_type_layout, whose root must be a LinearLayout.
 */
public final class ItemCustomServiceProblemTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final ImageView ivChecked;

  /**
   * Typed as plain View, so any view class under R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private ItemCustomServiceProblemTypeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTypeName, @NonNull ImageView ivChecked, @NonNull View divider) {
    this.rootView = rootView;
    this.tvTypeName = tvTypeName;
    this.ivChecked = ivChecked;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomServiceProblemTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomServiceProblemTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // without adding it; true requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_custom_service_problem_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomServiceProblemTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "tvTypeName";
      TextView tvTypeName = rootView.findViewById(R.id.tv_type_name);
      if (tvTypeName == null) {
        break missingId;
      }

      missingId = "ivChecked";
      ImageView ivChecked = rootView.findViewById(R.id.iv_checked);
      if (ivChecked == null) {
        break missingId;
      }

      missingId = "divider";
      // Because the declared type is View, this assignment cannot fail with ClassCastException,
      // unlike the two lookups above.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // The root cast is the one type check left; a non-LinearLayout root throws here.
      return new ItemCustomServiceProblemTypeLayoutBinding((LinearLayout) rootView, tvTypeName, ivChecked, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
