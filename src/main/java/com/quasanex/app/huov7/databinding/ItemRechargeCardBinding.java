/*
 * Holds the four child views of the recharge card item layout, two ImageViews, a CheckBox and a
 * TextView, together with its LinearLayout root. A caller gets an instance from inflate, which
 * inflates the layout and forwards the root to bind, or from bind directly on an existing tree.
 * bind checks iv_icon, iv_cover, cb_game_name and tv_recharge_card_name in turn and throws on the
 * first missing one, so code using the fields can dereference them without null checks.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.item_recharge_card, whose root must be a LinearLayout.
 */
public final class ItemRechargeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as CheckBox, so its checked state can be read or set directly through the binding.
   */
  @NonNull
  public final CheckBox cbGameName;

  @NonNull
  public final TextView tvRechargeCardName;

  private ItemRechargeCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivCover, @NonNull CheckBox cbGameName, @NonNull TextView tvRechargeCardName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivCover = ivCover;
    this.cbGameName = cbGameName;
    this.tvRechargeCardName = tvRechargeCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeCardBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      // If the layout declares cb_game_name as a widget other than a CheckBox, the assignment
      // below fails with ClassCastException instead of reaching the missing-view error.
      missingId = "cbGameName";
      CheckBox cbGameName = rootView.findViewById(R.id.cb_game_name);
      if (cbGameName == null) {
        break missingId;
      }

      missingId = "tvRechargeCardName";
      TextView tvRechargeCardName = rootView.findViewById(R.id.tv_recharge_card_name);
      if (tvRechargeCardName == null) {
        break missingId;
      }

      return new ItemRechargeCardBinding((LinearLayout) rootView, ivIcon, ivCover, cbGameName, tvRechargeCardName);
    }
    // Reached only through a break; the message carries the name stored last, e.g.
    // tvRechargeCardName when the three earlier views exist but tv_recharge_card_name does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
