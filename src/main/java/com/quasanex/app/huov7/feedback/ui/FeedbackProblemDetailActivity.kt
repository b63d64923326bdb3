/*
 * Shows one feedback work order as a chat-like list and lets the user reply to it or mark it
 * finished. The companion start method passes the order id and a status through the Intent.
 * onCreate reads them in initViews, wires up the list, buttons and keyboard listener, then calls
 * loadFeedbackDetail. Each successful load rebuilds the shared items list from the response, and
 * both a successful reply and pull-to-refresh go through that same loader. Status 1 means
 * finished: it hides the completion bar and reply box, and completeProblem switches to it after
 * the server confirms.
 */
package com.quasanex.app.huov7.feedback.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.feedback.model.FbProblemCompleteRequestBean
import com.quasanex.app.huov7.feedback.model.FbProblemReplyRequestBean
import com.quasanex.app.huov7.feedback.model.FeedbackProblemCompleteEvent
import com.quasanex.app.huov7.feedback.model.FeedbackProblemDetailItemBean
import com.quasanex.app.huov7.feedback.model.FeedbackProblemDetailRequestBean
import com.quasanex.app.huov7.feedback.model.FeedbackProblemDetailResultBean
import com.quasanex.app.huov7.feedback.model.FeedbackUpdateEvent
import com.quasanex.app.huov7.feedback.provider.FeedbackEndProvider
import com.quasanex.app.huov7.feedback.provider.FeedbackProblemDetailItemProvider
import com.quasanex.app.huov7.feedback.view.KeyboardUtil
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.NoMoreDataBean
import com.quasanex.app.huov7.model.OptStatusBean
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.PhoneUtil
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator
import com.quasanex.app.huov7.util.StatusBarUtils
import com.quasanex.app.huov7.view.MyLinearLayoutManager
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.L
import com.game.sdk.log.T
import com.game.sdk.util.GsonUtil
import com.kymjs.rxvolley.RxVolley

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_feedback_problem_detail.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus

/**
 * @desc:问题反馈详情
 */
class FeedbackProblemDetailActivity : ImmerseActivity(),SwipeRefreshLayout.OnRefreshListener {

    /**
     * The extra keys "feedbackId" and "status" must match the ones read back in initViews.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, id: String, status: Int) {
            val intent = Intent(context, FeedbackProblemDetailActivity::class.java)
            //status为1表示已完成
            intent.putExtra("feedbackId", id)
            intent.putExtra("status", status)
            context.startActivity(intent)
        }
    }

    lateinit var feedbackId:String
    var status:Int = 0
    lateinit var adapter:MultiTypeAdapter
    /**
     * Number of rows up to and including the last reply, or 0 when there are no replies; the item
     * decoration uses it to pad only the last reply.
     */
    var itemCount = 0
    /**
     * Shared with the adapter, which reads this same list; it is cleared and refilled on every
     * load.
     */
    val items:Items = Items()

    /**
     * On each touch-down, if an EditText has focus and the touch falls outside its on-screen box,
     * the soft keyboard is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean{
        //获取当前的活动焦点
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 获得当前获得焦点的View
            val view = currentFocus

            if (view is EditText) {
                // 如果拿到的当前获得焦点的View是EditText，
                // 拿到获得焦点的EditText的位置并做判断
                val outRect = IntArray(2)
                view.getLocationInWindow(outRect)

                // 判断我们点击的坐标是不是在编辑框内
                val isInEt = ev.x > outRect[0] && ev.x < outRect[0] + view.width && ev
                        .y > outRect[1] && ev.y < outRect[1] + view.height
                // 如果不在编辑框内，隐藏软键盘
                hideKeyboard(isInEt)

            }
        }

        // The event is always passed on, so a tap on a button outside the field still reaches that
        // button after the keyboard closes.
        return super.dispatchTouchEvent(ev)

    }

    private fun hideKeyboard(isInEt: Boolean) {
        if (!isInEt) {
            PhoneUtil.hideKeyboard(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_problem_detail)

        initViews()
    }

    fun initViews(){
        feedbackId = intent.getStringExtra("feedbackId")
        // Defaults to 3 when absent, so the completion bar is shown unless the status is exactly
        // 1.
        status = intent.getIntExtra("status", 3)
        if (status == 1) {
            ll_problem_is_complete.visibility = View.GONE
        } else {
            ll_problem_is_complete.visibility = View.VISIBLE
        }


        recyclerView.layoutManager = MyLinearLayoutManager(mContext)
        recyclerView.itemAnimator = RecyclerViewNoAnimator()
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds 80dp below the row at itemCount-1, the last reply, only while the order is
                // open. When itemCount is 0 the target is -1, so no row gets padding.
                val childAdapterPosition = parent.getChildLayoutPosition(view)
                Log.e(TAG,"getItemOffsets个数01: "+childAdapterPosition)
                Log.e(TAG,"getItemOffsets个数02: "+itemCount)
                if (childAdapterPosition == itemCount-1 && status != 1) {
                    outRect.bottom = BaseAppUtil.dip2px(this@FeedbackProblemDetailActivity, 80f)
                }
            }
        })
        // Only FeedbackProblemDetailItemBean and NoMoreDataBean get providers, so the loader must
        // add nothing else to items.
        adapter = MultiTypeAdapter(items)
        val itemProvider = FeedbackProblemDetailItemProvider()
        adapter.register(FeedbackProblemDetailItemBean::class.java, itemProvider)
        val feedbackEndProvider = FeedbackEndProvider()
        adapter.register(NoMoreDataBean::class.java, feedbackEndProvider)
        recyclerView.adapter = adapter

        swrefresh.setOnRefreshListener(this)

        iv_titleLeft.setOnClickListener {
            finish()
        }
        tv_problem_complete.setOnClickListener {
            completeProblem()
        }
        tv_send.setOnClickListener {

            // isFastClick filters rapid repeat taps so one message is not posted twice.
            if (!CommonUtil.isFastClick()) {
                sendReply()
            }
        }

        val keyboardUtil = KeyboardUtil(this)
        keyboardUtil.setKeyboardChangeListener(object : KeyboardUtil.KeyboardChangeListener{
            override fun onKeyboardHide() {

            }

            override fun onKeyboardShow(keyboardHeight: Int) {
                // Keeps the newest row in view while the keyboard takes up screen space.
                recyclerView.scrollToPosition(adapter.itemCount-1)
            }

        })

        // Runs after the adapter is attached, because the load callback writes into items and
        // notifies that adapter.
        loadFeedbackDetail()
    }

    fun loadFeedbackDetail() {
        val bean = FeedbackProblemDetailRequestBean()
        bean.workOrderId = feedbackId
        val build = HttpParamsBuild(GsonUtil.getGson().toJson(bean))
        val callback = object : HttpCallbackDecode<FeedbackProblemDetailResultBean>(mContext,build.authkey){
            override fun onDataSuccess(data: FeedbackProblemDetailResultBean) {
            }

            // The three-argument callback does the work; the one-argument override above is left
            // empty. It stops the refresh spinner, shows the reply box and rebuilds the list.
            override fun onDataSuccess(data: FeedbackProblemDetailResultBean?, code: String, msg: String) {
                super.onDataSuccess(data, code, msg)
                Log.e(TAG,"反馈详情: "+data)
                swrefresh.isRefreshing = false

                ll_reply_container.visibility = View.VISIBLE

                // Reset before refilling so repeated loads do not stack duplicate rows.
                itemCount = 0
                items.clear()

                // The whole list depends on the title. Without one, nothing is added and the
                // adapter is not notified.
                data?.title?.also {
                    it.isTitle = true
                    items.add(it)
                    // 有视频时展示视频演示
                    if (!TextUtils.isEmpty(it.video)) {
                        // The video row is a synthetic item built from the title's video, flagged
                        // as both title and video.
                        items.add(FeedbackProblemDetailItemBean(video = it.video, isTitle = true, isVideo = true))
                    }

                    data.replyList?.also {
                        if (it.isNotEmpty()) {
                            items.addAll(it)
                            // Example: a title with a video and 2 replies gives itemCount 4, so
                            // the decoration pads position 3.
                            itemCount = items.size
                        }
                    }
                    // For a finished order the reply box is hidden and an end marker is appended.
                    // The marker comes after itemCount, so it never gets the bottom padding.
                    if (status == 1) {
                        ll_reply_container.visibility = View.GONE
                        val bean = NoMoreDataBean("【本次反馈已结束】")
                        items.add(bean)
                    }

                }
                if (items.isNotEmpty()) {
                    adapter.notifyDataSetChanged()
                    recyclerView.scrollToPosition(items.size-1)
                }

            }

            override fun onFailure(code: String, msg: String) {
                L.debug(TAG,"$code $msg")
                swrefresh.isRefreshing = false
            }
        }
        callback.setShowTs(true)
        callback.setLoadingCancel(false)
        callback.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("workOrder/detail"), build.httpParams, callback)
    }

    /**
     * Acts only on code "200". It sets status to 1, so the decoration stops padding and later
     * loads append the end marker. It does not reload the list itself. Other listeners learn of
     * the change through FeedbackProblemCompleteEvent.
     */
    fun completeProblem() {
        val bean = FbProblemCompleteRequestBean()
        bean.workOrderId = feedbackId
        val httpParamsBuild = HttpParamsBuild(GsonUtil.getGson().toJson(bean))
        val callback = object : HttpCallbackDecode<Any>(mContext,httpParamsBuild.getAuthkey()) {
            override fun onDataSuccess(data: Any?) {
            }

            override fun onDataSuccess(data: Any?, code: String, msg: String) {
                super.onDataSuccess(data, code, msg)
                if (code == "200") {
                    //提交成功
                    status = 1
                    ll_problem_is_complete.visibility = View.GONE
                    ll_reply_container.visibility = View.GONE
                    EventBus.getDefault().post(FeedbackProblemCompleteEvent())
                }
            }

            override fun onFailure(code: String, msg: String) {
                L.debug(TAG,"$code $msg")
            }
        }
        callback.setShowTs(true)
        callback.setLoadingCancel(false)
        callback.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("workOrder/done"), httpParamsBuild.httpParams, callback)
    }

    /**
     * Blank or whitespace-only input shows a toast and sends no request.
     */
    fun sendReply(){
        val et_content = findViewById<EditText>(R.id.et_content)
        val content = et_content.text.toString().trim()

        if (TextUtils.isEmpty(content)) {
            T.show(mContext,"请您输入要发送的内容")
            return
        }
        val bean = FbProblemReplyRequestBean(feedbackId,content)
        val json = GsonUtil.getGson().toJson(bean)
        val build = HttpParamsBuild(json)
        val callback = object : HttpCallbackDecode<OptStatusBean>(mContext,build.authkey){
            override fun onDataSuccess(data: OptStatusBean) {
                data.also {
                    // Status 1 means the reply was accepted: the input is cleared and the list
                    // reloaded. Status 3 opens the tip dialog, and any other status shows a
                    // failure toast.
                    if (it.status == 1) {
                        T.show(mContext,"发送成功")
                        val et_content = findViewById<EditText>(R.id.et_content)
                        et_content.text.clear()
                        loadFeedbackDetail()
                    } else if (it.status == 3)
                                  TipDialogUtil().show(mContext)
                              else{
                        T.show(mContext,"发送失败")
                    }
                }
            }

            override fun onDataSuccess(data: OptStatusBean, code: String, msg: String) {
                super.onDataSuccess(data, code, msg)
            }

            override fun onFailure(code: String, msg: String) {
                L.debug(TAG,"$code $msg")
                // For code "400" the server's own message is shown. Every other failure code gets
                // a generic failure toast.
                when (code) {
                    "400" -> {
                        T.show(mContext, msg)
                    }
                    else -> {
                        T.show(mContext, "发送失败")
                    }
                }
            }
        }
        callback.setShowTs(false)
        callback.setLoadingCancel(false)
        callback.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("workOrder/reply"), build.httpParams, callback)
    }

    /**
     * Pull-to-refresh reuses the loader, whose success and failure callbacks both stop the
     * spinner.
     */
    override fun onRefresh() {
        loadFeedbackDetail()
    }

    override fun initStatusBar() {
        // Makes the status bar transparent and sets it to the light style.
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightStatusBar(this, true)
    }


    /**
     * Declared inner so the button can call the activity's finish. sendReply creates a new
     * instance per use, so the dismiss in show only affects a dialog held by the same instance.
     */
    inner class TipDialogUtil{
        private var dialog: Dialog?=null
        fun show(mContext: Context) {
            dismiss()
            val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_feedback_tip_layout, null)
            dialog = Dialog(mContext, R.style.dialog_bg_style)
            dialog?.setContentView(view)

            val tv_i_know = view.findViewById<TextView>(R.id.tv_i_know)
            tv_i_know.setOnClickListener {
                EventBus.getDefault().post(FeedbackUpdateEvent())
                dismiss()
                finish()
            }
            //设置dialog的宽高
            val window = dialog!!.window!!
            val layoutParams = window.attributes
            // Example: a 1080px-wide screen at density 3 gives 1080 - 90 = 990px.
            val width = BaseAppUtil.getDeviceWidth(mContext) - BaseAppUtil.dip2px(mContext, 30f)
            layoutParams.width = width
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams

            //是否可以点击外部取消
            dialog!!.setCanceledOnTouchOutside(true)
            //显示
            dialog!!.show()

        }

        private fun dismiss() {
            if (dialog != null)
                dialog!!.dismiss()
        }

    }


}
