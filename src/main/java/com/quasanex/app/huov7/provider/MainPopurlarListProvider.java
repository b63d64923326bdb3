/*
 * Renders the popular-recommendation block of the home feed from a list of games. The first entry
 * becomes a featured header with cover, icon, name, discount, suffix, types and tags. Every later
 * entry is handed to PopularSmallListAdapter in a nested list. onBindViewHolder reads index 0 on
 * every bind, so the list must hold at least one game. The Context passed to the constructor is
 * kept to build the nested list's layout manager. Tapping the cover or the header opens
 * GameDetailActivity for the first game with a tracking key and label.
 */
package com.quasanex.app.huov7.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.PopularSmallListAdapter;
import com.quasanex.app.huov7.adapter.TagNewAdapter;
import com.quasanex.app.huov7.model.MainPopularListResultBean;
import com.quasanex.app.huov7.model.MainWeekHotListBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.game.sdk.log.L;
import com.liang530.utils.BaseTextUtil;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class MainPopurlarListProvider
        extends ItemViewProvider<MainPopularListResultBean, MainPopurlarListProvider.ViewHolder> {
    /**
     * Held for the whole life of the provider and used only to create a MyLinearLayoutManager on
     * each bind.
     */
    Context context;

    public MainPopurlarListProvider(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_popular_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainPopularListResultBean resultBean) {

        //人气推荐，第一个游戏图标
        GlideUtils.loadImageOrGif(holder.iv_game_icon, resultBean.getData().get(0).getIcon(), R.mipmap.default_icon_2);
        //视频封面
        GlideUtils.loadImageOrGif(holder.iv_game_cover, resultBean.getData().get(0).getVideoCoverImage(), R.mipmap.default_icon_2);

        // The cover and the header get identical listeners. Each ignores clicks that
        // CommonUtil.isFastClick flags and passes the first game's id together with the
        // renqi_tuijian metric key and its label.
        holder.iv_game_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    GameDetailActivity.start(v.getContext(), new MetricGameDetailParam()
                            .buildGameId(resultBean.getData().get(0).getGameId())
                            .buildMetricKey("renqi_tuijian")
                            .buildMetricValue("人气推荐"));
                }
            }
        });

        holder.ll_first_game_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    GameDetailActivity.start(v.getContext(), new MetricGameDetailParam()
                            .buildGameId(resultBean.getData().get(0).getGameId())
                            .buildMetricKey("renqi_tuijian")
                            .buildMetricValue("人气推荐"));
                }
            }
        });


        holder.tv_gamename.setText(resultBean.getData().get(0).getName());
        // A zero discount hides the block; otherwise the value is divided by ten, so 75 shows as
        // 7.5 followed by 折.
        if (resultBean.getData().get(0).getChargeDiscount() == 0) {
            holder.ll_discount_view.setVisibility(View.GONE);
        } else {
            holder.ll_discount_view.setVisibility(View.VISIBLE);
            holder.tv_discount_num.setText(BaseTextUtil.formatNumber(resultBean.getData().get(0).getChargeDiscount() / 10.f) + "折");
        }

        if (TextUtils.isEmpty(resultBean.getData().get(0).getGameNameSuffix())) {
            holder.tv_gameNameSuffix.setVisibility(View.GONE);
        } else {
            holder.tv_gameNameSuffix.setVisibility(View.VISIBLE);
            // The text is set only when the suffix is non-empty; when the suffix is empty, the
            // view is hidden and keeps whatever text it had.
            holder.tv_gameNameSuffix.setText(resultBean.getData().get(0).getGameNameSuffix());
        }

        List<String> gameTypeList = resultBean.getData().get(0).getGameClassifyList();
        if (gameTypeList == null || gameTypeList.size() == 0) {
            holder.tv_game_type.setVisibility(View.GONE);
        } else {
            holder.tv_game_type.setVisibility(View.VISIBLE);
            if (gameTypeList.size() == 1) {
                holder.tv_game_type.setText(gameTypeList.get(0));
            } else {
                // At most two classifications are joined with a middle dot; any beyond the second
                // are not shown.
                holder.tv_game_type.setText(gameTypeList.get(0) + "·" + gameTypeList.get(1));
            }
        }

        GlideUtils.loadImageOrGif(holder.iv_game_icon, resultBean.getData().get(0).getIcon(), R.mipmap.default_icon_2);

        //人气推荐游戏标签
        holder.rcy_tag.setVisibility(View.VISIBLE);
        // A fresh tag adapter on each bind keeps a recycled row from showing the previous block's
        // tags.
        TagNewAdapter tagNewAdapter = new TagNewAdapter(resultBean.getData().get(0).getGameLabelList());
        holder.rcy_tag.setAdapter(tagNewAdapter);
        tagNewAdapter.notifyDataSetChanged();

        //人气推荐-第一个之后的游戏列表
        List<MainWeekHotListBean> popularListBeans = new ArrayList<>();
        // Starting at index 1 skips the featured game. With five games, indices 1 to 4 fill the
        // small list; with one game, the small list gets an empty adapter.
        for (int i = 1; i < resultBean.getData().size(); i++) {
            popularListBeans.add(resultBean.getData().get(i));
        }

        L.log("人气游戏列表数据：" + popularListBeans.toString());
        holder.rc_popular_small_list.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are installed on every bind, replacing whatever the
        // recycled row held.
        holder.rc_popular_small_list.setLayoutManager(new MyLinearLayoutManager(context));
        PopularSmallListAdapter popularSmallListAdapter = new PopularSmallListAdapter(popularListBeans);
        holder.rc_popular_small_list.setAdapter(popularSmallListAdapter);
        popularSmallListAdapter.notifyDataSetChanged();

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcy_tag)
        RecyclerView rcy_tag;
        @BindView(R.id.rc_popular_small_list)
        RecyclerView rc_popular_small_list;//小列表游戏
        @BindView(R.id.tv_gamename)
        TextView tv_gamename;//游戏名称
        @BindView(R.id.tv_game_type)
        TextView tv_game_type;//游戏类型
        @BindView(R.id.tv_gameNameSuffix)
        TextView tv_gameNameSuffix;//游戏后缀
        @BindView(R.id.ll_discount_view)
        LinearLayout ll_discount_view;//折扣模块
        @BindView(R.id.tv_discount_num)
        TextView tv_discount_num;//折扣数字

        @BindView(R.id.iv_game_icon)
        ImageView iv_game_icon;//游戏icon

        @BindView(R.id.iv_game_cover)
        RoundedImageView iv_game_cover;//视频封面

        @BindView(R.id.ll_first_game_head)
        LinearLayout ll_first_game_head;//第一个游戏
        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field above from this row's root. The fields
            // are package-private so that MainPopurlarListProvider$ViewHolder_ViewBinding, in the
            // same package, can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
