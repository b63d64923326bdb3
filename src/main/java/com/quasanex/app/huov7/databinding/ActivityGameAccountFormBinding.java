/*
 * Turns the activity_game_account_form layout into an object holding two text inputs, an image
 * box, a problem-type list, a title-left image, a commit label and a title label. inflate creates
 * the layout and passes its root to bind, which finds eight views by id in a fixed order. If any
 * view is absent, bind throws a NullPointerException naming it, so every field of a returned
 * binding is non-null. The title container is looked up only to confirm it exists.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.feedback.view.ZzImageBoxNew;

public final class ActivityGameAccountFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ZzImageBoxNew imagebox;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final RecyclerView rlvProblemType;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so instances come only from bind after every argument has been found; huoSdkRlTitle
   * is taken but not stored.
   */
  private ActivityGameAccountFormBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etFeedbackContent, @NonNull EditText etMobile,
      @NonNull RelativeLayout huoSdkRlTitle, @NonNull ZzImageBoxNew imagebox,
      @NonNull ImageView ivTitleLeft, @NonNull RecyclerView rlvProblemType,
      @NonNull TextView tvCommit, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.etFeedbackContent = etFeedbackContent;
    this.etMobile = etMobile;
    this.imagebox = imagebox;
    this.ivTitleLeft = ivTitleLeft;
    this.rlvProblemType = rlvProblemType;
    this.tvCommit = tvCommit;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameAccountFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameAccountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_account_form, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameAccountFormBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // For example, if etMobile is absent, the first lookup succeeds, the second breaks, and the
    // exception message ends in etMobile.
    missingId: {
      missingId = "etFeedbackContent";
      EditText etFeedbackContent = rootView.findViewById(R.id.et_feedback_content);
      if (etFeedbackContent == null) {
        break missingId;
      }

      missingId = "etMobile";
      EditText etMobile = rootView.findViewById(R.id.et_mobile);
      if (etMobile == null) {
        break missingId;
      }

      missingId = "huoSdkRlTitle";
      RelativeLayout huoSdkRlTitle = rootView.findViewById(R.id.huo_sdk_rl_title);
      if (huoSdkRlTitle == null) {
        break missingId;
      }

      missingId = "imagebox";
      ZzImageBoxNew imagebox = rootView.findViewById(R.id.imagebox);
      if (imagebox == null) {
        break missingId;
      }

      missingId = "ivTitleLeft";
      ImageView ivTitleLeft = rootView.findViewById(com.adxyz11.xyzapp.R.id.iv_titleLeft);
      if (ivTitleLeft == null) {
        break missingId;
      }

      missingId = "rlvProblemType";
      RecyclerView rlvProblemType = rootView.findViewById(R.id.rlv_problem_type);
      if (rlvProblemType == null) {
        break missingId;
      }

      missingId = "tvCommit";
      TextView tvCommit = rootView.findViewById(com.adxyz11.xyzapp.R.id.tv_commit);
      if (tvCommit == null) {
        break missingId;
      }

      missingId = "tvTitleName";
      TextView tvTitleName = rootView.findViewById(com.adxyz11.xyzapp.R.id.tv_titleName);
      if (tvTitleName == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityGameAccountFormBinding((RelativeLayout) rootView, etFeedbackContent,
          etMobile, huoSdkRlTitle, imagebox, ivTitleLeft, rlvProblemType, tvCommit, tvTitleName);
    }
    // Only a break reaches this line, because the block above ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
