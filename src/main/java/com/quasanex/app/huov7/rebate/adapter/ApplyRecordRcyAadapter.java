/*
 * Adapts a list of rebate application records (GameRebateOrderListResualtBean.ListBean) to a
 * RecyclerView with one view type. A refresh component feeds pages through notifyDataChanged,
 * which replaces or extends items. onBindViewHolder then fills the icon, apply time, game name,
 * optional suffix, amount and a status label. It also wires the query link to open
 * UserChargeOrderListActivity for that record.
 */
package com.quasanex.app.huov7.rebate.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.rebate.model.GameRebateOrderListResualtBean;
import com.quasanex.app.huov7.rebate.ui.UserChargeOrderListActivity;
import com.quasanex.app.huov7.util.GlideUtils;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.liang530.views.refresh.mvc.IDataAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplyRecordRcyAadapter extends RecyclerView.Adapter implements IDataAdapter<List<GameRebateOrderListResualtBean.ListBean>> {
    public ApplyRecordRcyAadapter() {
    }

    /**
     * Backing list shared by getItemCount, isEmpty, binding and getData; getData hands out this
     * same list, not a copy.
     */
    List<GameRebateOrderListResualtBean.ListBean> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GameListViewHolder gameHolder = (GameListViewHolder) holder;
        final GameRebateOrderListResualtBean.ListBean bean = items.get(position);
        // The listener captures the bean of this bind and passes only its id as a string; every
        // other argument is null or false.
        gameHolder.tvQuary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserChargeOrderListActivity.start(v.getContext(),
                        null,
                        null,
                        null,
                        null,
                        bean.getId()+"",
                        false);
            }
        });

        GlideUtils.loadRoundedPlaceholder(gameHolder.riv_game_icon, bean.getIcon(),R.mipmap.default_icon_2);

        // create_time is in seconds; the 1000L keeps the multiplication in long arithmetic, so
        // 1,700,000,000 becomes 1,700,000,000,000 ms instead of wrapping as an int would.
        String applyTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bean.getCreate_time() * 1000L));
        gameHolder.tvTime.setText("申请时间："+applyTime);

        gameHolder.tvGameName.setText(bean.getGamename());

        // Visibility is set in both branches because a recycled holder may still carry the
        // previous row's state; TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(bean.getGameNameSuffix())) {
            gameHolder.tvGameSubName.setVisibility(View.GONE);
        } else {
            gameHolder.tvGameSubName.setVisibility(View.VISIBLE);
            gameHolder.tvGameSubName.setText(bean.getGameNameSuffix());
        }


        gameHolder.tvMoney.setText(String.valueOf(bean.getAmount()));

        String status="未知";
        // Comparing from the literal side keeps a null status from throwing; a null status or any
        // code outside 1–4 keeps the "未知" label.
        if("1".equals(bean.getStatus())){
            status="待处理";
        }else if("2".equals(bean.getStatus())){
            status="已审核，等待发放";
        }else if("3".equals(bean.getStatus())){
            status="失败";
        }else if("4".equals(bean.getStatus())){
            status="已完成";
        }


        gameHolder.tvStatus.setText("状态："+status);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_record, parent, false));
    }


    @Override
    public void notifyDataChanged(List<GameRebateOrderListResualtBean.ListBean> list, boolean isRefresh) {
        // When isRefresh is true the list is replaced, and when false a page is appended; in both
        // cases notifyDataSetChanged then redraws all rows.
        if (isRefresh) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public List<GameRebateOrderListResualtBean.ListBean> getData() {
        return items;
    }


    static class GameListViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.adxyz11.xyzapp.R.id.riv_game_icon)
        RoundedImageView riv_game_icon;

        @BindView(com.adxyz11.xyzapp.R.id.tv_time)
        TextView tvTime;

        @BindView(com.adxyz11.xyzapp.R.id.tv_game_name)
        TextView tvGameName;

        @BindView(com.adxyz11.xyzapp.R.id.tv_game_sub_name)
        TextView tvGameSubName;

        @BindView(R.id.tv_money)
        TextView tvMoney;

        @BindView(R.id.tv_quary)
        TextView tvQuary;

        @BindView(com.adxyz11.xyzapp.R.id.tv_status)
        TextView tvStatus;


        GameListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
