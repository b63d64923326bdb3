/*
 * Shows recommended games as icon-and-name rows. setData swaps the whole list and redraws every
 * row. A tap opens the game detail tagged with the metric key search_recommend and a value built
 * from the game's name.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.GlideUtils;

import java.util.List;

/**
 * The recommended ranking games of the search screen: icon and name, a tap opens the game.
 */
public class SearchRecommendGameAdapter extends RecyclerView.Adapter<SearchRecommendGameAdapter.ViewHolder> {
    private List<NewGameModel> data;

    public SearchRecommendGameAdapter(List<NewGameModel> data) {
        this.data = data;
    }

    /**
     * Call this on the main thread, as RecyclerView adapters require; the new list replaces the
     * old reference.
     */
    public void setData(List<NewGameModel> data) {
        this.data = data;
        // A full-set notification is used because the new list may differ in size and order from
        // the old one; a null list empties the view.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewGameModel game = data.get(position);
        GlideUtils.loadImageOrGif(holder.ivIcon, game.getIcon(), R.mipmap.default_icon_2);
        holder.tvName.setText(game.getName());
        holder.itemView.setOnClickListener(v -> GameDetailActivity.start(v.getContext(),
                new MetricGameDetailParam().buildGameId(game.getGameId()).buildMetricKey("search_recommend").buildMetricValue("搜索推荐_" + game.getName())));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_game_icon);
            tvName = itemView.findViewById(R.id.tv_game_name);
        }
    }
}
