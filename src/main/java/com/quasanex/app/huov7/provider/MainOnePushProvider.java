/*
 * Binds one pushed-game entry from the home feed into a row: onCreateViewHolder inflates the
 * layout once per row the RecyclerView creates, and onBindViewHolder then fills that row's
 * ViewHolder from the bean's data object each time the row is shown. The discount, name suffix and
 * type views are shown or hidden per item. Tags go to a fresh TagNewAdapter, and tapping the row
 * opens GameDetailActivity for the game id.
 */
package com.quasanex.app.huov7.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.TagNewAdapter;
import com.quasanex.app.huov7.model.MainOnePushGameBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.liang530.utils.BaseTextUtil;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 首页-单推游戏
 */

public class MainOnePushProvider
        extends ItemViewProvider<MainOnePushGameBean, MainOnePushProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The RecyclerView attaches the row itself, so the layout is inflated against the parent
        // only for its layout params and is not added to it here.
        View root = inflater.inflate(R.layout.main_one_push_provider, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainOnePushGameBean gameBean) {
        //游戏图标
        GlideUtils.loadImageOrGif(holder.gameIcon, gameBean.getData().getIcon(), R.mipmap.default_icon_2);
        //游戏简述
        holder.shortTitle.setText(gameBean.getData().getFineDescription());
        //游戏名称
        holder.gameName.setText(gameBean.getData().getName());
        //游戏折扣
        if (gameBean.getData().getChargeDiscount() == 0) {
            // A zero discount hides the whole block; visibility is set on both branches because a
            // recycled row may still carry the previous item's state.
            holder.discountLayout.setVisibility(View.GONE);
        } else {
            holder.discountLayout.setVisibility(View.VISIBLE);
            // The stored value is divided by ten before formatting, so 85 becomes 8.5 and is shown
            // followed by 折.
            holder.discountNum.setText(BaseTextUtil.formatNumber(gameBean.getData().getChargeDiscount() / 10.f) + "折");
        }
        //游戏名字后缀
        if (TextUtils.isEmpty(gameBean.getData().getGameNameSuffix())) {
            holder.gameNameSuffix.setVisibility(View.GONE);
        } else {
            holder.gameNameSuffix.setVisibility(View.VISIBLE);
        }
        // The suffix text is set even when the view is hidden, so an empty suffix also clears text
        // left over from a recycled row.
        holder.gameNameSuffix.setText(gameBean.getData().getGameNameSuffix());
        //游戏类型
        List<String> gameTypeList = gameBean.getData().getGameClassifyList();
        if (gameTypeList == null || gameTypeList.size() == 0) {
            holder.gameType.setVisibility(View.GONE);
        } else {
            holder.gameType.setVisibility(View.VISIBLE);
            if (gameTypeList.size() == 1) {
                holder.gameType.setText(gameTypeList.get(0));
            } else {
                // Only the first two classifications are shown, joined by a middle dot: ["RPG",
                // "Card", "Idle"] gives "RPG·Card".
                holder.gameType.setText(gameTypeList.get(0) + "·" + gameTypeList.get(1));
            }
        }
        //游戏标签
        String tips="单推游戏标签："+gameBean.getData().getGameLabelList().toString();
        holder.tagList.setVisibility(View.VISIBLE);
        // A new adapter is built on every bind, so the tag list reflects this item's labels rather
        // than those of a recycled row.
        TagNewAdapter tagNewAdapter=new TagNewAdapter(gameBean.getData().getGameLabelList());
        holder.tagList.setAdapter(tagNewAdapter);
        tagNewAdapter.notifyDataSetChanged();
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that CommonUtil.isFastClick flags are dropped, so quick repeated taps do
                // not send extra reports or open extra detail screens.
                if (!CommonUtil.isFastClick()) {
                    AddMobClickUtill.reportMainPushGameClick();
                    GameDetailActivity.start(v.getContext(), new MetricGameDetailParam()
                            .buildGameId(gameBean.getData().getGameId()));
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //游戏图标
        ImageView gameIcon;
        //游戏类型
        TextView gameType;
        //游戏名字
        TextView gameName;
        //游戏名字后缀
        TextView gameNameSuffix;
        //游戏简述
        TextView shortTitle;
        //游戏折扣
        TextView discountNum;
        //折扣View
        LinearLayout discountLayout;

        //游戏标签
        RecyclerView tagList;


        /**
         * Looks up each child view by id once, when the row is created, so later binds reuse these
         * references instead of searching the view tree again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tagList=itemView.findViewById(R.id.rcy_tag);
            shortTitle = itemView.findViewById(R.id.tv_short_title);
            gameName = itemView.findViewById(R.id.tv_gamename);
            gameNameSuffix = itemView.findViewById(R.id.tv_gameNameSuffix);
            discountNum = itemView.findViewById(R.id.tv_discount_num);
            gameIcon = itemView.findViewById(R.id.iv_game_icon);
            gameType = itemView.findViewById(R.id.tv_game_type);
            discountLayout = itemView.findViewById(R.id.ll_discount_view);
        }
    }
}
