/*
 * Renders a title row in a multitype list from a MyAllGoodsTitleBean, with an optional description
 * line under the title. The holder's views are bound once, when the holder is created, and then
 * rewritten on each bind.
 */
package com.quasanex.app.huov7.shop.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.shop.model.MyAllGoodsTitleBean;

import me.drakeet.multitype.ItemViewProvider;

public class MyAllGoodsTitleProvider extends ItemViewProvider<MyAllGoodsTitleBean, MyAllGoodsTitleProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.my_allgoods_title_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyAllGoodsTitleBean myAllGoodsTitleBean) {

        holder.tv_title.setText(myAllGoodsTitleBean.title);
        // A null or empty des hides the description with GONE, so it takes no space. Otherwise
        // VISIBLE is set explicitly, because a recycled holder may still be hidden from an earlier
        // item.
        if (TextUtils.isEmpty(myAllGoodsTitleBean.des)){
            holder.tv_desc.setVisibility(View.GONE);
        } else{
            holder.tv_desc.setText(myAllGoodsTitleBean.des);
            holder.tv_desc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through
     * MyAllGoodsTitleProvider$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(com.adxyz11.xyzapp.R.id.tv_desc)
        TextView tv_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
