/*
 * Handles a click by opening the VIP centre with the given context, then closing the score tip
 * dialog through the helper.
 */
package com.quasanex.app.huov7.util

import android.content.Context
import android.view.View

import com.quasanex.app.huov7.vip.ui.VipCenterNewActivity

internal class ScoreWayTipVipListener(private val dialogUtil: GetScoreWayTipDialogUtil
                                     , private val context: Context) :View.OnClickListener {

    override fun onClick(view: View?) {
        VipCenterNewActivity.start(context)
        dialogUtil.dismiss()
    }
}
