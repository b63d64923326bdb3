/*
 * Binds each GameGiftBagBean of the given list to a card row and forwards a claim tap to the
 * listener as the card id. The list is held by reference, so the caller changes it and must notify
 * the adapter; the adapter itself never edits it. Claimed state is read from the bean on every
 * bind, so a changed status shows after the row is rebound.
 */
package com.quasanex.app.huov7.activitesGiftBag.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.activitesGiftBag.model.GameGiftBagBean;

import java.util.List;

/**
 * The 648 recharge-card games: icon, name and suffix, card value; 领取 (status 0) reports the card
 * id, a claimed card (status 1) shows 已领取.
 */
public class GiftBagAdapter extends RecyclerView.Adapter<GiftBagAdapter.ViewHolder> {
    private final List<GameGiftBagBean> items;
    /**
     * May stay null; taps are then ignored.
     */
    private ItemOnClickLisener itemOnClickListener;

    public GiftBagAdapter(List<GameGiftBagBean> items) {
        this.items = items;
    }

    public void setItemOnClickListener(ItemOnClickLisener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_bag_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameGiftBagBean bean = items.get(position);
        Glide.with(holder.itemView.getContext()).load(bean.getIcon()).into(holder.ivIcon);
        holder.tvName.setText(bean.getGameName());
        holder.tvSuffix.setText(bean.getGameNameSuffix());
        // amount is text and is joined unchanged, e.g. "10" shows as "10元充值卡".
        holder.tvAmount.setText(bean.getAmount() + "元充值卡");
        // Only status 1 counts as claimed; any other value, 0 included, shows the claim button.
        boolean claimed = bean.getStatus() == 1;
        holder.tvGet.setText(claimed ? "已领取" : "领取");
        // Disabling blocks clicks on the button, and the check inside the listener below also
        // skips a claimed row.
        holder.tvGet.setEnabled(!claimed);
        // A fresh listener on every bind captures this row's bean, so a recycled holder never
        // reports the card id of its previous item.
        holder.tvGet.setOnClickListener(v -> {
            if (itemOnClickListener != null && !claimed) itemOnClickListener.onItemClick(bean.getGameRechargeCardId());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the card id of an unclaimed row.
     */
    public interface ItemOnClickLisener {
        void onItemClick(String gameRechargeCardId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvSuffix;
        final TextView tvAmount;
        final TextView tvGet;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSuffix = itemView.findViewById(R.id.tv_suffix);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvGet = itemView.findViewById(R.id.tv_get);
        }
    }
}
