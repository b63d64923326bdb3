/*
 * Gives typed access to the nine named children of the game detail dialog layout: a RelativeLayout
 * container, a close ImageView, four TextViews, two LinearLayout containers and a RecyclerView
 * named rcyVipPrice. inflate builds the tree and forwards the root to bind, which resolves the ids
 * in declaration order and throws on the first missing one. Because the constructor is private,
 * every instance comes out of bind with all nine references non-null. The binding sets no text,
 * visibility or adapter; those are left to the code that holds it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.layout_game_detail_dialog, whose root must be a LinearLayout.
 */
public final class LayoutGameDetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout found by id under the LinearLayout root; its depth in the hierarchy is not
   * fixed by this class.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvWelfare;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Both container fields are typed LinearLayout, so their ids must be declared on LinearLayouts
   * in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llOnlineWelfareContainer;

  @NonNull
  public final TextView tvGameWelfare;

  @NonNull
  public final LinearLayout llVipPriceContainer;

  /**
   * The binding attaches no adapter or layout manager, so the list shows nothing until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView rcyVipPrice;

  /**
   * Takes its arguments in the same order bind looks the views up, with the root first.
   */
  private LayoutGameDetailDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlContainer, @NonNull ImageView ivClose, @NonNull TextView tvGameDesc, @NonNull TextView tvWelfare, @NonNull TextView tvVipPrice, @NonNull LinearLayout llOnlineWelfareContainer, @NonNull TextView tvGameWelfare, @NonNull LinearLayout llVipPriceContainer, @NonNull RecyclerView rcyVipPrice) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.ivClose = ivClose;
    this.tvGameDesc = tvGameDesc;
    this.tvWelfare = tvWelfare;
    this.tvVipPrice = tvVipPrice;
    this.llOnlineWelfareContainer = llOnlineWelfareContainer;
    this.tvGameWelfare = tvGameWelfare;
    this.llVipPriceContainer = llVipPriceContainer;
    this.rcyVipPrice = rcyVipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root get layout params of the parent's type
    // and still be the value handed to bind.
    View root = inflater.inflate(R.layout.layout_game_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "rlContainer";
      RelativeLayout rlContainer = rootView.findViewById(R.id.rl_container);
      if (rlContainer == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvGameDesc";
      TextView tvGameDesc = rootView.findViewById(R.id.tv_game_desc);
      if (tvGameDesc == null) {
        break missingId;
      }

      missingId = "tvWelfare";
      TextView tvWelfare = rootView.findViewById(R.id.tv_welfare);
      if (tvWelfare == null) {
        break missingId;
      }

      missingId = "tvVipPrice";
      TextView tvVipPrice = rootView.findViewById(R.id.tv_vip_price);
      if (tvVipPrice == null) {
        break missingId;
      }

      // Example: when the six ids before it exist but ll_online_welfare_container does not, the
      // message ends in llOnlineWelfareContainer, and tv_game_welfare, ll_vip_price_container and
      // rcy_vip_price are not searched.
      missingId = "llOnlineWelfareContainer";
      LinearLayout llOnlineWelfareContainer = rootView.findViewById(R.id.ll_online_welfare_container);
      if (llOnlineWelfareContainer == null) {
        break missingId;
      }

      missingId = "tvGameWelfare";
      TextView tvGameWelfare = rootView.findViewById(R.id.tv_game_welfare);
      if (tvGameWelfare == null) {
        break missingId;
      }

      missingId = "llVipPriceContainer";
      LinearLayout llVipPriceContainer = rootView.findViewById(R.id.ll_vip_price_container);
      if (llVipPriceContainer == null) {
        break missingId;
      }

      missingId = "rcyVipPrice";
      RecyclerView rcyVipPrice = rootView.findViewById(R.id.rcy_vip_price);
      if (rcyVipPrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast is the last check and rejects a
      // root that is not a LinearLayout.
      return new LayoutGameDetailDialogBinding((LinearLayout) rootView, rlContainer, ivClose, tvGameDesc, tvWelfare, tvVipPrice, llOnlineWelfareContainer, tvGameWelfare, llVipPriceContainer, rcyVipPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
