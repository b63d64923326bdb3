package com.quasanex.app.huov7.util

import android.app.AlertDialog
import android.content.Context

/**
 * The detail of a game gift in the score mall: name, content and price; 兑换 runs the exchange the
 * caller gives. Holds at most one dialog, like ExchangeVerifyOrBindDialogUtil, which closes it when
 * the user declines binding or verification.
 */
class ExchangeGameGiftDetailDialogUtil private constructor() {
    private var dialog: AlertDialog? = null

    fun show(context: Context, name: String?, content: String?, price: String?, onExchange: Runnable) {
        dismiss()
        dialog = AlertDialog.Builder(context)
            .setTitle(name)
            .setMessage("${content ?: ""}\n\n所需积分：${price ?: ""}")
            .setPositiveButton("兑换", null)
            .setNegativeButton("关闭") { _, _ -> dismiss() }
            .create()
        dialog!!.setOnDismissListener { d -> if (dialog === d) dialog = null }
        dialog!!.show()
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onExchange.run() }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        val instance: ExchangeGameGiftDetailDialogUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExchangeGameGiftDetailDialogUtil() }
    }
}
