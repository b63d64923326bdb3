/*
 * Binds a layout with three text labels and a frame used as a container. inflate creates the view
 * tree and delegates to bind; bind looks each view up by id in a fixed order and throws on the
 * first one absent, otherwise wrapping the root and all four views in an immutable binding.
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
 * Typed references into R.layout.fragment_rank, whose root must be a LinearLayout.
 */
public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHotRank;

  @NonNull
  public final TextView tvNewRank;

  @NonNull
  public final TextView tvDownloadRank;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHotRank, @NonNull TextView tvNewRank, @NonNull TextView tvDownloadRank, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.tvHotRank = tvHotRank;
    this.tvNewRank = tvNewRank;
    this.tvDownloadRank = tvDownloadRank;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a root that has no container yet: no layout params are derived and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    // The view is added only after inflation with attach false, so the returned root is this
    // layout's own root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "tvHotRank";
      TextView tvHotRank = rootView.findViewById(R.id.tv_hot_rank);
      if (tvHotRank == null) {
        break missingId;
      }

      missingId = "tvNewRank";
      TextView tvNewRank = rootView.findViewById(R.id.tv_new_rank);
      if (tvNewRank == null) {
        break missingId;
      }

      missingId = "tvDownloadRank";
      TextView tvDownloadRank = rootView.findViewById(R.id.tv_download_rank);
      if (tvDownloadRank == null) {
        break missingId;
      }

      missingId = "fragmentContainer";
      // findViewById returns the first view with this id in a depth-first search from rootView,
      // which may be rootView itself.
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null; the cast still throws if the root is
      // not a LinearLayout.
      return new FragmentRankBinding((LinearLayout) rootView, tvHotRank, tvNewRank, tvDownloadRank, fragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
