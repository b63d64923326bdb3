/*
 * Fills the shared goods cell from a ScoreGoodsBargainBean and sends its 兑换 tap to
 * ScoreExchange.confirm as goods kind 3.
 */
package com.quasanex.app.huov7.task.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.task.model.ScoreGoodsBargainBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A bargain gift cell of the score mall; 兑换 exchanges it for points.
 */
public class ExchangeBargainGiftProvider extends ItemViewProvider<ScoreGoodsBargainBean, GoodsCellHolder> {
    @NonNull
    @Override
    protected GoodsCellHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new GoodsCellHolder(inflater.inflate(R.layout.item_score_goods, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull GoodsCellHolder holder, @NonNull ScoreGoodsBargainBean bean) {
        holder.show(bean.getIcon(), bean.getName(), bean.getScore());
        // The listener is set again on every bind, so a recycled cell always exchanges the bean it
        // shows now. The int id goes out as a string.
        holder.tvExchange.setOnClickListener(v -> ScoreExchange.confirm(v.getContext(), String.valueOf(bean.getId()), 3, bean.getName(), bean.getScore()));
    }
}
