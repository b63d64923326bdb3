package com.quasanex.app.huov7.activitesGiftBag.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.activitesGiftBag.model.GameGiftBagBean;
import com.quasanex.app.huov7.util.GlideUtils;

import java.util.List;

/**
 * The 648 recharge cards: game icon and name, the card's name and content; 领取 hands the card
 * id to the host.
 */
public class GiftBagAdapter extends RecyclerView.Adapter<GiftBagAdapter.ViewHolder> {
    private final List<GameGiftBagBean> cards;
    private ItemOnClickLisener itemOnClickListener;

    public GiftBagAdapter(List<GameGiftBagBean> cards) {
        this.cards = cards;
    }

    public void setItemOnClickListener(ItemOnClickLisener listener) {
        itemOnClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_bag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameGiftBagBean card = cards.get(position);
        GlideUtils.loadImageOrGif(holder.ivIcon, card.getIcon(), R.mipmap.default_icon_2);
        holder.tvGameName.setText(card.getGameName());
        holder.tvName.setText(card.getName());
        holder.tvContent.setText(card.getContent());
        holder.tvGet.setOnClickListener(v -> {
            if (itemOnClickListener != null) {
                itemOnClickListener.onItemClick(card.getGameRechargeCardId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    public interface ItemOnClickLisener {
        void onItemClick(String gameRechargeCardId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvGameName;
        final TextView tvName;
        final TextView tvContent;
        final TextView tvGet;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_game_icon);
            tvGameName = itemView.findViewById(R.id.tv_game_name);
            tvName = itemView.findViewById(R.id.tv_gift_name);
            tvContent = itemView.findViewById(R.id.tv_gift_content);
            tvGet = itemView.findViewById(R.id.tv_get);
        }
    }
}
