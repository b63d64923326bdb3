/*
 * Binds a list of free-coupon welfare entries into RecyclerView rows. Each row shows the game
 * icon, a name clipped to five characters and a "送x元" amount. A tap opens that game's detail
 * screen. The adapter keeps the list it was given and reads it on every bind and count, so changes
 * to that list appear after the adapter is notified.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.welfarecenter.model.FreeCouponWelfareBean;

import java.util.ArrayList;

public class CouponItemAdapter extends RecyclerView.Adapter<CouponItemAdapter.ViewHolder> {

   /**
    * Held by reference, not copied; getItemCount returns its current size.
    */
   ArrayList<FreeCouponWelfareBean.WelfareCenterCouponItembean> items;

    public CouponItemAdapter(ArrayList<FreeCouponWelfareBean.WelfareCenterCouponItembean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // R.mipmap.default_icon_2 is passed as the default image for rows whose icon cannot be
        // shown.
        GlideUtils.loadImageOrGif(holder.icon,items.get(position).getIcon(),R.mipmap.default_icon_2);

        // Names longer than five characters keep the first five plus "...". For example, ABCDEFG
        // shows as ABCDE..., while a name of exactly five characters is shown whole.
        holder.name.setText(items.get(position).getGameName().length()>5?items.get(position).getGameName().substring(0,5)+"...":items.get(position).getGameName());
        holder.money.setText("送"+items.get(position).getSumAmount()+"元");        //送x元

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen opens only when CommonUtil.isFastClick() returns false. It
                // receives a MetricGameDetailParam carrying just this row's game id.
                if(!CommonUtil.isFastClick()) {
                    GameDetailActivity.start(v.getContext(), new MetricGameDetailParam()
                            .buildGameId(items.get(position).getGameId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_freecoupon_layout,parent,false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView name;
        TextView money;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_game_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }

}
