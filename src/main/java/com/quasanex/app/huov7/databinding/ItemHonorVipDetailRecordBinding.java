/*
 * Gives typed access to the five child views of the item_honor_vip_detail_record layout, one
 * ImageView and four TextViews. inflate creates the view tree and delegates to bind, and bind
 * looks up each child under the root in declaration order. bind fails on the first absent child,
 * so a returned binding never holds a null field. The fields are final, so working with another
 * view tree means calling bind again for a new instance.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.item_honor_vip_detail_record, whose root must be a LinearLayout.
 */
public final class ItemHonorVipDetailRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private ItemHonorVipDetailRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull ImageView ivMore, @NonNull TextView tvRemark, @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.ivMore = ivMore;
    this.tvRemark = tvRemark;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static ItemHonorVipDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHonorVipDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.item_honor_vip_detail_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root's own id is not checked; it only has to be a LinearLayout, and any other type fails
   * the cast below with ClassCastException.
   */
  @NonNull
  public static ItemHonorVipDetailRecordBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // ivMore is looked up between text views, so a missing iv_more reports ivMore and skips the
      // remark, date and time lookups.
      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a wrong root type shows up here as
      // ClassCastException rather than as a missing-view error.
      return new ItemHonorVipDetailRecordBinding((LinearLayout) rootView, tvContent, ivMore, tvRemark, tvDate, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
