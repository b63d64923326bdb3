/*
 * Renders game rows for recommendation lists and opens a game's detail page on tap.
 * onBindViewHolder fills each holder from the GameBean at its position. It sets the icon, rating,
 * name and suffix, discount badge, up to two type names, player count, and a horizontal tag list
 * driven by a new GameTagAdapter. listType is fixed at construction and only affects the click,
 * where it picks the metric key and label sent with the game id. The ViewHolder sets up rcy_tag's
 * layout manager and spacing once when created, so binding only swaps the tag adapter.
 */
package com.quasanex.app.huov7.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.GameBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.liang530.utils.BaseTextUtil;

import java.util.List;

public class MainGameAdapter extends RecyclerView.Adapter<MainGameAdapter.ViewHolder>{
    List<GameBean> games;
    /**
     * Values 0, 1 and 2 select the metric sent on click; any other value sends just the game id.
     */
    int listType;
    public MainGameAdapter(List<GameBean> games, int listType){
        this.games = games;
        this.listType = listType;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
       final GameBean game = games.get(i);
       // Only the last row hides its divider, and INVISIBLE keeps its space in the layout. Both
       // branches are needed because a recycled holder may come from the last row.
       if(i == games.size() - 1){
           holder.view_line.setVisibility(View.INVISIBLE);
       }
       else{
           holder.view_line.setVisibility(View.VISIBLE);
       }
        GlideUtils.loadImageOrGif(holder.iv_game_icon, game.getIcon(), R.mipmap.default_icon_2);
        // The score must be empty or numeric, because it is parsed with Float.valueOf. "4.5" shows
        // the rating, while "" or "0" hides it.
        if(!TextUtils.isEmpty(game.getScore()) && Float.valueOf(game.getScore()) > 0) {
            holder.ll_rating_container.setVisibility(View.VISIBLE);
            holder.tv_game_rating.setText(game.getScore());
        }
        else{
            holder.ll_rating_container.setVisibility(View.GONE);
        }
        holder.tv_game_name.setText(game.getGamename());
        holder.tv_gameNameSuffix.setText(game.getGameNameSuffix());
        // A chargeDiscount of 0 hides the badge. Otherwise it is divided by 10 and followed by 折,
        // e.g. 65 becomes 6.5 before formatNumber formats it.
        if(game.getChargeDiscount()==0){
            holder.ll_discount_view.setVisibility(View.GONE);
        }else {
            holder.ll_discount_view.setVisibility(View.VISIBLE);
            holder.tv_discount_num.setText(BaseTextUtil.formatNumber(game.getChargeDiscount()/10f)+"折");

        }
        // The suffix text was set above even when empty; this visibility decides whether it takes
        // space.
        if (TextUtils.isEmpty(game.getGameNameSuffix())){

            holder.tv_gameNameSuffix.setVisibility(View.GONE);
        }else {
            holder.tv_gameNameSuffix.setVisibility(View.VISIBLE);
        }
        List<String> gameTypeList = game.getGameTypeList();
        // A null or empty list hides the type. With two or more entries only the first two are
        // shown, so [A, B, C] gives "A·B".
        if(gameTypeList == null || gameTypeList.size() == 0) {
            holder.tv_game_type.setVisibility(View.GONE);
        }
        else{
            holder.tv_game_type.setVisibility(View.VISIBLE);
            if(gameTypeList.size() == 1) {
                holder.tv_game_type.setText(gameTypeList.get(0));
            }
            else {
                holder.tv_game_type.setText(gameTypeList.get(0) + "·" + gameTypeList.get(1));
            }
        }

        // The count appears exactly as CommonUtil.formatCount returns it, followed by 人在玩.
        holder.tv_played_count.setText(CommonUtil.formatCount(game.getPlayerCount()) + "人在玩");
        List<GameBean.TypeBean> type = game.getType();
        if(type != null && type.size() > 0) {
            holder.rcy_tag.setVisibility(View.VISIBLE);
            // A fresh tag adapter is created on each bind, so a recycled holder shows the current
            // game's tags.
            GameTagAdapter adapter = new GameTagAdapter(type);
            holder.rcy_tag.setAdapter(adapter);
        }
        else{
            // INVISIBLE rather than GONE keeps the tag list's space in the layout.
            holder.rcy_tag.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, listType 1 sends recommend_popularity with 人气推荐 alongside
                // game.getGameid().
                if(listType == 0){
                    GameDetailActivity.start(view.getContext(), new MetricGameDetailParam()
                            .buildGameId(game.getGameid()).buildMetricKey("recommend_week_hot")
                            .buildMetricValue("本周热门"));
                }
                else if(listType == 1){
                    GameDetailActivity.start(view.getContext(), new MetricGameDetailParam()
                            .buildGameId(game.getGameid()).buildMetricKey("recommend_popularity")
                            .buildMetricValue("人气推荐"));
                }
                else if(listType == 2){
                    GameDetailActivity.start(view.getContext(), new MetricGameDetailParam()
                            .buildGameId(game.getGameid()).buildMetricKey("recommend_editor")
                            .buildMetricValue("小编推荐"));
                }
                else{
                    GameDetailActivity.start(view.getContext(), new MetricGameDetailParam()
                            .buildGameId(game.getGameid()));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_game, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_gameNameSuffix)
        TextView tv_gameNameSuffix;

        @BindView(R.id.iv_game_icon)
        ImageView iv_game_icon;
        @BindView(R.id.ll_rating_container)
        View ll_rating_container;
        @BindView(R.id.tv_game_rating)
        TextView tv_game_rating;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_name)
        TextView tv_game_name;
        @BindView(R.id.tv_game_type)
        TextView tv_game_type;
        @BindView(R.id.tv_played_count)
        TextView tv_played_count;
        @BindView(R.id.rcy_tag)
        RecyclerView rcy_tag;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.ll_discount_view)
        LinearLayout ll_discount_view;
        @BindView(R.id.tv_discount_num)
        TextView tv_discount_num;

        /**
         * The layout manager and decoration are added here, once per holder. Adding the decoration
         * in onBindViewHolder would stack another offset on every rebind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager mLayoutManager = new MyLinearLayoutManager(itemView.getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcy_tag.setLayoutManager(mLayoutManager);

            rcy_tag.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each tag, including the last one, gets a right gap of dip2px(6).
                    outRect.right = BaseAppUtil.dip2px(view.getContext(), 6);
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                }
            });
        }
    }
}
