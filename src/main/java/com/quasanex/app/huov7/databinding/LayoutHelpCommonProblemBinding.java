/*
 * Gives typed access to four TextViews of the layout_help_common_problem layout, found by the ids
 * account_game, system_display, complaint_suggestion and other_problem. inflate builds the tree
 * and passes its root to bind, which resolves the ids in that order and throws on the first one
 * missing. The instance holds only these references and the LinearLayout root, so text and click
 * handling are set by the caller.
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
 * Typed references into R.layout.layout_help_common_problem, whose root must be a LinearLayout.
 */
public final class LayoutHelpCommonProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names here carry no type prefix, unlike other bindings in this package; all four are
   * TextViews.
   */
  @NonNull
  public final TextView accountGame;

  @NonNull
  public final TextView systemDisplay;

  @NonNull
  public final TextView complaintSuggestion;

  @NonNull
  public final TextView otherProblem;

  private LayoutHelpCommonProblemBinding(@NonNull LinearLayout rootView, @NonNull TextView accountGame, @NonNull TextView systemDisplay, @NonNull TextView complaintSuggestion, @NonNull TextView otherProblem) {
    this.rootView = rootView;
    this.accountGame = accountGame;
    this.systemDisplay = systemDisplay;
    this.complaintSuggestion = complaintSuggestion;
    this.otherProblem = otherProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent and no layout params until getRoot() is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create matching layout params; attaching happens
    // below through addView.
    View root = inflater.inflate(R.layout.layout_help_common_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpCommonProblemBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      // The first lookup; a layout without account_game reports accountGame and searches no
      // further ids.
      missingId = "accountGame";
      TextView accountGame = rootView.findViewById(R.id.account_game);
      if (accountGame == null) {
        break missingId;
      }

      missingId = "systemDisplay";
      TextView systemDisplay = rootView.findViewById(R.id.system_display);
      if (systemDisplay == null) {
        break missingId;
      }

      missingId = "complaintSuggestion";
      TextView complaintSuggestion = rootView.findViewById(R.id.complaint_suggestion);
      if (complaintSuggestion == null) {
        break missingId;
      }

      missingId = "otherProblem";
      TextView otherProblem = rootView.findViewById(R.id.other_problem);
      if (otherProblem == null) {
        break missingId;
      }

      // At this point all four views exist; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new LayoutHelpCommonProblemBinding((LinearLayout) rootView, accountGame, systemDisplay, complaintSuggestion, otherProblem);
    }
    // Example: a layout missing only other_problem passes three lookups, then reports
    // otherProblem, the field name rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
