/*
 * Renders the weekly hot list as one feed entry. The first element of the entry's data fills the
 * headline: icon, cover, name, discount, suffix, up to two categories and a tag list. Every later
 * element goes into a vertical list below. Taps on the cover or the header open the headline
 * game's detail screen, guarded against rapid repeat clicks.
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
import com.quasanex.app.huov7.model.MainWeekHotListBean;
import com.quasanex.app.huov7.model.MainWeekHotListResultBean;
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

public class MainWeekHotListProvider extends ItemViewProvider<MainWeekHotListResultBean, MainWeekHotListProvider.ViewHolder> {

    /**
     * Supplied by the constructor and used only to build the small list's layout manager; click
     * handlers use the tapped view's own context.
     */
    Context context;

    public MainWeekHotListProvider(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates the item without attaching it; the holder then binds all of its views.
        View itemView = inflater.inflate(R.layout.main_weekhot_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder viewHolder, @NonNull final MainWeekHotListResultBean item) {
        GlideUtils.loadImageOrGif(viewHolder.iv_game_icon, item.getData().get(0).getIcon(),
                R.mipmap.default_icon_2);
        GlideUtils.loadImageOrGif(viewHolder.iv_game_cover, item.getData().get(0).getVideoCoverImage(),
                R.mipmap.default_icon_2);
        // Opens the detail screen only when isFastClick reports no recent click, so a double tap
        // starts one screen.
        viewHolder.iv_game_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    GameDetailActivity.start(v.getContext(), new MetricGameDetailParam().buildGameId(item.getData().get(0).getGameId()).
                            buildMetricKey("week_hot").
                            buildMetricValue("本周热门"));
                }
            }
        });
        viewHolder.tv_gamename.setText(item.getData().get(0).getName());

        // A discount of 0 hides the badge. Any other value is divided by 10 before formatting, so
        // a stored 85 is formatted as 8.5 and followed by 折.
        if (item.getData().get(0).getChargeDiscount()==0){
            viewHolder.ll_discount_view.setVisibility(View.GONE);
        }else {
            viewHolder.ll_discount_view.setVisibility(View.VISIBLE);
            viewHolder.tv_discount_num.setText(BaseTextUtil.formatNumber(item.getData().get(0).getChargeDiscount()/10.0f)+"折");
        }
        // An empty or null suffix hides the view instead of showing blank text.
        if (TextUtils.isEmpty(item.getData().get(0).getGameNameSuffix())){
            viewHolder.tv_gameNameSuffix.setVisibility(View.GONE);
        }else {
            viewHolder.tv_gameNameSuffix.setVisibility(View.VISIBLE);
            viewHolder.tv_gameNameSuffix.setText(item.getData().get(0).getGameNameSuffix());
        }
        // A null or empty category list hides the type view; otherwise at most the first two
        // categories are shown, joined with "·", and any further ones are dropped.
        List<String> stringList = item.getData().get(0).getGameClassifyList();
        if (stringList==null || stringList.size()==0){
            viewHolder.tv_game_type.setVisibility(View.GONE);
        }else {
            viewHolder.tv_game_type.setVisibility(View.VISIBLE);
            if (stringList.size()==1){
                viewHolder.tv_game_type.setText(stringList.get(0));
            }else {
                viewHolder.tv_game_type.setText(stringList.get(0) + "·" + stringList.get(1));
            }
        }


        GlideUtils.loadImageOrGif(viewHolder.iv_game_icon, item.getData().get(0).getIcon(),
                R.mipmap.default_icon_2);

        viewHolder.rcy_tag.setVisibility(View.VISIBLE);
        // A new tag adapter is built on each bind over the headline's label list.
        TagNewAdapter tagNewAdapter = new TagNewAdapter(item.getData().get(0).getGameLabelList());
        viewHolder.rcy_tag.setAdapter(tagNewAdapter);
        tagNewAdapter.notifyDataSetChanged();

        // Collects elements from index 1 onward, so data with a single element gives an empty
        // small list.
        List<MainWeekHotListBean> popularSmallListBeans = new ArrayList<>();
        for (int i=1;i<item.getData().size();i++){
            popularSmallListBeans.add(item.getData().get(i));
        }
        L.log("本周热门列表数据："+popularSmallListBeans.toString());
        viewHolder.rc_popular_small_list.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on every bind, replacing those left by a
        // recycled holder.
        viewHolder.rc_popular_small_list.setLayoutManager(new MyLinearLayoutManager(context));
        PopularSmallListAdapter popularSmallListAdapter = new PopularSmallListAdapter(popularSmallListBeans);
        viewHolder.rc_popular_small_list.setAdapter(popularSmallListAdapter);
        popularSmallListAdapter.notifyDataSetChanged();

        // The header opens the same detail screen as the cover, with the same metric key and
        // label.
        viewHolder.ll_head_continer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    GameDetailActivity.start(v.getContext(), new MetricGameDetailParam().buildGameId(item.getData().get(0).getGameId()).
                            buildMetricKey("week_hot").
                            buildMetricValue("本周热门"));
                }
            }
        });

    }

    /**
     * Fields are filled by the generated binding when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rcy_tag)
        RecyclerView rcy_tag;
        @BindView(R.id.rc_popular_small_list)
        RecyclerView rc_popular_small_list;
        @BindView(R.id.tv_gamename)
        TextView tv_gamename;
        @BindView(R.id.tv_game_type)
        TextView tv_game_type;
        @BindView(R.id.tv_gameNameSuffix)
        TextView tv_gameNameSuffix;
        @BindView(R.id.ll_discount_view)
        LinearLayout ll_discount_view;
        @BindView(R.id.tv_discount_num)
        TextView tv_discount_num;
        @BindView(R.id.iv_game_icon)
        ImageView iv_game_icon;
        @BindView(R.id.iv_game_cover)
        RoundedImageView iv_game_cover;
        @BindView(R.id.ll_head_continer)
        LinearLayout ll_head_continer;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this,item);
        }
    }
}
