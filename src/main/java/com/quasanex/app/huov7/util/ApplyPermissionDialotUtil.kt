/*
 * Shows a first-run dialog that cannot be cancelled, with two links in its rule text, and reports
 * agree or refuse to the caller's listener. show first closes any dialog this instance still
 * holds. It then inflates and sizes the window and turns the first and last 《…》 pairs of the rule
 * string into links. The buttons are the only way to close it.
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

/**
 * First-run rules dialog of the launch gate: the agreement and policy links, agree or refuse.
 */
class ApplyPermissionDialotUtil {

    /**
     * The dialog built by the last show. It stays referenced after dismissing and is replaced by
     * the next show.
     */
    private var dialog: Dialog? = null

    fun show(context: Context, listener: OnButtonClickListener?) {
        // Closes a dialog left from an earlier show, so two never stack.
        dismiss()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_apply_permission_dialog, null)
        dialog = Dialog(context, R.style.dialog_bg_style)
        dialog!!.setContentView(dialogView)
        val lp = dialog!!.window!!.attributes
        // The device width minus dip2px of 60 leaves a margin at both sides.
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 60f)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = lp
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val ruleTxt = context.getString(R.string.areaA_apply_rule_tip)
        val builder = SpannableStringBuilder(ruleTxt)
        val start = ruleTxt.indexOf("《")
        // For "读《A》与《B》", start is 1 and end is 4, so the +1 takes in the closing 》. The second
        // pair gives start2 5 and end2 8. With a single pair, both spans cover the same text.
        val end = ruleTxt.indexOf("》", start) + 1
        builder.setSpan(PrivacyPolicySpan(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start2 = ruleTxt.lastIndexOf("《")
        val end2 = ruleTxt.indexOf("》", start2) + 1
        builder.setSpan(PrivacyPolicySpan2(context), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvRuleTip = dialogView.findViewById<TextView>(R.id.tv_rule_tip)
        // Without LinkMovementMethod, taps never reach the ClickableSpans.
        tvRuleTip.movementMethod = LinkMovementMethod.getInstance()
        tvRuleTip.setText(builder, TextView.BufferType.SPANNABLE)

        // The listener is told before the dialog closes. With a null listener the tap only closes
        // it.
        dialogView.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tv_deny).setOnClickListener {
            listener?.cancel()
            dismiss()
        }
        // Returning true consumes every key, back included. Together with
        // setCanceledOnTouchOutside(false), this leaves only the two buttons to close the dialog.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, _, _ -> true })
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    interface OnButtonClickListener {
        fun onConfirm()

        fun cancel()
    }
}
