/*
 * Shows a non-cancelable welfare dialog that lists the given gifts and claims them with a POST
 * when the button is tapped. The list size picks the layout: more than three gifts go into a
 * three-column grid spaced by MyItemDecoration, and three or fewer go into one horizontal row.
 * Unlike the return-gift dialog, the click handler closes the dialog right after sending the
 * request, so the user sees the result only as a toast. The dialog field is shared by show(),
 * isShowing() and dismiss(). setDismissListener() must be called before the dialog closes, because
 * the dismiss listener reads the lateinit listener field.
 */
package com.quasanex.app.huov7.olduser_recurrence.view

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
import com.quasanex.app.huov7.olduser_recurrence.adapter.WhiteListWelfareAdapter
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWhiteListGiftBean
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.view.MyGridLayoutManager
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

class WhiteListWelfareDialogUtil {

    private var dialog:Dialog?=null
    lateinit var dismiss_lisener:Dismiss_callback_lisener
    fun show(context: Context, list: ArrayList<OldUserWhiteListGiftBean>){
        // Closes a dialog left open by an earlier call, which fires the dismiss listener for that
        // dialog.
        dismiss()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_white_list_welfare_get_layout, null)
        dialog = Dialog(context, R.style.dialog_bg_style)
        dialog!!.setContentView(view)
        val rlvWelfare = view.findViewById<RecyclerView>(R.id.rlv_welfare)
        val tvGet=view.findViewById<TextView>(com.adxyz11.xyzapp.R.id.tv_get)
        // For example, five gifts fill one row of three and a second row of two, while three gifts
        // stay in a single scrolling row.
        if(list.size>3){
            val layoutManager = MyGridLayoutManager(context, 3)
            rlvWelfare.layoutManager = layoutManager
            rlvWelfare.addItemDecoration(MyItemDecoration(BaseAppUtil.dip2px(context,12f),3))
        }else{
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
        }
        var adapter = WhiteListWelfareAdapter(list)
        rlvWelfare.adapter = adapter
        tvGet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtil.isFastClick()) {
                    return
                }
                receiveGift(context)
                // This runs before the response arrives, so the dismiss() in the callback later
                // finds the field null and does nothing.
                dismiss()
            }
        })
        val window = dialog!!.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(lp)
        dialog!!.setCanceledOnTouchOutside(false)
        // Neither the back key nor an outside tap closes the dialog; only dismiss() does.
        dialog!!.setCancelable(false)
        dialog!!.show()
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
                // A non-null body with status 1 is the only success case. On success, the callback
                // posts the same personal-center refresh event and clears the same SDK flag as the
                // return-gift claim.
                if (data != null && data.status == 1) {
                    T.show(context, "领取成功")
                    EventBus.getDefault().post(PersonalCenterUpdateEvent())
                    SdkConstant.isShowReturnGiftDialog = false
                } else {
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
        RxVolley.post(AppApi.getUrl("welfare/get"), params.httpParams, callback)
    }

    /**
     * Spreads spacing evenly across a grid of spanCount columns. Each item gets total =
     * (spanCount+1)*spacing/spanCount pixels of combined left and right offset, which leaves
     * spacing at both outer edges and between every pair of columns.
     */
    class MyItemDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {


        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // share the horizontal spacing between the columns of a row
            val total=(spanCount+1)*spacing/spanCount
            val column=itemPosition%spanCount
            // With spacing 36 and 3 columns, total is 48: column 0 gets left 36 and right 12,
            // column 1 gets 24 and 24, and column 2 gets 12 and 36, so every gap comes to 36.
            // Integer division drops any remainder when (spanCount+1)*spacing is not a multiple of
            // spanCount.
            outRect.left=spacing*(column+1)-column*total
            outRect.right=total*(column+1)-(column+1)*spacing
            // Only rows after the first get a top offset, which is a quarter of spacing (9 when
            // spacing is 36).
            if (itemPosition >= spanCount) {
                outRect.top = spacing/4
            }
        }
    }
}
