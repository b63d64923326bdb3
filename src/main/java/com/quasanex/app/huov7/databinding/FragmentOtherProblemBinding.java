/*
 * Binds the root and eight row containers of a layout listing numbered problem entries. The
 * inflate overloads inflate the layout detached and hand the root to bind; bind resolves the rows
 * in order one through eight and constructs the binding only when all are present. Every field is
 * final and set once in the private constructor, so the only ways to obtain an instance are
 * inflate and bind.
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
 * Typed references into R.layout.fragment_other_problem, whose root must be a LinearLayout.
 */
public final class FragmentOtherProblemBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it with the narrower LinearLayout type.
   */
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

  @NonNull
  public final LinearLayout llProblemFive;

  @NonNull
  public final LinearLayout llProblemSix;

  @NonNull
  public final LinearLayout llProblemSeven;

  @NonNull
  public final LinearLayout llProblemEight;

  private FragmentOtherProblemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llProblemOne, @NonNull LinearLayout llProblemTwo, @NonNull LinearLayout llProblemThree, @NonNull LinearLayout llProblemFour, @NonNull LinearLayout llProblemFive, @NonNull LinearLayout llProblemSix, @NonNull LinearLayout llProblemSeven, @NonNull LinearLayout llProblemEight) {
    this.rootView = rootView;
    this.llProblemOne = llProblemOne;
    this.llProblemTwo = llProblemTwo;
    this.llProblemThree = llProblemThree;
    this.llProblemFour = llProblemFour;
    this.llProblemFive = llProblemFive;
    this.llProblemSix = llProblemSix;
    this.llProblemSeven = llProblemSeven;
    this.llProblemEight = llProblemEight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; the addView below then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherProblemBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // The labelled block lets each failed lookup jump past the constructor call to the single
    // throw at the end, carrying the name set just before it.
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

      missingId = "llProblemFive";
      LinearLayout llProblemFive = rootView.findViewById(R.id.ll_problem_five);
      if (llProblemFive == null) {
        break missingId;
      }

      missingId = "llProblemSix";
      LinearLayout llProblemSix = rootView.findViewById(R.id.ll_problem_six);
      if (llProblemSix == null) {
        break missingId;
      }

      missingId = "llProblemSeven";
      LinearLayout llProblemSeven = rootView.findViewById(R.id.ll_problem_seven);
      if (llProblemSeven == null) {
        break missingId;
      }

      // Reaching this lookup means the seven before it succeeded; a missing eighth row yields the
      // message ending in "llProblemEight".
      missingId = "llProblemEight";
      LinearLayout llProblemEight = rootView.findViewById(R.id.ll_problem_eight);
      if (llProblemEight == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since all eight rows share
      // the type LinearLayout and a swap would compile silently.
      return new FragmentOtherProblemBinding((LinearLayout) rootView, llProblemOne, llProblemTwo, llProblemThree, llProblemFour, llProblemFive, llProblemSix, llProblemSeven, llProblemEight);
    }
    // Thrown as NullPointerException rather than returning null, so callers that get a binding
    // back can use every field without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
