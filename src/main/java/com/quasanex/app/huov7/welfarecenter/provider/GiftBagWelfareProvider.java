/*
 * Shows the gift-bag card. On bind, the description counts the games in the bean's data, and a tap
 * on the card or its link opens the gift-bag activity from the context given to the constructor.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.activitesGiftBag.ui.ActivitesGiftBagActivity;
import com.quasanex.app.huov7.welfarecenter.model.GiftBagWelfareBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The 648 gift-bag section: how many games give recharge cards; a tap opens the 648 page.
 */
public class GiftBagWelfareProvider extends ItemViewProvider<GiftBagWelfareBean, WelfareSectionHolder> {
    /**
     * The context the gift-bag activity is started from; the other sections use the tapped view's
     * context instead.
     */
    private final Context context;

    public GiftBagWelfareProvider(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected WelfareSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // An empty description keeps the line visible, since only null hides it, and
        // onBindViewHolder fills it in.
        return WelfareSectionHolder.create(inflater, parent, "送648充值卡", "去领取", "");
    }

    @Override
    protected void onBindViewHolder(@NonNull WelfareSectionHolder holder, @NonNull GiftBagWelfareBean bean) {
        holder.tvDesc.setText(bean.getData().size() + "款游戏送648充值卡");
        holder.onTap(v -> ActivitesGiftBagActivity.start(context));
    }
}
