/*
 * Binds each RollBackListBean row to item_roll_back_game: the icon is loaded through Glide with
 * the given context, then the name, suffix and points are shown. A tap turns the row into a
 * SwitchGameListBean and starts Exchange_Game_Activity with it and the row's points as text.
 */
package com.quasanex.app.huov7.smallaccountrecycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.game.sdk.util.GsonUtil;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.smallaccountrecycle.model.RollBackListBean;
import com.quasanex.app.huov7.smallaccountrecycle.model.SwitchGameListBean;
import com.quasanex.app.huov7.smallaccountrecycle.ui.Exchange_Game_Activity;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A game the user can transfer from: icon, name, suffix and its transfer points; a tap opens the
 * gift exchange of that game with the points. The host's refresh listener is kept for the rows that
 * change the list.
 */
public class RollBackGameListProvider extends ItemViewProvider<RollBackListBean, RollBackGameListProvider.ViewHolder> {
    private final Context context;
    private final SwitchRefreshLisener refreshLisener;

    public RollBackGameListProvider(Context context, SwitchRefreshLisener refreshLisener) {
        this.context = context;
        this.refreshLisener = refreshLisener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_roll_back_game, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RollBackListBean bean) {
        Glide.with(context).load(bean.getIcon()).into(holder.ivIcon);
        holder.tvName.setText(bean.getGameName());
        holder.tvSuffix.setText(bean.getGameNameSuffix());
        // The points are joined to the unit, so 120 shows as "120转游点".
        holder.tvPoint.setText(bean.getPoint() + "转游点");
        holder.itemView.setOnClickListener(v -> {
            // the row carries the game's fields under the names SwitchGameListBean reads
            SwitchGameListBean game = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(bean), SwitchGameListBean.class);
            // The points travel as a String, so 120 becomes "120".
            Exchange_Game_Activity.start(context, game, String.valueOf(bean.getPoint()));
        });
    }

    /**
     * The host implements this; the provider only stores the reference.
     */
    public interface SwitchRefreshLisener {
        void refresh();
    }

    /**
     * Looks up the four views once per holder, so binding only sets text and images.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvSuffix;
        final TextView tvPoint;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSuffix = itemView.findViewById(R.id.tv_suffix);
            tvPoint = itemView.findViewById(R.id.tv_point);
        }
    }
}
