/*
 * Builds MultiType rows for WelfareLostCoinBean entries using the same row layout as the coin
 * detail list, but fills only the amount and time views. Every amount is shown with a leading
 * minus, so an amount of 3 becomes "-3".
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.shop.model.WelfareLostCoinBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class WelfareCoinLossListProvider extends ItemViewProvider<WelfareLostCoinBean, WelfareCoinLossListProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_income_and_spend_detail_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WelfareLostCoinBean item) {
        long t = item.getCreateTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is taken as seconds and multiplied by 1000 because Date expects milliseconds;
        // the text uses the default time zone.
        String timeNew = simpleDateFormat.format(new Date(t * 1000));
        holder.timeView.setText(timeNew);
        holder.moneyView.setText("-" + item.getAmount());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView;
        TextView timeView;

        /**
         * View lookups happen once per holder, so recycled rows reuse the same TextView
         * references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.tv_content);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            timeView = (TextView) itemView.findViewById(com.adxyz11.xyzapp.R.id.tv_time);
        }
    }
}
