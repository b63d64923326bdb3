/*
 * Shows an agree or deny dialog whose text links to two agreement pages and reports the choice to
 * a listener, which may be null. The link text is a SpannableStringBuilder with two clickable
 * spans placed by finding the first and last opening title marks. LinkMovementMethod makes the
 * spans answer taps. A key listener that takes every key, together with outside touch turned off,
 * leaves the two buttons as the only way to close it.
 */
package com.quasanex.app.huov7.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.BaseAppUtil

class NotApplyConfirmDialogUtil {

    private var dialog: Dialog? = null

    fun show(context: Context, listener: OnButtonClickListener?) {
        dismiss()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_not_apply_confirm_dialog, null)
        dialog = Dialog(context, R.style.dialog_bg_style)
        dialog!!.setContentView(dialogView)

        val dialogWindow = dialog!!.window!!
        val lp = dialogWindow.attributes
        // Leaves 60 dp in total between the dialog and the screen edges.
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 60f)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val ruleTxt = "您可以通过阅读完整的《手游0.1折用户协议》、《手游0.1折隐私政策》来了解详细信息。"
        val builder = SpannableStringBuilder(ruleTxt)
        // each linked title, brackets included, is 12 characters long
        val start = ruleTxt.indexOf("《")
        // The first mark is at index 10, so the span covers 10 to 22; if the text changes so a
        // title's length differs, these offsets must change too.
        val end = start + 12
        builder.setSpan(
                PrivacyPolicySpan(context), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The second mark is at index 23, right after the separator, so the second span covers 23
        // to 35.
        val start2 = ruleTxt.lastIndexOf("《")
        val end2 = start2 + 12
        builder.setSpan(
                PrivacyPolicySpan2(context), start2, end2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val tvRuleTip = dialogView.findViewById<TextView>(R.id.tv_rule_tip)
        tvRuleTip.setLongClickable(false)
        // Sends taps on the spans to their onClick.
        tvRuleTip.setMovementMethod(LinkMovementMethod.getInstance())
        tvRuleTip.setText(builder, TextView.BufferType.SPANNABLE)

        dialogView.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // With a null listener the button only closes the dialog.
            listener?.onConfirm()
            dismiss()
        }

        dialogView.findViewById<TextView>(R.id.tv_deny).setOnClickListener {
            listener?.cancel()
            dismiss()
        }

        // Returning true takes every key, back included, so keys never close the dialog.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, _, _ ->
            true
        })
    }

    /**
     * Returns null when no dialog was shown, otherwise Unit; the field is not cleared.
     */
    fun dismiss(): Unit? = dialog?.dismiss()

    interface OnButtonClickListener {

        fun onConfirm()

        fun cancel()
    }
}
