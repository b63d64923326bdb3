/*
 * Shows a TitleBean as a single text row in a MultiType list: onCreateViewHolder inflates
 * item_title_provider, ViewHolder finds the title view once, and onBindViewHolder sets the title
 * on each bind.
 */
package com.quasanex.app.huov7.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.model.TitleBean
import me.drakeet.multitype.ItemViewProvider

class TitleProvider : ItemViewProvider<TitleBean, TitleProvider.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, bean: TitleBean) {
        holder.titleName.text = bean.title
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_title_provider, parent, false)
        return ViewHolder(root)
    }

    /**
     * findViewById uses the base class's itemView, which is the same view this constructor passes
     * up as itemVIew.
     */
    class ViewHolder(itemVIew: View) : RecyclerView.ViewHolder(itemVIew) {
        val titleName = itemView.findViewById(R.id.tv_title_name) as TextView
    }
}
