/*
 * Binds an upcoming-game entry into a recycled list row: onCreateViewHolder inflates the layout
 * and ViewHolder caches its views, then onBindViewHolder fills the cover, release time, icon,
 * name, booking count, discount and booking button from a NewGameTrailerDataBean. The booking
 * state picks the button's text, color and background on every bind. Row clicks go to
 * onEnterDetailListener and button clicks go to onRemindClickListener, and both must be assigned
 * before a click reaches them.
 */
package com.quasanex.app.huov7.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.model.NewGameTrailerDataBean
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.GlideUtils

import java.text.SimpleDateFormat
import java.util.Date

import me.drakeet.multitype.ItemViewProvider

class NewGameTrailerProvider : ItemViewProvider<NewGameTrailerDataBean, NewGameTrailerProvider.ViewHolder>() {


    lateinit var onRemindClickListener: OnRemindClickListener
    lateinit var onEnterDetailListener: OnEnterDetailListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NewGameTrailerProvider.ViewHolder {
        val root = inflater.inflate(R.layout.item_newgame_trailer, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, gameBean: NewGameTrailerDataBean) {

        val videoCoverImage=gameBean.video.videoCoverImage
        // A null cover URL still goes through the loader, so the placeholder replaces whatever the
        // reused row showed before.
        if(videoCoverImage!=null) {
            GlideUtils.loadPlaceholderRes(holder.cover, videoCoverImage, R.mipmap.default_icon_3)
        } else {
            GlideUtils.loadPlaceholderRes(holder.cover, null, R.mipmap.default_icon_3)
        }
        if (gameBean.is_video() == 1) {
            holder.centerStart.visibility = View.VISIBLE
        } else {
            holder.centerStart.visibility = View.GONE
        }
        val hodlerContext = holder.itemView.context
        val format = SimpleDateFormat("MM月dd日 HH:mm")
        // platformIssueTime is in seconds; for example, a morning time on 5 March formats as
        // "03月05日 09:30" before "首发" is appended.
        val date = format.format(Date(gameBean.platformIssueTime * 1000L))
        holder.firstPublishTime.text = date+"首发"
        GlideUtils.loadImageOrGifRadius(holder.gameIcon, gameBean.icon,R.mipmap.default_icon_2,5f)
        holder.gameName.text = gameBean.name
        holder.gameNameSuffix.text = gameBean.gameNameSuffix//游戏名字后缀
        holder.reservationCount.text = CommonUtil.formatCount(gameBean.prebookCount) + "人已预约"
        // Both branches set the text, color and background, because a reused holder may still
        // carry the other state.
        if (gameBean.isReservation()) {
            holder.reservation.setTextColor(hodlerContext.getResources().getColor(R.color.text_lowgray))
            holder.reservation.text="已预约"
            holder.reservation.setBackground(hodlerContext.getResources().getDrawable(R.drawable.remind_bt_bg))
        } else {
            holder.reservation.setTextColor(hodlerContext.getResources().getColor(R.color.white))
            holder.reservation.text="预约"
            holder.reservation.setBackground(hodlerContext.getResources().getDrawable(R.mipmap.newgame_trailer_reservation_bt))
        }
        // Saved at bind time and read by the row click, so the listener receives this holder's
        // latest position.
        holder.itemPosition = getPosition()
        if (gameBean.chargeDiscount != 0) {
            holder.discountContainer.setVisibility(View.VISIBLE)
            // chargeDiscount counts tenths: 70 shows as "7.0折", and zero hides the badge.
            holder.discount.text = java.lang.String.format("%.1f", gameBean.chargeDiscount.toFloat() / 10) + "折"
        } else {
            holder.discountContainer.setVisibility(View.GONE)
        }
        // Same sizing as the recent-game row: screen width minus 26dp, with height at 16:9 using
        // integer division.
        val width = BaseAppUtil.getDeviceWidth(holder.itemView.context) - BaseAppUtil.dip2px(holder.itemView.context, 26f)
        val params = holder.videoContainer.layoutParams as RelativeLayout.LayoutParams
        params.width = width
        params.height = width * 9 / 16
        holder.videoContainer.layoutParams = params
        holder.itemView.setOnClickListener {
            onEnterDetailListener?.onEnterDetail(holder.itemPosition, gameBean)
        }
        // The button and count views are passed along so the listener can change their text and
        // look in place after a booking request.
        holder.reservation.setOnClickListener {
            onRemindClickListener?.onRemindClick(gameBean, holder.reservation, holder.reservationCount)
        }
    }

    /**
     * Caches child views once, and itemView.tag = this lets code holding only the row view get
     * back to the holder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View = itemView.findViewById(R.id.divider)
        val videoContainer: FrameLayout = itemView.findViewById(R.id.fl_video_container)
        val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val centerStart: ImageView = itemView.findViewById(R.id.center_start)
        val gameIcon: ImageView = itemView.findViewById(R.id.iv_game_icon)
        val gameName: TextView = itemView.findViewById(R.id.tv_game_name)
        val firstPublishTime: TextView = itemView.findViewById(R.id.tv_first_publish_time)
        val reservationCount: TextView = itemView.findViewById(R.id.tv_reservation_count)
        val reservation: TextView = itemView.findViewById(R.id.tv_reservation)
        val gameNameSuffix: TextView = itemView.findViewById(R.id.tv_gameNameSuffix)//游戏名字后缀
        val discountContainer: View = itemView.findViewById(R.id.ll_discount_container)
        val discount: TextView = itemView.findViewById(R.id.tv_discount)
        var itemPosition = 0

        init {
            itemView.tag = this
        }
    }

    interface OnVideoPlayListener

    /**
     * Receives the bean plus the button and count views of the clicked row.
     */
    interface OnRemindClickListener {
        fun onRemindClick(gameBean: NewGameTrailerDataBean, reservation: TextView, reservationCount: TextView)
    }

    interface OnEnterDetailListener {
        fun onEnterDetail(position: Int, gameBean: NewGameTrailerDataBean)
    }
}
