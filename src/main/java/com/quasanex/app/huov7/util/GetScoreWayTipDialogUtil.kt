package com.quasanex.app.huov7.util

import android.app.Dialog

class GetScoreWayTipDialogUtil {

    private var dialog: Dialog? = null

    /**
     * Does nothing when no dialog is held; clearing the field drops the closed dialog.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
