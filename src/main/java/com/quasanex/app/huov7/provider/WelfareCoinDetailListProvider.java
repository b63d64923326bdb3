/*
 * Builds MultiType rows for WelfareCoinBean entries, each showing the remark, a signed amount and
 * the creation time. The sign is chosen once per provider by the type passed to the constructor,
 * so every row of one provider carries the same sign. Views are looked up in the ViewHolder
 * constructor and filled in onBindViewHolder.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.shop.model.WelfareCoinBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class WelfareCoinDetailListProvider extends ItemViewProvider<WelfareCoinBean, WelfareCoinDetailListProvider.ViewHolder> {

    int flowType = 0; //1-收入 其他-支出

    public WelfareCoinDetailListProvider(int type) {
        flowType = type;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_income_and_spend_detail_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WelfareCoinBean item) {
        long t = item.getCreateTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is read as seconds and scaled to milliseconds; for example, 90 becomes 90000
        // ms, which is then formatted in the device's default time zone and locale.
        String timeNew = simpleDateFormat.format(new Date(t * 1000));
        holder.timeView.setText(timeNew);
        // A flowType of 1 gives "+" plus the amount, for example "+5"; any other value gives "-5".
        if (1 == flowType) {
            holder.moneyView.setText("+" + item.getAmount());
        } else {
            holder.moneyView.setText("-" + item.getAmount());
        }
        holder.contentView.setText(item.getRemark());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView moneyView;
        TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            timeView = (TextView) itemView.findViewById(com.adxyz11.xyzapp.R.id.tv_time);
        }
    }
}
