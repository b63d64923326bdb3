/*
 * Gives typed access to the help screen's bottom container layout: a RadioGroup rgProblem, five
 * RadioButtons and a FrameLayout flContainer. inflate builds the tree and passes the root to bind,
 * which resolves the seven ids in declaration order and throws on the first missing one. The
 * binding does not link the buttons to the group or put anything into the frame; it only hands out
 * references to views already in the layout.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.layout_help_bottom_container, whose root must be a LinearLayout.
 */
public final class LayoutHelpBottomContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up separately from the five buttons; whether they belong to this group is decided by
   * the layout, not by this class.
   */
  @NonNull
  public final RadioGroup rgProblem;

  /**
   * The cb-prefixed fields are typed RadioButton, not CheckBox, so a layout that declares them as
   * CheckBox fails the assignment in bind.
   */
  @NonNull
  public final RadioButton cbRebate;

  @NonNull
  public final RadioButton cbSafe;

  @NonNull
  public final RadioButton cbRecharge;

  @NonNull
  public final RadioButton cbExchange;

  @NonNull
  public final RadioButton cbOther;

  /**
   * Typed FrameLayout, so any child placed in it is laid out by frame rules unless replaced.
   */
  @NonNull
  public final FrameLayout flContainer;

  private LayoutHelpBottomContainerBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgProblem, @NonNull RadioButton cbRebate, @NonNull RadioButton cbSafe, @NonNull RadioButton cbRecharge, @NonNull RadioButton cbExchange, @NonNull RadioButton cbOther, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.rgProblem = rgProblem;
    this.cbRebate = cbRebate;
    this.cbSafe = cbSafe;
    this.cbRecharge = cbRecharge;
    this.cbExchange = cbExchange;
    this.cbOther = cbOther;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false because attaching inside inflate would return the parent, not
    // the root bind needs.
    View root = inflater.inflate(R.layout.layout_help_bottom_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpBottomContainerBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "rgProblem";
      RadioGroup rgProblem = rootView.findViewById(R.id.rg_problem);
      if (rgProblem == null) {
        break missingId;
      }

      // Buttons are checked after the group, so a missing rg_problem reports rgProblem before any
      // button id is searched.
      missingId = "cbRebate";
      RadioButton cbRebate = rootView.findViewById(R.id.cb_rebate);
      if (cbRebate == null) {
        break missingId;
      }

      missingId = "cbSafe";
      RadioButton cbSafe = rootView.findViewById(R.id.cb_safe);
      if (cbSafe == null) {
        break missingId;
      }

      missingId = "cbRecharge";
      RadioButton cbRecharge = rootView.findViewById(R.id.cb_recharge);
      if (cbRecharge == null) {
        break missingId;
      }

      missingId = "cbExchange";
      RadioButton cbExchange = rootView.findViewById(R.id.cb_exchange);
      if (cbExchange == null) {
        break missingId;
      }

      missingId = "cbOther";
      RadioButton cbOther = rootView.findViewById(R.id.cb_other);
      if (cbOther == null) {
        break missingId;
      }

      // flContainer is checked last; a layout with all five buttons but no fl_container still
      // fails with flContainer.
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      // Every lookup succeeded; only a root that is not a LinearLayout can still fail, at the
      // cast.
      return new LayoutHelpBottomContainerBinding((LinearLayout) rootView, rgProblem, cbRebate, cbSafe, cbRecharge, cbExchange, cbOther, flContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
