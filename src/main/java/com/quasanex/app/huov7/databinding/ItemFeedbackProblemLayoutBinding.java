/*
 * Binds an item layout with three text labels. Inflation goes through either inflate overload into
 * bind, or bind is called on an existing root; bind finds the three labels by id in order and
 * throws naming the first one missing.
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
 * Typed references into R.layout.item_feedback_problem_layout, whose root must be a LinearLayout.
 */
public final class ItemFeedbackProblemLayoutBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned by getRoot; for a binding made by bind it is the same
   * object that was passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvContent;

  private ItemFeedbackProblemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDate, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackProblemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackProblemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attach is false; the root is attached to
    // parent only in the branch below, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_feedback_problem_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackProblemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemFeedbackProblemLayoutBinding((LinearLayout) rootView, tvTitle, tvDate, tvContent);
    }
    // String.concat on the recorded field name; missingId always holds a value here, since each
    // break follows an assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
