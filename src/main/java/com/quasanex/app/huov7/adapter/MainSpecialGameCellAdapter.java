/*
 * Fills each row of a game list from SpecialChildGirdCellBean items: icon, rating, name, up to two
 * categories, name suffix, discount, player count and a horizontal strip of tags. The ViewHolder
 * binds its views and sets up the tag RecyclerView once, and onBindViewHolder only swaps data and
 * visibility on that setup. A row tap records sourceTag in a shared static on AppApi, reports the
 * click, and opens the game detail screen tagged with the same source.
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
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.SpecialChildGirdCellBean;
import com.quasanex.app.huov7.model.SpecialLableBean;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.liang530.utils.BaseTextUtil;

import java.util.List;

public class MainSpecialGameCellAdapter extends RecyclerView.Adapter<MainSpecialGameCellAdapter.ViewHolder> {
    /**
     * Nothing in this class assigns cells or sourceTag, so both must be set before the adapter is
     * attached; a null cells makes getItemCount throw.
     */
    List<SpecialChildGirdCellBean> cells;
    String sourceTag;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        SpecialChildGirdCellBean specialChildGirdCellBean = cells.get(position);
        // Only the last row hides its divider, and INVISIBLE keeps the space it takes so every row
        // has the same height.
        if (position == cells.size() - 1) {
            holder.view_line.setVisibility(View.INVISIBLE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadImageOrGif(holder.iv_game_icon, specialChildGirdCellBean.getIcon(), R.mipmap.default_icon_2);

        // The rating is shown only for a non-empty score that parses above zero, so "0" or "0.0"
        // hides it and "4.5" shows "4.5"; a score that is not a number makes Float.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(specialChildGirdCellBean.getScore()) || !(Float.valueOf(specialChildGirdCellBean.getScore()) > 0)) {
            holder.ll_rating_container.setVisibility(View.GONE);
        } else {
            holder.ll_rating_container.setVisibility(View.VISIBLE);
            holder.tv_game_rating.setText(specialChildGirdCellBean.getScore());
        }

        holder.tv_game_name.setText(specialChildGirdCellBean.getName());
        List<String> classifyList = specialChildGirdCellBean.getGameClassifyList();
        //游戏分类
        if (classifyList == null || classifyList.size() == 0) {
            holder.tv_game_type.setVisibility(View.GONE);
        } else {
            holder.tv_game_type.setVisibility(View.VISIBLE);
            if (classifyList.size() == 1) {
                holder.tv_game_type.setText(classifyList.get(0));
            } else {
                // Only the first two categories are shown, joined by a middle dot, so ["RPG",
                // "Card", "Idle"] shows "RPG·Card".
                holder.tv_game_type.setText(classifyList.get(0) + "·" + classifyList.get(1));
            }
        }
        holder.tv_gameNameSuffix.setText(specialChildGirdCellBean.getGameNameSuffix());

        if (specialChildGirdCellBean.getChargeDiscount() == 0) {
            holder.ll_discount_view.setVisibility(View.GONE);
        } else {
            holder.ll_discount_view.setVisibility(View.VISIBLE);
            // The stored discount is divided by ten before formatting and gets the 折 suffix, so a
            // value of 85 passes 8.5 to formatNumber; zero hides the whole discount block.
            holder.tv_discount_num.setText(BaseTextUtil.formatNumber(specialChildGirdCellBean.getChargeDiscount() / 10f) + "折");
        }
        // The suffix text was set above, and visibility is decided separately from whether that
        // text is empty.
        if (TextUtils.isEmpty(specialChildGirdCellBean.getGameNameSuffix())) {
            holder.tv_gameNameSuffix.setVisibility(View.GONE);
        } else {
            holder.tv_gameNameSuffix.setVisibility(View.VISIBLE);
        }

        holder.tv_played_count.setText(String.format("%s人在玩", CommonUtil.formatCount(specialChildGirdCellBean.getPlayerCount())));

        //标签
        List<SpecialLableBean> tagBeans = specialChildGirdCellBean.getGameLabelList();
        // A fresh TagSpecialGirdAdapter is created on every bind, so a recycled row never keeps
        // the previous game's tags.
        if (tagBeans != null && tagBeans.size() > 0) {
            holder.rcy_tag.setVisibility(View.VISIBLE);
            TagSpecialGirdAdapter tagDatedAdapter = new TagSpecialGirdAdapter(tagBeans);
            holder.rcy_tag.setAdapter(tagDatedAdapter);
        } else {
            // With no tags the strip is made INVISIBLE rather than GONE, so rows with and without
            // tags keep the same height.
            holder.rcy_tag.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row opens the game it now shows
        // and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared static is set first because the report call on the next line reads
                // AppApi.metricSource rather than sourceTag.
                AppApi.metricSource = sourceTag;
                AddMobClickUtill.reportCustomGridTitleClick(AppApi.metricSource);
                GameDetailActivity.start(view.getContext(),
                        new MetricGameDetailParam().buildGameId(specialChildGirdCellBean.getGameId())
                                .buildMetricKey("recommend_custom_topic")
                                .buildMetricValue(sourceTag));
            }
        });
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, and
        // RecyclerView attaches it later itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_game, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_gameNameSuffix)
        TextView tv_gameNameSuffix;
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding has to happen first, because rcy_tag is still null until ButterKnife fills
            // it.
            ButterKnife.bind(this, itemView);
            LinearLayoutManager layoutManager = new MyLinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcy_tag.setLayoutManager(layoutManager);
            // The decoration adds a 6dp right gap after every tag, including the last one; the
            // layout manager and decoration are set once per holder, not on each bind.
            rcy_tag.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                        outRect.right = BaseAppUtil.dip2px(view.getContext(),6);
                }

                // Both draw overrides only call the base class, so the decoration draws nothing
                // and only adds offsets.
                @Override
                public void onDraw(@androidx.annotation.NonNull Canvas c, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }

                @Override
                public void onDrawOver(@androidx.annotation.NonNull Canvas c, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                }
            });
        }
    }
}
