/*
 * Binds each StartServerGame to a row inflated from item_startserver_child_layout, for use in a
 * MultiType list. onCreateViewHolder inflates the row and ViewHolder looks up its child views
 * once. onBindViewHolder then fills them from the game on every bind, hiding the discount badge
 * and the name suffix when they are empty. The constructor's mode decides the remind button: in
 * mode 2 it shows a label set by isRemind and reports taps through onRemindListener, and in mode 3
 * it is hidden. A tap anywhere on the row opens the game's detail screen.
 */
package com.quasanex.app.huov7.provider

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.model.MetricGameDetailParam
import com.quasanex.app.huov7.model.StartServerGame
import com.quasanex.app.huov7.ui.GameDetailActivity
import com.quasanex.app.huov7.util.GlideUtils
import me.drakeet.multitype.ItemViewProvider
import java.text.SimpleDateFormat
import java.util.Date

class StartServerGamesProvider(private var mode: Int) : ItemViewProvider<StartServerGame, StartServerGamesProvider.ViewHolder>() {

    /**
     * Must be assigned before a remind button is tapped in mode 2, because reading an unset
     * lateinit property throws.
     */
    lateinit var onRemindListener: OnRemindListener

    interface OnRemindListener {
        fun onRemind(game: StartServerGame, position: Int)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, game: StartServerGame) {
        GlideUtils.loadImageOrGif(holder.icon, game.icon, R.mipmap.default_icon_2)
        holder.gameName.text = game.gameName
        // chargeDiscount is read in tenths, so 85 becomes 8.5 and shows as "8.5折"; zero hides the
        // whole badge.
        if (game.chargeDiscount != 0) {
            holder.discountContainer.visibility = View.VISIBLE
            holder.discount.text = "${String.format("%.1f", game.chargeDiscount.toFloat() / 10)}折"
        } else {
            holder.discountContainer.visibility = View.GONE
        }
        // Both branches set visibility because a recycled holder keeps whatever the previous
        // game's bind left.
        if (TextUtils.isEmpty(game.gameNameSuffix)) {
            holder.gameSubName.visibility = View.GONE
        } else {
            holder.gameSubName.visibility = View.VISIBLE
            holder.gameSubName.text = game.gameNameSuffix
        }

        val gameClassifyList = game.gameClassifyList
        // An empty list clears typeName. With more than two entries, only the first two
        // are shown, joined by "·".
        if (!gameClassifyList.isEmpty()) {
            if (gameClassifyList.size == 1) {
                holder.typeName.text = gameClassifyList[0]
            } else {
                holder.typeName.text = "${gameClassifyList[0]}·${gameClassifyList[1]}"
            }
        } else {
            holder.typeName.text = ""
        }

        holder.serverName.text = game.serName.toString()

        val sdf = "MM-dd HH:mm"

        var date: String? = null
        try {
            // startTime is in seconds, and multiplying by 1000 gives the milliseconds Date
            // expects; the pattern is applied in the device's default time zone.
            date = SimpleDateFormat(sdf).format(Date(game.startTime * 1000))
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        // A failed format leaves date null, and the text is cleared so a recycled row shows no
        // stale time.
        if (date == null) {
            holder.startTime.text = ""
        } else {
            holder.startTime.text = date
        }

        // Mode values other than 2 and 3 leave the remind view's visibility as the layout or an
        // earlier bind set it.
        if (mode == 2) {
            holder.remind.visibility = View.VISIBLE
            if (game.isRemind) {
                holder.remind.text = "取消提醒"
                holder.remind.setBackgroundResource(R.drawable.shape_startserver_remind_default_bg)
            } else {
                holder.remind.text = "添加提醒"
                holder.remind.setBackgroundResource(R.drawable.shape_startserver_remind_bg)
            }
            // The label only mirrors isRemind at bind time; the tap hands the game and its
            // position to onRemindListener, which decides what follows.
            holder.remind.setOnClickListener { if (null != onRemindListener) { onRemindListener.onRemind(game, position) } }
        } else if (mode == 3) {
            holder.remind.visibility = View.GONE
        }

        // The game id is passed as a string through MetricGameDetailParam to open the detail
        // screen.
        holder.itemView.setOnClickListener { v -> GameDetailActivity.start(v.context, MetricGameDetailParam().buildGameId(game.gameId.toString())) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_startserver_child_layout, parent, false)
        return ViewHolder(root)
    }

    /**
     * Each child view is looked up once per inflated row, and the casts throw if the layout holds
     * views of other types.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById(R.id.riv_game_icon) as ImageView
        val gameName = itemView.findViewById(R.id.tv_game_name) as TextView
        val discountContainer: View = itemView.findViewById(R.id.ll_discount_container)
        val discount = itemView.findViewById(R.id.tv_discount) as TextView
        val gameSubName = itemView.findViewById(R.id.tv_game_sub_name) as TextView
        val typeName = itemView.findViewById(R.id.tv_type_name) as TextView
        val serverName = itemView.findViewById(R.id.tv_server_name) as TextView
        val startTime = itemView.findViewById(R.id.tv_start_server_time) as TextView
        val remind = itemView.findViewById(R.id.tv_remind) as TextView
    }

}
