/*
 * Lists exclusive game coupons. Each row shows a rounded game icon, the game name and an amount
 * line, and tapping a row opens the detail screen for that row's game. Rows are read straight from
 * the list given to the constructor.
 */
package com.quasanex.app.huov7.newbiewelfare.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.databinding.ItemExclusiveGameCouponBinding
import com.quasanex.app.huov7.model.MetricGameDetailParam
import com.quasanex.app.huov7.newbiewelfare.model.NewbieExclusiveGameCouponBean
import com.quasanex.app.huov7.ui.GameDetailActivity
import com.quasanex.app.huov7.util.GlideUtils

class NewbieExclusiveGameCouponAdapter(private val beans: ArrayList<NewbieExclusiveGameCouponBean>) : RecyclerView.Adapter<NewbieExclusiveGameCouponAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemExclusiveGameCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemExclusiveGameCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = beans.get(position)
        // The icon URL goes to GlideUtils together with default_icon_2 as the fallback resource
        // and 5f as the radius argument.
        GlideUtils.loadImageOrGifRadius(holder.binding.ivIcon, bean.icon, R.mipmap.default_icon_2, 5f)
        holder.binding.tvGameName.text = bean.gameName
        // An amount of 10 shows as 送10元.
        holder.binding.tvAmount.text = "送${bean.amount}元"
        holder.itemView.setOnClickListener {
            // The game id is turned into a string, so an id of 123 reaches buildGameId as "123".
            val gameDetailParam = MetricGameDetailParam()
                .buildGameId("${bean.gameId}")
            GameDetailActivity.start(it.context, gameDetailParam)
        }
    }

    override fun getItemCount(): Int {
        return beans.size
    }

}
