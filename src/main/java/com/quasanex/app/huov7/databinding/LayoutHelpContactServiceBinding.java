/*
 * Binds the help screen's contact layout: inflate builds the view tree, then bind looks up three
 * required TextViews by id and wraps them with the root in one instance. A missing view stops
 * binding with a NullPointerException that names it.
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
 * Typed references into R.layout.layout_help_contact_service, whose root must be a LinearLayout.
 */
public final class LayoutHelpContactServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wechat;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView feedbackProgress;

  private LayoutHelpContactServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView wechat, @NonNull TextView qq, @NonNull TextView feedbackProgress) {
    this.rootView = rootView;
    this.wechat = wechat;
    this.qq = qq;
    this.feedbackProgress = feedbackProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params and attaches by hand afterwards, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_help_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpContactServiceBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // A break skips the return and lands on the throw, which reports the first missing view in
    // lookup order; e.g. with wechat found and qq absent, the message ends in qq.
    missingId: {
      missingId = "wechat";
      TextView wechat = rootView.findViewById(R.id.wechat);
      if (wechat == null) {
        break missingId;
      }

      missingId = "qq";
      TextView qq = rootView.findViewById(R.id.qq);
      if (qq == null) {
        break missingId;
      }

      missingId = "feedbackProgress";
      TextView feedbackProgress = rootView.findViewById(R.id.feedback_progress);
      if (feedbackProgress == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new LayoutHelpContactServiceBinding((LinearLayout) rootView, wechat, qq, feedbackProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
