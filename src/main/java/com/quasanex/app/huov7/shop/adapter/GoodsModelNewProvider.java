/*
 * Binds GoodsModelNew items to grid cells for a MultiTypeAdapter. Each cell's views are found
 * once, when its ViewHolder is created. Each bind picks an image, then writes the title, the game
 * with its server and the price. It also sets a tap that opens GoodsDetailNewActivity with the
 * item's id and image orientation.
 */
package com.quasanex.app.huov7.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.shop.model.GoodsModelNew;
import com.quasanex.app.huov7.shop.ui.GoodsDetailNewActivity;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A listed account in a goods grid: first screenshot, title, game name with server, price; a tap
 * opens its detail.
 */
public class GoodsModelNewProvider extends ItemViewProvider<GoodsModelNew, GoodsModelNewProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_goods_model_new, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GoodsModelNew goods) {
        // Uses the first listed image. It falls back to the game icon when the list is null or
        // empty.
        String image = goods.getImage() == null || goods.getImage().isEmpty() ? goods.getGameIcon() : goods.getImage().get(0);
        Glide.with(holder.itemView.getContext()).load(image).into(holder.ivImage);
        holder.tvTitle.setText(goods.getTitle());
        holder.tvGame.setText(goods.getGameName() + " " + goods.getServer());
        // price is already text and is shown as sent after a yuan sign, so "12.50" becomes
        // "¥12.50" with no rounding.
        holder.tvPrice.setText("¥" + goods.getPrice());
        // The listener is set again on every bind, so a recycled cell opens the item now bound to
        // it.
        holder.itemView.setOnClickListener(v -> GoodsDetailNewActivity.start(v.getContext(), goods.getId(), goods.isVerticalImg()));
    }

    /**
     * Caches the four views once per cell, so binds skip findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvTitle;
        final TextView tvGame;
        final TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvGame = itemView.findViewById(R.id.tv_game);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
