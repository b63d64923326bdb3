/*
 * Shows a nested horizontal list of recommended games inside one feed row. The holder fixes the
 * orientation once, at creation, and each bind builds a fresh MultiTypeAdapter over the bean's
 * list, with NeteaseGameItemProvider for NewGameModel items.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.model.NewGameRecommendTopBean;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The banner games at the top of the 0.1折 feed: a horizontal strip of game cards
 * (NeteaseGameItemProvider), each opening its game.
 */
public class NewGameRecommendTopProvider extends ItemViewProvider<NewGameRecommendTopBean, NewGameRecommendTopProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_new_game_recommend_top, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewGameRecommendTopBean bean) {
        // A new adapter on every bind replaces the old one, so a recycled row shows only its
        // current bean's games and starts from a fresh adapter state.
        MultiTypeAdapter adapter = new MultiTypeAdapter(bean.getRecommendBeans());
        // Only NewGameModel is registered, so no other item class in the list has a provider here.
        adapter.register(NewGameModel.class, new NeteaseGameItemProvider());
        holder.list.setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView list;

        ViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.rcy_list);
            list.setLayoutManager(new MyLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
