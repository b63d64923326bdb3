/*
 * Binds a list of newly released games into a RecyclerView that uses a single row layout. Each row
 * shows the icon, name, an optional discount, up to two category tags, the player count, the
 * release time split into hour and minute, and a video cover whose play button appears only when
 * is_video() returns 1. dataList and both listeners are lateinit and must be assigned before the
 * list is shown or tapped. A tap on the row goes to onEnterDetailListener, and a tap on the play
 * button goes to onVideoPlayListener along with the row view.
 */
package com.quasanex.app.huov7.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.model.NewGameFirstReleaseDataBean
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.GlideUtils
import java.text.SimpleDateFormat
import java.util.Date

class NewGameFirstReleaseAdapter : RecyclerView.Adapter<NewGameFirstReleaseAdapter.ViewHolder>() {

    /**
     * This must be set before the RecyclerView calls getItemCount, which reads it directly.
     */
    lateinit var dataList: List<NewGameFirstReleaseDataBean>

    lateinit var onVideoPlayListener: OnVideoPlayListener
    lateinit var onEnterDetailListener: OnEnterDetailListener

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataList[position]
        holder.setVideoUrl(bean.video.videoUrl)

        // Only the first row hides its divider, so dividers appear only between rows.
        if (position == 0) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
        GlideUtils.loadImageOrGif(holder.gameIcon, bean.icon, R.mipmap.default_icon_2)
        if (bean.isactivity == 1) {
            holder.couponIcon.visibility = View.VISIBLE
        } else {
            holder.couponIcon.visibility = View.GONE
        }

        holder.gameName.text = bean.name
        if (bean.chargeDiscount != 0) {
            holder.discountContainer.visibility = View.VISIBLE
            // chargeDiscount is counted in tenths: 85 becomes 8.5 before the suffix is added, and
            // 0 hides the whole container. String.format uses the default locale, so the decimal
            // separator can differ between devices.
            holder.discount.text = String.format("%.1f", bean.chargeDiscount.toFloat() / 10) + "折"
        } else {
            holder.discountContainer.visibility = View.GONE
        }
        val gameClassifyList = bean.gameClassifyList
        if (gameClassifyList != null && !gameClassifyList.isEmpty()) {
            holder.gameType.visibility = View.VISIBLE
            // At most the first two categories are shown. For example, ["RPG", "Card", "Idle"]
            // becomes "RPG·Card", and a null or empty list hides the view.
            if (gameClassifyList.size == 1) {
                holder.gameType.text = gameClassifyList[0]
            } else {
                holder.gameType.text = gameClassifyList[0] + "·" + gameClassifyList[1]
            }
        } else {
            holder.gameType.visibility = View.GONE
        }
        holder.playedCount.text = CommonUtil.formatCount(bean.playerCount) + "人在玩"
        holder.gameNameSuffix.text = bean.gameNameSuffix

        if (TextUtils.isEmpty(bean.gameNameSuffix)) {
            holder.gameNameSuffix.visibility = View.GONE
        } else {
            holder.gameNameSuffix.visibility = View.VISIBLE
        }

        // gameIssueTime is in seconds, and multiplying by 1000L keeps the math in Long. The
        // 24-hour result uses the device time zone, so 09:30 splits into "09" and "30".
        val releaseTime = SimpleDateFormat("HH:mm").format(Date(bean.gameIssueTime * 1000L))
        val list = releaseTime.split(":")
        if (!list.isEmpty()) {
            holder.hour.text = list[0]
            holder.minute.text = list[1]
        }

        Glide.with(holder.itemView.context).load(bean.video.videoCoverImage)
            .into(holder.cover)
        if (bean.is_video() == 1) {
            holder.centerStart.visibility = View.VISIBLE
        } else {
            holder.centerStart.visibility = View.GONE
        }

        // Both listeners capture the position as it was at bind time, along with that row's bean.
        holder.itemView.setOnClickListener {
            onEnterDetailListener?.onEnterDetail(position, bean)
        }

        holder.centerStart.setOnClickListener {
            onVideoPlayListener?.onVideoPlay(
                position,
                bean,
                holder.itemView
            )
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_newgame_first_release, parent, false)
        )
    }

    /**
     * The holder caches the row's views once, when the view is inflated.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View = itemView.findViewById(R.id.divider)
        val gameIcon: ImageView = itemView.findViewById(R.id.iv_game_icon)
        val couponIcon: ImageView =itemView.findViewById(R.id.iv_coupon_icon)
        val gameName: TextView = itemView.findViewById(R.id.tv_game_name)
        val gameType: TextView = itemView.findViewById(R.id.tv_game_type)
        val playedCount: TextView = itemView.findViewById(R.id.tv_played_count)
        val gameNameSuffix: TextView = itemView.findViewById(R.id.tv_gameNameSuffix)
        val hour: TextView =itemView.findViewById(R.id.tv_hour)
        val minute: TextView =itemView.findViewById(R.id.tv_minitue)
        val cover: ImageView =itemView.findViewById(R.id.iv_cover)
        val centerStart: ImageView =itemView.findViewById(R.id.center_start)
        val discountContainer: View =itemView.findViewById(R.id.ll_discount_container)
        val discount: TextView =itemView.findViewById(R.id.tv_discount)
        init {
            val videoContainer: FrameLayout = itemView.findViewById(R.id.fl_video_container)
            // Storing the holder in the view's tag lets code that has only the row view, such as
            // the itemView passed to onVideoPlay, get its holder back.
            itemView.tag = this
        }

        fun setVideoUrl(videoUrl: String) {

        }
    }

    /**
     * This receives the position and bean of the row whose play button was tapped, plus that row's
     * view.
     */
    interface OnVideoPlayListener {
        fun onVideoPlay(position: Int, bean: NewGameFirstReleaseDataBean, itemView: View)
    }

    interface OnEnterDetailListener {
        fun onEnterDetail(position: Int, bean: NewGameFirstReleaseDataBean)
    }
}
