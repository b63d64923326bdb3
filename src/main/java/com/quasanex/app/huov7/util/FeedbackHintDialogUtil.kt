/*
 * Shows a non-cancelable two-button dialog and passes the user's choice to a listener from the
 * caller before closing. The constructor is public, so each instance keeps its own dialog field.
 */
package com.quasanex.app.huov7.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil

class FeedbackHintDialogUtil {

    private var dialog: Dialog? = null

    fun show(context: Context, listener: OnButtonListener) {
        // Closes the dialog this instance showed before, if any.
        dismiss()
        val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.feedback_hint_dialog_layout, null)
        dialog = Dialog(context, R.style.dialog_bg_style)
        dialog!!.setContentView(dialogView)

        val tv_cancel = dialogView.findViewById<TextView>(com.adxyz11.xyzapp.R.id.tv_cancel)
        val tv_confirm = dialogView.findViewById<TextView>(com.adxyz11.xyzapp.R.id.tv_confirm)

        tv_cancel.setOnClickListener {
            // The listener runs before dismiss, so the dialog is still open while it runs.
            listener.cancel()
            dismiss()
        }

        tv_confirm.setOnClickListener {
            listener.onConfirm()
            dismiss()
        }

        val dialogWindow = dialog!!.window!!
        val lp = dialogWindow.attributes
        // Leaves 30 dp in total between the dialog and the screen edges.
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 30f)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp

        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    /**
     * The field keeps the closed dialog; the next show replaces it.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    interface OnButtonListener {

        fun onConfirm()

        fun cancel()
    }
}
