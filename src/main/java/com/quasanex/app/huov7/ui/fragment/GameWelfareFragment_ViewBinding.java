/*
 * Connects GameWelfareFragment's view fields and its onClick handler to the views of its inflated
 * layout, in the form ButterKnife generates. The constructor looks up each required view by id and
 * stores it in the fragment's field. It gives the four clickable views a debouncing listener that
 * forwards to the fragment's onClick. Its own references to those four views let unbind detach
 * their listeners; unbind then clears every field and can run only once.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

public class GameWelfareFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private GameWelfareFragment target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View viewSeeHistoryActivity;
    private View viewSellAllContainer;
    private View viewRebateApply;
    private View viewClickFeedback;

    @UiThread
    public GameWelfareFragment_ViewBinding(final GameWelfareFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field in that error.
        target.rl_activity_title = Utils.findRequiredView(source, R.id.rl_activity_title, "field 'rl_activity_title'");
        // This view is both a field and a click target, so it is stored in both places.
        view = Utils.findRequiredView(source, R.id.ll_see_history_activity, "field 'll_see_history_activity' and method 'onClick'");
        target.ll_see_history_activity = view;
        viewSeeHistoryActivity = view;
        // DebouncingOnClickListener ignores a click that follows too soon after another, then
        // forwards to onClick, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.cv_activities_container = Utils.findRequiredViewAsType(source, R.id.cv_activities_container, "field 'cv_activities_container'", CardView.class);
        target.rlv_game_activities = Utils.findRequiredViewAsType(source, R.id.rlv_game_activities, "field 'rlv_game_activities'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_sell_all_container, "field 'll_sell_all_container' and method 'onClick'");
        target.ll_sell_all_container = view;
        viewSellAllContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_sell_all = Utils.findRequiredViewAsType(source, R.id.tv_sell_all, "field 'tv_sell_all'", TextView.class);
        target.iv_see_all = Utils.findRequiredViewAsType(source, R.id.iv_see_all, "field 'iv_see_all'", ImageView.class);
        target.cv_rebate_container = Utils.findRequiredViewAsType(source, R.id.cv_rebate_container, "field 'cv_rebate_container'", CardView.class);
        target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
        target.iv_rebate_tip = Utils.findRequiredViewAsType(source, R.id.iv_rebate_tip, "field 'iv_rebate_tip'", ImageView.class);
        target.ll_rebate_container = Utils.findRequiredView(source, R.id.ll_rebate_container, "field 'll_rebate_container'");
        target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
        // The fragment has no field for this view or the feedback view; they are kept only here
        // for their listeners.
        view = Utils.findRequiredView(source, R.id.tv_rebate_apply, "method 'onClick'");
        viewRebateApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_click_feedback, "method 'onClick'");
        viewClickFeedback = view;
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
        GameWelfareFragment target = this.target;
        // A second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_activity_title = null;
        target.ll_see_history_activity = null;
        target.cv_activities_container = null;
        target.rlv_game_activities = null;
        target.ll_sell_all_container = null;
        target.tv_sell_all = null;
        target.iv_see_all = null;
        target.cv_rebate_container = null;
        target.tv_apply = null;
        target.iv_rebate_tip = null;
        target.ll_rebate_container = null;
        target.expandable_text = null;

        // Listeners are removed so the views no longer hold the fragment through the anonymous
        // listeners.
        viewSeeHistoryActivity.setOnClickListener(null);
        viewSeeHistoryActivity = null;
        viewSellAllContainer.setOnClickListener(null);
        viewSellAllContainer = null;
        viewRebateApply.setOnClickListener(null);
        viewRebateApply = null;
        viewClickFeedback.setOnClickListener(null);
        viewClickFeedback = null;
    }
}
