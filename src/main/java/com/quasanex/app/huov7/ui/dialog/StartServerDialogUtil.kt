/*
 * Shows a full-screen dialog listing a game's past and upcoming servers, and lets the user turn a
 * calendar reminder on or off for each one. showDialog stores the game id and name, builds and
 * sizes the window, attaches the adapter and the reservation listener, then calls loadServerList.
 * That request's callback sets up the grid and hands the data to bindServerList, which merges past
 * and upcoming entries into gameBeans and copies them into the adapter's items. A reservation tap
 * flips the bean's flag, and setReminder builds calendarEvent and then adds or deletes the
 * calendar entry, asking for calendar permission first if it is missing. Reminders are linked to
 * servers only by an event description made from the game name and the summed ids.
 */
package com.quasanex.app.huov7.ui.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.databinding.LayoutStartServerDialogBinding
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.StartServerGameBean
import com.quasanex.app.huov7.model.StartServerGameList
import com.quasanex.app.huov7.provider.GameDetailStartServerItemViewProvider
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.PermissionApplyDialogUtil
import com.quasanex.app.huov7.util.PhoneUtil
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator
import com.quasanex.app.huov7.view.MyGridLayoutManager
import com.quasanex.permission.UsesPermission
import com.quasanex.rxvolley.HttpJsonCallBackDialog
import com.quasanex.rxvolley.NetRequest
import com.game.sdk.SdkConstant
import com.game.sdk.log.L
import com.game.sdk.log.T
import com.kyle.calendarprovider.calendar.CalendarEvent
import com.kyle.calendarprovider.calendar.CalendarProviderManager

import java.text.SimpleDateFormat
import java.util.ArrayList

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import pub.devrel.easypermissions.EasyPermissions

/**
 * 开服列表
 */
class StartServerDialogUtil {
    val context: Context
    private val activity: Activity
    /**
     * Null until showDialog creates it.
     */
    private var dialog: Dialog?

    private var adapter: MultiTypeAdapter? = null
    /**
     * Event last built by setReminder; addCalendarReminder and cancelCalendarReminder both read
     * it, so setReminder must run before either.
     */
    private var calendarEvent: CalendarEvent? = null
    /**
     * Null until showDialog binds the layout; every view method dereferences it with !!, so none
     * may run before showDialog.
     */
    private var binding: LayoutStartServerDialogBinding? = null
    /**
     * Backing list of the adapter; bindServerList clears it and refills it from gameBeans.
     */
    private val items = Items()
    constructor(context: Context){
        this.context = context
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = context as Activity
        dialog = null
    }

    /**
     * Merged list of past and upcoming servers; the reservation listener also syncs flags into it.
     */
    val gameBeans = ArrayList<StartServerGameBean>()
    /**
     * Read and write are checked together, so hasCalendarPermission is true only when both are
     * granted.
     */
    val permissions = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
    private val format = SimpleDateFormat("yyyy年MM月dd日")
    private var gameId = ""
    private var gameName = ""

    private fun addCalendarReminder() {
        // Only a return of 0 is treated as success; then the user gets a toast and the list is
        // redrawn so the row shows its new state, and any other result gives no feedback.
        if (0 == CalendarProviderManager.addCalendarEvent(context, calendarEvent)) {
            T.show(context, "添加成功，开服前5分钟会收到提醒")
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun cancelCalendarReminder() {
        // Reads the events of the calendar account; a null or empty result ends the method with no
        // change.
        val calendarID = CalendarProviderManager.obtainCalendarAccountID(context)
        val eventList = CalendarProviderManager.queryAccountEvent(context, calendarID)
                ?: return

        if (eventList.isEmpty()) return

        for (event in eventList) {
            if (!TextUtils.isEmpty(event.description)) {
                // Events are matched only by description, and the loop stops at the first match,
                // so one call deletes at most one event even if several share the description.
                if (event.description == calendarEvent!!.description) {
                    val rows = CalendarProviderManager.deleteCalendarEvent(context, event.id)
                    // Any result other than -2 is reported as success.
                    if (-2 != rows) {
                        T.show(context, "取消提醒成功")
                        adapter!!.notifyDataSetChanged()
                    }
                    break
                }
            }
        }
    }

    private fun hasCalendarPermission(): Boolean {
        return EasyPermissions.hasPermissions(context, *permissions)
    }

    /**
     * Hides the list and the no-data view and shows the text held in
     * SdkConstant.dynamicServerContent.
     */
    private fun showDynamicServer(){
        binding!!.rlvStartServerList.visibility = View.GONE
        binding!!.llDynamicServerContainer.visibility = View.VISIBLE
        binding!!.tvContent.text = SdkConstant.dynamicServerContent
        binding!!.tvNoData.visibility = View.GONE
    }

    /**
     * Used when there is nothing to list; dynamic-server mode gets its text panel, otherwise the
     * no-data view.
     */
    private fun updateServerView() {
        if (SdkConstant.isDynamicServer) {
            showDynamicServer()
        } else {
            showNoData()
        }
    }

    private fun showNoData() {
        binding!!.rlvStartServerList.visibility = View.GONE
        binding!!.llDynamicServerContainer.visibility = View.GONE
        binding!!.tvNoData.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        val layoutManager = RecyclerViewNoAnimator()
        binding!!.rlvStartServerList.itemAnimator = layoutManager
        binding!!.rlvStartServerList.layoutManager = MyGridLayoutManager(context, 2)
        // Spacing for the two-column grid is 15dp. Positions 0 and 1 (the first row) get a top
        // gap, even positions (the left column) get a left gap, and every item gets right and
        // bottom gaps. For example, position 2 gets left, right and bottom but no top, and
        // position 3 gets only right and bottom.
        binding!!.rlvStartServerList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val width = BaseAppUtil.dip2px(context, 15f)
                if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                    outRect.top = width
                }

                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = width
                }
                outRect.right = width
                outRect.bottom = width

            }
        })
    }

    //加载服务器列表
    fun loadServerList() {
        // Always asks for page 1 with offset 10, which matches the bindServerList(1, ...) call
        // that clears gameBeans first.
        val params = AppApi.getCommonHttpParams("game/gameServerList")
        params.put("page", 1)
        params.put("offset", 10)
        params.put("gameId", gameId)
        val request = NetRequest.request(this)
        request.setParams(params)
        // Success with data binds the list, and success with null data falls back to
        // updateServerView. Both failure callbacks show the no-data view, even in dynamic-server
        // mode.
        request.execute(AppApi.getUrl("game/gameServerList"), object : HttpJsonCallBackDialog<StartServerGameList>() {
                    override fun onDataSuccess(data: StartServerGameList) {
                        setupRecyclerView()
                        if (data.getData() != null) {
                            bindServerList(1, data.getData())
                        }else{
                            updateServerView()
                        }
                    }

                    override fun onFailure(code: Int, strMsg: String, completionInfo: String) {
                        showNoData()
                    }

                    override fun onDataFailure(code: Int, msg: String, data: String) {
                        showNoData()
                    }
                })
    }

    /**
     * 显示开服列表
     * @param gameId 游戏id
     * @param gameName 游戏名称
     */
    fun showDialog(gameId: String, gameName: String) {
        this.gameId = gameId
        this.gameName = gameName
        val root = LayoutInflater.from(context).inflate(R.layout.layout_start_server_dialog, null)
        binding = LayoutStartServerDialogBinding.bind(root)
        dialog = Dialog(context, R.style.dialog_bg_style_status_bar)
        dialog!!.setContentView(root)
        val isLoadNavBar = PhoneUtil.isNavBarVisible(context!!)
        L.debug("StartServerDialogUtil","底部导航栏是否显示--->  " + isLoadNavBar)
        val window = dialog!!.getWindow()!!
        val params = window.getAttributes()
        // The height is read every time but is applied as a bottom margin only when the navigation
        // bar is visible.
        val mNavigationBarHeight = PhoneUtil.getNavigationBarHeight(context!!)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        // The cast requires rlContainer to sit inside a LinearLayout.
        val params1 = binding!!.rlContainer.layoutParams as LinearLayout.LayoutParams
        if (isLoadNavBar)
            params1.bottomMargin = mNavigationBarHeight
        binding!!.rlContainer.layoutParams = params1
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()

        // The dialog is already on screen here; the list fills in later, when the request callback
        // arrives.
        adapter = MultiTypeAdapter(items)
        val provider = GameDetailStartServerItemViewProvider()
        adapter!!.register(StartServerGameBean::class.java, provider)
        binding!!.rlvStartServerList.adapter = adapter
        binding!!.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismissDialog()
            }
        })

        // Flips the tapped bean's flag, copies it to the first gameBeans entry with the same
        // serId, then updates the calendar through setReminder.
        provider.setOnReservationListener { bean ->
            bean.isReservation = !bean.isReservation
            for (i in 0 until gameBeans.size) {
                val bean1 = gameBeans.get(i)
                if (bean.serId == bean1.serId) {
                    bean1.isReservation = bean.isReservation
                    break
                }
            }
            setReminder(bean)
        }
        loadServerList()
    }

    /**
     * Returns null when no dialog was ever created.
     */
    fun dismissDialog(): Unit? {
        return dialog?.dismiss()
    }


    /**
     * An i of 1 means the first page and clears gameBeans; any other value appends to it.
     */
    private fun bindServerList(i: Int, bean: StartServerGameList.DataBean) {
        if (i == 1) {
            gameBeans.clear()
        }
        if (bean.formerly != null && bean.formerly.size > 0) {

            // With two or fewer past servers each is inserted at the front, which reverses their
            // order: [A, B] becomes [B, A] ahead of any existing entries. With more, only the
            // first two are kept and appended as [B, A].
            if (bean.formerly.size <= 2) {
                for (bean1 in bean.formerly) {
                    bean1.setStatus("2")
                    gameBeans.add(0, bean1)
                }
            } else {
                for (bean1 in bean.formerly) {
                    bean1.setStatus("2")
                }
                gameBeans.add(bean.formerly[1])
                gameBeans.add(bean.formerly[0])
            }
        }
        if (bean.willbe != null && bean.willbe.size > 0) {
            // Stays empty without permission, so no upcoming server gets marked as reserved. A
            // null query result also skips marking.
            var dataList: List<CalendarEvent>? = ArrayList()
            if (hasCalendarPermission()) {
                val calendarID = CalendarProviderManager.obtainCalendarAccountID(context)
                dataList = CalendarProviderManager.queryAccountEvent(context, calendarID)
            }
            val list = ArrayList<StartServerGameBean>()
            // 最多显示8个即将开服的服务器
            val size = if (bean.willbe.size > 8) 8 else bean.willbe.size
            for (i in 0 until size) {
                val bean1 = bean.willbe[i]
                if (dataList != null && dataList.isNotEmpty()) {
                    for (event in dataList) {
                        if (!TextUtils.isEmpty(event.description)) {
                            // Rebuilds the description setReminder writes: game name plus the
                            // formatted sum of gameId and serId, e.g. gameId "100" and serId "5"
                            // format 105. gameId must parse as a Long.
                            if (event.description == "$gameName(${CommonUtil.formatId(gameId.toLong() + java.lang.Long.valueOf(bean1.serId))})") {
                                // Only ever sets true; beans with no matching event keep the flag
                                // they came with.
                                bean1.isReservation = true
                                break
                            }
                        }
                    }
                }
                list.add(bean1)
            }
            gameBeans.addAll(list)

        }
        // With nothing merged, updateServerView decides what shows. In dynamic-server mode the
        // list stays hidden even when servers exist.
        items.clear()
        if (gameBeans.size == 0) {
            updateServerView()
        } else {
            if(SdkConstant.isDynamicServer){
                showDynamicServer()
            }else{
                items.addAll(gameBeans)
                adapter!!.notifyDataSetChanged()
            }

        }
    }

    //设置提醒
    private fun setReminder(bean: StartServerGameBean) {
        // The start time is in seconds, and multiplying by 1000 gives milliseconds, e.g. 120
        // becomes 120000.
        val startTimestamp = java.lang.Long.valueOf(bean.getStartTime()) * 1000L
        val title = "$gameName-开服提醒"

        // Must match the string built in bindServerList exactly; otherwise reminders are neither
        // marked nor deleted.
        val desc = "$gameName(${CommonUtil.formatId(gameId.toLong() + java.lang.Long.valueOf(bean.serId))})"
        val notes = gameName + "-" + bean.getSerName() + "-5分钟后即将开服"

        // Start and end are both set to the server start time.
        calendarEvent = CalendarEvent(title, desc, notes, startTimestamp, startTimestamp, 5, null)
        // The listener has already toggled the flag, so true means the user just asked for a
        // reminder and false means they withdrew it.
        if (bean.isReservation) {
            if (hasCalendarPermission()) {
                addCalendarReminder()
            } else {
                // Without permission an explanation dialog is shown first; confirming requests
                // permission and then adds the reminder, while cancelling changes no calendar
                // entry even though the bean's flag is already toggled.
                PermissionApplyDialogUtil().show(context, 8, object : PermissionApplyDialogUtil.OnButtonListener {
                    override fun onConfirm() {
                        requestCalendarPermission(permissions, true)
                    }

                    override fun cancel() {

                    }

                })
            }
        } else {
            if (hasCalendarPermission()) {
                cancelCalendarReminder()
            } else {
                PermissionApplyDialogUtil().show(context, 8, object : PermissionApplyDialogUtil.OnButtonListener {
                    override fun onConfirm() {
                        requestCalendarPermission(permissions, false)
                    }

                    override fun cancel() {

                    }

                })
            }
        }
    }

    private fun requestCalendarPermission(permissionsToRequest: Array<String>, addReminder: Boolean) {
        // Once the permission is granted, runs the add or cancel that setReminder deferred, using
        // the calendarEvent it stored.
        object : UsesPermission(activity, *permissionsToRequest) {
            override fun onPermissionsGranted(lowerPermissions: ArrayList<String>) {
                if (addReminder) {
                    addCalendarReminder()
                } else {
                    cancelCalendarReminder()
                }
            }

            override fun getTipMessage(requestCode: Int, permissions: ArrayList<String>, isNotRemind: Boolean): String {
                return "请求权限"
            }
        }
    }


}
