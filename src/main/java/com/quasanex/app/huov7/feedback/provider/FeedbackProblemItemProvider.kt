/*
 * Renders one submitted feedback ticket as a list row showing a category-and-type title, the date
 * and the content, and passes clicks back to a listener. The title is a fixed prefix per category
 * followed by the type name from the matching SdkConstant list. onItemClickListener must be
 * assigned before any row is clicked.
 */
package com.quasanex.app.huov7.feedback.provider

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.databinding.ItemFeedbackProblemLayoutBinding
import com.quasanex.app.huov7.feedback.model.FeedbackProblemItemBean
import com.game.sdk.SdkConstant

import me.drakeet.multitype.ItemViewProvider

class FeedbackProblemItemProvider :ItemViewProvider<FeedbackProblemItemBean, FeedbackProblemItemProvider.ViewHolder>() {
    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException;
     * the host has to set it before a row is clicked.
     */
    lateinit var onItemClickListener:OnItemClickListener
    class ViewHolder(val binding: ItemFeedbackProblemLayoutBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding =
                ItemFeedbackProblemLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, bean: FeedbackProblemItemBean) {
        // type is 1-based: category 2 with type 1 shows the platform-problem prefix followed by
        // platformProblemTypeList[0].
        when(bean.category){
            1->{
                holder.binding.tvTitle.text = "账号申诉-"+(SdkConstant.accountProblemTypeList[bean.type-1] as String)
            }
            2->{
                holder.binding.tvTitle.text = "平台问题-"+(SdkConstant.platformProblemTypeList[bean.type-1] as String)
            }
            3->{
                holder.binding.tvTitle.text = "游戏反馈-"+(SdkConstant.gameProblemTypeList[bean.type-1] as String)
            }
            4->{
                holder.binding.tvTitle.text = "游戏福利-"+(SdkConstant.welfareProblemTypeList[bean.type-1] as String)
            }
        }
        holder.binding.tvDate.text = bean.create_time
        holder.binding.tvContent.text = bean.content
        // A new listener is set on every bind so the callback receives the bean currently shown,
        // not one from an earlier use of this recycled holder.
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onItemClickListener?.let {
                    it.onItemClick(bean)
                }
            }

        })
    }
    interface OnItemClickListener{
        fun onItemClick(itemBean:FeedbackProblemItemBean)
    }
}
