/*
 * Looks up the four entry images in the source view and casts them into the fragment's fields. It
 * attaches a DebouncingOnClickListener to each image that forwards the clicked view to the
 * fragment's onClick. The matching View fields keep the raw views so that unbind can detach those
 * listeners after clearing the fragment's fields.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class NewHomeDealFragment_ViewBinding implements Unbinder {
  private NewHomeDealFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View viewMoveGame;

  private View viewReback;

  private View viewLuckybuy;

  private View viewDeal;

  @UiThread
  public NewHomeDealFragment_ViewBinding(final NewHomeDealFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The message names both the field and the
    // onClick method that depend on the view.
    view = Utils.findRequiredView(source, R.id.iv_move_game, "field 'iv_move_game' and method 'onClick'");
    target.iv_move_game = Utils.castView(view, R.id.iv_move_game, "field 'iv_move_game'", ImageView.class);
    viewMoveGame = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then passes the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reback, "field 'iv_reback' and method 'onClick'");
    target.iv_reback = Utils.castView(view, R.id.iv_reback, "field 'iv_reback'", ImageView.class);
    viewReback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_luckybuy, "field 'iv_luckybuy' and method 'onClick'");
    target.iv_luckybuy = Utils.castView(view, R.id.iv_luckybuy, "field 'iv_luckybuy'", ImageView.class);
    viewLuckybuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deal, "field 'iv_deal' and method 'onClick'");
    target.iv_deal = Utils.castView(view, R.id.iv_deal, "field 'iv_deal'", ImageView.class);
    viewDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeDealFragment target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_move_game = null;
    target.iv_reback = null;
    target.iv_luckybuy = null;
    target.iv_deal = null;

    // Listeners are removed because each anonymous listener captures target, and would otherwise
    // keep the fragment reachable through the views.
    viewMoveGame.setOnClickListener(null);
    viewMoveGame = null;
    viewReback.setOnClickListener(null);
    viewReback = null;
    viewLuckybuy.setOnClickListener(null);
    viewLuckybuy = null;
    viewDeal.setOnClickListener(null);
    viewDeal = null;
  }
}
