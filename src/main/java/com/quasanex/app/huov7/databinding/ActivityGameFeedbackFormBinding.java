/*
 * Turns the activity_game_feedback_form layout into an object exposing thirteen of its views: a
 * feedback text input, an image box, a problem-type list, three images, a game selection row and
 * six text labels. Both inflate overloads end in bind, which looks up fifteen views in a fixed
 * order and throws at the first missing one, naming it. The title container and the game sub-name
 * label must be present, but no field keeps them, so callers cannot reach them through this
 * binding.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.feedback.view.ZzImageBoxNew;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

public final class ActivityGameFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final ZzImageBoxNew imagebox;

  @NonNull
  public final ImageView ivTitleLeft;

  /**
   * The view under this id must be a RoundedImageView; the generic findViewById in bind casts to
   * this type, so a plain ImageView under the id fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivVideoPic;

  @NonNull
  public final ImageView ivVideoType;

  @NonNull
  public final LinearLayout llSelectGame;

  @NonNull
  public final RecyclerView rlvProblemType;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPeopleName;

  @NonNull
  public final TextView tvPlaceName;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private; bind passes all fifteen found views, and the constructor keeps thirteen, discarding
   * huoSdkRlTitle and tvGameSubName.
   */
  private ActivityGameFeedbackFormBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etFeedbackContent, @NonNull RelativeLayout huoSdkRlTitle,
      @NonNull ZzImageBoxNew imagebox, @NonNull ImageView ivTitleLeft,
      @NonNull RoundedImageView ivVideoPic, @NonNull ImageView ivVideoType,
      @NonNull LinearLayout llSelectGame, @NonNull RecyclerView rlvProblemType,
      @NonNull TextView tvAccountName, @NonNull TextView tvCommit, @NonNull TextView tvGameName,
      @NonNull TextView tvGameSubName, @NonNull TextView tvPeopleName, @NonNull TextView tvPlaceName,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.etFeedbackContent = etFeedbackContent;
    this.imagebox = imagebox;
    this.ivTitleLeft = ivTitleLeft;
    this.ivVideoPic = ivVideoPic;
    this.ivVideoType = ivVideoType;
    this.llSelectGame = llSelectGame;
    this.rlvProblemType = rlvProblemType;
    this.tvAccountName = tvAccountName;
    this.tvCommit = tvCommit;
    this.tvGameName = tvGameName;
    this.tvPeopleName = tvPeopleName;
    this.tvPlaceName = tvPlaceName;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs;
    // parent only shapes its layout params here.
    View root = inflater.inflate(R.layout.activity_game_feedback_form, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants by id, so it also works on a root inflated elsewhere, as
   * long as that root is a RelativeLayout.
   */
  @NonNull
  public static ActivityGameFeedbackFormBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // The order matters only for the error, because the first absent view in this sequence is the
    // one named. With both tvGameName and tvPlaceName missing, the break happens at tvGameName and
    // only that name is reported.
    missingId: {
      missingId = "etFeedbackContent";
      EditText etFeedbackContent = rootView.findViewById(R.id.et_feedback_content);
      if (etFeedbackContent == null) {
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

      missingId = "ivVideoPic";
      RoundedImageView ivVideoPic = rootView.findViewById(R.id.iv_video_pic);
      if (ivVideoPic == null) {
        break missingId;
      }

      missingId = "ivVideoType";
      ImageView ivVideoType = rootView.findViewById(R.id.iv_video_type);
      if (ivVideoType == null) {
        break missingId;
      }

      missingId = "llSelectGame";
      LinearLayout llSelectGame = rootView.findViewById(R.id.ll_select_game);
      if (llSelectGame == null) {
        break missingId;
      }

      missingId = "rlvProblemType";
      RecyclerView rlvProblemType = rootView.findViewById(R.id.rlv_problem_type);
      if (rlvProblemType == null) {
        break missingId;
      }

      missingId = "tvAccountName";
      TextView tvAccountName = rootView.findViewById(R.id.tv_account_name);
      if (tvAccountName == null) {
        break missingId;
      }

      missingId = "tvCommit";
      TextView tvCommit = rootView.findViewById(com.adxyz11.xyzapp.R.id.tv_commit);
      if (tvCommit == null) {
        break missingId;
      }

      missingId = "tvGameName";
      TextView tvGameName = rootView.findViewById(com.adxyz11.xyzapp.R.id.tv_game_name);
      if (tvGameName == null) {
        break missingId;
      }

      // This view is found and required, though the constructor does not store it.
      missingId = "tvGameSubName";
      TextView tvGameSubName = rootView.findViewById(com.adxyz11.xyzapp.R.id.tv_game_sub_name);
      if (tvGameSubName == null) {
        break missingId;
      }

      missingId = "tvPeopleName";
      TextView tvPeopleName = rootView.findViewById(R.id.tv_people_name);
      if (tvPeopleName == null) {
        break missingId;
      }

      missingId = "tvPlaceName";
      TextView tvPlaceName = rootView.findViewById(R.id.tv_place_name);
      if (tvPlaceName == null) {
        break missingId;
      }

      missingId = "tvTitleName";
      TextView tvTitleName = rootView.findViewById(com.adxyz11.xyzapp.R.id.tv_titleName);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout.
      return new ActivityGameFeedbackFormBinding((RelativeLayout) rootView, etFeedbackContent,
          huoSdkRlTitle, imagebox, ivTitleLeft, ivVideoPic, ivVideoType, llSelectGame,
          rlvProblemType, tvAccountName, tvCommit, tvGameName, tvGameSubName, tvPeopleName,
          tvPlaceName, tvTitleName);
    }
    // Only a break reaches this line, so missingId always holds the name set just before the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
