/*
 * Binds one game video item into a full-screen list cell, showing its cover, game info, tags and
 * like, comment and share counts, and keeping the download button in step with the shared
 * TasksManager. A like tap or a double tap first asks the server whether the user is logged in,
 * then calls like or dislike, and each of those updates both the bean and the views. A download
 * tap checks storage permission, then goes through download, DownloadHelper.prepare and
 * prepareDown (which handles the network check) to startDownload and DownloadHelper.start. The
 * holder's itemView.tag holds the bound bean. Every download callback that checks it compares its
 * downUrl with the bean it captured, so progress for a game whose holder has since been recycled
 * leaves the views alone.
 */
package com.quasanex.app.huov7.video.provider

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.down.DownloadHelper
import com.quasanex.app.huov7.down.TasksManager
import com.quasanex.app.huov7.down.TasksManagerModel
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.MetricGameDetailParam
import com.quasanex.app.huov7.model.OptStatusBean
import com.quasanex.app.huov7.model.ShareResultBean
import com.quasanex.app.huov7.rebate.view.RebateGameTagView
import com.quasanex.app.huov7.shop.model.CommPageRequstBean
import com.quasanex.app.huov7.ui.GameDetailActivity
import com.quasanex.app.huov7.util.AuthLoginUtil
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.GlideUtils
import com.quasanex.app.huov7.util.PhoneUtil
import com.quasanex.app.huov7.util.ShareVideoUtil
import com.quasanex.app.huov7.video.model.GameVideoBean
import com.quasanex.app.huov7.video.model.HistoryVideoEvent
import com.quasanex.app.huov7.video.model.SimpleClickEvent
import com.quasanex.app.huov7.video.model.VideoCommentShowEvent
import com.quasanex.app.huov7.video.model.VideoLikeRequestBean
import com.quasanex.app.huov7.view.RoundProgressBar
import com.quasanex.app.huov7.view.douyinlove.Love
import com.quasanex.app.huov7.view.douyinlove.MyClickListener
import com.quasanex.rxvolley.HttpJsonCallBackDialog
import com.quasanex.rxvolley.NetRequest
import com.game.sdk.SdkConstant
import com.game.sdk.db.impl.AgentDbDao
import com.game.sdk.db.impl.MediaDataDao
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.L
import com.game.sdk.util.GsonUtil
import com.kymjs.rxvolley.RxVolley
import com.liang530.application.BaseApplication
import com.liang530.control.LoginControl
import com.umeng.analytics.MobclickAgent

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import master.flame.danmaku.ui.widget.DanmakuView

import me.drakeet.multitype.ItemViewProvider

import org.greenrobot.eventbus.EventBus

import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.down.ApklDownloadListener
import com.quasanex.app.huov7.util.DownloadTipDialogUtil
import com.quasanex.app.huov7.util.PermissionApplyDialogUtil
import com.liulishuo.filedownloader.BaseDownloadTask

/**
 * Provides the views for GameVideoBean items in a multitype list. context is used for image
 * loading, network callbacks, dialogs and starting activities. tag is passed into
 * VideoCommentShowEvent so a subscriber can tell which list asked for comments.
 */
class RecommendVideoProviderDK(
    private val context: Context,
    position: Int,
    private val tag: String
) : ItemViewProvider<GameVideoBean, RecommendVideoProviderDK.ViewHolder>() {
    /**
     * Log tag used by the L.debug and Log.e calls in this class.
     */
    private val className = RecommendVideoProviderDK::class.java.name


    /**
     * Reassigned on every bind, so it points at whichever holder was bound last. Only this class
     * can set it; other code can only read it.
     */
    var currentHolder: ViewHolder? = null
        private set


    /**
     * Fills every view from bean on each bind and replaces all click and touch listeners. Because
     * holders are reused, any view a branch leaves untouched keeps what the previous bean set.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, bean: GameVideoBean) {

        currentHolder = holder

        // The download callbacks read this tag back and compare its downUrl with their captured
        // bean. If the holder now shows another game, they return without drawing.
        holder.itemView.tag = bean

        // Forces the item to fill the list in both directions, so one video takes the whole
        // screen. Assigning layoutParams back makes the view take the new sizes on its next
        // layout.
        holder.itemView.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }.let {
            holder.itemView.layoutParams = it
        }
        Glide.with(context).load(bean.videoCoverImage).into(holder.coverImage)

        GlideUtils.loadRoundedPlaceholder(holder.gameIcon, bean.icon, R.mipmap.default_icon_2)
        // GONE removes the bottom and comment areas from the layout. INVISIBLE only hides share
        // and download, so they still take up their space.
        if (SdkConstant.isOnlyShowVideo) {
            holder.bottomContainer.visibility = View.GONE
            holder.commentContainer.visibility = View.GONE
            holder.shareContainer.visibility = View.INVISIBLE
            holder.downloadContainer.visibility = View.INVISIBLE
        } else {
            holder.bottomContainer.visibility = View.VISIBLE
            holder.commentContainer.visibility = View.VISIBLE
            holder.shareContainer.visibility = View.VISIBLE
            holder.downloadContainer.visibility = View.VISIBLE
        }
        // If gameName is null, the template shows the word null.
        holder.gameNameText.text = "${bean.gameName}"

        // A null or empty onlineDesc hides the label fully (GONE) instead of leaving a blank gap.
        if (bean.onlineDesc == null || bean.onlineDesc.isEmpty()) {
            holder.vipLevelText.visibility = View.GONE
        } else {
            holder.vipLevelText.visibility = View.VISIBLE
            holder.vipLevelText.text = "${bean.onlineDesc}"
        }
        // With no classes the text is INVISIBLE. One class is shown as is. Two or more show only
        // the first two joined by a middle dot, e.g. ["RPG","Card","Idle"] gives "RPG·Card".
        if (bean.gameClassifyList == null || bean.gameClassifyList.isEmpty()) {
            holder.gameTypeText.visibility = View.INVISIBLE
        } else {
            holder.gameTypeText.visibility = View.VISIBLE
            if (bean.gameClassifyList.size == 1) {
                holder.gameTypeText.text = bean.gameClassifyList[0]
            } else {
                holder.gameTypeText.text = "${bean.gameClassifyList[0]}·${bean.gameClassifyList[1]}"
            }
        }

        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(bean.gameNameSuffix)) {
            holder.gameDesText.visibility = View.INVISIBLE
        } else {
            holder.gameDesText.visibility = View.VISIBLE
            holder.gameDesText.text = "${bean.gameNameSuffix}"
        }

        // The played count is shown raw with its suffix, while likes, comments and shares go
        // through CommonUtil.formatCount.
        holder.playedCountText.text = "${bean.playerNum}人玩过"
        holder.thumbsUpCountText.text = CommonUtil.formatCount(bean.likeNum)
        holder.commentCountText.text = CommonUtil.formatCount(bean.commentNum)
        holder.shareCountText.text = CommonUtil.formatCount(bean.shareNum)
        holder.gameSizeText.text = bean.gameSize
        Log.e("666666", bean.videoUrl)


        // Per the comments in checkLoginThenLike, isLike 1 means not liked and 2 means liked. Any
        // other value sets no background, so the recycled icon keeps the previous item's state.
        if (bean.isLike == 1) {
            holder.thumbsUpIcon.setBackgroundResource(R.mipmap.video_thumbs_up_default)
        } else if (bean.isLike == 2) {
            // 已点赞
            holder.thumbsUpIcon.setBackgroundResource(R.mipmap.video_thumbs_up)
        }

        // isFastClick drops rapid repeat taps. HEART_TYPE_CLICK makes the login check toggle the
        // like, so this tap can unlike.
        holder.thumbsUpContainer.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            checkLoginThenLike(HEART_TYPE_CLICK, bean, holder)
        }

        // Only posts an event carrying gameId, the current commentNum and this provider's tag. The
        // comment panel is shown by whoever subscribes.
        holder.commentContainer.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            EventBus.getDefault()
                .post(VideoCommentShowEvent(bean.gameId, bean.commentNum,tag))
        }
        holder.shareContainer.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            // Passes the share count view and the item view along, so the share result handler can
            // use them.
            share(bean, holder.shareCountText, holder.itemView)
        }
        // The touch listener is replaced on each bind. A double tap can only like, never unlike. A
        // single tap posts SimpleClickEvent, and a long press only logs.
        holder.heartView.setOnTouchListener(MyClickListener(object : MyClickListener.MyClickCallBack {
            override fun onDoubleClick() { // 双击
                checkLoginThenLike(HEART_TYPE_DOUBLE, bean, holder)
            }

            override fun onSingleClick() { //单击
                EventBus.getDefault().post(SimpleClickEvent())
            }

            override fun onLongClick() { //长按
                L.debug(className, "执行了长按操作")
            }

        }))


        // Tags are cleared first because the tag view is reused across beans. Only labels with
        // gtype 1 are drawn, and their colours get a leading "#", e.g. font_color "ff0000" becomes
        // "#ff0000". A null gameLabel leaves the view empty, but showTags still runs.
        holder.gameTagView.clearTags()
        val labels = bean.gameLabel
        labels?.forEach {
            if (it.gtype == 1) {
                holder.gameTagView.addTag(it.name, "#${it.font_color}", "#${it.bg_color}")
            }
        }
        holder.gameTagView.showTags()

        holder.gameInfoContainer.setOnClickListener {
            // Opens the game detail screen with a metric parameter that carries only the gameId.
            if (CommonUtil.isFastClick()) return@setOnClickListener
            val metric = MetricGameDetailParam()
                .buildGameId(bean.gameId)
            GameDetailActivity.start(context, metric)
        }


        //下载

        holder.rlDownloadStatusContainer.setOnClickListener {
            // With storage permission the download flow starts at once. Without it, a dialog is
            // shown, and confirming only opens a settings screen; the download does not start, so
            // the user must tap again after granting. On API M or later with target M or later,
            // the app's own details page opens. On an M device with an older target, the app list
            // opens. Below M, general settings open.
            if (BaseAppUtil.hasStoragePermission(it.context)) {
                Log.e(className, "不需要申请权限")
                download(bean, holder)
            } else {
                PermissionApplyDialogUtil().show(it.context, 1, object : PermissionApplyDialogUtil.OnButtonListener {
                    override fun onConfirm() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (BaseApplication.getInstance().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                                it.context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + it.context.packageName)))
                            } else {
                                it.context.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
                            }
                        } else {
                            it.context.startActivity(Intent(Settings.ACTION_SETTINGS))
                        }
                    }

                    // Cancelling drops the tap with no further action.
                    override fun cancel() {

                    }

                })
            }
        }

        //下载状态监听
        TasksManager.getInstance().addListener(bean.gameId, object : ApklDownloadListener<BaseDownloadTask> {

            // This listener is added to TasksManager under gameId on every bind. The callbacks
            // that return early or branch on a downUrl mismatch redraw only when the holder still
            // shows this bean. prepareDown and onCancel have no such check and reset the views
            // regardless.
            override fun onFinished() {
                //完成
                if ((holder.itemView.tag as GameVideoBean).downUrl != bean.downUrl) return

                holder.downloadStatusContainer.visibility = View.VISIBLE
                holder.downloadIcon.visibility = View.GONE
                holder.pauseIcon.visibility = View.GONE
                holder.downloadProgressText.visibility = View.VISIBLE
                holder.downloadProgressBar.visibility = View.VISIBLE

                // The finished state shows TasksManager's status text for the game, with the ring
                // forced to 100.
                holder.downloadProgressText.text = TasksManager.getInstance().getStatusText(bean.gameId)
                holder.downloadProgressBar.value = 100
            }

            // Here prepareDown only shows the plain download icon. The download itself is started
            // by the prepareDown listener that download passes to DownloadHelper.prepare.
            override fun prepareDown(model: TasksManagerModel?, confirm: Boolean) {
                holder.downloadStatusContainer.visibility = View.GONE
                holder.downloadIcon.visibility = View.VISIBLE
            }

            override fun onProgress(tasksManagerModel: TasksManagerModel, totalBytes: Int, totalBytesLong: Int) {
                //更新进度
                val currentInfo = holder.itemView.tag as GameVideoBean

                if (currentInfo.downUrl == bean.downUrl) {
                    holder.downloadStatusContainer.visibility = View.VISIBLE
                    holder.downloadIcon.visibility = View.GONE
                    holder.pauseIcon.visibility = View.GONE
                    holder.downloadProgressText.visibility = View.VISIBLE
                    holder.downloadProgressBar.visibility = View.VISIBLE

                    // The percent text and the ring value both come from TasksManager, keyed by
                    // the model's task key rather than by gameId.
                    holder.downloadProgressText.text = "${TasksManager.getInstance().getPercent(tasksManagerModel.getTaskKey())}%"
                    holder.downloadProgressBar.value = TasksManager.getInstance().getProgress(tasksManagerModel.getTaskKey())


                }
            }

            // A pending task is drawn the same way as one in progress.
            override fun onPending(tasksManagerModel: TasksManagerModel, totalBytes: Int, totalBytesLong: Int) {
                //等待
                if ((holder.itemView.tag as GameVideoBean).downUrl != bean.downUrl) return
                holder.downloadStatusContainer.visibility = View.VISIBLE
                holder.downloadIcon.visibility = View.GONE
                holder.pauseIcon.visibility = View.GONE
                holder.downloadProgressText.visibility = View.VISIBLE
                holder.downloadProgressBar.visibility = View.VISIBLE

                holder.downloadProgressText.text = "${TasksManager.getInstance().getPercent(tasksManagerModel.getTaskKey())}%"
                holder.downloadProgressBar.value = TasksManager.getInstance().getProgress(tasksManagerModel.getTaskKey())
            }
            // No tag check here: a cancel resets whatever bean the holder shows now to the plain
            // download icon.
            override fun onCancel() {
                holder.downloadStatusContainer.visibility = View.GONE
                holder.downloadIcon.visibility = View.VISIBLE
            }

            // The paused layout swaps the percent text for the pause icon but keeps the ring at
            // the stored progress.
            override fun onPaused(tasksManagerModel: TasksManagerModel, totalBytes: Int, totalBytesLong: Int) {
                //暂停
                val currentInfo = holder.itemView.tag as GameVideoBean

                if (currentInfo.downUrl == bean.downUrl) {

                    holder.downloadStatusContainer.visibility = View.VISIBLE
                    holder.downloadIcon.visibility = View.GONE
                    holder.pauseIcon.visibility = View.VISIBLE
                    holder.downloadProgressText.visibility = View.GONE
                    holder.downloadProgressBar.visibility = View.VISIBLE
                    holder.downloadProgressBar.value = TasksManager.getInstance().getProgress(tasksManagerModel.getTaskKey())
                }
            }

            // After the completed view is drawn, an analytics event is sent. It carries userid
            // when LoginControl reports a non-zero id, and otherwise the device id. If reading the
            // device id throws, the fixed fallback string is sent instead. gameId and gameName are
            // added in both cases.
            override fun onCompleted(tasksManagerModel: TasksManagerModel) {
                //完成
                val currentInfo = holder.itemView.tag as GameVideoBean

                if (currentInfo.downUrl == bean.downUrl) {

                    holder.downloadStatusContainer.visibility = View.VISIBLE
                    holder.downloadIcon.visibility = View.GONE
                    holder.pauseIcon.visibility = View.GONE
                    holder.downloadProgressText.visibility = View.VISIBLE
                    holder.downloadProgressBar.visibility = View.VISIBLE

                    holder.downloadProgressText.text = TasksManager.getInstance().getStatusText(tasksManagerModel.getGameId())
                    holder.downloadProgressBar.value = 100

                    val constom = HashMap<String, String>()
                    if (LoginControl.getUserId() != 0) {
                        constom.put("userid", "${LoginControl.getUserId()}")
                    } else {
                        try {
                            val deviceId: String = PhoneUtil.getDeviceId(BaseApplication.getInstance())
                            constom.put("deviceId", deviceId)
                        } catch (e: Exception) {
                            constom.put("deviceId", "02:00:00:00:00:00")
                        }
                    }


                    constom["gameId"] = "${bean.gameId}"
                    constom["gameName"] = "${bean.gameName}"
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "_download_complated_in_video", constom)
                }

            }

            // On error, the status text from TasksManager is shown, and the ring keeps the stored
            // progress instead of resetting.
            override fun onError(tasksManagerModel: TasksManagerModel, ex: Throwable) {
                //失败
                if ((holder.itemView.tag as GameVideoBean).downUrl != bean.downUrl) return
                holder.downloadStatusContainer.visibility = View.VISIBLE
                holder.downloadIcon.visibility = View.GONE
                holder.pauseIcon.visibility = View.GONE
                holder.downloadProgressText.visibility = View.VISIBLE
                holder.downloadProgressBar.visibility = View.VISIBLE

                holder.downloadProgressText.text = TasksManager.getInstance().getStatusText(tasksManagerModel.getGameId())
                holder.downloadProgressBar.value = TasksManager.getInstance().getProgress(tasksManagerModel.getTaskKey())
            }

        })

        //动态修改下载状态
        val downStatus = TasksManager.getInstance().getStatus(bean.gameId)

        // The views are set from the status stored now, so a reused holder shows this game's state
        // before any callback arrives.
        L.debug(className, "下载游戏状态是 --> " + downStatus + "  " + TasksManager.statusNames.get(downStatus))
        L.debug(className, "下载游戏id是 --> " + bean.gameId)
        L.debug(className, "下载游戏名称是 --> " + bean.gameName)

        // 100 shows only the download icon. 102 shows the text and ring but sets no values, so
        // they keep what the views last held. 103 shows the pause layout. 104 and 105 show the
        // status text with a full ring. Any other value leaves the previous bind's download views
        // as they were.
        when (downStatus) {
            100 -> {
                holder.downloadStatusContainer.visibility = View.GONE
                holder.downloadIcon.visibility = View.VISIBLE
            }

            102 -> {
                holder.downloadStatusContainer.visibility = View.VISIBLE
                holder.downloadIcon.visibility = View.GONE
                holder.pauseIcon.visibility = View.GONE
                holder.downloadProgressText.visibility = View.VISIBLE
                holder.downloadProgressBar.visibility = View.VISIBLE

            }
            103 -> {
                holder.downloadStatusContainer.visibility = View.VISIBLE
                holder.downloadIcon.visibility = View.GONE
                holder.pauseIcon.visibility = View.VISIBLE
                holder.downloadProgressText.visibility = View.GONE
                holder.downloadProgressBar.visibility = View.VISIBLE

            }
            104, 105 -> {
                holder.downloadStatusContainer.visibility = View.VISIBLE
                holder.downloadIcon.visibility = View.GONE
                holder.pauseIcon.visibility = View.GONE
                holder.downloadProgressText.visibility = View.VISIBLE
                holder.downloadProgressBar.visibility = View.VISIBLE

                holder.downloadProgressText.text = TasksManager.getInstance().getStatusText(bean.gameId)
                holder.downloadProgressBar.value = 100
            }
            else -> {

            }

        }


    }

    /**
     * Looks up every child view once when the holder is created, so binding never searches the
     * tree. A few ids come from a different R class than the rest.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val danmakuView: DanmakuView = itemView.findViewById(R.id.mDanmakuView)
        val heartView: Love = itemView.findViewById(R.id.heart)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.pb_video_progress)
        val countdownContainer: View = itemView.findViewById(R.id.ll_play_countdown_container)
        val countdownText: TextView = itemView.findViewById(R.id.tv_countdown)
        val loadingBar: SmoothProgressBar = itemView.findViewById(R.id.video_loading)
        val gameInfoContainer: LinearLayout = itemView.findViewById(R.id.ll_game_info_container)
        val gameIcon: ImageView = itemView.findViewById(R.id.iv_game_icon)
        val gameNameText: TextView = itemView.findViewById(com.adxyz11.xyzapp.R.id.tv_game_name)
        val vipLevelText: TextView = itemView.findViewById(R.id.tv_vip_level)
        val gameDesText: TextView = itemView.findViewById(com.adxyz11.xyzapp.R.id.tv_game_des)
        val gameTypeText: TextView = itemView.findViewById(R.id.tv_game_type)
        val playedCountText: TextView = itemView.findViewById(R.id.tv_played_count)
        val gameTagView: RebateGameTagView = itemView.findViewById(R.id.gameTagView)
        val rlDownloadStatusContainer: RelativeLayout = itemView.findViewById(R.id.rl_download_status_container)
        val downloadStatusContainer: RelativeLayout = itemView.findViewById(R.id.download_status_container)
        val downloadIcon: ImageView = itemView.findViewById(R.id.iv_download)
        val downloadProgressBar: RoundProgressBar = itemView.findViewById(R.id.rpb_game_download)
        val downloadProgressText: TextView = itemView.findViewById(R.id.tv_download_progress)
        val pauseIcon: ImageView = itemView.findViewById(R.id.iv_pause)
        val gameSizeText: TextView = itemView.findViewById(R.id.tv_game_size)
        val thumbsUpContainer: LinearLayout = itemView.findViewById(R.id.ll_thumbs_up_container)
        val thumbsUpIcon: ImageView = itemView.findViewById(R.id.iv_thumbs_up)
        val thumbsUpCountText: TextView = itemView.findViewById(R.id.tv_video_thumbs_up_count)
        val commentContainer: LinearLayout = itemView.findViewById(R.id.ll_comment_container)
        private val commentIcon: ImageView = itemView.findViewById(R.id.iv_video_comment)
        val commentCountText: TextView = itemView.findViewById(R.id.tv_video_comment_count)
        val shareContainer: LinearLayout = itemView.findViewById(R.id.ll_share_container)
        private val shareIcon: ImageView = itemView.findViewById(R.id.iv_video_share)
        val shareCountText: TextView = itemView.findViewById(R.id.tv_video_share_count)
        val bottomContainer: LinearLayout = itemView.findViewById(com.adxyz11.xyzapp.R.id.ll_bottom_container)
        val downloadContainer: LinearLayout = itemView.findViewById(R.id.ll_download_container)
        val centerStartIcon: ImageView = itemView.findViewById(R.id.center_start)
        val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item itself.
        val view = inflater.inflate(R.layout.item_recommend_video_dk_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * 点赞
     */
    private fun like(bean: GameVideoBean, view: ImageView, countView: TextView) {
        // The request names the video by bean.id, not gameId. The auth key from HttpParamsBuild is
        // given to the callback so it can decode the reply.
        val requestBean = VideoLikeRequestBean(bean.id)

        val json = GsonUtil.getGson().toJson(requestBean)
        val build = HttpParamsBuild(json)
        val callback = object : HttpCallbackDecode<OptStatusBean>(context, build.getAuthkey()) {
            override fun onDataSuccess(data: OptStatusBean) {
                // The UI changes only when the server reports status 1. The count is kept on the
                // bean and shown as formatCount shows it. isLike is set to 2 so the next tap unlikes.
                if (data.status == 1) {
                    view.setBackgroundResource(R.mipmap.video_thumbs_up)
                    bean.likeNum = bean.likeNum + 1
                    countView.text = CommonUtil.formatCount(bean.likeNum)
                    bean.isLike = 2
                    EventBus.getDefault().post(HistoryVideoEvent())


                }
            }

            // On failure the error is only logged: the icon, the count and isLike stay unchanged.
            override fun onFailure(code: String, msg: String) {
                L.debug("RecommendVideoProvider", code + " " + msg)
            }

            override fun onDataSuccess(data: OptStatusBean, code: String, msg: String) {

            }
        }
        // Loading and toast are both turned off, so a like gives no feedback beyond the icon and
        // count change.
        callback.setLoadingCancel(false)

        callback.setShowLoading(false)
        callback.setShowTs(false)
        RxVolley.post(AppApi.getUrl("video/like"), build.getHttpParams(), callback)
    }

    /**
     * 取消点赞
     */
    private fun dislike(bean: GameVideoBean, view: ImageView, countView: TextView) {
        // Mirrors like. On status 1 it shows the default icon, lowers likeNum by one (e.g. 10 to
        // 9), sets isLike back to 1 and posts HistoryVideoEvent. Any other status changes nothing.
        val requestBean = VideoLikeRequestBean(bean.id)
        val json = GsonUtil.getGson().toJson(requestBean)
        val build = HttpParamsBuild(json)
        val callback = object : HttpCallbackDecode<OptStatusBean>(context, build.getAuthkey()) {
            override fun onDataSuccess(data: OptStatusBean) {
                if (data.status == 1) {
                    view.setBackgroundResource(R.mipmap.video_thumbs_up_default)
                    bean.likeNum = bean.likeNum - 1
                    countView.text = CommonUtil.formatCount(bean.likeNum)
                    bean.isLike = 1
                    EventBus.getDefault().post(HistoryVideoEvent())
                }
            }

            override fun onFailure(code: String, msg: String) {
                L.debug("RecommendVideoProvider", code + " " + msg)
            }

            override fun onDataSuccess(data: OptStatusBean, code: String, msg: String) {

            }
        }
        callback.setLoadingCancel(false)
        callback.setShowLoading(false)
        callback.setShowTs(false)
        RxVolley.post(AppApi.getUrl("video/dislike"), build.getHttpParams(), callback)
    }

    /**
     * 分享
     */
    private fun share(video: GameVideoBean, countView: TextView, anchor: View) {
        // Sends the common parameters for share/video plus the video id, using NetRequest rather
        // than RxVolley.
        val params = AppApi.getCommonHttpParams("share/video")
        params.put("videoId", "${video.id}")

        val request = NetRequest.request(this)
        request.setParams(params)
        request.execute(AppApi.getUrl("share/video"),
                object : HttpJsonCallBackDialog<ShareResultBean>() {
                    override fun onDataSuccess(shareResult: ShareResultBean?) {
                        // A null result or null data ends here silently. This class never changes
                        // shareNum itself; the count view is only handed on.
                        if (shareResult == null || shareResult.data == null) {
                            return
                        }
                        ShareVideoUtil().share(context,anchor,shareResult.data,video.id,countView)
                    }
                })
    }

    /**
     * Uses the model DownloadHelper.prepare supplied, or builds a new one from the bean when it is
     * null. In the new model, confirmFlag is 0 when confirm is true and 1 otherwise.
     */
    private fun startDownload(bean: GameVideoBean, tasksModel: TasksManagerModel?, confirm: Boolean, holder: ViewHolder) {

        val model: TasksManagerModel
        if (tasksModel != null) {
            model = tasksModel
        } else {
            model = TasksManagerModel()
            model.setGameId(bean.gameId)
            model.setGameIcon(bean.icon)
            model.setGameName(bean.gameName)
            model.setGameNameSuffix(bean.gameNameSuffix)
            model.setConfirmFlag(if (confirm) 0 else 1)
            model.setGameDesc(bean.desc)
            model.setDownUrl(bean.downUrl)

        }

        // Before the download starts, only the ring is shown. The status text is filled in while
        // it is still hidden, and it becomes visible once a progress, pending or finish callback
        // runs.
        holder.downloadStatusContainer.visibility = View.VISIBLE
        holder.downloadProgressBar.visibility = View.VISIBLE
        holder.downloadProgressText.visibility = View.GONE
        holder.pauseIcon.visibility = View.GONE
        holder.downloadIcon.visibility = View.GONE

        holder.downloadProgressText.text = TasksManager.getInstance().getStatusText(model.getGameId())
        holder.downloadProgressBar.value = TasksManager.getInstance().getProgress(model.getTaskKey())
        val modelFinally = model
        // The task is started before the analytics event, so an analytics error cannot stop it.
        DownloadHelper.start(modelFinally)
        // The same identity rule as on completion: the user id when logged in, otherwise the
        // device id or the fixed fallback. It is sent under its own event name.
        val constom = HashMap<String, String>()
        if (LoginControl.getUserId() != 0) {
            constom.put("userid", "${LoginControl.getUserId()}")
        } else {
            try {
                val deviceId: String = PhoneUtil.getDeviceId(BaseApplication.getInstance())
                constom.put("deviceId", deviceId)
            } catch (e: Exception) {
                constom.put("deviceId", "02:00:00:00:00:00")
            }
        }

        constom["gameId"] = "${bean.gameId}"
        constom["gameName"] = "${bean.gameName}"
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_download_in_video", constom)

    }

    /**
     * The database helpers are set up and the task list refreshed on every tap, before prepare
     * looks up gameId.
     */
    private fun download(bean: GameVideoBean, holder: ViewHolder) {
        AgentDbDao.getInstance(context).init(context)
        MediaDataDao.init(context)

        TasksManager.getInstance().refreshTasks()

        // This listener is separate from the one registered at bind time. Its callbacks check the
        // holder's tag the same way, except onCancel and prepareDown.
        DownloadHelper.prepare(bean.gameId, object : ApklDownloadListener<BaseDownloadTask> {
            override fun onProgress(tasksManagerModel: TasksManagerModel, totalBytes: Int, totalBytesLong: Int) {
                //更新进度
                val currentInfo = holder.itemView.tag

                if ((currentInfo as GameVideoBean).downUrl == bean.downUrl) {
                    holder.downloadStatusContainer.visibility = View.VISIBLE
                    holder.downloadIcon.visibility = View.GONE
                    holder.pauseIcon.visibility = View.GONE
                    holder.downloadProgressText.visibility = View.VISIBLE
                    holder.downloadProgressBar.visibility = View.VISIBLE

                    holder.downloadProgressText.text = "${TasksManager.getInstance().getPercent(tasksManagerModel.getTaskKey())}%"
                    holder.downloadProgressBar.value = TasksManager.getInstance().getProgress(tasksManagerModel.getTaskKey())
                }
            }

            override fun onPending(tasksManagerModel: TasksManagerModel, totalBytes: Int, totalBytesLong: Int) {
                //等待
                if ((holder.itemView.tag as GameVideoBean).downUrl != bean.downUrl) return
                holder.downloadStatusContainer.visibility = View.VISIBLE
                holder.downloadIcon.visibility = View.GONE
                holder.pauseIcon.visibility = View.GONE
                holder.downloadProgressText.visibility = View.VISIBLE
                holder.downloadProgressBar.visibility = View.VISIBLE

                holder.downloadProgressText.text = "${TasksManager.getInstance().getPercent(tasksManagerModel.getTaskKey())}%"
                holder.downloadProgressBar.value = TasksManager.getInstance().getProgress(tasksManagerModel.getTaskKey())
            }

            override fun onPaused(tasksManagerModel: TasksManagerModel, totalBytes: Int, totalBytesLong: Int) {
                //暂停
                val currentInfo = holder.itemView.tag

                if ((currentInfo as GameVideoBean).downUrl == bean.downUrl) {
                    holder.downloadStatusContainer.visibility = View.VISIBLE
                    holder.downloadIcon.visibility = View.GONE
                    holder.pauseIcon.visibility = View.VISIBLE
                    holder.downloadProgressText.visibility = View.GONE
                    holder.downloadProgressBar.visibility = View.VISIBLE
                    holder.downloadProgressBar.value = TasksManager.getInstance().getProgress(tasksManagerModel.getTaskKey())
                }
            }

            // Resets to the download icon without checking which bean the holder shows now.
            override fun onCancel() {
                //取消
                holder.downloadStatusContainer.visibility = View.GONE
                holder.downloadIcon.visibility = View.VISIBLE
            }

            // Draws the completed state only when the holder still shows this bean.
            override fun onCompleted(tasksManagerModel: TasksManagerModel) {
                val currentInfo = holder.itemView.tag

                if ((currentInfo as GameVideoBean).downUrl == bean.downUrl) {
                    holder.downloadStatusContainer.visibility = View.VISIBLE
                    holder.downloadIcon.visibility = View.GONE
                    holder.pauseIcon.visibility = View.GONE
                    holder.downloadProgressText.visibility = View.VISIBLE
                    holder.downloadProgressBar.visibility = View.VISIBLE

                    holder.downloadProgressText.text = TasksManager.getInstance().getStatusText(tasksManagerModel.getGameId())
                    holder.downloadProgressBar.value = 100
                    val constom = HashMap<String, String>()
                    if (LoginControl.getUserId() != 0) {
                        constom.put("userid", "${LoginControl.getUserId()}")
                    } else {
                        try {
                            val deviceId: String = PhoneUtil.getDeviceId(BaseApplication.getInstance())
                            constom.put("deviceId", deviceId)
                        } catch (e: Exception) {
                            constom.put("deviceId", "02:00:00:00:00:00")
                        }
                    }

                    constom["gameId"] = "${bean.gameId}"
                    constom["gameName"] = "${bean.gameName}"
                }

            }

            // On error, the status text is shown and the ring keeps the stored progress.
            override fun onError(tasksManagerModel: TasksManagerModel, e: Throwable) {
                //失败
                if ((holder.itemView.tag as GameVideoBean).downUrl != bean.downUrl) return
                holder.downloadStatusContainer.visibility = View.VISIBLE
                holder.downloadIcon.visibility = View.GONE
                holder.pauseIcon.visibility = View.GONE
                holder.downloadProgressText.visibility = View.VISIBLE
                holder.downloadProgressBar.visibility = View.VISIBLE

                holder.downloadProgressText.text = TasksManager.getInstance().getStatusText(tasksManagerModel.getGameId())
                holder.downloadProgressBar.value = TasksManager.getInstance().getProgress(tasksManagerModel.getTaskKey())
            }

            // On Wi-Fi the download starts at once. On any other network, confirm decides: when
            // true, a tip dialog appears and startDownload runs only from onContinue; when false,
            // it starts straight away. confirm is also handed to startDownload, where it sets
            // confirmFlag.
            override fun prepareDown(model: TasksManagerModel?, confirm: Boolean) {
                if (BaseAppUtil.isWifiConnected(BaseApplication.getInstance())) {
                    //wifi
                    L.debug(className, "现在是wifi网络,允许下载")
                    startDownload(bean, model, confirm, holder)
                } else {
                    //4g 是否继续下载
                    if (confirm) {
                        L.debug(className, "现在是4G网络,不允许下载")
                        val util = DownloadTipDialogUtil()
                        util.show(context, object : DownloadTipDialogUtil.OnDownloadListener {
                            override fun onContinue() {
                                startDownload(bean, model, confirm, holder)
                            }
                        })
                    } else {
                        //允许下载
                        L.debug(className, "现在是4G网络,允许下载")
                        startDownload(bean, model, confirm, holder)
                    }
                }
            }

            // Same finished view as the bind-time listener: the status text for gameId and a full
            // ring.
            override fun onFinished() {
                //完成
                if ((holder.itemView.tag as GameVideoBean).downUrl != bean.downUrl) return
                holder.downloadStatusContainer.visibility = View.VISIBLE
                holder.downloadIcon.visibility = View.GONE
                holder.pauseIcon.visibility = View.GONE
                holder.downloadProgressText.visibility = View.VISIBLE
                holder.downloadProgressBar.visibility = View.VISIBLE

                holder.downloadProgressText.text = TasksManager.getInstance().getStatusText(bean.gameId)
                holder.downloadProgressBar.value = 100
            }
        })
    }










    /**
     * Posts an empty paging bean to user/isLogin, and a successful reply is taken as logged in. A
     * click toggles: isLike 1 calls like, 2 calls dislike, and any other value does nothing. A
     * double tap only ever likes. Failure is logged; a click failure also opens the login flow,
     * while a double-tap failure stays silent.
     */
    private fun checkLoginThenLike(action: Int, bean: GameVideoBean, holder: ViewHolder) {
        val requestBean = CommPageRequstBean()
        val build = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))

        val decodeCallback = object : HttpCallbackDecode<Any>(context, build.getAuthkey(), true) {
            override fun onDataSuccess(data: Any) {
                if (HEART_TYPE_CLICK == action) {//点击点赞
                    if (bean.isLike == 1) {
                        //未点赞,进行点赞操作
                        like(bean,holder.thumbsUpIcon, holder.thumbsUpCountText)
                    } else if (bean.isLike == 2) {
                        //已点赞,进行取消点赞操作
                        dislike(bean,holder.thumbsUpIcon, holder.thumbsUpCountText)
                    }
                } else if (HEART_TYPE_DOUBLE == action) {//双击点赞

                    if (bean.isLike == 1) {
                        //未点赞,进行点赞操作
                        like(bean,holder.thumbsUpIcon, holder.thumbsUpCountText)
                    }
                }
            }

            override fun onFailure(code: String, msg: String) {
                L.debug(className, "$code $msg")
                if (action == HEART_TYPE_CLICK) {//点击点赞
                    AuthLoginUtil.getInstance().login(context, false)
                }
            }
        }
        // Unlike like and dislike, toasts are on here, so a login-check error is shown to the
        // user.
        decodeCallback.setShowTs(true)
        decodeCallback.setLoadingCancel(false)

        decodeCallback.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("user/isLogin"),
                build.getHttpParams(), decodeCallback)
    }

    /**
     * These are the action codes passed to checkLoginThenLike and compared there. They are plain
     * vals, not const.
     */
    companion object {

        val HEART_TYPE_CLICK = 1//单击事件类型
        val HEART_TYPE_DOUBLE = 2//双击事件类型
    }
}
