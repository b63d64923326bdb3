/*
 * Binds a NewGameModel into a game card row and opens the game's detail screen when the row is
 * tapped. Binding loads the background and icon, then sets the fine tag, name, horizontal classify
 * tag list, size, player count, badge and score text. The ViewHolder gives its tag list a
 * horizontal layout manager once at creation, and each bind either installs a fresh
 * ClassifyItemAdapter or clears the adapter. The fine tag and badge use INVISIBLE, so their space
 * is kept when they are hidden.
 */
package com.quasanex.app.huov7.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.model.MetricGameDetailParam
import com.quasanex.app.huov7.model.NewGameModel
import com.quasanex.app.huov7.ui.GameDetailActivity
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.GlideUtils
import com.quasanex.app.huov7.view.MyLinearLayoutManager
import com.liang530.views.imageview.roundedimageview.RoundedImageView

import me.drakeet.multitype.ItemViewProvider

class NeteaseGameItemProvider : ItemViewProvider<NewGameModel, NeteaseGameItemProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_netease_game, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, gameBean: NewGameModel) {
        GlideUtils.loadRoundedPlaceholder(holder.backgroundImage, gameBean.backgroundImage, R.color.white)

        // INVISIBLE rather than GONE keeps the card layout steady when a row has no fine tag.
        if (!TextUtils.isEmpty(gameBean.fineTag)) {
            holder.fineTag.text = gameBean.fineTag
            holder.fineTag.visibility = View.VISIBLE
        } else {
            holder.fineTag.visibility = View.INVISIBLE
        }

        GlideUtils.loadImageOrGif(holder.gameIcon, gameBean.icon, R.mipmap.default_icon_2)
        holder.gameName.text = gameBean.name
        // Tags are bound only for a non-empty list. A null or empty list clears the tag adapter.
        val gameClassify = gameBean.gameClassifyList as ArrayList<String>?
        if (gameClassify != null && gameClassify.size > 0) {
            holder.bindClassifies(gameClassify)
        } else {
            holder.tagList.adapter = null
        }
        holder.size.text = gameBean.size
        // The formatted count is followed by "人在玩", the players-online label.
        holder.playerCount.text = CommonUtil.formatCount(gameBean.playerCount) + "人在玩"
        var badge = gameBean.badge
        // A null or empty badge hides the open time view. Otherwise ">" is appended, so "明日开服"
        // shows as "明日开服>".
        if (badge == null || badge.isEmpty()) {
            holder.openTime.visibility = View.INVISIBLE
        } else {
            holder.openTime.visibility = View.VISIBLE
            holder.openTime.text = "$badge>"
        }
        // The score string is parsed as a float. A null value, an unparseable one like "abc", or
        // anything at or below zero shows "暂无评分". "8.5" shows as "8.5评分".
        if ((gameBean.score?.toFloatOrNull() ?: 0f) > 0) {
            holder.score.text = gameBean.score.toString() + "评分"
        } else {
            holder.score.text = "暂无评分"
        }

        // Only the game id is passed to the detail screen.
        holder.itemView.setOnClickListener {
            GameDetailActivity.start(it.context, MetricGameDetailParam()
                .buildGameId(gameBean.gameId))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val backgroundImage: RoundedImageView = itemView.findViewById(R.id.riv_img)
        val fineTag: TextView = itemView.findViewById(R.id.tv_finetag)
        val gameIcon: RoundedImageView = itemView.findViewById(R.id.riv_game_icon)
        val gameName: TextView = itemView.findViewById(R.id.tv_game_name)
        val tagList: RecyclerView = itemView.findViewById(R.id.rcy_tag)
        val size: TextView = itemView.findViewById(R.id.tv_game_size)
        val playerCount: TextView = itemView.findViewById(R.id.tv_played_count)
        val openTime: TextView = itemView.findViewById(R.id.tv_open_time)
        val score: TextView = itemView.findViewById(R.id.tv_game_rating)

        /**
         * The layout manager is created once per holder and kept across binds, while the adapter
         * is replaced on each bind.
         */
        init {
            val layoutManager = MyLinearLayoutManager(itemView.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            tagList.layoutManager = layoutManager
        }

        /**
         * A new adapter is built on every bind, so tags from a recycled row never carry over.
         */
        fun bindClassifies(classifies: ArrayList<String>) {
            tagList?.let {
                tagList.adapter = ClassifyItemAdapter(classifies)
            }
        }
    }

}
