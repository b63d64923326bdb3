/*
 * Multitype item provider that renders a double-card usage record as a row. The timestamp in
 * seconds becomes a date and an HH:mm time, the card type becomes a multiplier label, and the
 * record's number fills the content.
 */
package com.quasanex.app.huov7.honor_vip.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasanex.app.huov7.databinding.ItemHonorVipDetailRecordBinding
import com.quasanex.app.huov7.honor_vip.model.HonorVipDoubleCardRecordBean
import me.drakeet.multitype.ItemViewProvider
import java.text.SimpleDateFormat
import java.util.Date

class HonorVipDoubleCardRecordBeanProvider(context: Context)
    : ItemViewProvider<HonorVipDoubleCardRecordBean, HonorVipDoubleCardRecordBeanProvider.ViewHolder>() {
    class ViewHolder(val binding: ItemHonorVipDetailRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemHonorVipDetailRecordBinding.inflate(inflater,parent,false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: HonorVipDoubleCardRecordBean) {
        val dateFormat= SimpleDateFormat("yyyy-MM-dd")
        // Multiplying by the Long literal 1000L yields milliseconds as a Long, which is what Date
        // expects.
        val date= dateFormat.format(Date(item.createTime * 1000L))
        val time= SimpleDateFormat("HH:mm").format(Date(item.createTime * 1000L))
        holder.binding.tvDate.text = date
        holder.binding.tvTime.text = time

        // Types 1 to 3 map to the 1.5, 2.0 and 3.0 multiplier labels; any other type sets the
        // remark to an empty string.
        val typeStr =  when(item.type){
            1 -> "1.5倍卡"
            2 -> "2.0倍卡"
            3 -> "3.0倍卡"
            else -> ""
        }
        holder.binding.tvRemark.text = typeStr
        holder.binding.tvContent.text = item.number.toString()
    }
}
