/*
 * Handles a click by closing the score tip dialog through the helper it holds.
 */
package com.quasanex.app.huov7.util

import android.view.View

internal class ScoreWayTipDismissListener(private val dialogUtil: GetScoreWayTipDialogUtil)
    :View.OnClickListener{
    override fun onClick(view: View?) {
        dialogUtil.dismiss()
    }
}
