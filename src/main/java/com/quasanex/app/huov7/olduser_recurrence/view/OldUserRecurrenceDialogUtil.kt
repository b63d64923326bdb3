/*
 * Shows a non-cancelable gift dialog for a returning user. The gifts sit in one horizontal row
 * under a message built from the number of days away, and tapping the claim button sends a single
 * POST. show() builds the dialog and stores it in the single dialog field, which isShowing() and
 * dismiss() also read. The callback in receiveGift() closes the dialog through dismiss() whether
 * the claim succeeds or fails. setDismissListener() must be called before the dialog closes,
 * because the dismiss listener reads the lateinit listener field.
 */
package com.quasanex.app.huov7.olduser_recurrence.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.OptStatusBean
import com.quasanex.app.huov7.model.PersonalCenterUpdateEvent
import com.quasanex.app.huov7.olduser_recurrence.adapter.OldUserWelfareAdapter
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWelfareBean
import com.quasanex.app.huov7.util.AddMobClickUtill
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.view.MyLinearLayoutManager
import com.game.sdk.SdkConstant
import com.game.sdk.domain.BaseRequestBean
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.T
import com.game.sdk.util.GsonUtil
import com.kymjs.rxvolley.RxVolley

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class OldUserRecurrenceDialogUtil {
    /**
     * Holds the only open dialog; it becomes null once dismiss() has run, which makes isShowing()
     * report false.
     */
    private var dialog:Dialog?=null
    lateinit var dismiss_lisener:Dismiss_callback_lisener
    @SuppressLint("SetTextI18n")
    fun show(context: Context,day:Int,list: ArrayList<OldUserWelfareBean>){
        // Closes any dialog left from an earlier call first, so at most one is open; that close
        // still fires the dismiss listener for the old dialog.
        dismiss()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_old_user_welfare_get_layout, null)
        dialog = Dialog(context, R.style.dialog_bg_style)
        dialog!!.setContentView(view)
        val tvTip=view.findViewById<TextView>(com.adxyz11.xyzapp.R.id.tv_tip)
        val rlvWelfare = view.findViewById<RecyclerView>(R.id.rlv_welfare)
        val tvGet=view.findViewById<TextView>(com.adxyz11.xyzapp.R.id.tv_get)
        val layoutManager = MyLinearLayoutManager(context, RecyclerView.HORIZONTAL,false)
        rlvWelfare.layoutManager = layoutManager
        rlvWelfare.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // gap between neighbouring gift items
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = BaseAppUtil.dip2px(context, 10f)
                }
            }
        })
        var adapter =OldUserWelfareAdapter(list)
        rlvWelfare.adapter = adapter
        // With day = 30 the message begins with 30 followed by the fixed text, and the embedded
        // line break splits it into two lines.
        tvTip.text="${day}天不见，有你回来真好，这是我们\n精心为您准备的礼物，请收下！"
        tvGet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Returning early when isFastClick reports true keeps a quick second tap from
                // sending a second claim request.
                if (CommonUtil.isFastClick()) {
                    return
                }
                // The dialog stays open here; only the request callback closes it.
                receiveGift(context)
            }
        })
        val window = dialog!!.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(lp)
        dialog!!.setCanceledOnTouchOutside(false)
        // With both flags off, neither the back key nor a tap outside closes the dialog, so
        // dismiss() is the only way to close it.
        dialog!!.setCancelable(false)
        dialog!!.show()
        // Registered after show(), this listener fires on every close, including closes made by
        // dismiss() and by the next call to show().
        dialog!!.setOnDismissListener(object :DialogInterface.OnDismissListener{
            override fun onDismiss(p0: DialogInterface?) {
                dismiss_lisener.callback()
            }
        })
    }

    fun isShowing():Boolean{
        return dialog?.isShowing?:false
    }

    fun dismiss(){
        if(null!=dialog){
            dialog?.dismiss()
            dialog=null
        }

    }

    interface Dismiss_callback_lisener{
        fun callback()
    }

    fun setDismissListener(lisener:Dismiss_callback_lisener){
        this.dismiss_lisener=lisener
    }

    fun receiveGift(context: Context) {
        val paramBean = BaseRequestBean()
        val json = GsonUtil.getGson().toJson(paramBean)
        val params = HttpParamsBuild(json)
        val callback = object : HttpCallbackDecode<OptStatusBean>(context, params.getAuthkey()) {
            override fun onDataSuccess(data: OptStatusBean?) {
                // Only a non-null response with status 1 counts as a claim; a null body or any
                // other status shows the failure toast. On success, the posted event lets
                // subscribers refresh the personal center, and the SDK flag is cleared.
                if (data != null && data.status == 1) {
                    AddMobClickUtill.reportReturnGiftClick()
                    T.show(context, "领取成功，可前往个人中心查看")
                    EventBus.getDefault().post(PersonalCenterUpdateEvent())
                    SdkConstant.isShowReturnGiftDialog = false
                }else{
                    T.show(context, "领取失败")
                }
                dismiss()
            }

            override fun onFailure(code: String, msg: String) {
                T.show(context, msg)
                dismiss()
            }
        }
        callback.setShowTs(false)
        callback.setLoadingCancel(false)
        callback.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("UserReturn/receiveReturnGift"), params.httpParams, callback)
    }
}
