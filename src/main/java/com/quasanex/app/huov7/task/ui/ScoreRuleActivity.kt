/*
 * Shows the score rules page from its layout with no data loaded. The title back button only
 * finishes it, and start opens it from any Context with no extras.
 */
package com.quasanex.app.huov7.task.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.util.StatusBarUtils

import kotlinx.android.synthetic.main.activity_get_sccore_rule.*

class ScoreRuleActivity : ImmerseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_sccore_rule)

        iv_titleLeft.setOnClickListener { finish() }

    }

    // Uses the same transparent, non-light status bar setup as ScoreMallNewActivity.
    override fun initStatusBar() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightStatusBar(this, false)
    }

    companion object {
        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context, ScoreRuleActivity::class.java)
            context.startActivity(intent)
        }
    }
}
