/*
 * Binds the views of a layout with a tab row of two text labels above a frame used as a container.
 * Callers inflate through either inflate overload, which both delegate to bind, or call bind
 * directly on a root inflated elsewhere. bind checks the four views in field order and stops at
 * the first missing one, so only that one is named in the error.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.fragment_likes, whose root must be a LinearLayout.
 */
public final class FragmentLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout likeTabs;

  @NonNull
  public final TextView tvLikeGame;

  @NonNull
  public final TextView tvLikeGood;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentLikesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout likeTabs, @NonNull TextView tvLikeGame, @NonNull TextView tvLikeGood, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.likeTabs = likeTabs;
    this.tvLikeGame = tvLikeGame;
    this.tvLikeGood = tvLikeGood;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikesBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "likeTabs";
      LinearLayout likeTabs = rootView.findViewById(R.id.like_tabs);
      if (likeTabs == null) {
        break missingId;
      }

      missingId = "tvLikeGame";
      TextView tvLikeGame = rootView.findViewById(R.id.tv_like_game);
      if (tvLikeGame == null) {
        break missingId;
      }

      // Example: if tv_like_game is found but tv_like_good is not, missingId is "tvLikeGood" when
      // the break runs, giving the message "Missing required view with ID: tvLikeGood"; the field
      // name is reported, not the resource name.
      missingId = "tvLikeGood";
      TextView tvLikeGood = rootView.findViewById(R.id.tv_like_good);
      if (tvLikeGood == null) {
        break missingId;
      }

      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new FragmentLikesBinding((LinearLayout) rootView, likeTabs, tvLikeGame, tvLikeGood, fragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
