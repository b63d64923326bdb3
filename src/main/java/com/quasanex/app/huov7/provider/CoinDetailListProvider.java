/*
 * Renders one charge record as an income row of a multitype list. The pay time, held in seconds,
 * becomes a date text and a time text; the amount gets a "+" sign and the pay type is shown as the
 * label. The ViewHolder fills its fields through ButterKnife, which uses the matching _ViewBinding
 * class.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.ChargeRecordListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class CoinDetailListProvider extends ItemViewProvider<ChargeRecordListBean.DataBean, CoinDetailListProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.score_item_income_and_spend_detail_new, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull CoinDetailListProvider.ViewHolder holder, @NonNull ChargeRecordListBean.DataBean item) {
        long payTime = item.getPayTime();
        // payTime is in seconds, so it is multiplied by 1000 for Date's milliseconds: 60 becomes
        // 60000. Both formats use the device's default time zone and locale.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(payTime * 1000));
        String timeStr = new SimpleDateFormat("HH:mm").format(new Date(payTime * 1000));
        holder.tv_date.setText(dateStr);
        holder.tv_time.setText(timeStr);
        // The sub name is always hidden; the arrow and remark container are left as inflated.
        holder.tv_game_sub_name.setVisibility(View.GONE);
        // Plain string joining, so an amount of 10 shows as "+10" with no number formatting.
        holder.tv_amount.setText("+" + item.getAmount());
        holder.tv_type.setText(item.getPaytype());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(com.adxyz11.xyzapp.R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.ll_remark_cotainer)
        View ll_remark_cotainer;
        @BindView(R.id.iv_right_arrow)
        ImageView iv_right_arrow;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_sub_name)
        TextView tv_game_sub_name;


        /**
         * The Unbinder returned by bind is not kept, so the fields stay bound for the holder's
         * whole life.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
