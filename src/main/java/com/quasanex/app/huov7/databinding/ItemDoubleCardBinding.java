/*
 * Binds an item layout with a container row, several text labels including btBuy, which is typed
 * as TextView, and a nested container with a remaining-count label. inflate builds the tree
 * detached and defers to bind, which looks the nine views up in field order and stops at the first
 * missing one. A binding exists only when all nine were found, so its fields never hold null.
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
 * Typed references into R.layout.item_double_card, whose root must be a LinearLayout.
 */
public final class ItemDoubleCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvNeedLevel;

  @NonNull
  public final TextView tvDoubleCardName;

  @NonNull
  public final TextView tvExtraCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCount;

  /**
   * Declared as TextView, so the view under R.id.bt_buy must be a TextView or subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView btBuy;

  @NonNull
  public final LinearLayout llRemaincountContainer;

  @NonNull
  public final TextView tvRemainCount;

  private ItemDoubleCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer, @NonNull TextView tvNeedLevel, @NonNull TextView tvDoubleCardName, @NonNull TextView tvExtraCount, @NonNull TextView tvPrice, @NonNull TextView tvCount, @NonNull TextView btBuy, @NonNull LinearLayout llRemaincountContainer, @NonNull TextView tvRemainCount) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvNeedLevel = tvNeedLevel;
    this.tvDoubleCardName = tvDoubleCardName;
    this.tvExtraCount = tvExtraCount;
    this.tvPrice = tvPrice;
    this.tvCount = tvCount;
    this.btBuy = btBuy;
    this.llRemaincountContainer = llRemaincountContainer;
    this.tvRemainCount = tvRemainCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does so when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_double_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleCardBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Lookup order decides which name is reported: with several views missing, only the first in
    // this sequence appears in the message.
    missingId: {
      missingId = "llContainer";
      LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "tvNeedLevel";
      TextView tvNeedLevel = rootView.findViewById(R.id.tv_need_level);
      if (tvNeedLevel == null) {
        break missingId;
      }

      missingId = "tvDoubleCardName";
      TextView tvDoubleCardName = rootView.findViewById(R.id.tv_double_card_name);
      if (tvDoubleCardName == null) {
        break missingId;
      }

      missingId = "tvExtraCount";
      TextView tvExtraCount = rootView.findViewById(R.id.tv_extra_count);
      if (tvExtraCount == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "btBuy";
      TextView btBuy = rootView.findViewById(R.id.bt_buy);
      if (btBuy == null) {
        break missingId;
      }

      // Example: if the eight lookups above succeed and ll_remaincount_container is absent, the
      // break leaves missingId as "llRemaincountContainer" and tv_remain_count is never searched.
      missingId = "llRemaincountContainer";
      LinearLayout llRemaincountContainer = rootView.findViewById(R.id.ll_remaincount_container);
      if (llRemaincountContainer == null) {
        break missingId;
      }

      missingId = "tvRemainCount";
      // Searched from rootView, not from llRemaincountContainer, so this view is found wherever it
      // sits in the tree.
      TextView tvRemainCount = rootView.findViewById(R.id.tv_remain_count);
      if (tvRemainCount == null) {
        break missingId;
      }

      // Six arguments are TextView in a row, so a swap among them would compile; the order must
      // match the constructor's parameters.
      return new ItemDoubleCardBinding((LinearLayout) rootView, llContainer, tvNeedLevel, tvDoubleCardName, tvExtraCount, tvPrice, tvCount, btBuy, llRemaincountContainer, tvRemainCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
