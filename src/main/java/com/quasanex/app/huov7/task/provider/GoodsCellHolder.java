/*
 * Holds the views of an item_score_goods cell, which all three goods providers share. show fills
 * the picture, name and price.
 */
package com.quasanex.app.huov7.task.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;

/**
 * A score-mall goods cell: picture, name, price in points and the 兑换 button.
 */
class GoodsCellHolder extends RecyclerView.ViewHolder {
    final ImageView ivIcon;
    final TextView tvName;
    final TextView tvScore;
    final TextView tvExchange;

    GoodsCellHolder(View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvScore = itemView.findViewById(R.id.tv_score);
        tvExchange = itemView.findViewById(R.id.tv_exchange);
    }

    /**
     * score is an Object, so any bean's price type works. It is joined as text, so 100 shows as
     * "100积分". Glide loads the icon URL into the image view.
     */
    void show(String icon, String name, Object score) {
        Glide.with(itemView.getContext()).load(icon).into(ivIcon);
        tvName.setText(name);
        tvScore.setText(score + "积分");
    }
}
