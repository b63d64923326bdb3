/*
 * Multitype item provider that renders one award-record bean as a row of date, time, remark and
 * content. The timestamp is split into a date string and a time string, and the remark comes from
 * privilegeType. The first award-detail entry fills the content. When more entries exist, tapping
 * the content or the more icon opens a popup that lists all of them.
 */
package com.quasanex.app.huov7.honor_vip.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasanex.app.huov7.databinding.ItemHonorVipDetailRecordBinding
import com.quasanex.app.huov7.honor_vip.model.HonorVipAwardRecordBean
import com.quasanex.app.huov7.honor_vip.view.HonorVipAwardRecordMorePopUtil
import me.drakeet.multitype.ItemViewProvider
import java.text.SimpleDateFormat
import java.util.Date

class HonorVipAwardRecordBeanProvider(context: Context)
    : ItemViewProvider<HonorVipAwardRecordBean, HonorVipAwardRecordBeanProvider.ViewHolder>() {
    class ViewHolder(val binding: ItemHonorVipDetailRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemHonorVipDetailRecordBinding.inflate(inflater,parent,false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: HonorVipAwardRecordBean) {
        val dateFormat= SimpleDateFormat("yyyy-MM-dd")
        // createTime is in seconds, so it is scaled to milliseconds. Both strings use the default
        // locale and time zone of SimpleDateFormat.
        val date= dateFormat.format(Date(item.createTime * 1000L))
        val time= SimpleDateFormat("HH:mm").format(Date(item.createTime * 1000L))
        holder.binding.tvDate.text = date
        holder.binding.tvTime.text = time
        // Types 1 to 3 pick a remark, and type 1 includes the level, so level 5 gives V5. Any
        // other type leaves the remark text untouched.
        when(item.privilegeType){
            1 -> holder.binding.tvRemark.text = "V${item.level}升级奖励"
            2 -> holder.binding.tvRemark.text = "周末红包"
            3 -> holder.binding.tvRemark.text = "生日福利"
            else -> {}
        }
        val awardDetail= item.awardDetail
        // An empty detail list shows an empty content string.
        if(awardDetail.size > 0){
            holder.binding.tvContent.text = awardDetail[0]
        }else{
            holder.binding.tvContent.text = ""
        }

        // Both views open the same popup, anchored on the content view and given the whole list.
        // Each click creates a new popup helper.
        if(awardDetail.size > 1){
            holder.binding.ivMore.visibility = View.VISIBLE
            holder.binding.ivMore.isClickable = true;
            holder.binding.tvContent.isClickable = true;
            holder.binding.ivMore.isEnabled = true;
            holder.binding.tvContent.isEnabled = true;
            holder.binding.tvContent.setOnClickListener {
                HonorVipAwardRecordMorePopUtil().showPop(holder.binding.tvContent, awardDetail)
            }
            holder.binding.ivMore.setOnClickListener {
                HonorVipAwardRecordMorePopUtil().showPop(holder.binding.tvContent, awardDetail)
            }
        }else{
            // With one entry or none, the listeners stay attached, but both views are disabled and
            // not clickable, so no popup opens.
            holder.binding.ivMore.visibility = View.GONE
            holder.binding.ivMore.isClickable = false;
            holder.binding.tvContent.isClickable = false;
            holder.binding.ivMore.isEnabled = false;
            holder.binding.tvContent.isEnabled = false;
        }
    }
}
