/*
 * Binds one new-game entry into a recycled list row for a MultiType-style adapter:
 * onCreateViewHolder inflates the row and caches its views in ViewHolder, then onBindViewHolder
 * fills them from a NewGameFirstReleaseDataBean and attaches a click handler. Rows split into
 * recent releases, which show a month-day date, and today's releases, which show a separate hour
 * and minute. A click reports an analytics event, records the entry source in
 * AppApi.gameDetailSource, then hands the row position and bean to onEnterDetailListener.
 */
package com.quasanex.app.huov7.provider

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.NewGameFirstReleaseDataBean
import com.quasanex.app.huov7.util.AddMobClickUtill
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.GlideUtils

import java.text.SimpleDateFormat
import java.util.Date

import me.drakeet.multitype.ItemViewProvider

class NewGameRecentProviderNew : ItemViewProvider<NewGameFirstReleaseDataBean, NewGameRecentProviderNew.ViewHolder>() {

    /**
     * Must be assigned before any row is clicked, because reading a lateinit property that was
     * never set throws.
     */
    lateinit var onEnterDetailListener: OnEnterDetailListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NewGameRecentProviderNew.ViewHolder {
        val root = inflater.inflate(R.layout.item_newgame_recent, parent, false)
        return ViewHolder(root)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, bean: NewGameFirstReleaseDataBean) {
        holder.label = bean.video.videoUrl
        // Holders are reused, so every visibility toggled in this method is set in both branches;
        // dropping either branch would leave the previous row's state showing.
        if (bean.showDivider) {
            holder.divider.visibility = View.VISIBLE
        } else {
            holder.divider.visibility = View.GONE
        }
        // The discount is stored in tenths: 85 becomes 8.5 and shows as "8.5折", while zero hides
        // the badge.
        if (bean.chargeDiscount != 0) {
            holder.discountContainer.visibility = View.VISIBLE
            holder.discount.text = String.format("%.1f", bean.chargeDiscount.toFloat() / 10) + "折"
        } else {
            holder.discountContainer.visibility = View.GONE
        }
        // The video area spans the screen minus 26dp of margin at a 16:9 ratio. On a 1080px-wide
        // screen at density 3, width is 1080 - 78 = 1002 and height is 1002 * 9 / 16 = 563 after
        // integer division.
        val width = BaseAppUtil.getDeviceWidth(holder.itemView.context) - BaseAppUtil.dip2px(holder.itemView.context, 26f)
        val params = holder.videoContainer.layoutParams as RelativeLayout.LayoutParams
        params.width = width
        params.height = width * 9 / 16
        holder.videoContainer.layoutParams = params
        GlideUtils.loadImageOrGif(holder.gameIcon, bean.icon, R.mipmap.default_icon_2)
        if (bean.isactivity == 1) {
            holder.couponIcon.visibility = View.VISIBLE
        } else {
            holder.couponIcon.visibility = View.GONE
        }
        holder.gameName.text = bean.name
        val gameTypes = bean.gameClassifyList
        // Only the first two categories are shown, joined by a middle dot, and any further entries
        // are dropped.
        if (gameTypes == null || gameTypes.isEmpty()) {
            holder.gameType.visibility = View.GONE
        } else {
            holder.gameType.visibility = View.VISIBLE
            if (gameTypes.size == 1) {
                holder.gameType.text = gameTypes[0]
            } else {
                holder.gameType.text = gameTypes[0] + "·" + gameTypes[1]
            }
        }
        holder.playedCount.text = CommonUtil.formatCount(bean.playerCount) + "人在玩"
        holder.gameNameSuffix.text = bean.gameNameSuffix
        if (TextUtils.isEmpty(bean.gameNameSuffix)) {
            holder.gameNameSuffix.visibility = View.GONE
        } else {
            holder.gameNameSuffix.visibility = View.VISIBLE
        }
        //是否为近期新游
        if (bean.isRecent()) {
            holder.timeContainer.visibility = View.GONE
            holder.date.visibility = View.VISIBLE
            holder.tip.text = "首发"
            // gameIssueTime is in seconds, so it is multiplied to milliseconds for Date, and
            // SimpleDateFormat formats it in the device's default time zone.
            val dateFormat = SimpleDateFormat("MM-dd")
            val date = dateFormat.format(Date(bean.gameIssueTime * 1000L))
            holder.date.text = date
        } else {
            //左侧显示具体的开服时间，格式hh:mm
            holder.timeContainer.visibility = View.VISIBLE
            holder.date.visibility = View.GONE
            holder.tip.text = "今日首发"
            val dateFormat = SimpleDateFormat("HH:mm")
            val date = dateFormat.format(Date(bean.gameIssueTime * 1000L))
            // The HH:mm pattern always yields exactly two parts, so indexes 0 and 1 fill the hour
            // and minute boxes.
            val time = date.split(":")
            if (time != null && time.isNotEmpty()) {
                holder.hour.text = time[0]
                holder.minute.text = time[1]
            }
        }
        Glide.with(holder.itemView.context)
                .load(bean.video.videoCoverImage)
                .into(holder.cover)
        if (bean.is_video() == 1) {
            holder.centerStart.visibility = View.VISIBLE
        } else {
            holder.centerStart.visibility = View.GONE
        }
        // The position is stored on the holder at bind time, and the click handler reads it only
        // when clicked, so it reflects the latest bind of this holder.
        holder.itemPosition = getPosition()

        holder.itemView.setOnClickListener {
            // The source label is set before the listener runs, so anything the listener starts
            // sees the category of the clicked row.
            if (bean.isRecent()) {
                AddMobClickUtill.reportNewGameIconClick()
                AppApi.gameDetailSource = "近期新游"
            } else {
                AddMobClickUtill.reportTodayFirstIconClick()
                AppApi.gameDetailSource = "今日首发"
            }
            onEnterDetailListener?.onEnterDetail(holder.itemPosition, bean)
        }
    }

    /**
     * Looks up each child view once per inflated row, so later binds do not repeat findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View = itemView.findViewById(R.id.divider)
        val gameIcon: ImageView = itemView.findViewById(R.id.iv_game_icon)
        val couponIcon: ImageView = itemView.findViewById(R.id.iv_coupon_icon)
        val gameName: TextView = itemView.findViewById(R.id.tv_game_name)
        val gameType: TextView = itemView.findViewById(R.id.tv_game_type)
        val playedCount: TextView = itemView.findViewById(R.id.tv_played_count)
        val timeContainer: View = itemView.findViewById(R.id.ll_time_container)
        val tip: TextView = itemView.findViewById(R.id.tv_tip)
        val hour: TextView = itemView.findViewById(R.id.tv_hour)
        val minute: TextView = itemView.findViewById(R.id.tv_minitue)
        val date: TextView = itemView.findViewById(R.id.tv_date)
        val gameNameSuffix: TextView = itemView.findViewById(R.id.tv_gameNameSuffix)//游戏名字后缀
        val videoContainer: FrameLayout = itemView.findViewById(R.id.fl_video_container)
        val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val centerStart: ImageView = itemView.findViewById(R.id.center_start)
        val discountContainer: View = itemView.findViewById(R.id.ll_discount_container)
        val discount: TextView = itemView.findViewById(R.id.tv_discount)

        /**
         * label holds the bound video URL, and itemView.tag = this lets code that has only the row
         * view reach the holder, its label and itemPosition.
         */
        var label: String = ""
        var itemPosition = 0

        init {
            itemView.tag = this
        }
    }

    /**
     * Callback that receives the clicked row's stored position and its bean.
     */
    interface OnEnterDetailListener {
        fun onEnterDetail(position: Int, bean: NewGameFirstReleaseDataBean)
    }
}
