/*
 * Fills the shared goods cell from an ExchangeGameGiftBean with two ways to exchange. Tapping 兑换
 * goes straight to ScoreExchange.confirm as kind 2. Tapping the row first opens the gift detail
 * dialog, whose own exchange action runs the same confirm call.
 */
package com.quasanex.app.huov7.task.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.task.model.ExchangeGameGiftBean;
import com.quasanex.app.huov7.util.ExchangeGameGiftDetailDialogUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A game gift of the score mall: game icon, gift name and price; the row opens the gift detail,
 * whose 兑换 (like the row's) exchanges it for points.
 */
public class ExchangeGameGiftBeanProvider extends ItemViewProvider<ExchangeGameGiftBean, GoodsCellHolder> {
    @NonNull
    @Override
    protected GoodsCellHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new GoodsCellHolder(inflater.inflate(R.layout.item_score_goods, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull GoodsCellHolder holder, @NonNull ExchangeGameGiftBean bean) {
        holder.show(bean.getIcon(), bean.getName(), bean.getScore());
        // Kind 2 makes ScoreExchange ask for a bound phone and a real name before the confirm
        // dialog appears.
        holder.tvExchange.setOnClickListener(v -> ScoreExchange.confirm(v.getContext(), String.valueOf(bean.getId()), 2, bean.getName(), bean.getScore()));
        // The detail dialog gets the price as text and a callback. A successful exchange dismisses
        // this dialog through the same singleton.
        holder.itemView.setOnClickListener(v -> ExchangeGameGiftDetailDialogUtil.Companion.getInstance().show(v.getContext(),
                bean.getName(), bean.getContent(), String.valueOf(bean.getScore()),
                () -> ScoreExchange.confirm(v.getContext(), String.valueOf(bean.getId()), 2, bean.getName(), bean.getScore())));
    }
}
