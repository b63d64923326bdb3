/*
 * Shows the honor-VIP card with fixed texts. Binding only wires one tap listener, on the card and
 * on its link, that opens the honor-VIP centre from the tapped view's context.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.honor_vip.ui.HonorVipCenterActivity;
import com.quasanex.app.huov7.welfarecenter.model.HonorVipWelfareBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The honor-VIP card; a tap opens the honor-VIP centre.
 */
public class HonorVipWelfareProvider extends ItemViewProvider<HonorVipWelfareBean, WelfareSectionHolder> {

    @NonNull
    @Override
    protected WelfareSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return WelfareSectionHolder.create(inflater, parent, "荣誉会员", "查看特权", "等级越高，特权越多");
    }

    @Override
    protected void onBindViewHolder(@NonNull WelfareSectionHolder holder, @NonNull HonorVipWelfareBean bean) {
        // The bean's fields are not read; each bind replaces the listeners left on the reused
        // holder.
        holder.onTap(v -> HonorVipCenterActivity.start(v.getContext()));
    }
}
