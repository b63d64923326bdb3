/*
 * Lists games in groups, each group a header showing its label followed by one row per game, with
 * no footers. Child rows show icon, name, suffix, discount, up to two type labels, server name and
 * a remind button. The button's state comes from whether the server is already open and whether a
 * reminder is set. Taps on the button go to an outside OnRemindListener with the game id, the
 * start time times 1000, and the group and child positions. Taps elsewhere on the row open the
 * game's detail screen.
 */
package com.quasanex.app.huov7.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adxyz11.xyzapp.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.StartServerGame;
import com.quasanex.app.huov7.model.TodayStartServerGroup;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.GlideUtils;

import java.util.List;

public class GroupListAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Each group supplies the header text and the child game list, both read by index on every
     * bind.
     */
    private List<TodayStartServerGroup> groups;

    OnRemindListener remindListener;

    public GroupListAdapter(Context context, List<TodayStartServerGroup> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as no groups. getChildrenCount likewise treats a null child list as no
        // children.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<StartServerGame> childGames = groups.get(groupPosition).getChildGames();
        return childGames == null ? 0 : childGames.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return com.quasanex.app.huov7.R.layout.item_today_startserver_head_layout;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // Never used, since hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return com.quasanex.app.huov7.R.layout.item_startserver_child_layout;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(com.quasanex.app.huov7.R.id.tv_time_category, groups.get(groupPosition).getHeader());
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Child lists are not null-checked here, but getChildrenCount returns 0 for a null list,
        // so no child is bound in that case.
        StartServerGame game = groups.get(groupPosition).getChildGames().get(childPosition);
        GlideUtils.loadPlaceholderRes((ImageView) holder.get(R.id.riv_game_icon), game.getIcon(), com.quasanex.app.huov7.R.mipmap.default_icon_2);
        holder.setText(R.id.tv_game_name, game.getGameName());
        // chargeDiscount is shown divided by 10 with one decimal, so 38 becomes "3.8折". A value of
        // 0 hides the discount block.
        if (game.getChargeDiscount() != 0) {
            holder.setVisible(com.quasanex.app.huov7.R.id.ll_discount_container, View.VISIBLE);
            holder.setText(com.quasanex.app.huov7.R.id.tv_discount, String.format("%.1f", ((float) game.getChargeDiscount() / 10)) + "折");
        } else {
            holder.setVisible(com.quasanex.app.huov7.R.id.ll_discount_container, View.GONE);
        }
        // Both branches set visibility because holders are recycled and may still carry the
        // previous game's state.
        if (TextUtils.isEmpty(game.getGameNameSuffix())) {
            holder.setVisible(R.id.tv_game_sub_name, View.GONE);
        } else {
            holder.setVisible(R.id.tv_game_sub_name, View.VISIBLE);
            holder.setText(R.id.tv_game_sub_name, game.getGameNameSuffix());
        }
        List<String> gameClassifyList = game.getGameClassifyList();
        // getGameClassifyList must be non-null. The "满V" and "GM游戏" labels are dropped, then at
        // most the first two remaining labels are shown, joined by "·". If none remain,
        // tv_type_name is left empty.
        holder.setText(com.quasanex.app.huov7.R.id.tv_type_name, "");
        if (gameClassifyList.size() > 0) {
            //优化显示
            if (gameClassifyList.contains("满V")) {
                // The removals act on the list returned by getGameClassifyList, so that list must
                // be modifiable. For ["满V", "RPG", "卡牌", "仙侠"] the text becomes "RPG·卡牌".
                gameClassifyList.remove("满V");
            }
            if (gameClassifyList.contains("GM游戏")) {
                gameClassifyList.remove("GM游戏");
            }
            if (gameClassifyList.size() > 0) {
                if (gameClassifyList.size() == 1) {
                    holder.setText(com.quasanex.app.huov7.R.id.tv_type_name, gameClassifyList.get(0));
                } else {
                    holder.setText(com.quasanex.app.huov7.R.id.tv_type_name, gameClassifyList.get(0) + "·" + gameClassifyList.get(1));
                }
            }
        }
        holder.setText(R.id.tv_server_name, game.getSerName());
        // The start-time text is hidden in every row this adapter binds.
        holder.get(com.quasanex.app.huov7.R.id.tv_start_server_time).setVisibility(View.GONE);
        TextView tvRemind = (TextView) holder.get(com.quasanex.app.huov7.R.id.tv_remind);
        // An opened server gets a non-clickable "已开服" label on the default background and no new
        // listener. Otherwise the label and background follow isRemind.
        if (game.isOpen()) {
            tvRemind.setClickable(false);
            tvRemind.setText("已开服");
            tvRemind.setBackgroundResource(com.quasanex.app.huov7.R.drawable.shape_startserver_remind_default_bg);
        } else {
            tvRemind.setClickable(true);
            if (game.isRemind()) {
                tvRemind.setText("取消提醒");
                tvRemind.setBackgroundResource(com.quasanex.app.huov7.R.drawable.shape_startserver_remind_default_bg);
            } else {
                tvRemind.setText("添加提醒");
                tvRemind.setBackgroundResource(com.quasanex.app.huov7.R.drawable.shape_startserver_remind_bg);
            }
            tvRemind.setOnClickListener(view -> {
                if (remindListener != null) {
                    // isRemind is read at tap time. getStartTime is widened to long before being
                    // multiplied by 1000, because any value above 2,147,483 would overflow int.
                    remindListener.onRemind(game.getGameId(), ((long) game.getStartTime()) * 1000L, game.isRemind(), groupPosition, childPosition);
                }
            });
        }
        // The game id goes to the detail screen as a decimal string.
        holder.itemView.setOnClickListener(view -> GameDetailActivity.start(view.getContext(), new MetricGameDetailParam().buildGameId(String.valueOf(game.getGameId()))));
    }

    public interface OnRemindListener {

        /**
         * startTime arrives already multiplied by 1000, and groupPosition with childPosition
         * identify the tapped row.
         */
        void onRemind(int gameid, long startTime, boolean isRemind, int groupPosition, int childPosition);
    }

    public void setOnRemindListener(OnRemindListener listener) {
        this.remindListener = listener;
    }
}
