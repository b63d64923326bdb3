/*
 * Shows one game's detail page. parseIntent reads the launch extras, shows the loading view and
 * requests the game detail. The success callback picks normal or trailer (unreleased) mode, builds
 * the tab pager, and then bindGameBean fills the bottom bar, favorite icon, review badge and
 * calendar reservation state. Fields such as isEnterTrailer, gameBean, gameDetailFragment and
 * calendarEvent are set along that path and read later by click handlers and EventBus subscribers,
 * so those handlers expect the detail load to have finished. onKeyDown and onPause share
 * releaseOnPause to decide whether the embedded video is only paused or also released.
 */
package com.quasanex.app.huov7.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.dueeeke.videoplayer.player.VideoViewManager
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.adapter.VpAdapter
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.comment.model.AddFavoriteEvent
import com.quasanex.app.huov7.comment.model.GameDetailSwitchTabEvent
import com.quasanex.app.huov7.comment.ui.CommentOnActivity
import com.quasanex.app.huov7.comment.ui.fragment.CommentListFragment
import com.quasanex.app.huov7.constant.MetricEventEnum
import com.quasanex.app.huov7.coupon.model.DownLoadGameEvent
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.GameBean
import com.quasanex.app.huov7.model.GameBeanList
import com.quasanex.app.huov7.model.GameDetail
import com.quasanex.app.huov7.model.GameDetailReservationEvent
import com.quasanex.app.huov7.model.GameDetailTopVideoEvent
import com.quasanex.app.huov7.model.IsAllowCommentInfo
import com.quasanex.app.huov7.model.IsAllowCommentRequestBean
import com.quasanex.app.huov7.model.MetricGameDetailParam
import com.quasanex.app.huov7.shop.model.AccountOperationFavorRequestBean
import com.quasanex.app.huov7.shop.model.ResultBean
import com.quasanex.app.huov7.ui.fragment.GameDetailFragment
import com.quasanex.app.huov7.ui.fragment.GameWelfareFragment
import com.quasanex.app.huov7.util.AddMobClickUtill
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.PermissionApplyDialogUtil
import com.quasanex.app.huov7.util.PhoneUtil
import com.quasanex.app.huov7.util.RxVolleyUtil
import com.quasanex.app.huov7.util.StatusBarUtils
import com.quasanex.app.huov7.view.GameDetailDownView
import com.quasanex.app.huov7.view.LoadStatusView
import com.quasanex.permission.UsesPermission
import com.quasanex.rxvolley.HttpJsonCallBackDialog
import com.quasanex.rxvolley.NetRequest
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.game.sdk.SdkConstant
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.L
import com.game.sdk.util.GsonUtil
import com.kyle.calendarprovider.calendar.CalendarEvent
import com.kyle.calendarprovider.calendar.CalendarProviderManager
import com.kymjs.rxvolley.RxVolley
import com.kymjs.rxvolley.client.HttpCallback
import com.liang530.log.T

import kotlinx.android.synthetic.main.activity_game_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class GameDetailActivity : ImmerseActivity() {
    private var vpAdapter: VpAdapter? = null
    private var gameDetailFragment: GameDetailFragment? = null
    private var commentListFragment: CommentListFragment? = null
    private var gameWelfareFragment: GameWelfareFragment? = null
    private var gameBean: GameBean? = null
    /**
     * Value 1 makes both the title back button and the hardware back key open MainActivity before
     * finishing; any other value only finishes the page.
     */
    private var flag = 0
    /**
     * Starts from the intent extra but is overwritten by the server's isRelease (1 gives false, 0
     * gives true) before the pager is built; when true the page has two tabs, hides the download
     * bar and shows the reservation bar.
     */
    private var isEnterTrailer = false
    private var mIssueTime = 0L
    /**
     * Set true when a matching calendar event is found in bindGameBean or added, and false after
     * one is deleted; onReservationClick reads it to choose add or remove.
     */
    private var isReserved = false
    /**
     * Built in bindGameBean from the game data; its description, the game name plus the formatted
     * id in brackets, is the key used to find the event again when cancelling.
     */
    private var calendarEvent: CalendarEvent? = null

    private var isFavorite = false
    /**
     * Tab index selected once the pager is built; comes from the "position" extra and defaults to
     * 0.
     */
    private var position = 0
    /**
     * Only true between a back action and the next onPause, which then saves progress and releases
     * the player and resets it to false.
     */
    private var releaseOnPause = false

    /**
     * Cleared in parseIntent and filled by setupViewPager in tab order, so its indexes match the
     * tab titles passed to VpAdapter.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Three tabs for released games; index 1 is the review tab whose badge bindGameBean fills with
     * the scored count.
     */
    private val tabTitles = arrayOf("详情", "评价", "活动")
    /**
     * Used in trailer mode, so there the second index is the activity tab, not the review tab.
     */
    private val mTrailerTabTitles = arrayOf("详情", "活动")

    /**
     * Sent as the "gameid" parameter and used to build the fragments; replaced by the extra, which
     * may be null when the extra is absent.
     */
    private var gameId: String? = "0"
    private var videoUrl: String? = ""
    /**
     * Metric source key and value from the launcher; copied to SdkConstant and passed to the
     * download view and the page view report.
     */
    private var mMetricFrom: String? = ""
    private var mMetricValue: String? = ""

    companion object {
        @JvmStatic
        fun start(context: Context, param: MetricGameDetailParam) {
            val intent = Intent(context, GameDetailActivity::class.java)
            intent.putExtra("gameId", param.gameId)
            intent.putExtra("videoUrl", param.videoUrl)
            intent.putExtra("flag", param.flag)
            intent.putExtra("position", param.position)
            intent.putExtra("isEnterTrailer", param.isEnterTrailer)
            intent.putExtra("issueTime", param.issueTime)
            intent.putExtra("metricFrom", param.getMetricKey())
            intent.putExtra("metricValue", param.getMetricValue())
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail)
        PhoneUtil.setFullScreen(this)
        EventBus.getDefault().register(this)
        // A null argument makes parseIntent read getIntent(), which also starts the detail
        // request, after the EventBus registration above.
        parseIntent(null)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared request tag on AppApi when the page is destroyed, before unregistering
        // from EventBus.
        AppApi.requestTag = ""
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDowdloadGameEvent(event: DownLoadGameEvent) {
        // Download starts only for released games; in trailer mode, or when the event's isDownLoad
        // is false, a "coming soon" toast is shown instead.
        if (event.isDownLoad && !isEnterTrailer) {
            this.findViewById<GameDetailDownView>(R.id.gameDetailDownView).startDownload()
        } else {
            T.show(this, "敬请期待新游开放")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddFavoriteEvent(event: AddFavoriteEvent) {
        // Only ever adds a favorite (isCancel false, no toast) and only for a logged-in user;
        // gameBean is set in bindGameBean, so this expects the detail to be loaded.
        if (gameBean!!.isLogin && !isFavorite) {
            toggleFavorite(false, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchTabEvent(event: GameDetailSwitchTabEvent) {
        // Ignored in trailer mode, where the tab list differs and the event's index would land on
        // another tab.
        if (!isEnterTrailer) {
            val tablayout = this.findViewById<SlidingTabLayout>(R.id.tablayout)
            tablayout.setCurrentTab(event.position)
        }
    }

    // 处理预约
    private fun addCalendarReservation() {
        // resultCode is null when no event has been built yet; only a result of 0 from the
        // calendar helper counts as success, anything else returns without a message or state
        // change.
        val resultCode = calendarEvent?.let { CalendarProviderManager.addCalendarEvent(mContext, it) }
        if (calendarEvent == null || resultCode != 0) {
            return
        }
        T.show(mContext, "预约成功，首发前30分钟会收到提醒")
        // Local state, the broadcast to other subscribers and the button look all change before
        // the server call, and the server result does not change them back.
        isReserved = true
        EventBus.getDefault().post(GameDetailReservationEvent(true))

        val tvReservation = findViewById<TextView>(R.id.tv_reservation)
        tvReservation.text = "取消预约"
        val llReservationContainer = findViewById<LinearLayout>(R.id.ll_reservation_container)
        llReservationContainer.setBackgroundResource(R.drawable.game_detail_reservation_gray_bg)

        // Tells the server about the reservation with typeId 1; the cancel path sends 0, and
        // requestReservation ignores the response.
        requestReservation(1)

        AddMobClickUtill.reportMetricGameDetail(MetricEventEnum.NEWGAME_REMIND_COUNT, MetricGameDetailParam().buildMetricKey("newgame_remind_success").buildMetricValue("${gameBean?.gamename}新游预约成功"))
    }

    // 取消预约
    private fun removeCalendarReservation() {
        // Walks all events of the calendar account and deletes the first whose description equals
        // calendarEvent's description key; nothing happens if the account has no events.
        val calId = CalendarProviderManager.obtainCalendarAccountID(mContext)
        val events: List<CalendarEvent>? = CalendarProviderManager.queryAccountEvent(mContext, calId)
        if (events == null || events.size == 0) {
            return
        }

        for (event in events) {
            // Events with an empty description are skipped; if calendarEvent is null the
            // comparison is against null, so no event matches and nothing is deleted.
            if (TextUtils.isEmpty(event.description) || event.description != calendarEvent?.description) {
                continue
            }

            val desId = event.id
            val result = CalendarProviderManager.deleteCalendarEvent(mContext, desId)
            // A result of -2 ends the method with isReserved still true; any other result is
            // treated as a successful removal.
            if (result == -2) {
                return
            }
            T.show(mContext, "取消预约成功")
            isReserved = false
            EventBus.getDefault().post(GameDetailReservationEvent(false))

            val tvReservation = findViewById<TextView>(R.id.tv_reservation)
            tvReservation.text = "立即预约"
            val llReservationContainer = findViewById<LinearLayout>(R.id.ll_reservation_container)
            llReservationContainer.setBackgroundResource(R.drawable.game_detail_reservation_bg)
            requestReservation(0)

            AddMobClickUtill.reportMetricGameDetail(MetricEventEnum.NEWGAME_REMIND_COUNT, MetricGameDetailParam().buildMetricKey("newgame_cancel_remind").buildMetricValue("${gameBean?.gamename}取消预约成功"))
            // Stops after the first matching event, so a duplicate event with the same description
            // stays in the calendar.
            break
        }
    }

    private fun loadGameDetail() {
        // The response sets trailer mode and the server flags in SdkConstant, then builds the
        // whole page; setupViewPager runs only when both data and data.data are non-null,
        // otherwise the loading view stays as it is.
        val params = AppApi.getCommonHttpParams("game/detail")
        params.put("gameid", gameId + "")
        val httpRequest = NetRequest.request(this@GameDetailActivity)
        httpRequest.setParams(params)
        httpRequest.execute(AppApi.getUrl("game/detail"), object : HttpJsonCallBackDialog<GameDetail?>() {
            override fun onDataSuccess(data: GameDetail?) {
                if (data != null) {
                    if (data.data != null) {
                        //是否 预约
                        if (data.data.isRelease == 1) {
                            isEnterTrailer = false
                        } else if (data.data.isRelease == 0) {
                            isEnterTrailer = true
                        }
                        // gameIssueTime is in seconds and is multiplied by 1000 to get
                        // milliseconds, for example 1,700,000,000 becomes 1,700,000,000,000.
                        Log.e(this@GameDetailActivity.TAG,"首发时间戳002: "+ (data.data.gameIssueTime * 1000L))
                        // The nested serverInfo, when present, takes priority over the top-level
                        // dynamic server fields.
                        if (data.data.serverInfo != null) {
                            SdkConstant.isDynamicServer = data.data.serverInfo.isDynamicServer == 1
                            SdkConstant.dynamicServerContent = data.data.serverInfo.dynamicServerDescribe
                        } else {
                            SdkConstant.isDynamicServer = data.data.isDynamicServer == 1
                            SdkConstant.dynamicServerContent = data.data.dynamicServerDescribe
                        }
                        setupViewPager(data.data)
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String?, flag: String?) {
                // Network or parse failure switches the loading view to its fail state; the pager
                // is never built in that case.
                this@GameDetailActivity.findViewById<LoadStatusView>(R.id.loadview).showFail()
            }
        })
    }

    /**
     * Both read and write calendar access are needed, since the page queries existing events and
     * also adds and deletes them.
     */
    private val permissions = arrayOf(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR)

    private fun hasCalendarPermission(): Boolean {
        // Returns true only when every permission in the array is already granted.
        return EasyPermissions.hasPermissions(mContext, *permissions)
    }

    /**
     * Asks the server whether this user may review the game; only when commentInfo says allowed
     * does CommentOnActivity open, otherwise the server message is shown as a toast.
     */
    private fun checkCommentAllowed() {
        val bean = IsAllowCommentRequestBean()
        bean.game_id = gameId!!
        val params = HttpParamsBuild(GsonUtil.getGson().toJson(bean))
        val ts = object : HttpCallbackDecode<IsAllowCommentInfo>(mContext, params.authkey) {
            override fun onDataSuccess(data: IsAllowCommentInfo?, code: String, msg: String) {
                data?.let {
                    // A missing commentInfo ends the callback without any message.
                    if (it.commentInfo == null) {
                        return
                    }

                    if (!it.commentInfo.isAllowComment) {
                        T.show(mContext, it.commentInfo.msg)
                        return
                    }

                    // gameBean is non-null here because the click listener that calls this is only
                    // attached inside bindGameBean.
                    CommentOnActivity.launch(mContext, gameId, gameBean!!.gamename)
                }
            }

            override fun onFailure(code: String, msg: String) {
                L.log(TAG, "$code $msg")
            }

            // The single-argument overload is left empty; the three-argument onDataSuccess above
            // does the work.
            override fun onDataSuccess(data: IsAllowCommentInfo) {
            }
        }
        ts.isShowTs = true

        ts.isLoadingCancel = false
        ts.isShowLoading = false
        // The request goes out without a loading dialog, and the dialog cannot be cancelled.
        RxVolley.post(AppApi.getUrl("comment/isAllowComment"), params.httpParams, ts)
    }

    private fun onReservationClick() {
        // The flag changes only once the calendar work succeeds: false means reserve, true means cancel.
        if (!isReserved) {
            // With permission already granted the calendar work runs at once; otherwise an
            // explanation dialog comes first.
            if (hasCalendarPermission()) {
                addCalendarReservation()
            } else {
                val permissionApplyDialogUtil = PermissionApplyDialogUtil()
                // Confirming the dialog starts the system request with isReserve true, so the
                // event is added from onPermissionsGranted; cancelling does nothing.
                permissionApplyDialogUtil.show(this, 8, object : PermissionApplyDialogUtil.OnButtonListener {
                    override fun onConfirm() {
                        requestCalendarPermission(getCalendarPermissions(), true)
                    }

                    override fun cancel() {

                    }
                })
            }
        } else {
            // Same flow for removal, passing isReserve false to the permission request.
            if (hasCalendarPermission()) {
                removeCalendarReservation()
            } else {
                val permissionApplyDialogUtil = PermissionApplyDialogUtil()
                permissionApplyDialogUtil.show(this, 8, object : PermissionApplyDialogUtil.OnButtonListener {
                    override fun onConfirm() {
                        requestCalendarPermission(getCalendarPermissions(), false)
                    }

                    override fun cancel() {

                    }
                })
            }
        }
    }

    /**
     * 猜你喜欢
     */
    fun loadLikeGames() {
        // Called from setupViewPager after gameDetailFragment is created; the result list goes
        // straight to that fragment.
        val params = AppApi.getCommonHttpParams("game/guesslike")
        params.put("gameid", gameId)
        val httpRequest = NetRequest.request(this@GameDetailActivity)
        httpRequest.setParams(params)
        httpRequest.execute(AppApi.getUrl("game/guesslike"), object : HttpJsonCallBackDialog<GameBeanList>() {
            override fun onDataSuccess(data: GameBeanList) {
                // Relies on gameDetailFragment having been assigned by setupViewPager before this
                // request was sent.
                gameDetailFragment!!.bindLikeGames(data)
            }
        })
    }

    /**
     * Exposes the same calendar permission array that hasCalendarPermission checks.
     */
    fun getCalendarPermissions() = permissions

    /**
     * The work continues only from onPermissionsGranted, which chooses add or remove by isReserve;
     * the tip text is the same for every code.
     */
    private fun requestCalendarPermission(permissions: Array<String>, isReserve: Boolean) {
        object : UsesPermission(this@GameDetailActivity, permissions, "请求权限") {
            override fun onPermissionsGranted(lowerPermissions: ArrayList<String>) {
                if (isReserve) {
                    addCalendarReservation()
                } else {
                    removeCalendarReservation()
                }
            }

            override fun getTipMessage(code: Int, permissions: ArrayList<String>, showAgain: Boolean): String {
                return "请求权限"
            }
        }
    }

    /**
     * Publishes name, score and counts to SdkConstant, passes the bean to the detail fragment and
     * download view, and sets up the bottom bar, review badge, reservation state and click
     * listeners.
     */
    private fun bindGameBean(data: GameBean) {
        this.gameBean = data
        SdkConstant.gameName = data.gamename
        SdkConstant.gameNameSuffix = data.gameNameSuffix

        // Trailer games always publish score 0; otherwise a score like "4.5" publishes 4.5 with
        // its scoredCount, while null or "0" publishes 0 and 0.
        if (isEnterTrailer) {
            SdkConstant.score = 0f
            SdkConstant.scoredCount = 0
        } else if (data.score != null && data.score.toFloat() > 0) {
            SdkConstant.score = data.score.toFloat()
            SdkConstant.scoredCount = data.scoredCount
        } else {
            SdkConstant.score = 0f
            SdkConstant.scoredCount = 0
        }
        gameDetailFragment!!.bindGameDetail(data, isEnterTrailer)
        this@GameDetailActivity.findViewById<GameDetailDownView>(R.id.gameDetailDownView).setGameBean(data, mMetricFrom, mMetricValue)

        // Only is_collect equal to 1 counts as a favorite; the icon is picked from that.
        isFavorite = data.is_collect == 1
        val drawable = if (isFavorite) mContext.resources.getDrawable(R.mipmap.game_detail_favorite) else mContext.resources.getDrawable(R.mipmap.game_detail_favorite_default)
        // setBounds gives the drawable its natural size before it becomes the view background.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val ivFavorite = findViewById<ImageView>(R.id.iv_favorite)
        ivFavorite.background = drawable
        val tablayout = this@GameDetailActivity.findViewById<SlidingTabLayout>(R.id.tablayout)
        // Sets the tab indicator to 20dp, converted to pixels for this screen.
        tablayout.setIndicatorWidth(BaseAppUtil.dip2px(mContext, 20f).toFloat())
        // Trailer mode hides download, favorite and review entries and shows the reservation bar;
        // normal mode does the reverse and also shows the bottom container.
        if (isEnterTrailer) {
            val gameDetailDownView = this@GameDetailActivity.findViewById<GameDetailDownView>(R.id.gameDetailDownView)
            gameDetailDownView.visibility = View.GONE
            val llReservationContainer = this@GameDetailActivity.findViewById<LinearLayout>(R.id.ll_reservation_container)
            llReservationContainer.visibility = View.VISIBLE
            val llFavoriteContainer = this@GameDetailActivity.findViewById<LinearLayout>(R.id.ll_favorite_container)
            llFavoriteContainer.visibility = View.GONE
            val llCommentOnContainer = this@GameDetailActivity.findViewById<LinearLayout>(R.id.ll_comment_on_container)
            llCommentOnContainer.visibility = View.GONE
        } else {
            val gameDetailDownView = this@GameDetailActivity.findViewById<GameDetailDownView>(R.id.gameDetailDownView)
            gameDetailDownView.visibility = View.VISIBLE
            val llReservationContainer = this@GameDetailActivity.findViewById<LinearLayout>(R.id.ll_reservation_container)
            llReservationContainer.visibility = View.GONE
            val rlBottomContainer = this@GameDetailActivity.findViewById<RelativeLayout>(R.id.rl_bottom_container)
            rlBottomContainer.visibility = View.VISIBLE
            val llFavoriteContainer = this@GameDetailActivity.findViewById<LinearLayout>(R.id.ll_favorite_container)
            llFavoriteContainer.visibility = View.VISIBLE
            val llCommentOnContainer = this@GameDetailActivity.findViewById<LinearLayout>(R.id.ll_comment_on_container)
            llCommentOnContainer.visibility = View.VISIBLE
            // The badge of tab 1, the review tab, is restyled as plain dark text with no
            // background, stroke or padding.
            val msgView = this@GameDetailActivity.findViewById<SlidingTabLayout>(R.id.tablayout).getMsgView(1)
            val lp = msgView.layoutParams as RelativeLayout.LayoutParams

            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            msgView.setPadding(0, 0, 0, 0)
            msgView.layoutParams = lp
            msgView.setTextColor(resources.getColor(R.color.color_1c1c1c))
            msgView.setBackgroundColor(resources.getColor(R.color.tranparent))
            msgView.setStrokeColor(resources.getColor(R.color.tranparent))
            msgView.setStrokeWidth(0)
            // Example: a scoredCount of 0 hides the badge, 250 shows "250", and 1500 shows "999+";
            // the 99 passed to showMsg is replaced by the text set right after.
            if (data.scoredCount <= 0) {
                this@GameDetailActivity.findViewById<SlidingTabLayout>(R.id.tablayout).hideMsg(1)
            } else {
                this@GameDetailActivity.findViewById<SlidingTabLayout>(R.id.tablayout).showMsg(1, 99)
                if (data.getScoredCount() <= 999) {
                    msgView.text = data.getScoredCount().toString()
                } else {
                    msgView.text = "999+"
                }
            }
            val deviceWidth = BaseAppUtil.getDeviceWidth(mContext)
            L.log(TAG, "屏幕宽度 deviceWidth = $deviceWidth")
            L.log(TAG, "tabWidth = " + this@GameDetailActivity.findViewById<SlidingTabLayout>(R.id.tablayout).tabWidth)
            L.log(TAG, "tabTitleWidth = " + this@GameDetailActivity.findViewById<SlidingTabLayout>(R.id.tablayout).getTitleView(1).width)

            msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            // Screens wider than 1080 px get a 6dp and -1dp badge margin, others 14dp and -1.8dp.
            if (deviceWidth > 1080) {
                this@GameDetailActivity.findViewById<SlidingTabLayout>(R.id.tablayout)
                        .setMsgMargin(1, BaseAppUtil.dip2px(mContext, 6f).toFloat(), BaseAppUtil.dip2px(mContext, -1f).toFloat())
            } else {
                this@GameDetailActivity.findViewById<SlidingTabLayout>(R.id.tablayout)
                        .setMsgMargin(1, BaseAppUtil.dip2px(mContext, 14f).toFloat(), BaseAppUtil.dip2px(mContext, -1.8f).toFloat())
            }

        }

        //事件提醒的设定
        calendarEvent = CalendarEvent(
                    data.gamename + "-首发上线提醒",
                    data.gamename + "(" + CommonUtil.formatId(data.gameid.toLong()) + ")",
                    data.gamename + "-30分钟后即将首发上线",
                    data.gameIssueTime * 1000L,
                data.gameIssueTime * 1000L, 30, null)

        // The event above uses gameIssueTime in milliseconds for both times. Without calendar
        // permission the calendar is not queried, so the page starts as not reserved.
        var remind: List<CalendarEvent>? = ArrayList()
        if (hasCalendarPermission()) {
            remind = CalendarProviderManager.queryAccountEvent(mContext, CalendarProviderManager.obtainCalendarAccountID(mContext))
        }
        if ((remind == null) || (remind.isEmpty())) {
            remind = ArrayList()
        }

        Loop@
        // The first event whose description matches the game key switches the bar to the cancel
        // state and hides the alarm icon; events without a description are skipped.
        for (e in remind) {
            if (TextUtils.isEmpty(e.description)) {
                continue
            }

            // 这里用游戏名称加游戏id拼接为Id判断游戏是否预约
            if (e.description == data.gamename + "(" + CommonUtil.formatId(data.gameid.toLong()) + ")") {
                val tvReservation = findViewById<TextView>(R.id.tv_reservation)
                tvReservation.text = "取消预约"
                isReserved = true
                val ivAlarm = findViewById<ImageView>(R.id.iv_alarm)
                ivAlarm.visibility = View.GONE
                val llReservationContainer = findViewById<LinearLayout>(R.id.ll_reservation_container)
                llReservationContainer.setBackgroundResource(R.drawable.game_detail_reservation_gray_bg)
                break@Loop
            }
        }

        findViewById<LinearLayout>(R.id.ll_favorite_container).setOnClickListener({
            // Passing the current isFavorite as isCancel makes a favorite game get removed and a
            // non-favorite game get added.
            toggleFavorite(isFavorite, true)
        })

        findViewById<ImageView>(R.id.iv_titleLeft).setOnClickListener({
            if (flag == 1) {
                MainActivity.launch(mContext, 0)
            }
            // Set before finish so the onPause that follows releases the video player.
            releaseOnPause = true
            finish()
        })

        findViewById<LinearLayout>(R.id.ll_comment_on_container).setOnClickListener({
            // Fast repeat taps are dropped, and a user marked as forbidden to speak gets a toast
            // instead of the server check.
            if (CommonUtil.isFastClick()) {
                return@setOnClickListener
            }
            if (SdkConstant.isForbiddenWords) {
                T.show(this@GameDetailActivity.mContext, "您当前已被禁止发言")
                return@setOnClickListener
            }
            checkCommentAllowed()
        })

        // The container and its text view both call onReservationClick, so a tap on either
        // reserves or cancels.
        findViewById<LinearLayout>(R.id.ll_reservation_container).setOnClickListener({
            onReservationClick()
        })

        findViewById<TextView>(R.id.tv_reservation).setOnClickListener({
            onReservationClick()
        })
    }

    override fun initStatusBar() {
        // Makes the status bar transparent with dark icons for the light page.
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightStatusBar(this, true)
    }

    /**
     * Sent through requestIfOnline with an empty callback, so the response is not used.
     */
    private fun requestReservation(typeId: Int) {
        val params = AppApi.getCommonHttpParams("game/gamePrebook")
        params.put("gameId", gameId)
        params.put("typeId", typeId)
        RxVolleyUtil.requestIfOnline(AppApi.getUrl("game/gamePrebook"), params, object : HttpCallback() {
        })
    }

    /**
     * Reads the extras from the given intent, or from getIntent() when null; a missing flag or
     * position becomes 0, a missing isEnterTrailer false, and a missing string extra null.
     */
    fun parseIntent(intent: Intent?) {
        fragments.clear()
        if (intent != null) {
            gameId = intent.getStringExtra("gameId")
            videoUrl = intent.getStringExtra("videoUrl")
            flag = intent.getIntExtra("flag", 0)
            isEnterTrailer = intent.getBooleanExtra("isEnterTrailer", false)
            mIssueTime = intent.getLongExtra("issueTime", 0)
            position = intent.getIntExtra("position", 0)
            mMetricFrom = intent.getStringExtra("metricFrom")
            mMetricValue = intent.getStringExtra("metricValue")
        } else {
            gameId = getIntent().getStringExtra("gameId")
            videoUrl = getIntent().getStringExtra("videoUrl")
            flag = getIntent().getIntExtra("flag", 0)
            isEnterTrailer = getIntent().getBooleanExtra("isEnterTrailer", false)
            mIssueTime = getIntent().getLongExtra("issueTime", 0)
            position = getIntent().getIntExtra("position", 0)
            mMetricFrom = getIntent().getStringExtra("metricFrom")
            mMetricValue = getIntent().getStringExtra("metricValue")
        }
        // The metric values are also stored in SdkConstant so they can be read outside this
        // activity.
        SdkConstant.metricFrom = mMetricFrom
        SdkConstant.metricValue = mMetricValue
        Log.e(TAG,"首发时间戳001: $mIssueTime")
        // White backgrounds are set for both the loading and fail states before loading is shown.
        findViewById<LoadStatusView>(R.id.loadview).setLoadingBg(R.color.white)
        findViewById<LoadStatusView>(R.id.loadview).setLoadFailBg(R.color.white)
        findViewById<LoadStatusView>(R.id.loadview).showLoading()
        // Every call starts a new detail request; the fragment list was emptied at the top of this
        // method.
        loadGameDetail()
    }

    /**
     * Styles every tab title; the loop runs over the title array for the current mode, so its
     * length matches the tab count.
     */
    fun updateTabStyles(selectedIndex: Int) {
        if (isEnterTrailer) {
            val length = mTrailerTabTitles.size
            for (i in 0 until length) {
                styleTab(i, selectedIndex)
            }
        } else {
            val length = tabTitles.size
            for (i in 0 until length) {
                styleTab(i, selectedIndex)
            }
        }
    }

    /**
     * Builds two fragments (detail, activities) in trailer mode or three (detail, reviews,
     * activities) otherwise, attaches the pager and tabs, and then binds the game data.
     */
    private fun setupViewPager(data: GameBean) {
        if (isEnterTrailer) {
            gameDetailFragment = GameDetailFragment.newInstance(gameId)
            fragments.add(gameDetailFragment!!)

            gameWelfareFragment = GameWelfareFragment.newInstance(gameId, data.gamename, data.gameNameSuffix, true)
            fragments.add(gameWelfareFragment!!)
            vpAdapter = VpAdapter(supportFragmentManager, fragments, mTrailerTabTitles)
        } else {
            gameDetailFragment = GameDetailFragment.newInstance(gameId)
            fragments.add(gameDetailFragment!!)
            commentListFragment = CommentListFragment.newInstance(gameId, true)
            fragments.add(commentListFragment!!)
            gameWelfareFragment = GameWelfareFragment.newInstance(gameId, data.gamename, data.gameNameSuffix, false)
            fragments.add(gameWelfareFragment!!)
            vpAdapter = VpAdapter(supportFragmentManager, fragments, tabTitles)
        }
        //viewpager加载adapter
        viewpager.setOffscreenPageLimit(3)
        // An offscreen limit of 3 keeps every page of this pager alive, since there are at most
        // three tabs.
        viewpager.setAdapter(vpAdapter)
        viewpager.setCanScroll(true)

        tablayout.setViewPager(viewpager)
        // The tab from the intent is selected and styled before the loading view is replaced by
        // the content.
        tablayout.setCurrentTab(position)
        updateTabStyles(position)
        loadview.showSuccess()

        //绑定游戏详情
        SdkConstant.rebateInfoBean = data.rebateParam
        // Runs after the fragments are created, since bindGameBean passes data to
        // gameDetailFragment.
        bindGameBean(data)

        AddMobClickUtill.reportMetricEventWithValue(MetricEventEnum.GAME_DETAIL_PAGE_VIEW_INFO_KEY,"${data.gamename}_${data.gameid}")
        if (!mMetricFrom.isNullOrEmpty()) {
            // Example: a metric value "abc" is reported as "abc浏览数", while a null or empty value
            // gives just "浏览数".
            AddMobClickUtill.reportMetricGameDetail(MetricEventEnum.GAME_DATA_SOURCE_INFO, MetricGameDetailParam().buildMetricKey(mMetricFrom).buildMetricValue(if (mMetricValue.isNullOrEmpty()) "浏览数" else mMetricValue + "浏览数"))
        }

        loadLikeGames()
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Tab 0 posts GameDetailTopVideoEvent(false) and any other tab posts true; the page
            // change listener below does the same for swipes.
            override fun onTabSelect(position: Int) {
                updateTabStyles(position)
                if (position == 0) {
                    EventBus.getDefault().post(GameDetailTopVideoEvent(false))
                } else {
                    EventBus.getDefault().post(GameDetailTopVideoEvent(true))
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
                if (position == 0) {
                    EventBus.getDefault().post(GameDetailTopVideoEvent(false))
                } else {
                    EventBus.getDefault().post(GameDetailTopVideoEvent(true))
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Every title is bold; the selected one is 18dp in color_1c1c1c and the rest are 16dp in
     * color_444444.
     */
    private fun styleTab(i: Int, position: Int) {
        var tabTitle = this@GameDetailActivity.findViewById<SlidingTabLayout>(R.id.tablayout).getTitleView(i)
        if (position == i) {
            tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            tabTitle.setTextColor(mContext.resources.getColor(R.color.color_1c1c1c))
        } else {
            tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            tabTitle.setTextColor(mContext.resources.getColor(R.color.color_444444))
        }
    }

    /**
     * 用户收藏
     */
    fun toggleFavorite(isCancel: Boolean, showToast: Boolean) {
        // Operation "1" adds and "2" removes the favorite, with type 2 for this request; the icon
        // for the new state is picked before the request is sent.
        val requestBean = AccountOperationFavorRequestBean()
        requestBean.id = gameId
        requestBean.operation = if (isCancel) "2" else "1"
        requestBean.type = 2
        val iconRes = if (isCancel) R.mipmap.game_detail_favorite_default else R.mipmap.game_detail_favorite

        val params = HttpParamsBuild(GsonUtil.getGson().toJson(requestBean))
        val ts = object : HttpCallbackDecode<ResultBean>(mContext, params.authkey) {
            override fun onDataSuccess(data: ResultBean, code: String, msg: String) {
                // Only code "200" changes the icon and flips isFavorite; any other code leaves the
                // state as it was and only shows a failure toast when asked.
                if ("200" == code) {
                    val drawable = mContext.resources.getDrawable(iconRes)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    val ivFavorite = findViewById<ImageView>(R.id.iv_favorite)
                    ivFavorite.background = drawable
                    // isFavorite is negated, not set from isCancel, so it stays right only when
                    // isCancel matched the state when the request was sent.
                    isFavorite = !isFavorite
                    if (showToast) {
                        if (isCancel) {
                            T.show(mContext, "取消收藏成功")
                        } else {
                            T.show(mContext, "收藏成功")
                        }
                    }
                } else if (showToast) {
                    if (isCancel) {
                        T.show(mContext, "取消收藏失败")
                    } else {
                        T.show(mContext, "收藏失败")
                    }
                }
            }

            override fun onFailure(code: String, msg: String) {
                // Network or decode failures are logged, and a toast is shown only when showToast
                // is set.
                L.log(TAG, "$code $msg")

                if (showToast) {
                    if (isCancel) {
                        T.show(mContext, "取消收藏失败")
                    } else {
                        T.show(mContext, "收藏失败")
                    }
                }
            }

            override fun onDataSuccess(data: ResultBean) {
            }
        }
        // The request runs with no loading dialog and no built-in message, so the toasts above are
        // the only feedback.
        ts.isShowTs = false
        ts.isLoadingCancel = false
        ts.isShowLoading = false
        RxVolley.post(AppApi.getUrl("deal/account/operation_collect"), params.httpParams, ts)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is handled and consumed; every other key returns false and falls
        // through to the default handling.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK ->
                kotlin.run {
                    // Set when back closes the page, so the next onPause releases the player.
                    releaseOnPause = true
                    // With flag 1 the main page opens and this one finishes, whatever the video
                    // state is.
                    if (flag == 1) {
                        MainActivity.launch(mContext, 0)
                        finish()
                    } else {
                        if (gameDetailFragment?.mainVideoView == null) {
                            finish()
                        } else if (gameDetailFragment?.mainVideoView!!.isFullScreen) {
                            gameDetailFragment?.mainVideoView!!.stopFullScreen()
                            releaseOnPause = false
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        } else {
                            finish()
                        }
                    }
                    return true
                }
        }
        // Keys other than back return false here.
        return false
    }

    override fun onPause() {
        super.onPause()
        // mIsMainVideo is true only when a video URL came with the intent; the method returns
        // early if the detail fragment has no video view.
        SdkConstant.mIsTopVideo = false
        SdkConstant.mIsMainVideo = !TextUtils.isEmpty(videoUrl)
        if (gameDetailFragment?.mainVideoView == null) {
            return
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // The playing state is stored before pausing, and the position is stored right after
            // pausing.
            SdkConstant.isVideoPlaying = gameDetailFragment?.mainVideoView!!.isPlaying
            gameDetailFragment?.mainVideoView!!.pause()
            SdkConstant.mVideoCurPlayPosition = gameDetailFragment?.mainVideoView!!.currentPosition
        } else {
            SdkConstant.isVideoPlaying = gameDetailFragment?.mainVideoView!!.isPlaying
            gameDetailFragment?.mainVideoView!!.pause()
            SdkConstant.mVideoCurPlayPosition = gameDetailFragment?.mainVideoView!!.currentPosition
        }
        // After a back action the current URL's position goes to the player's progress manager,
        // the player is released and the flag is reset; otherwise the player is only paused.
        if (releaseOnPause) {
            L.log(TAG, "视频执行了释放资源操作")
            VideoViewManager.getConfig().mProgressManager.saveProgress(gameDetailFragment?.mainVideoView!!.curUrl, gameDetailFragment?.mainVideoView!!.currentPosition)
            gameDetailFragment?.mainVideoView!!.release()
            releaseOnPause = false
        }
    }
}
