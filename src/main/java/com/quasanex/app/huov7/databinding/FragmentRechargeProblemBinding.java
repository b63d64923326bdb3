/*
 * Binds a layout whose root holds two row containers. Both inflate overloads inflate detached and
 * pass through bind, which looks up the two rows in order and throws naming the first missing one,
 * so any returned binding holds non-null rows.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.fragment_recharge_problem, whose root must be a LinearLayout.
 */
public final class FragmentRechargeProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProblemOne;

  @NonNull
  public final LinearLayout llProblemTwo;

  /**
   * Private; instances come only from bind, which has already checked each argument for null.
   */
  private FragmentRechargeProblemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llProblemOne, @NonNull LinearLayout llProblemTwo) {
    this.rootView = rootView;
    this.llProblemOne = llProblemOne;
    this.llProblemTwo = llProblemTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root; parent, when given, only shapes its
    // layout params, and the addView below requires it non-null.
    View root = inflater.inflate(R.layout.fragment_recharge_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeProblemBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "llProblemOne";
      LinearLayout llProblemOne = rootView.findViewById(R.id.ll_problem_one);
      if (llProblemOne == null) {
        break missingId;
      }

      // Only checked after the first row was found, so with both rows absent the message names
      // llProblemOne.
      missingId = "llProblemTwo";
      LinearLayout llProblemTwo = rootView.findViewById(R.id.ll_problem_two);
      if (llProblemTwo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentRechargeProblemBinding((LinearLayout) rootView, llProblemOne, llProblemTwo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
