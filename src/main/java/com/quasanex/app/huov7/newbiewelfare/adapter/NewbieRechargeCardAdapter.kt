/*
 * Shows selectable recharge cards. Each row has a rounded game icon and a checkable game name, and
 * shows a cover image and the card name only while it is selected. Tapping a row toggles it,
 * clears every other card and redraws the whole list, so at most one card id is selected at a
 * time. The caller reads the choice back through getList.
 */
package com.quasanex.app.huov7.newbiewelfare.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.databinding.ItemRechargeCardBinding
import com.quasanex.app.huov7.newbiewelfare.model.NewbieRechargeCardBean
import com.quasanex.app.huov7.util.GlideUtils

class NewbieRechargeCardAdapter(private val beans: ArrayList<NewbieRechargeCardBean>) : RecyclerView.Adapter<NewbieRechargeCardAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemRechargeCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRechargeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = beans.get(position)
        GlideUtils.loadImageOrGifRadius(holder.binding.ivIcon, bean.icon, R.mipmap.default_icon_2, 5f)
        holder.binding.cbGameName.text = bean.gameName
        holder.binding.cbGameName.isChecked = bean.isChecked
        holder.binding.tvRechargeCardName.text = bean.cardName
        // Unselected rows use GONE rather than INVISIBLE, so the cover and the card name take up
        // no space.
        if (bean.isChecked) {
            holder.binding.ivCover.visibility = View.VISIBLE
            holder.binding.tvRechargeCardName.visibility = View.VISIBLE
        } else {
            holder.binding.ivCover.visibility = View.GONE
            holder.binding.tvRechargeCardName.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            bean.isChecked = !bean.isChecked

            // Example: with cards A, B and C, where B is selected, tapping A sets A to true and B
            // and C to false, and tapping A again leaves none selected. Rows that share A's card
            // id follow A's state.
            getList().forEach {
                if (bean.cardId == it.cardId) {
                    it.isChecked = bean.isChecked
                } else {
                    it.isChecked = false
                }
            }

            // Rebinds every row, because a tap can change the state of rows other than the tapped
            // one.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    /**
     * Returns the adapter's own backing list, not a copy, so it reflects the selection changes
     * made by taps.
     */
    fun getList(): ArrayList<NewbieRechargeCardBean> {
        return beans
    }

}
