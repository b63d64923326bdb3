/*
 * Builds the free-coupon card of the welfare centre as a MultiType item. It uses the shared
 * section card with its list shown as a four-column grid, and each bind gives that grid a new
 * CouponItemAdapter over the bean's games.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quasanex.app.huov7.welfarecenter.model.FreeCouponWelfareBean;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The free-coupon section: one cell per game (CouponItemAdapter), four to a row.
 */
public class FreeCouponWelfareProvider extends ItemViewProvider<FreeCouponWelfareBean, WelfareSectionHolder> {

    @NonNull
    @Override
    protected WelfareSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null "more" text hides the link, and no click listener is set on this card itself.
        WelfareSectionHolder holder = WelfareSectionHolder.create(inflater, parent, "免费代金券", null, "进入游戏即可领取代金券");
        holder.recyclerView.setVisibility(View.VISIBLE);
        // The span count of 4 puts four cells on a row, so 9 games take three rows, the last
        // holding one cell.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        holder.recyclerView.setNestedScrollingEnabled(false);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull WelfareSectionHolder holder, @NonNull FreeCouponWelfareBean bean) {
        // The list is copied, so the adapter holds its own list apart from the bean's. A new
        // adapter is set on every bind because holders are reused across beans.
        holder.recyclerView.setAdapter(new CouponItemAdapter(new ArrayList<>(bean.getData())));
    }
}
