/*
 * Supplies a divider row for a MultiType-style list: it inflates a fixed layout and binds no data.
 */
package com.quasanex.app.huov7.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.model.SplitLine

import me.drakeet.multitype.ItemViewProvider

class SplitLineNewProvider : ItemViewProvider<SplitLine, SplitLineNewProvider.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_splitline_new_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Left empty: the row looks the same for every SplitLine item, since nothing here reads it.
     */
    override fun onBindViewHolder(holder: ViewHolder, t: SplitLine) {

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
