/*
 * Gives typed access to the achievement reset record dialog layout: a plain view_outside View, a
 * layout_content LinearLayout, a btnClose TextView, and a SwipeRefreshLayout named swrefresh with
 * a RecyclerView. inflate builds the tree and passes the root to bind, which looks up the five
 * views in that order and throws on the first one missing. The binding only holds references, so
 * listeners, adapters and refresh handling are set up by whoever owns the instance.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.layout_achievement_reset_record_dialog, whose root must be a LinearLayout.
 */
public final class LayoutAchievementResetRecordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget carrying the id view_outside satisfies the lookup.
   */
  @NonNull
  public final View viewOutside;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Declared as TextView despite the btn prefix, so only TextView methods are available through
   * this field.
   */
  @NonNull
  public final TextView btnClose;

  /**
   * swrefresh and recyclerView are found independently by id; the binding does not check that one
   * contains the other.
   */
  @NonNull
  public final SwipeRefreshLayout swrefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutAchievementResetRecordDialogBinding(@NonNull LinearLayout rootView, @NonNull View viewOutside, @NonNull LinearLayout layoutContent, @NonNull TextView btnClose, @NonNull SwipeRefreshLayout swrefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.viewOutside = viewOutside;
    this.layoutContent = layoutContent;
    this.btnClose = btnClose;
    this.swrefresh = swrefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAchievementResetRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAchievementResetRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the root is attached separately below so that
    // bind still receives the inflated root.
    View root = inflater.inflate(R.layout.layout_achievement_reset_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAchievementResetRecordDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "viewOutside";
      View viewOutside = rootView.findViewById(R.id.view_outside);
      if (viewOutside == null) {
        break missingId;
      }

      missingId = "layoutContent";
      LinearLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "btnClose";
      TextView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "swrefresh";
      SwipeRefreshLayout swrefresh = rootView.findViewById(R.id.swrefresh);
      if (swrefresh == null) {
        break missingId;
      }

      missingId = "recyclerView";
      // The id constant is R.id.recyclerView, in camel case unlike the other ids, so the layout
      // must declare exactly that id.
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutAchievementResetRecordDialogBinding((LinearLayout) rootView, viewOutside, layoutContent, btnClose, swrefresh, recyclerView);
    }
    // Example: a layout with view_outside but no layout_content stops at the second lookup and
    // reports layoutContent; btn_close, swrefresh and recyclerView are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
