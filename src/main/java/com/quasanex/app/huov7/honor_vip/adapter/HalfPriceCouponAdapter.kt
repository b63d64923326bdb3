/*
 * Binds a fixed list of half-price coupon beans into RecyclerView rows, one row per element. Each
 * row shows the coupon amount, half of that amount, and the full price struck through. Rows are
 * inflated in onCreateViewHolder and filled by position in onBindViewHolder.
 */
package com.quasanex.app.huov7.honor_vip.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasanex.app.huov7.databinding.ItemHalfPriceCouponBinding
import com.quasanex.app.huov7.honor_vip.model.HalfPriceCouponBean

class HalfPriceCouponAdapter(
    private val list: ArrayList<HalfPriceCouponBean>
    ): RecyclerView.Adapter<HalfPriceCouponAdapter.ViewHolder>(){

    class ViewHolder(val binding: ItemHalfPriceCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val couponBean = list[position]
        holder.binding.tvAmount.text = couponBean.amount.toString()
        // The half price is the amount divided by two, so an amount of 100 shows 50.
        holder.binding.tvHalfPrice.text = (couponBean.amount / 2).toString()
        holder.binding.tvFullPrice.text = "¥${couponBean.amount}"
        // Assigning flags replaces every existing paint flag with strike-through alone, so
        // anti-aliasing has to be turned back on next.
        holder.binding.tvFullPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.binding.tvFullPrice.paint.isAntiAlias = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemHalfPriceCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
