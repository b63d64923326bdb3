/*
 * Binds a video release bean into one list row and reports row clicks to a listener. Binding shows
 * the discount badge, sizes the video container to a 16:9 box based on screen width, and fills in
 * game info, cover, score and the row's position. Clicks pass the stored position and the bean to
 * onEnterDetailListener, which must be assigned before any row is clicked because the property is
 * lateinit. The ViewHolder looks up its views once and stores itself as the item view's tag,
 * alongside the bound videoUrl and position.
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
import com.quasanex.app.huov7.model.MainPushVideoReleaseDataBean
import com.quasanex.app.huov7.util.GlideUtils

import me.drakeet.multitype.ItemViewProvider

class MainPushVideoProvider: ItemViewProvider<MainPushVideoReleaseDataBean, MainPushVideoProvider.ViewHolder>() {

    lateinit var onEnterDetailListener : OnEnterDetailListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_main_push_video, parent, false)
        return ViewHolder(root)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, bean: MainPushVideoReleaseDataBean) {
        //设置折扣信息
        holder.videoUrl = bean.videoUrl
        // chargeDiscount is in tenths: 85 becomes 85 / 10 = 8.5 and shows as "8.5折". Zero hides
        // the badge.
        if (bean.chargeDiscount != 0) {
            holder.discountContainer.visibility = View.VISIBLE
            holder.discount.text = String.format("%.1f", bean.chargeDiscount.toFloat() / 10) + "折"
        } else {
            holder.discountContainer.visibility = View.GONE
        }

        val context = holder.itemView.context
        //设置视频播放容器的宽高
        var itemWidth = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 26f)
        val params = holder.videoContainer.layoutParams as RelativeLayout.LayoutParams
        params.width = itemWidth
        params.height = itemWidth * 9 / 16
        holder.videoContainer.layoutParams = params

        //游戏信息设置
        GlideUtils.loadImageOrGif(holder.gameIcon, bean.icon, R.mipmap.default_icon_2)
        holder.gameName.text = bean.name
        val gameClassify = bean.gameClassifyList

        // At most the first two classifies are shown, joined by "·". A null or empty list hides
        // the view.
        if (gameClassify?.isNotEmpty() == true) {
            holder.gameType.visibility = View.VISIBLE
            if (gameClassify.size == 1) {
                holder.gameType.text = gameClassify[0]
            } else {
                holder.gameType.text = gameClassify[0] + "·" + gameClassify[1]
            }
        } else {
            holder.gameType.visibility = View.GONE
        }

        holder.gameNameSuffix.text = bean.gameNameSuffix
        //如果这个字段为空需要特殊处理
        if (TextUtils.isEmpty(bean.gameNameSuffix)) {
            holder.gameNameSuffix.visibility = View.GONE
        } else {
            holder.gameNameSuffix.visibility = View.VISIBLE
        }

        //视频封面设置
        Glide.with(context).load(bean.videoCoverImage).into(holder.coverImage)
        //绑定时都设置播放开始按钮为显示状态
        holder.centerStart.visibility = View.VISIBLE

        //游戏评分设置
        holder.score.text = bean.score

        // The click handler reads this stored value, so it reports the position from the most
        // recent bind.
        holder.itemPosition = getPosition()

        //最后设置点击播放视频监听
        holder.itemView.setOnClickListener {
            if (onEnterDetailListener != null) {
                onEnterDetailListener.onEnterDetail(holder.itemPosition, bean)
            }
        }
    }

    /**
     * Caches the row's views so each bind only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemPosition = 0
        val gameIcon: ImageView = itemView.findViewById(R.id.iv_game_icon)
        val gameName: TextView = itemView.findViewById(R.id.tv_game_name)
        val gameType: TextView = itemView.findViewById(R.id.tv_game_type)
        val gameNameSuffix: TextView = itemView.findViewById(R.id.tv_gameNameSuffix)
        val videoContainer: FrameLayout = itemView.findViewById(R.id.fl_video_container)
        val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
        val centerStart: ImageView = itemView.findViewById(R.id.center_start)
        val discountContainer: View = itemView.findViewById(R.id.ll_discount_container)
        val discount: TextView = itemView.findViewById(R.id.tv_discount)
        val score: TextView = itemView.findViewById(R.id.tv_score)

        var videoUrl : String = ""

        init {
            // Code that holds only the item view can get this holder, and with it videoUrl and
            // itemPosition, from the tag.
            itemView.tag = this
        }
    }

    /**
     * Receives the clicked row's position and its bean.
     */
    interface OnEnterDetailListener {
        fun onEnterDetail(position: Int, bean: MainPushVideoReleaseDataBean)
    }

}
