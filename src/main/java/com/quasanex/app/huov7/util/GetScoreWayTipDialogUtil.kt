/*
 * Shows a plain dialog about ways to earn score. Its close and VIP buttons use separate listener
 * classes that hold this helper, so either button ends in dismiss. Each instance owns its own
 * dialog field.
 */
package com.quasanex.app.huov7.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.quasanex.app.huov7.R

class GetScoreWayTipDialogUtil {

    private var dialog: Dialog? = null

    /**
     * The ways to earn score: 开通会员 opens the VIP centre, 关闭 closes.
     */
    fun show(context: Context) {
        dismiss()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_get_score_way_tip, null)
        view.findViewById<View>(R.id.tv_close).setOnClickListener(ScoreWayTipDismissListener(this))
        view.findViewById<View>(R.id.tv_vip).setOnClickListener(ScoreWayTipVipListener(this, context))
        // Cancelable is left unchanged, so the back key can also close the dialog; the field then
        // stays set until dismiss or the next show.
        dialog = Dialog(context, R.style.dialog_bg_style)
        dialog!!.setContentView(view)
        dialog!!.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
