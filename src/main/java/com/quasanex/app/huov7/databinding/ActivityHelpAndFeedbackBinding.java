/*
 * Binds R.layout.activity_help_and_feedback to typed fields: a back ImageView plus three included
 * sections, each held as its own nested binding. Both inflate methods end in bind. bind looks up
 * each required view in order and throws a NullPointerException naming the first one missing. So a
 * successful binding always has every field set. The root view must be a LinearLayout, or the cast
 * in bind fails.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.activity_help_and_feedback, whose root must be a LinearLayout.
 */
public final class ActivityHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The included section's own binding, made by LayoutHelpCommonProblemBinding.bind on the view
   * with id common_problem.
   */
  @NonNull
  public final LayoutHelpCommonProblemBinding commonProblem;

  @NonNull
  public final LayoutHelpContactServiceBinding contactService;

  @NonNull
  public final LayoutHelpBottomContainerBinding bottomContainer;

  private ActivityHelpAndFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull LayoutHelpCommonProblemBinding commonProblem, @NonNull LayoutHelpContactServiceBinding contactService, @NonNull LayoutHelpBottomContainerBinding bottomContainer) {
    this.rootView = rootView;
    this.back = back;
    this.commonProblem = commonProblem;
    this.contactService = contactService;
    this.bottomContainer = bottomContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the layout's own root the return value, which is
    // the view bind expects. Passing the parent still lets the root's layout params be made for
    // that parent.
    View root = inflater.inflate(R.layout.activity_help_and_feedback, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Each failed lookup breaks out of this labelled block, which skips the return and reaches the
    // throw below with missingId naming that view.
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "commonProblem";
      View commonProblemView = rootView.findViewById(R.id.common_problem);
      if (commonProblemView == null) {
        break missingId;
      }
      // The nested bind checks the section's own views and may throw with its own message before
      // this method goes on.
      LayoutHelpCommonProblemBinding commonProblem = LayoutHelpCommonProblemBinding.bind(commonProblemView);

      missingId = "contactService";
      View contactServiceView = rootView.findViewById(R.id.contact_service);
      if (contactServiceView == null) {
        break missingId;
      }
      LayoutHelpContactServiceBinding contactService = LayoutHelpContactServiceBinding.bind(contactServiceView);

      missingId = "bottomContainer";
      View bottomContainerView = rootView.findViewById(R.id.bottom_container);
      if (bottomContainerView == null) {
        break missingId;
      }
      LayoutHelpBottomContainerBinding bottomContainer = LayoutHelpBottomContainerBinding.bind(bottomContainerView);

      // Reached only when all four lookups succeeded. If the root is not a LinearLayout, the cast
      // throws ClassCastException.
      return new ActivityHelpAndFeedbackBinding((LinearLayout) rootView, back, commonProblem, contactService, bottomContainer);
    }
    // The message carries the field name, not the resource name: a missing contact_service view
    // reports "Missing required view with ID: contactService".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
