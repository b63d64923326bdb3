/*
 * Shows a dialog that leads to the honor VIP center and has a tick box that keeps it hidden for
 * the rest of the day once ticked. showDialog builds the view and takes the starting tick state
 * from the stored close time. It then either shows the dialog or, if already ticked, posts the
 * dismiss callback to the main looper. dismissDialog stores the close time when ticked and
 * showing, then dismisses, which fires the same callback. setDismissCallback must run before any
 * dismissal or posted callback, because dismiss_lisener is lateinit.
 */
package com.quasanex.app.huov7.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.honor_vip.ui.HonorVipCenterActivity
import com.quasanex.app.huov7.util.AddMobClickUtill
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.GlideUtils
import com.game.sdk.SdkConstant
import com.liang530.log.SP
import com.liang530.time.BaseTimeUtil

class MainHonorScoreDialogUtil {
    /**
     * Replaced on each showDialog call and set to null by dismissDialog.
     */
    private  var dialog: Dialog? = null
    /**
     * Shared by the tick listener and dismissDialog, so the tick state at dismissal decides
     * whether the close time is stored.
     */
    private var checked = false

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing ?: false
    }


    @SuppressLint("SetTextI18n")
    fun showDialog(context: Context) {
        // Closes any earlier dialog first; if that one was showing and ticked, this also stores a
        // new close time.
        dismissDialog()

        val rootView = LayoutInflater.from(context)
                .inflate(R.layout.main_honor_score_dialog, null)
        dialog = Dialog(context, R.style.dialog_bg_style)
        dialog!!.setContentView(rootView)

        val iv_close = rootView.findViewById(R.id.iv_close) as ImageView
        val tv_go_check = rootView.findViewById(R.id.tv_go_check) as TextView
        val iv_check = rootView.findViewById(R.id.iv_check) as ImageView
        val ll_check = rootView.findViewById(R.id.ll_check) as LinearLayout

        // Example: a close time stored earlier today gives true and the dialog stays hidden, while
        // one from yesterday or the default 0 gives false.
        checked = BaseTimeUtil.isSameDay(SP.getLong("main_honor_score_dialog_close_time",0L),System.currentTimeMillis())
        if (checked) {
            GlideUtils.loadResource(iv_check,R.mipmap.home_honor_dialog_check)
        }else {
            GlideUtils.loadResource(iv_check,R.mipmap.home_honor_dialog_uncheck)
        }
        ll_check.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(CommonUtil.isFastClick()){
                    return
                }
                // Only flips the in-memory state; nothing is stored until dismissDialog runs while
                // the dialog is showing.
                checked = !checked;
                if(checked){
                    GlideUtils.loadResource(iv_check,R.mipmap.home_honor_dialog_check)
                }else {
                    GlideUtils.loadResource(iv_check,R.mipmap.home_honor_dialog_uncheck)
                }
            }
        })

        tv_go_check.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(CommonUtil.isFastClick()){
                    return
                }
                AddMobClickUtill.reportHomeHonorDialogClick()
                HonorVipCenterActivity.start(context)
                // Dismissing after starting the activity also fires the dismiss listener.
                dismissDialog()
            }
        })
        iv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(CommonUtil.isFastClick()){
                    return
                }
                dismissDialog()
            }
        })

        val window = dialog!!.getWindow()

        val lp = window!!.getAttributes()
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setAttributes(lp)

        dialog!!.setCanceledOnTouchOutside(false)
        // Since back and outside touches are ignored, only the two buttons close the dialog.
        dialog!!.setCancelable(false)
        dialog!!.setOnDismissListener(object: DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                // Fires on every dismissal, including those from dismissDialog, and throws if no
                // callback was set.
                dismiss_lisener.callback()
            }
        })
        // When checked, the dialog is not shown and the caller's queue goes on next, once the
        // caller has set its callback after this call.
        if(!checked) {
            AddMobClickUtill.reportHomeHonorDialogShow()
            dialog!!.show()
        } else {
            // Posting delays the callback until after showDialog returns.
            android.os.Handler(android.os.Looper.getMainLooper()).post { dismiss_lisener.callback() }
        }
        // Reset whether or not the dialog was shown.
        SdkConstant.isHonorScoreDialogShow = false
    }


    fun dismissDialog() {
        // The close time is saved only while checked is true and the dialog is showing;
        // showDialog reads it back to decide the initial checked state.
        if(checked && dialog?.isShowing == true) {
            SP.putLong("main_honor_score_dialog_close_time",
                    System.currentTimeMillis()).commit()
        }
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog = null
    }


    lateinit var dismiss_lisener: Dismiss_callback_lisener

    fun setDismissCallback(lisener: Dismiss_callback_lisener) {
        this.dismiss_lisener = lisener
    }

     interface Dismiss_callback_lisener {
        fun callback()
    }
}
