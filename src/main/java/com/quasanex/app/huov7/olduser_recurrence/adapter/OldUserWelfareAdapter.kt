/*
 * Shows returning-user rewards. Each row has an icon and a count plus unit text, both chosen from
 * the bean's type. The list passed in is read directly for the row count and for each row's data.
 * Rows have no click handling.
 */
package com.quasanex.app.huov7.olduser_recurrence.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.databinding.ItemOlduserWelfareLayoutBinding
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWelfareBean

class OldUserWelfareAdapter(private var beans: ArrayList<OldUserWelfareBean>) : RecyclerView.Adapter<OldUserWelfareAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemOlduserWelfareLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOlduserWelfareLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = beans.get(position)
        var unitTxt = ""
        // Types 1 to 4 each pick an icon and a unit suffix: points, days of VIP, days of savings
        // card, or yuan of voucher. Any other type sets no icon and leaves the unit empty, so the
        // text is the count alone.
        when (bean.type) {
            1 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.olduser_welfare_score_icon)
                unitTxt = "积分"
            }

            2 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.olduser_welfare_vip_icon)
                unitTxt = "天VIP"
            }

            3 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.olduser_welfare_monthcard_icon)
                unitTxt = "天省钱卡"
            }

            4 -> {
                holder.binding.ivIcon.setImageResource(R.mipmap.olduser_welfare_coupon_icon)
                unitTxt = "元代金券"
            }

        }
        // A type 2 bean with count 7 shows 7天VIP.
        holder.binding.tvContent.text = "${bean.count.toString()}${unitTxt}"
    }

    override fun getItemCount(): Int {
        return beans.size
    }

}
