/*
 * A ClickableSpan that opens PrivacyPolicyActivity with 1 and sets SdkConstant.clickAgreement to
 * 1.
 */
package com.quasanex.app.huov7.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.ui.PrivacyPolicyActivity
import com.game.sdk.SdkConstant

/**
 * The privacy-policy link of the rules dialogs; PrivacyPolicySpan is the agreement link.
 */
class PrivacyPolicySpan2(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        PrivacyPolicyActivity.start(context, 1)
        SdkConstant.clickAgreement = 1
    }

    override fun updateDrawState(ds: TextPaint) {
        // Replaces the default link look. The text is drawn in the blue colour resource with no
        // underline.
        ds.color = context.resources.getColor(R.color.color_blue_3b86ff)
        ds.isUnderlineText = false
    }
}
