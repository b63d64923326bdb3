/*
 * Lists VIP levels with their price descriptions, one row per GameVipInfoBean, in the order of the
 * list given to the constructor.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.GameVipInfoBean;

import java.util.List;

public class GameVipPriceAdapter extends RecyclerView.Adapter<GameVipPriceAdapter.ViewHolder> {

    /**
     * Held by reference and never null-checked, so getItemCount fails on a null list.
     */
    private List<GameVipInfoBean> beans;

    public GameVipPriceAdapter(List<GameVipInfoBean> beans) {
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameVipInfoBean bean = beans.get(position);
        // The level and desc values go straight into the two text views with no formatting here.
        holder.levelView.setText(bean.getLevel());
        holder.priceView.setText(bean.getDesc());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_vip_price_layout, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView levelView;
        TextView priceView;

        /**
         * Each holder looks up its views once with findViewById instead of on every bind, so a
         * recycled row only updates its text.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            levelView = itemView.findViewById(R.id.tv_vip_level);
            priceView = itemView.findViewById(R.id.tv_vip_price);
        }
    }
}
