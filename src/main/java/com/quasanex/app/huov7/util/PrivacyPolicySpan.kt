/*
 * Marks clickable text that opens the policy screen with argument 2 and sets a shared SDK flag to
 * 1. The text is drawn blue with no underline.
 */
package com.quasanex.app.huov7.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.ui.PrivacyPolicyActivity
import com.game.sdk.SdkConstant

class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        PrivacyPolicyActivity.start(context, 2)
        SdkConstant.clickAgreement = 1
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = context.resources.getColor(R.color.color_blue_3b86ff)
        // Removes the underline that ClickableSpan draws by default.
        ds.isUnderlineText = false
    }
}
