/*
 * Displays one income record row: the creation time split into a date and a time of day, the
 * amount with a leading plus sign, and the source mode. onCreateViewHolder inflates the row and
 * binds it through ViewHodler. onBindViewHolder only writes text and hides the sub-name view.
 */
package com.quasanex.app.huov7.shop.adapter;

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
import com.quasanex.app.huov7.shop.model.IncomeRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class IncomeRecordItemViewProvider
        extends ItemViewProvider<IncomeRecordBean.DataBean, IncomeRecordItemViewProvider.ViewHodler> {
    @NonNull
    @Override
    protected ViewHodler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_income_and_spend_detail,parent,false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHodler holder, @NonNull IncomeRecordBean.DataBean dataBean) {
        // create_time is in seconds. Because it is held in a long, timeSecond*1000 is computed as
        // a long in milliseconds. Both strings use the default time zone, so the date and the time
        // describe the same instant.
        long timeSecond = dataBean.getCreate_time();
        String datestr = new SimpleDateFormat("yyyy-MM-dd").
                format(new Date(timeSecond*1000));
        String timeStr = new SimpleDateFormat("HH:mm").
                format(new Date(timeSecond*1000));
        holder.tv_date.setText(datestr);
        holder.tv_time.setText(timeStr);
        // The plus sign comes from here, not from the data, e.g. an amount of "12.5" is shown as
        // "+12.5".
        holder.tv_amount.setText("+"+dataBean.getAmount());
        holder.tv_type.setText(dataBean.getSourceMode());
        // Hidden on every bind, so the sub-name view never shows in this list.
        holder.tv_game_sub_name.setVisibility(View.GONE);
    }

    static class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(com.adxyz11.xyzapp.R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(com.adxyz11.xyzapp.R.id.tv_game_sub_name)
        TextView tv_game_sub_name;
        @BindView(R.id.ll_remark_cotainer)
        View ll_remark_cotainer;
        @BindView(R.id.iv_right_arrow)
        ImageView iv_right_arrow;
        @BindView(R.id.tv_amount)
        TextView tv_amount;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
