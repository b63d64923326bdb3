/*
 * Shows whitelist reward rows. Each row has an icon picked by the bean's type and uses the bean's
 * own description as its text. Unlike the returning-user list, no count or unit is put together
 * here. The list given to the constructor supplies both the row count and each row's data, and
 * rows have no click handling.
 */
package com.quasanex.app.huov7.olduser_recurrence.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.databinding.ItemWhiteListWelfareLayoutBinding
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWhiteListGiftBean

class WhiteListWelfareAdapter(private var beans: ArrayList<OldUserWhiteListGiftBean>) :
    RecyclerView.Adapter<WhiteListWelfareAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemWhiteListWelfareLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWhiteListWelfareLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = beans.get(position)
        // Types 1 to 6 map, in order, to the white_list monthcard, vip, coupon, flb, coin and
        // score icons. Any other type makes no setImageResource call, so the image view is left
        // unchanged.
        when (bean.type) {
            1 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.white_list_monthcard_icon)
            }

            2 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.white_list_vip_icon)
            }

            3 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.white_list_coupon_icon)
            }

            4 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.white_list_flb_icon)
            }

            5 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.white_list_coin_icon)
            }

            6 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.white_list_score_icon)
            }
        }
        // desc is shown exactly as given, with no prefix or unit added.
        holder.binding.tvContent.text = bean.desc
    }

    override fun getItemCount(): Int {
        return beans.size
    }

}
