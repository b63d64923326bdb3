/*
 * Binds a GameVideoBean into a featured-game list row for the MultiType adapter, filling the icon,
 * cover image, name and suffix, discount, score, category tags, size, player count and
 * description. onCreateViewHolder inflates the row, and its ViewHolder caches the child views;
 * onBindViewHolder then fills those views and sets the click handlers. Playing a video and opening
 * details are passed to two listener fields, which the owner must assign before any click because
 * both are lateinit. Each bind stores the adapter position in the holder so that the click
 * handlers can report it.
 */
package com.quasanex.app.huov7.provider

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.util.AddMobClickUtill
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.GlideUtils
import com.quasanex.app.huov7.video.model.GameVideoBean
import com.quasanex.app.huov7.vip.view.RoundAngleRelativeLayout
import com.liang530.utils.BaseTextUtil
import me.drakeet.multitype.ItemViewProvider

class ChoicenessGameVideoItemProvider :
    ItemViewProvider<GameVideoBean, ChoicenessGameVideoItemProvider.ViewHolder>() {
        /**
         * Receives the row position when the center play button is tapped.
         */
        lateinit var onPlayVideoListener: OnPlayVideoListener
        /**
         * Receives the position and the bean when the description area or the description text is
         * tapped.
         */
        lateinit var onEnterDetailListener: OnEnterDetailListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_choiceness_game_layout, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, gameVideoBean: GameVideoBean) {
        val cxt = holder.itemView.context
        GlideUtils.loadImageOrGif(
            holder.gameIcon,
            gameVideoBean.icon,
            R.mipmap.default_icon_2
        )
        // A non-empty videoCoverImage is loaded as given; otherwise Glide decodes a still image
        // from videoUrl.
        if (!TextUtils.isEmpty(gameVideoBean.videoCoverImage)) {
            Glide.with(cxt).load(gameVideoBean.videoCoverImage).into(holder.coverImage)
        } else {
            // no cover image: show a frame of the video instead
            val glide = Glide.with(cxt)
            // Glide's frame() takes microseconds, so 5000000 asks for the frame 5 seconds into the
            // video, center-cropped.
            glide.load(gameVideoBean.videoUrl)
                .apply(RequestOptions().frame(5000000.toLong()).centerCrop())
                .into(holder.coverImage)
        }

        holder.gameName.text = gameVideoBean.gameName
        // Each branch sets visibility explicitly because a recycled holder keeps the state of its
        // previous item.
        if (TextUtils.isEmpty(gameVideoBean.gameNameSuffix)) {
            holder.gameSubName.visibility = View.GONE
        } else {
            holder.gameSubName.visibility = View.VISIBLE
            // Suffixes of up to 8 characters are shown whole. Longer ones keep 7 characters plus
            // an ellipsis, so a 10-character suffix ABCDEFGHIJ becomes ABCDEFG...
            if (gameVideoBean.gameNameSuffix.length <= 8) {
                holder.gameSubName.text = gameVideoBean.gameNameSuffix
            } else {
                holder.gameSubName.text =
                    gameVideoBean.gameNameSuffix.substring(0, 7) + "..."
            }

        }
        // A chargeDiscount of 0 hides the badge. Any other value is divided by 10 before
        // formatting, so 65 becomes 6.5 followed by the 折 unit.
        if (gameVideoBean.chargeDiscount == 0) {
            holder.discountView.setVisibility(View.GONE)
        } else {
            holder.discountView.setVisibility(View.VISIBLE)
            holder.discountNum.setText("${BaseTextUtil.formatNumber(gameVideoBean.chargeDiscount / 10.0f)}折")
        }
        // The rating icon and text appear only for a non-empty score whose float value is above
        // zero; the score string itself is shown unchanged.
        if (!TextUtils.isEmpty(gameVideoBean.score) && gameVideoBean.score.toFloat() > 0
        ) {
            holder.ratingIcon.setVisibility(View.VISIBLE)
            holder.gameRating.setVisibility(View.VISIBLE)
            holder.gameRating.text = gameVideoBean.score
        } else {
            holder.ratingIcon.setVisibility(View.GONE)
            holder.gameRating.setVisibility(View.GONE)
        }
        // A null or empty category list hides the tag. One entry is shown alone; two or more show
        // only the first two, joined by a middle dot.
        val typeData = gameVideoBean.gameClassifyList
        if (null == typeData||typeData.size==0) {
            holder.gameType.setVisibility(View.GONE)
        } else {
            holder.gameType.setVisibility(View.VISIBLE)
            if(typeData.size==1){
                holder.gameType.setText(typeData[0])
            }else{
                holder.gameType.text =  "${typeData[0]}"+ "·" +"${typeData[1]}"
            }
        }
        // The video area becomes a 16:9 box spanning the screen width minus 96dp. For example, at
        // 1080px and 3x density: (1080 - 288) * 9 / 16 = 445px after integer division.
        val params = holder.roundVideoContainer.layoutParams
        params.height = (BaseAppUtil.getDeviceWidth(cxt) - BaseAppUtil.dip2px(cxt, 96f)) * 9 / 16
        holder.roundVideoContainer.setLayoutParams(params)
        holder.gameSize.text = gameVideoBean.gameSize
        holder.playedCount.text = "${CommonUtil.formatCount(gameVideoBean.playerNum)}人在玩"
        holder.gameDes.text = gameVideoBean.desc
        // The handlers below read bindPosition at click time, so they report the position from
        // this holder's latest bind.
        holder.bindPosition = getPosition()
        holder.centerStart.setOnClickListener {
            onPlayVideoListener?.onPlayVideo(holder.bindPosition)
        }
        // Both the container and the description text open details, but only a tap on the
        // container also reports the selected-game click event.
        holder.gameDesContainer.setOnClickListener {
            AddMobClickUtill.reportSelectedGameClick()
            onEnterDetailListener?.onEnterDetail(holder.bindPosition,gameVideoBean)
        }
        holder.gameDes.setOnClickListener {
            onEnterDetailListener?.onEnterDetail(holder.bindPosition,gameVideoBean)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gameDesContainer: View = itemView.findViewById(R.id.ll_game_des_container)
        val gameIcon = itemView.findViewById<ImageView>(R.id.iv_game_icon)
        val gameName = itemView.findViewById<TextView>(R.id.tv_game_name)
        val gameSubName = itemView.findViewById<TextView>(R.id.tv_game_sub_name)

        init {
            itemView.findViewById<View>(R.id.ll_rating_container)
        }

        val gameType: TextView = itemView.findViewById(R.id.tv_game_type)
        val gameSize = itemView.findViewById<TextView>(R.id.tv_game_size)
        val ratingIcon: ImageView = itemView.findViewById(R.id.iv_rating)
        val gameRating: TextView = itemView.findViewById(R.id.tv_game_rating)
        val playedCount: TextView = itemView.findViewById(R.id.tv_played_count)
        val videoContainer: FrameLayout = itemView.findViewById(R.id.video_container)
        val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
        val centerStart: ImageView = itemView.findViewById(R.id.center_start)
        val gameDes = itemView.findViewById<TextView>(R.id.tv_game_des)
        val roundVideoContainer: RoundAngleRelativeLayout = itemView.findViewById(R.id.rrl_video_container)
        val discountView: LinearLayout = itemView.findViewById(R.id.ll_discount_view)
        val discountNum: TextView = itemView.findViewById(R.id.tv_discount_num)
        var bindPosition: Int = 0

        /**
         * Storing the holder as the item view's tag lets code that has only the row view get its
         * holder back.
         */
        init {
            itemView.tag = this
        }
    }

    interface OnPlayVideoListener {
        fun onPlayVideo(position: Int)
    }

    interface OnEnterDetailListener {
        fun onEnterDetail(position: Int, gameVideoBean: GameVideoBean)
    }

}
