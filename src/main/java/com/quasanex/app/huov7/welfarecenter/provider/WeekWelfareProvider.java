/*
 * Shows the weekly-welfare card with a fixed title, link and description. Each bind sets one
 * listener on the card and its link that opens the weekly welfare page from the tapped view's
 * context.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.weekWelfare.ui.WeekWelfareActivity;
import com.quasanex.app.huov7.welfarecenter.model.WeekWelfareBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The weekly-welfare card of the welfare centre; a tap opens the weekly welfare page.
 */
public class WeekWelfareProvider extends ItemViewProvider<WeekWelfareBean, WelfareSectionHolder> {

    @NonNull
    @Override
    protected WelfareSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return WelfareSectionHolder.create(inflater, parent, "每周福利", "去看看", "每周登录、充值领会员、省钱卡、代金券和积分");
    }

    @Override
    protected void onBindViewHolder(@NonNull WelfareSectionHolder holder, @NonNull WeekWelfareBean bean) {
        // The bean carries nothing this card shows; only the tap is set.
        holder.onTap(v -> WeekWelfareActivity.start(v.getContext()));
    }
}
