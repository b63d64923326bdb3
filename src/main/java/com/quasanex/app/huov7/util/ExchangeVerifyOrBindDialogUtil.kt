/*
 * Shows one shared, non-cancelable prompt telling the user that a phone binding or real-name
 * verification is needed, then sends a confirm tap to the binding screen or to a verification web
 * page. showTip closes any earlier dialog kept in the shared field, sets the texts by type and
 * wires both buttons. Cancel also closes the gift detail dialog. Callers reach the single instance
 * through the lazily created companion property, so every caller shares one dialog slot.
 */
package com.quasanex.app.huov7.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.WebRequestBean
import com.quasanex.app.huov7.ui.BindPhoneActivity
import com.quasanex.app.huov7.ui.IdentifyWebActivity
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.util.GsonUtil

class ExchangeVerifyOrBindDialogUtil private constructor() {

    /**
     * The dialog now on screen; showTip replaces it and dismiss clears it.
     */
    private var dialog: Dialog? = null

    /**
     * type 1: phone binding required, type 2: real-name verification required,
     * type 3: real-name verification required before trading.
     */
    fun showTip(context: Context, type: Int) {
        // The field is overwritten below, so the earlier dialog must be closed first or it would
        // stay open with nothing referring to it.
        dismiss()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_verify_or_bind_tip, null)
        dialog = Dialog(context, R.style.dialog_bg_style)
        dialog!!.setContentView(dialogView)
        val tv_tip = dialogView.findViewById<TextView>(com.adxyz11.xyzapp.R.id.tv_tip)
        val tv_cancel = dialogView.findViewById<TextView>(com.adxyz11.xyzapp.R.id.tv_cancel)
        val tv_confirm = dialogView.findViewById<TextView>(com.adxyz11.xyzapp.R.id.tv_confirm)
        // A type other than 1, 2 or 3 keeps the layout's own texts, still shows the dialog, and
        // its confirm button only closes it.
        when (type) {
            1 -> {
                tv_tip.text = "兑换需要绑定手机，是否前往绑定"
                tv_confirm.text = "前往绑定"
            }
            2 -> {
                tv_tip.text = "兑换需要实名认证，是否前往认证"
                tv_confirm.text = "前往认证"
            }
            3 -> {
                tv_tip.text = "应国家要求，交易前必须完善实名信息，是否立即前往"
                tv_cancel.text = "暂不认证"
                tv_confirm.text = "前往认证"
            }
        }

        // Closes the gift detail dialog as well as this one.
        tv_cancel.setOnClickListener {
            ExchangeGameGiftDetailDialogUtil.instance.dismiss()
            dismiss()
        }

        tv_confirm.setOnClickListener {
            when (type) {
                1 -> {
                    BindPhoneActivity.start(context)
                }
                2, 3 -> {
                    // Types 2 and 3 open the same page; the request body is an empty
                    // WebRequestBean turned into JSON, and the built URL params and their authkey
                    // go to the web activity.
                    val paramsBuild = HttpParamsBuild(GsonUtil.getGson().toJson(WebRequestBean()))
                    val url = AppApi.getUrl("web/indentify/appindex_new")
                    val httpParams = paramsBuild.httpParams

                    IdentifyWebActivity.start(
                        context,
                        url,
                        httpParams.getUrlParams().toString(),
                        paramsBuild.authkey
                    )
                }
            }
            dismiss()
        }

        val dialogWindow = dialog!!.window!!
        val lp = dialogWindow.attributes
        // On a 1080 px wide screen at density 3, 85 dp is 255 px, so the dialog is 825 px wide.
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 85f)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp

        // Neither an outside touch nor the back key closes it; only the two buttons do.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        /**
         * The constructor is private, so this lazily created, synchronized value is the only
         * instance.
         */
        val instance: ExchangeVerifyOrBindDialogUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {ExchangeVerifyOrBindDialogUtil()}
    }
}
