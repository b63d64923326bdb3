/*
 * Shows a list of week-hot games as small rows. Each bind fills icon, name and suffix, shows the
 * discount badge only for a positive discount, and sets a tap that opens the game detail. The list
 * given to the constructor is held as is, and a null list counts as empty.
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
import com.quasanex.app.huov7.model.MainWeekHotListBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.GlideUtils;

import java.util.List;

/**
 * The small game rows under a feed block's first game: icon, name, suffix and discount; a tap
 * opens the game.
 */
public class PopularSmallListAdapter extends RecyclerView.Adapter<PopularSmallListAdapter.ViewHolder> {
    private final List<MainWeekHotListBean> games;

    public PopularSmallListAdapter(List<MainWeekHotListBean> games) {
        this.games = games;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_small, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MainWeekHotListBean game = games.get(position);
        GlideUtils.loadImageOrGif(holder.ivIcon, game.getIcon(), R.mipmap.default_icon_2);
        holder.tvName.setText(game.getName());
        holder.tvSuffix.setText(game.getGameNameSuffix());
        // A discount of zero or less means none, so the badge is hidden; its text is still set
        // below but not seen.
        holder.tvDiscount.setVisibility(game.getChargeDiscount() > 0 ? View.VISIBLE : View.GONE);
        // The value is in tenths: 85 shows as 8.5折, and 70 shows as 7.0折.
        holder.tvDiscount.setText(String.format("%.1f", game.getChargeDiscount() / 10f) + "折");
        // The parameter object is built anew on each tap and carries only the game id and the
        // video URL.
        holder.itemView.setOnClickListener(v -> GameDetailActivity.start(v.getContext(),
                new MetricGameDetailParam().buildGameId(game.getGameId()).buildVideoUrl(game.getVideoUrl())));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return games == null ? 0 : games.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvSuffix;
        final TextView tvDiscount;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_game_icon);
            tvName = itemView.findViewById(R.id.tv_game_name);
            tvSuffix = itemView.findViewById(R.id.tv_game_sub_name);
            tvDiscount = itemView.findViewById(R.id.tv_discount);
        }
    }
}
