/*
 * Shows newbie gift coupons as a plain list where each row displays only the coupon amount. Rows
 * have no images and no click handling.
 */
package com.quasanex.app.huov7.newbiewelfare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.databinding.ItemNewbieGiftCouponBinding
import com.quasanex.app.huov7.newbiewelfare.model.NewbieGiftBean

class NewbieGiftCouponAdapter(private val beans: ArrayList<NewbieGiftBean>) : RecyclerView.Adapter<NewbieGiftCouponAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemNewbieGiftCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNewbieGiftCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = beans.get(position)
        // The amount is rendered with toString, so the row shows the bare number with no currency
        // text added.
        holder.binding.tvAmount.text = bean.amount.toString()
    }

    override fun getItemCount(): Int {
        return beans.size
    }

}
