package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.model.NewGameRecommendTopBean;
import com.quasanex.app.huov7.ui.GameDetailActivity;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The banner games at the top of the 0.1折 feed: a horizontal strip of cards (image and name),
 * each opening its game.
 */
public class NewGameRecommendTopProvider extends ItemViewProvider<NewGameRecommendTopBean, NewGameRecommendTopProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_new_game_recommend_top, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewGameRecommendTopBean bean) {
        holder.container.removeAllViews();
        if (bean.getRecommendBeans() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        int width = BaseAppUtil.getDeviceWidth(holder.itemView.getContext()) * 4 / 5;
        for (int i = 0; i < bean.getRecommendBeans().size(); i++) {
            NewGameModel game = bean.getRecommendBeans().get(i);
            View card = inflater.inflate(R.layout.item_new_game_recommend_card, holder.container, false);
            card.getLayoutParams().width = width;
            ImageView image = card.findViewById(R.id.iv_game_image);
            Glide.with(image).load(game.getBackgroundImage()).into(image);
            ((TextView) card.findViewById(R.id.tv_game_name)).setText(game.getName());
            final int position = i;
            card.setOnClickListener(v -> GameDetailActivity.start(v.getContext(), new MetricGameDetailParam()
                    .buildGameId(game.getGameId()).buildMetricKey("newgame_banner").buildMetricValue("折扣轮播_" + position)));
            holder.container.addView(card);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
