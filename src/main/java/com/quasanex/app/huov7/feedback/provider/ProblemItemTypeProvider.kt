/*
 * Renders one problem-type option in a selectable list, showing its title, a check mark when
 * isStatus is set, and a divider above every row except the first. Clicks report the bound
 * Feedback_grid_bean to onItemClickListener, which must be set before any click. Toggling the
 * selection is left to the listener and a later rebind.
 */
package com.quasanex.app.huov7.feedback.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.databinding.ItemCustomServiceProblemTypeLayoutBinding
import com.quasanex.app.huov7.feedback.model.Feedback_grid_bean

import me.drakeet.multitype.ItemViewProvider

class ProblemItemTypeProvider(context: Context) :ItemViewProvider<Feedback_grid_bean, ProblemItemTypeProvider.ViewHolder>() {
    /**
     * lateinit; it must be assigned before a row is clicked or the read throws.
     */
    lateinit var onItemClickListener:OnItemClickListener
    class ViewHolder(val binding:ItemCustomServiceProblemTypeLayoutBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding =
               ItemCustomServiceProblemTypeLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, bean: Feedback_grid_bean) {
        holder.binding.tvTypeName.text = bean.title
        // The check mark mirrors isStatus on each bind, so changing selection takes updating the
        // beans and rebinding the rows.
        if (bean.isStatus){
            holder.binding.ivChecked.visibility = View.VISIBLE
        }else{
            holder.binding.ivChecked.visibility = View.GONE
        }
        //第一项不显示分割线
        if (getPosition()==0){
            holder.binding.divider.visibility = View.GONE
        }else{
            holder.binding.divider.visibility = View.VISIBLE
        }
        // Replaced on each bind so a recycled holder reports its current bean.
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onItemClickListener?.let {
                    it.onItemClick(bean)
                }
            }

        })
    }
    interface OnItemClickListener{
        fun onItemClick(itemBean:Feedback_grid_bean)
    }
}
