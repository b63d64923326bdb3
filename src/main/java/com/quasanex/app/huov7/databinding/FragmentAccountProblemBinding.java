/*
 * Binds R.layout.fragment_account_problem to typed fields for its four problem rows, each a
 * LinearLayout. The inflate methods build the view tree and hand its root to bind. bind looks up
 * the rows in order, one to four, and throws on the first one missing. A binding is therefore only
 * ever built with all four rows present. The root itself must be a LinearLayout.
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
 * Typed references into R.layout.fragment_account_problem, whose root must be a LinearLayout.
 */
public final class FragmentAccountProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProblemOne;

  @NonNull
  public final LinearLayout llProblemTwo;

  @NonNull
  public final LinearLayout llProblemThree;

  @NonNull
  public final LinearLayout llProblemFour;

  private FragmentAccountProblemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llProblemOne, @NonNull LinearLayout llProblemTwo, @NonNull LinearLayout llProblemThree, @NonNull LinearLayout llProblemFour) {
    this.rootView = rootView;
    this.llProblemOne = llProblemOne;
    this.llProblemTwo = llProblemTwo;
    this.llProblemThree = llProblemThree;
    this.llProblemFour = llProblemFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind needs.
    // Attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_account_problem, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountProblemBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // A missing view breaks out of this labelled block, so the return is skipped and control
    // reaches the throw with missingId still set to that view's field name.
    missingId: {
      missingId = "llProblemOne";
      LinearLayout llProblemOne = rootView.findViewById(R.id.ll_problem_one);
      if (llProblemOne == null) {
        break missingId;
      }

      missingId = "llProblemTwo";
      LinearLayout llProblemTwo = rootView.findViewById(R.id.ll_problem_two);
      if (llProblemTwo == null) {
        break missingId;
      }

      missingId = "llProblemThree";
      LinearLayout llProblemThree = rootView.findViewById(R.id.ll_problem_three);
      if (llProblemThree == null) {
        break missingId;
      }

      missingId = "llProblemFour";
      LinearLayout llProblemFour = rootView.findViewById(R.id.ll_problem_four);
      if (llProblemFour == null) {
        break missingId;
      }

      // The rows are found only by id under rootView, so the four fields point into this one
      // inflated tree.
      return new FragmentAccountProblemBinding((LinearLayout) rootView, llProblemOne, llProblemTwo, llProblemThree, llProblemFour);
    }
    // Example: if ll_problem_three is missing, rows one and two are found, missingId is
    // "llProblemThree", and the exception reads "Missing required view with ID: llProblemThree".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
