/*
 * Binds a GameActivityBean into an activity list row: a styled type label, the title, a status
 * text and a divider. Tapping the row opens that activity's detail screen. onCreateViewHolder
 * inflates the row and the ViewHolder caches its four views. onBindViewHolder then sets them from
 * the bean and from the item's position in the adapter list. The label and the status are chosen
 * from isTransferGame, validType and startTime.
 */
package com.quasanex.app.huov7.provider

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.game_activites.ui.Game_apply_detial_Activity
import com.quasanex.app.huov7.model.GameActivityBean
import java.text.SimpleDateFormat
import java.util.Date
import me.drakeet.multitype.ItemViewProvider

class GameActivityProvider(private var enabled: Boolean) :
    ItemViewProvider<GameActivityBean, GameActivityProvider.ViewHolder>() {
    val logTag = "asdf"

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_game_activity_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, bean: GameActivityBean) {
        // isTransferGame == 1 takes priority: such an activity always gets the transfer label,
        // text color and background. Otherwise validType == 1 selects the time-limited style, and
        // any other value selects the permanent style.
        if (bean.isTransferGame==1) {
            holder.typeLabel.setText("转游活动")
            holder.typeLabel.setTextColor(holder.itemView.context.getResources().getColor(R.color.color_5778ff))
            holder.typeLabel.setBackgroundResource(R.drawable.shape_game_activites_tip_switchgame)
        } else {
            if (bean.validType==1) {
                holder.typeLabel.setText("限时活动")
                holder.typeLabel.setTextColor(holder.itemView.context.getResources().getColor(R.color.color_ff7a26))
                holder.typeLabel.setBackgroundResource(R.drawable.shape_game_activites_tip_time)
            } else {
                holder.typeLabel.setText("永久活动")
                holder.typeLabel.setTextColor(holder.itemView.context.getResources().getColor(R.color.color_f23851))
                holder.typeLabel.setBackgroundResource(R.drawable.shape_game_activites_tip_forever)
            }
        }

        holder.title.setText(bean.name.toString())
        // hide the divider below the last item
        if (getPosition() == getItems().size - 1) {
            holder.divider.setVisibility(View.GONE)
        }else{
            // This branch is needed as well, because a recycled holder may still have its divider
            // hidden from when it was the last row.
            holder.divider.setVisibility(View.VISIBLE)
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val format = sdf.format(Date().time)

        // Only time-limited activities can show not-started. startTime is in seconds, so it is
        // scaled to milliseconds before the comparison with the clock. Once the start is reached,
        // or for any other type, the status reads in progress.
        if(bean.validType==1){
            if (bean.startTime * 1000 > System.currentTimeMillis()) {
                holder.status.setText("未开始")
                Log.e(logTag, "onBindViewHolder01: ${bean.startTime*1000}"  )
                Log.e(logTag, "onBindViewHolder02: ${System.currentTimeMillis()}"  )
            }else{
                holder.status.setText("进行中")
            }
        }else{
            holder.status.setText("进行中")
        }

        // The listener is replaced on each bind, so a tap always opens the detail page for this
        // bean's id, passed as a string.
        holder.itemView.setOnClickListener {
            Log.e(logTag, "onBindViewHolder01: ${bean.startTime*1000}"  )
            Log.e(logTag, "onBindViewHolder02: ${System.currentTimeMillis()}"  )
            Game_apply_detial_Activity.start(it.context, bean.id.toString())
        }
    }

    /**
     * Holds the four views, which are looked up once per inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeLabel = itemView.findViewById<TextView>(R.id.tv_type)
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val status = itemView.findViewById<TextView>(R.id.tv_status)
        val divider = itemView.findViewById<View>(R.id.divider)

    }
}
