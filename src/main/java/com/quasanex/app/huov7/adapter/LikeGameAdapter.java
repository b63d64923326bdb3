/*
 * Binds each GameBean to an icon-and-name cell and reports a tap as the game id turned into a
 * string. The list is kept by reference and may be null, in which case the grid is empty. The
 * caller owns the list and must notify the adapter after changing it.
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
import com.quasanex.app.huov7.model.GameBean;
import com.quasanex.app.huov7.util.GlideUtils;

import java.util.List;

/**
 * The "guess you like" grid of the game detail: icon and name; a tap hands the game id on.
 */
public class LikeGameAdapter extends RecyclerView.Adapter<LikeGameAdapter.ViewHolder> {
    private final List<GameBean> games;
    /**
     * Optional; without it taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public LikeGameAdapter(List<GameBean> games) {
        this.games = games;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameBean game = games.get(position);
        GlideUtils.loadImageOrGif(holder.ivIcon, game.getIcon(), R.mipmap.default_icon_2);
        holder.tvName.setText(game.getGamename());
        // Replaced on every bind and capturing this position's game, so a recycled cell reports
        // its current game.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // String.valueOf turns the id into text, e.g. 1234 becomes "1234".
                onItemClickListener.onItemClick(String.valueOf(game.getGameid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return games == null ? 0 : games.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String gameId);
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
