/*
 * Binds one entry of a feedback conversation into a row holding two layouts: a user-side container
 * (a video thumbnail or a text card with an image grid) and a customer-service container with its
 * own text and image grid. onCreateViewHolder inflates the row, and ViewHolder looks up the views
 * and sets up both image grids once. onBindViewHolder then picks a layout from isTitle, isVideo
 * and type, and resets the visibility of the views each branch uses, because holders are recycled
 * between entries. Image lists go through showImages, and the creation time is written for every
 * entry.
 */
package com.quasanex.app.huov7.feedback.provider

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.feedback.model.FeedbackProblemDetailItemBean
import com.quasanex.app.huov7.model.MediaResource
import com.quasanex.app.huov7.ui.GameMediaResourceDetailActivity
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator
import com.quasanex.app.huov7.view.MyGridLayoutManager
import com.game.sdk.SdkConstant
import com.game.sdk.log.T

import me.drakeet.multitype.ItemViewProvider

/**
 * Provider for FeedbackProblemDetailItemBean rows; each row shows either the opening problem
 * report (title) or one chat message.
 */
class FeedbackProblemDetailItemProvider :
        ItemViewProvider<FeedbackProblemDetailItemBean, FeedbackProblemDetailItemProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView while the
        // parent's layout params still apply.
        val root = inflater.inflate(R.layout.feedback_problem_detail_item_layout,
                parent, false)
        return ViewHolder(root)
    }

    /**
     * Looks up every child view once per holder, so later binds only toggle visibility and set
     * content.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        //标题数据 视频
        val videoContainerView: View = itemView.findViewById<View>(R.id.rl_video_container)
        val videoImageView: ImageView = itemView.findViewById<ImageView>(R.id.img_video)
        //标题数据 图片等
        val cardView: CardView = itemView.findViewById(R.id.cv_container)
        val contentView: TextView = itemView.findViewById(R.id.tv_content)
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        val containerView: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.rl_container)
        val kefuContentView: TextView = itemView.findViewById(R.id.tv_content_kefu)
        val kefuRecyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView_kefu)
        val kefuContainerView: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.rl_container_kefu)
        /**
         * Both grids are configured here rather than on bind, so their layout manager and
         * decorations are not stacked again when a recycled holder is rebound.
         */
        init {
            // Five columns, so a sixth image starts a second row.
            recyclerView.layoutManager = MyGridLayoutManager(itemView.context, 5)
            // Only the user-side grid gets this background; the customer-service grid keeps the
            // layout's default.
            recyclerView.setBackgroundResource(R.color.color_blue_56a0f8)
            recyclerView.itemAnimator = RecyclerViewNoAnimator()
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Each image cell gets a 5dp left gap, converted to pixels for the device
                    // density.
                    outRect.left = BaseAppUtil.dip2px(view.context, 5f)
                }
            })
            kefuRecyclerView.layoutManager = MyGridLayoutManager(itemView.context, 5)
            kefuRecyclerView.itemAnimator = RecyclerViewNoAnimator()
            kefuRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.left = BaseAppUtil.dip2px(view.context, 5f)
                }
            })
        }
        /**
         * Sets a new FeedbackImgAdapter on every call, so a recycled grid always shows the current
         * entry's list rather than the previous one's.
         */
        fun showImages(images: ArrayList<String>, recyclerview: RecyclerView) {
            recyclerview.adapter = FeedbackImgAdapter(images)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, data: FeedbackProblemDetailItemBean) {
        // A title entry always uses the user-side container and hides the customer-service one.
        if (data.isTitle) {//如果是主标题内容
            holder.containerView.visibility = View.VISIBLE
            holder.kefuContainerView.visibility = View.GONE
            if (data.isVideo){
                holder.videoContainerView.visibility = View.VISIBLE
                holder.cardView.visibility = View.GONE
                val manager = Glide.with(holder.itemView.context)
                // Glide's frame takes microseconds, so 5000000 takes the thumbnail from the frame
                // 5 seconds into the video, center-cropped to the view.
                val options = RequestOptions().frame(5000000).centerCrop()
                manager.load(data.video).apply(options).into(holder.videoImageView)
                // Tapping the thumbnail opens the media detail screen with a one-item list that
                // holds only this video.
                holder.videoContainerView.setOnClickListener {
                    val gameImgVideoList = ArrayList<MediaResource>()
                    gameImgVideoList.add(MediaResource(data.video,2))
                    GameMediaResourceDetailActivity.start(holder.itemView.context, gameImgVideoList, 0,2)
                }
            } else {
                holder.videoContainerView.visibility = View.GONE
                holder.cardView.visibility = View.VISIBLE
                // Clears any copy-on-long-press listener left on a recycled holder by a
                // chat-message bind, since the title text is not meant to be copied.
                holder.contentView.setOnLongClickListener(null)
                // category picks the SdkConstant list and type indexes into it 1-based, so
                // category 3 with type 2 reads gameProblemTypeList[1] and prefixes it to the
                // content.
                when(data.category){
                    1->{
                        holder.contentView.setText((SdkConstant.accountProblemTypeList[data.type - 1] as String) + "反馈：" + data!!.content)
                    }
                    2->{
                        holder.contentView.setText((SdkConstant.platformProblemTypeList[data.type - 1] as String) + "反馈：" + data!!.content)
                    }
                    3->{
                        holder.contentView.setText((SdkConstant.gameProblemTypeList[data.type - 1] as String) + "反馈：" + data!!.content)
                    }
                    4->{
                        holder.contentView.setText((SdkConstant.welfareProblemTypeList[data.type - 1] as String) + "反馈：" + data!!.content)
                    }
                }
                //显示图片
                if (data.images != null && data.images!!.size > 0) {
                    holder.recyclerView.visibility = View.VISIBLE
                    holder.showImages(data.images!!, holder.recyclerView)
                } else {
                    holder.recyclerView.visibility = View.GONE
                }
            }
        } else {
            //非标题类型 就是自由聊天类型
            if (data.type == 1) {//客户 发起的聊天消息
                holder.containerView.visibility = View.VISIBLE
                holder.videoContainerView.visibility = View.GONE
                holder.cardView.visibility = View.VISIBLE
                holder.kefuContainerView.visibility = View.GONE
                if (data.content.isNotEmpty()) {
                    holder.contentView.text = data.content
                } else {
                    holder.contentView.text = ""
                }
                // Long-pressing the message copies the text currently shown in the view to the
                // clipboard and shows a toast; returning true consumes the event.
                holder.contentView.setOnLongClickListener {
                    if (!data.isTitle) {
                        BaseAppUtil.copyToClipboard(holder.itemView.context, holder.contentView.text.toString())
                        T.show(holder.itemView.context, "复制成功")
                    }

                    true
                }
                //显示图片
                if (data.images != null && data.images!!.size > 0) {
                    holder.recyclerView.visibility = View.VISIBLE
                    holder.showImages(data.images!!, holder.recyclerView)
                } else {
                    holder.recyclerView.visibility = View.GONE
                }
            } else {//客服 发送的消息
                // A customer-service reply hides the whole user-side container, including its
                // video, card and image grid.
                holder.containerView.visibility = View.GONE
                holder.kefuContainerView.visibility = View.VISIBLE
                if (data.content.isNotEmpty()) {
                    holder.kefuContentView.text = data.content
                } else {
                    holder.kefuContentView.text = ""
                }
                holder.kefuContentView.setOnLongClickListener {
                    if (!data.isTitle) {
                        BaseAppUtil.copyToClipboard(holder.itemView.context, holder.kefuContentView.text.toString())
                        T.show(holder.itemView.context, "复制成功")
                    }

                    true
                }
                //显示图片
                if (data.images != null && data.images!!.size > 0) {
                    holder.kefuRecyclerView.visibility = View.VISIBLE
                    holder.showImages(data.images!!, holder.kefuRecyclerView)
                } else {
                    holder.kefuRecyclerView.visibility = View.GONE
                }
            }
        }
        // The timestamp is set after every branch, so title and chat entries alike show
        // create_time.
        holder.timeView.setText(data!!.create_time)
    }
}
