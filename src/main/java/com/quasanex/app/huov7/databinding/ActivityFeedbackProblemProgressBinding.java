/*
 * Turns the activity_feedback_problem_progress layout into an object holding its title-left image,
 * sliding tab layout and pager. Both inflate overloads end in bind, which can also take a root
 * inflated elsewhere. bind checks five views in a fixed order and throws at the first one absent.
 * The title container and title text must exist but are not kept.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;

public final class ActivityFeedbackProblemProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final SViewPager viewPager;

  private ActivityFeedbackProblemProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout huoSdkRlTitle, @NonNull ImageView ivTitleLeft,
      @NonNull SlidingTabLayout tablayout, @NonNull TextView tvTitleName,
      @NonNull SViewPager viewPager) {
    this.rootView = rootView;
    this.ivTitleLeft = ivTitleLeft;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackProblemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackProblemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root; a non-null parent
    // still supplies that root's layout params.
    View root = inflater.inflate(R.layout.activity_feedback_problem_progress, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackProblemProgressBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the single throw below. For example,
    // a layout lacking the tab layout passes two checks, breaks at the third, and the message ends
    // in tablayout.
    missingId: {
      missingId = "huoSdkRlTitle";
      RelativeLayout huoSdkRlTitle = rootView.findViewById(R.id.huo_sdk_rl_title);
      if (huoSdkRlTitle == null) {
        break missingId;
      }

      missingId = "ivTitleLeft";
      ImageView ivTitleLeft = rootView.findViewById(com.adxyz11.xyzapp.R.id.iv_titleLeft);
      if (ivTitleLeft == null) {
        break missingId;
      }

      missingId = "tablayout";
      SlidingTabLayout tablayout = rootView.findViewById(com.adxyz11.xyzapp.R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      missingId = "tvTitleName";
      TextView tvTitleName = rootView.findViewById(com.adxyz11.xyzapp.R.id.tv_titleName);
      if (tvTitleName == null) {
        break missingId;
      }

      missingId = "viewpager";
      SViewPager viewPager = rootView.findViewById(com.adxyz11.xyzapp.R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityFeedbackProblemProgressBinding((LinearLayout) rootView, huoSdkRlTitle,
          ivTitleLeft, tablayout, tvTitleName, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
